/*
 * Validates the two fields, sends the login request through ApiService and reacts to the reply. On
 * success it saves the first returned user, notifies subscribers and finishes the host activity;
 * any other reply shows the server's message. The register link needs a StackManager host. Views
 * are bound in onCreateView and unbound in onDestroyView.
 */
package com.seltefen.oshoperuser.base.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.seltefen.base.ui.BaseFragment;
import com.seltefen.base.ui.StackManager;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.base.widget.SHeader;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.User;
import com.seltefen.oshoperuser.biz.utils.UserUtils;
import com.seltefen.oshoperuser.constants.Constants;

import org.simple.eventbus.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login screen: phone number and password. On success the user is stored as logged in,
 * USER_LOGIN_SUCCESS is posted and the login module closes. param1 is the member type handed on
 * to RegisterFragment.
 */
public class LoginFragment extends BaseFragment {

    @BindView(R.id.sHeader) SHeader sHeader;
    @BindView(R.id.etName) EditText etName;
    @BindView(R.id.etPwd) EditText etPwd;

    private static final String ARG_PARAM1 = "param1";

    private String mParam1;
    /**
     * Holds the ButterKnife binding so onDestroyView can drop the view references while the
     * fragment itself lives on.
     */
    private Unbinder unBinder;

    public static LoginFragment newInstance(String param1, String param2) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was built through newInstance.
        mParam1 = getArguments().getString(ARG_PARAM1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        unBinder = ButterKnife.bind(this, view);
        sHeader.setTitle("登录");
        return view;
    }

    private void submit() {
        // Both fields are trimmed, so outer spaces never reach the server and an all-space entry
        // counts as empty.
        String phone = etName.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        String pwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(getContext(), "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only emptiness is checked here, not the number's format.
        login(phone, pwd);
    }

    private void login(String phone, String pwd) {
        // Both callback paths call dismissLoading, pairing with this call.
        showLoading();
        ApiService.login(phone, pwd, new Callback<HttpResult<List<User>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<User>>> call, Response<HttpResult<List<User>>> response) {
                dismissLoading();
                HttpResult<List<User>> result = response.body();
                // Only code 1000 with a non-empty data list counts as success; an empty list falls
                // to the else branch and shows the message.
                if (result.getCode() == 1000 && result.getData() != null && !result.getData().isEmpty()) {
                    User user = result.getData().get(0);
                    // The flag is set before saving, so the stored user passes the login check in
                    // OSApplication.bindToken.
                    user.setLogin(true);
                    UserUtils.updateUser(getActivity(), user);
                    Toast.makeText(getActivity(), "登录成功！", Toast.LENGTH_SHORT).show();
                    // Posted before finish(), so subscribers learn of the login while this
                    // activity is still open.
                    EventBus.getDefault().post(true, "USER_LOGIN_SUCCESS");
                    // This closes the whole host activity, not only this fragment.
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<User>>> call, Throwable t) {
                dismissLoading();
                // Any failure before a parsed reply shows the same generic network message.
                Toast.makeText(getActivity(), Constants.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.btnSubmit, R.id.tvRegister})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                submit();
                break;
            case R.id.tvRegister:
                ((StackManager) getActivity()).showFragment(R.id.container,
                        RegisterFragment.newInstance(mParam1, ""), true);
                break;
        }
    }

    @OnCheckedChanged(R.id.cbPwdShow)
    public void onPwdShow(CompoundButton button, boolean isChecked) {
        // Checked shows the password in clear text; unchecked masks it again.
        etPwd.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Changing the transformation resets the cursor, so it is moved back to the end of the
        // text.
        etPwd.setSelection(etPwd.getText().length());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound view fields once the view is gone.
        unBinder.unbind();
    }
}
