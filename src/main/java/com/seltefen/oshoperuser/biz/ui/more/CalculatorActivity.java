/*
 * Computes a round-steel result on a server from a diameter, a length and a count typed by the
 * user. Submitting first copies the three inputs into fields and checks that none is empty, then
 * sends them through ApiService.calculator and shows the first string of the response data in the
 * result view. Reset clears the fields, inputs and result, and the info view toggles a popup.
 * Every path that follows showLoading also dismisses it.
 */
package com.seltefen.oshoperuser.biz.ui.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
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
import com.seltefen.recorderlib.PopupWindowFactory;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 圆钢计算器
 */
public class CalculatorActivity extends SeltefenActivity {

    @BindView(R.id.sHeader)
    SHeader sHeader;
    @BindView(R.id.etDiameter)
    EditText etDiameter;
    @BindView(R.id.etLength)
    EditText etLength;
    @BindView(R.id.etNum)
    EditText etNum;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvInfo)
    TextView tvInfo;

    /**
     * 直径
     */
    private String diameter = "0";
    /**
     * 长度
     */
    private String length = "0";
    /**
     * 数量
     */
    private String num = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caculator);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        sHeader.setTitle("圆钢计算器");
        sHeader.setBackButton(R.drawable.os_icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Inflated with no parent because the view is handed to the popup, not a layout.
        View infoView = LayoutInflater.from(this).inflate(R.layout.tv_calculator_info, null);
        // Created here in onCreate, so the info click can toggle it without a null check.
        popupWindow = new PopupWindowFactory(this, infoView).getPopupWindow();
    }

    private PopupWindow popupWindow;

    /**
     * One handler serves three views and picks the action by view id.
     */
    @OnClick({R.id.tvInfo, R.id.btnSubmit, R.id.tvResetData})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvInfo:
                showPupobwindow();
                break;
            case R.id.btnSubmit:
                // validate also copies the inputs into the fields, so calculator always sends the
                // text just checked.
                if (validate()) {
                    calculator();
                }
                break;
            case R.id.tvResetData:
                // Reset puts the fields back to "0" and shows a zero tonnage in the result view.
                diameter = "0";
                length = "0";
                num = "0";
                etDiameter.setText("");
                etLength.setText("");
                etNum.setText("");
                tvResult.setText("0.000吨");
                break;
        }
    }

    private void calculator() {
        // The loading indicator stays up until one of the callbacks below runs.
        showLoading();
        ApiService.calculator(diameter, length, num, new Callback<HttpResult<List<String>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<String>>> call, Response<HttpResult<List<String>>> response) {
                dismissLoading();
                // Result code 1000 with a non-empty data list counts as success. The displayed
                // result is the first element of the data list.
                if (response.body().getCode() == 1000 && response.body().getData() != null && response.body().getData().size() > 0) {
                    success(response.body().getData().get(0));
                } else {
                    // Example: code 1000 with an empty data list lands here and toasts the
                    // server's message instead of a result.
                    faild(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<String>>> call, Throwable t) {
                dismissLoading();
                // Transport failures show a fixed network-error toast.
                faild("网络异常");
            }
        });
    }

    /**
     * 提交成功
     */
    private void success(String result) {
        // Also dismisses the loading indicator, so it is safe to call from any path.
        dismissLoading();
        tvResult.setText(result);
    }

    /**
     * 提交失败
     */
    private void faild(String msg) {
        dismissLoading();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 网络异常
     */
    private void netWorkError() {
        dismissLoading();
        Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
    }

    /**
     * 校验数据
     */
    private boolean validate() {
        // Inputs are checked in order diameter, length, count, and only the first empty one is
        // reported, using its hint as the toast. Example: diameter "12" and empty length shows the
        // length hint and returns false. Only emptiness is checked, so text such as "0" passes and
        // is sent unchanged.
        boolean isValidate = false;
        diameter = etDiameter.getText().toString();
        length = etLength.getText().toString();
        num = etNum.getText().toString();
        if (TextUtils.isEmpty(diameter)) {
            Toast.makeText(this, etDiameter.getHint(), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(length)) {
            Toast.makeText(this, etLength.getHint(), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(num)) {
            Toast.makeText(this, etNum.getHint(), Toast.LENGTH_SHORT).show();
        } else {
            isValidate = true;
        }
        return isValidate;
    }

    private void showPupobwindow() {
        // A second tap on the info view closes the popup instead of opening it again.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(tvInfo);
        }
    }
}
