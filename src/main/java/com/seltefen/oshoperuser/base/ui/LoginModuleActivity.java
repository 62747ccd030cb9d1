/*
 * Hosts login and registration: on create it inflates a layout with a container and shows a new
 * LoginFragment there through StackManager.showFragment.
 */
package com.seltefen.oshoperuser.base.ui;

import android.os.Bundle;

import com.seltefen.base.ui.StackManager;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.base.fragment.LoginFragment;

/**
 * 登录注册页
 */
public class LoginModuleActivity extends StackManager {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_module);
        showFragment(R.id.container, LoginFragment.newInstance("",""),true);
    }
}
