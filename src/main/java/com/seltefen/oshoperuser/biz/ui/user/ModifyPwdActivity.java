/*
 * Lets the signed-in user change their password. Tapping btComplete runs validate, which copies
 * the three inputs into fields and checks them. Only if all three pass does modifyPwd send the
 * user id and the three values to the server. On code 1000 the user name is posted on EventBus
 * with tag USER_MODIFY_PWD_SUCCESS and the screen closes.
 */
package com.seltefen.oshoperuser.biz.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltefen.base.ui.SeltefenActivity;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.base.widget.SHeader;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.biz.utils.UserUtils;

import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 类描述：修改密码页面
 */

public class ModifyPwdActivity extends SeltefenActivity {
    @BindView(R.id.sHeader)
    SHeader sHeader;
    @BindView(R.id.etCurrentPwd)
    EditText etCurrentPwd;
    @BindView(R.id.etNewPwd)
    EditText etNewPwd;
    @BindView(R.id.etRePwd)
    EditText etRePwd;

    /**
     * Filled by validate and read by modifyPwd, so validate must run before each request.
     */
    private String oldPwd = "";
    private String newPwd = "";
    private String rePwd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        sHeader.setTitle("修改密码");
        sHeader.setBackButton(R.drawable.os_icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @OnClick(R.id.btComplete)
    public void onClick() {
        if (validate()) {
            modifyPwd();
        }
    }


    private boolean validate() {
        boolean validate = false;
        oldPwd = etCurrentPwd.getText().toString();
        newPwd = etNewPwd.getText().toString();
        rePwd = etRePwd.getText().toString();
        // Accepts only 6 to 15 ASCII letters or digits: "abc12" (five characters) and "abc_123"
        // fail, while "abc123" passes.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9]{6,15}$");

        // Fields are checked in order and only the first failing one is reported, with its hint
        // text as the message.
        if (TextUtils.isEmpty(oldPwd) || !pattern.matcher(oldPwd).matches()) {
            Toast.makeText(this, etCurrentPwd.getHint(), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(newPwd) || !pattern.matcher(newPwd).matches()) {
            Toast.makeText(this, etNewPwd.getHint(), Toast.LENGTH_SHORT).show();
        } else if(TextUtils.isEmpty(rePwd) || !pattern.matcher(rePwd).matches()) {
            Toast.makeText(this, etRePwd.getHint(), Toast.LENGTH_SHORT).show();
        } else {
            validate = true;
        }
        return validate;
    }


    /**
     * 修改密码
     */
    public void modifyPwd() {
        // Both callbacks dismiss the loading indicator, so it closes whether the request gets a
        // response or fails.
        showLoading();
        ApiService.updatePassword(UserUtils.getUser(this).getUser_id(), oldPwd, newPwd, rePwd, new retrofit2.Callback<HttpResult<Object>>() {
            @Override
            public void onResponse(Call<HttpResult<Object>> call, Response<HttpResult<Object>> response) {
                dismissLoading();
                // The server's message is shown for every response; only code 1000 posts the event
                // and closes the screen.
                Toast.makeText(ModifyPwdActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                if (response.body().getCode() == 1000) {
                    EventBus.getDefault().post(UserUtils.getUser(ModifyPwdActivity.this).getUserName(), "USER_MODIFY_PWD_SUCCESS");
                    finish();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<Object>> call, Throwable t) {
                dismissLoading();
                Toast.makeText(ModifyPwdActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
