/*
 * Drives the registration screen: it collects company name, real name, phone, SMS code and
 * password, checks them, and sends them to ApiService.register. Requesting a code first checks the
 * phone number with CheckUtils, then calls ApiService.sendSMS and runs a 60-second countdown on
 * the send button. On a successful registration the returned user is stored through UserUtils,
 * ContainerActivity is opened, a USER_LOGIN_SUCCESS event is posted and the host activity
 * finishes. Views are bound in onCreateView and released in onDestroyView, where the countdown is
 * also cancelled.
 */
package com.seltefen.oshoperuser.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.seltefen.base.ui.BaseFragment;
import com.seltefen.base.utils.CheckUtils;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.base.widget.SHeader;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.User;
import com.seltefen.oshoperuser.biz.starter.Starter;
import com.seltefen.oshoperuser.biz.ui.ContainerActivity;
import com.seltefen.oshoperuser.biz.utils.H5ConfigUtils;
import com.seltefen.oshoperuser.biz.utils.UserUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.btnSubmit) Button btnSubmit;
    @BindView(R.id.ivLogo) ImageView ivLogo;
    @BindView(R.id.etCompanyName) EditText etCompanyName;
    @BindView(R.id.etRealName) EditText etRealName;
    @BindView(R.id.etPwd) EditText etPwd;
    @BindView(R.id.etName) EditText etName;
    @BindView(R.id.etSMSCode) EditText etSMSCode;
    @BindView(R.id.btnSendSMS) Button btnSendSMS;
    @BindView(R.id.textView) TextView textView;
    @BindView(R.id.cbAgreement) CheckBox cbAgreement;
    @BindView(R.id.sHeader) SHeader sHeader;
    @BindView(R.id.tvAgreement) TextView tvAgreement;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * mParam1 is filled from the fragment arguments in onCreate and later sent to register as the
     * member type.
     */
    private String mParam1;
    private String mParam2;
    private Unbinder unBinder;
    /**
     * A new timer is created after each successful code send; it stays null until then, which is
     * why onDestroyView checks it before cancelling.
     */
    private CountDownTimer countDownTimer;

    public RegisterFragment() {
    }

    public static RegisterFragment newInstance(String param1, String param2) {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        // Binding has to happen before sHeader is touched on the next line; the Unbinder is kept
        // so onDestroyView can release the views.
        unBinder = ButterKnife.bind(this, view);
        sHeader.setTitle("注册");
        return view;
    }

    /**
     * Fields are checked top to bottom and the method returns at the first failure, so each tap
     * reports at most one problem; the first two empty checks reuse the field's hint as the toast
     * text.
     */
    private void submit() {
        // validate
        String etCompanyNameStr = etCompanyName.getText().toString().trim();
        if (TextUtils.isEmpty(etCompanyNameStr)) {
            Toast.makeText(getContext(), etCompanyName.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }
        String etRealNameStr = etRealName.getText().toString().trim();
        if (TextUtils.isEmpty(etRealNameStr)) {
            Toast.makeText(getContext(), etRealName.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }
        String etNameString = etName.getText().toString().trim();
        if (TextUtils.isEmpty(etNameString)) {
            Toast.makeText(getContext(), "手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        String etSMSCodeString = etSMSCode.getText().toString().trim();
        if (TextUtils.isEmpty(etSMSCodeString)) {
            Toast.makeText(getContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        String etPwdString = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(etPwdString)) {
            Toast.makeText(getContext(), "请输入密码,6-15位数字、英文", Toast.LENGTH_SHORT).show();
            return;
        }
        // The length check runs on the trimmed text, so "abc12 " with a trailing space counts as 5
        // characters and is rejected.
        if (etPwdString.length()<6) {
            Toast.makeText(getContext(), "请输入6-15位数字、英文", Toast.LENGTH_SHORT).show();
            return;
        }

        // Arguments reach register in a different order than the checks above, with mParam1
        // inserted as memberType.
        register(etCompanyNameStr, etRealNameStr, mParam1, etNameString, etPwdString, etSMSCodeString);
    }

    private void sendSMSMessage() {
        String etNameString = etName.getText().toString().trim();
        // The empty check short-circuits first, so CheckUtils.isMobileNO is never called on an
        // empty string; both failures show the same toast.
        if (TextUtils.isEmpty(etNameString) || !CheckUtils.isMobileNO(etNameString)) {
            Toast.makeText(getContext(), "请输入有效手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        sendSMSMessage(etNameString);
    }

    private void sendSMSMessage(String phone ) {
        showLoading();
        // Disabling the button before the request blocks repeat taps while it is in flight; a
        // failure turns it back on, while success leaves it off for the countdown.
        btnSendSMS.setEnabled(false);
        ApiService.sendSMS(phone, new Callback<HttpResult<List>>() {
            @Override
            public void onResponse(Call<HttpResult<List>> call, Response<HttpResult<List>> response) {
                HttpResult<List> result = response.body();
                // Code 1000 marks success here; any other code is handled like a network failure,
                // with the same fixed message.
                if (result.getCode() == 1000) {
                    sendSMSSuccess();
                } else {
                    sendSMSFailed("发送失败！");
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List>> call, Throwable throwable) {
                sendSMSFailed("发送失败！");
            }
        });
    }

    private void sendSMSSuccess () {
        dismissLoading();
        // Counts down 60 seconds in 1-second ticks; the label shows whole seconds left, e.g. 59999
        // ms remaining gives 59999 / 1000 = 59.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabling again on every tick keeps the button off even if ticking the agreement
                // checkbox enabled it during the countdown.
                btnSendSMS.setEnabled(false);
                btnSendSMS.setText("重新获取 " + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                btnSendSMS.setEnabled(true);
                btnSendSMS.setText("获取验证码");
            }
        };
        // start count down
        countDownTimer.start();
        Toast.makeText(getActivity(), "发送成功！", Toast.LENGTH_SHORT).show();
    }

    private void sendSMSFailed (String msg) {
        dismissLoading();
        btnSendSMS.setEnabled(true);
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    private void register(String etCompanyNameStr, String etRealNameStr,
                          String memberType, String phone, String pwd,
                          String code ) {
        showLoading();
        ApiService.register(etCompanyNameStr, etRealNameStr,
                memberType, phone, pwd, "", code,
                new Callback<HttpResult<List<User>>>() {
                    @Override
                    public void onResponse(Call<HttpResult<List<User>>> call, Response<HttpResult<List<User>>> response) {
                        // On success the first user in the returned list, or null when there is no
                        // data, is stored before registerSuccess leaves the screen; other codes
                        // show the server's own message.
                        if (response.body().getCode() == 1000) {
                            User user = response.body().getData() != null ? response.body().getData().get(0): null;
                            UserUtils.updateUser(getActivity(), user);
                            registerSuccess();
                        } else {
                            registerFailed(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResult<List<User>>> call, Throwable throwable) {
                        // Only transport failures use this fixed text.
                        registerFailed("注册失败！");
                    }
                });
    }

    /**
     * Starts ContainerActivity, posts true tagged USER_LOGIN_SUCCESS on the default EventBus, then
     * finishes the host activity so back does not return to registration.
     */
    private void registerSuccess() {
        dismissLoading();
        Toast.makeText(getActivity(), "注册成功！", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(getActivity(), ContainerActivity.class);
        startActivity(intent);
        EventBus.getDefault().post(true, "USER_LOGIN_SUCCESS");
        getActivity().finish();
    }

    private void registerFailed(String msg) {
        dismissLoading();
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.btnSubmit, R.id.btnSendSMS, R.id.tvAgreement, R.id.tvLoginNow})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // submit
                submit();
                break;
            case R.id.btnSendSMS:
                // send SMS message
                sendSMSMessage();
                break;
            case R.id.tvAgreement:
                // The agreement URL comes from the H5 config that LauncherActivity saves at
                // startup through H5ConfigUtils.
                Starter.startHtmlWebViewActivity(getActivity(), "注册协议",
                        H5ConfigUtils.getH5Config(getActivity()).getRegisterAgreement_h5url());
                break;
            case R.id.tvLoginNow:
                // Back to the login screen, the one below this in the stack.
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Handles both checkboxes: one switches password visibility, the other gates the send-code
     * button.
     */
    @OnCheckedChanged({R.id.cbAgreement, R.id.cbPwdShow})
    public void onCheckedChanger(CompoundButton button, boolean isChecked) {
        switch (button.getId()){
            case R.id.cbPwdShow:
                if (isChecked) {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text.
                etPwd.setSelection(etPwd.getText().length());
                break;
            case R.id.cbAgreement:
                // Ticking the agreement enables the send-code button and unticking disables it.
                btnSendSMS.setEnabled(isChecked);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbind stops onTick from touching btnSendSMS once the bound views are
        // released.
        if (countDownTimer != null) countDownTimer.cancel();
        unBinder.unbind();
    }
}
