/*
 * Shows the order that was just created, read from the launching intent's "orderInfoBean" extra.
 * When that extra is present, it fills in the pay type, amount, creation time and account list.
 * When it is absent, the labels keep their layout text. The two buttons close this screen after
 * sending the user on to the order list or back to the main screen.
 */
package com.seltefen.oshoperuser.biz.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltefen.base.ui.SeltefenActivity;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.base.widget.SHeader;
import com.seltefen.oshoperuser.beans.OrderInfoBean;
import com.seltefen.oshoperuser.biz.adapter.ItemAccountInfoAdapter;
import com.seltefen.oshoperuser.biz.starter.Starter;

import org.simple.eventbus.EventBus;

public class CreateOrderSuccessActivity extends SeltefenActivity {


    @BindView(R.id.sHeader)
    SHeader sHeader;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.llAccount)
    LinearLayout llAccount;
    @BindView(R.id.lvAccount)
    ListView lvAccount;
    @BindView(R.id.btnOrderList)
    Button btnOrderList;
    @BindView(R.id.btnHomePage)
    Button btnHomePage;

    private OrderInfoBean orderInfoBean;

    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order_success);
        // Binding has to come before initView and fillData, since both write to the injected
        // views, which are null until bound.
        ButterKnife.bind(this);

        initView();

        orderInfoBean = getIntent().getParcelableExtra("orderInfoBean");
        if (orderInfoBean != null) {
            fillData();
        }
    }


    private void fillData() {
        tvPayType.setText("支付方式:" + orderInfoBean.getPay_type());
        tvPrice.setText("¥ " + orderInfoBean.getOrder_amount());
        tvCreateTime.setText(orderInfoBean.getAdd_time());
        // The account block shows only when getPayType() returns 0, and any other value hides it.
        // The list adapter below is set in both cases.
        llAccount.setVisibility(orderInfoBean.getPayType() == 0 ? View.VISIBLE : View.GONE);
        lvAccount.setAdapter(new ItemAccountInfoAdapter(this, orderInfoBean.getAccount()));
    }

    private void initView() {
        sHeader.setTitle("订单提交成功");
        sHeader.setBackButton(R.drawable.os_icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @OnClick({R.id.btnOrderList, R.id.btnHomePage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnOrderList:
                // The order list is started with an empty string as its only argument after the
                // context. Finishing afterwards takes this screen out of the back stack.
                Starter.startMyOrderListActivity(this, "");
                finish();
                break;
            case R.id.btnHomePage:
                // Posts 0 under the MAIN_CHOOSE_TAB tag to any subscriber registered for it, then
                // closes. No activity is started from here.
                EventBus.getDefault().post(0, "MAIN_CHOOSE_TAB");
                finish();
                break;
            default:
                break;
        }
    }
}
