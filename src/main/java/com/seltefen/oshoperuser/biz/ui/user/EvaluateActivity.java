/*
 * Rating screen for one order passed as the "orderBean" extra, with RatingBars for delivery speed
 * and service and the store name of the order's first item. When the order's evaluation flag is 0,
 * the stored scores are shown read-only and the submit button is hidden. Otherwise the user rates
 * and submits: the user id, order id, first item's store id and both ratings go to
 * ApiService.evaluationOrder. The server message is toasted, and a reply with code 1000 closes the
 * screen.
 */
package com.seltefen.oshoperuser.biz.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltefen.base.ui.SeltefenActivity;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.base.widget.SHeader;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.OrderListBean;
import com.seltefen.oshoperuser.biz.utils.UserUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 用户评分
 */

public class EvaluateActivity extends SeltefenActivity {
    @BindView(R.id.sHeader)
    SHeader sHeader;
    @BindView(R.id.tvWarehouseName)
    TextView tvWarehouseName;
    @BindView(R.id.ratingSpeed)
    RatingBar ratingSpeed;
    @BindView(R.id.ratingService)
    RatingBar ratingService;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    private OrderListBean.OrderBean orderBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        sHeader.setTitle("评价");
        sHeader.setBackButton(R.drawable.os_icon_back_white, v -> {
            EvaluateActivity.this.finish();
        });
        // The order must carry at least one item, because the store name here and the store id on
        // submit both come from index 0.
        orderBean = getIntent().getParcelableExtra("orderBean");
        tvWarehouseName.setText(orderBean.getList().get(0).getStore_name());
        // Nothing can be submitted in this branch: the button is gone and both bars ignore
        // touches.
        if (orderBean.getOp().getIs_evaluation() == 0) {
            ratingService.setRating(orderBean.getScore().getServerscroe());
            ratingSpeed.setRating(orderBean.getScore().getSendscore());
            btnSubmit.setVisibility(View.GONE);
            ratingSpeed.setIsIndicator(true);
            ratingService.setIsIndicator(true);
        }
    }

    @OnClick(R.id.btnSubmit)
    public void onClick() {
        evaluateOrder();
    }

    public void evaluateOrder() {
        showLoading();
        // Ratings are sent as float text, so four stars becomes "4.0".
        ApiService.evaluationOrder(UserUtils.getUser(this).getUser_id(), orderBean.getBase().getOrder_id(), orderBean.getList().get(0).getStore_id(), ratingSpeed.getRating() + "", ratingService.getRating() + "", new retrofit2.Callback<HttpResult<List>>() {
            @Override
            public void onResponse(Call<HttpResult<List>> call, Response<HttpResult<List>> response) {
                dismissLoading();
                // The message is shown for every code, but only 1000 closes the screen; any other
                // code keeps it open so the user can submit again.
                Toast.makeText(EvaluateActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                if (response.body().getCode() == 1000) {
                    EvaluateActivity.this.finish();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List>> call, Throwable t) {
                // Loading is dismissed on both the response path and the failure path, so the
                // dialog never stays open after the call ends.
                dismissLoading();
                Toast.makeText(EvaluateActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
