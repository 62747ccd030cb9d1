/*
 * Plain holder whose field names match the serialised keys. A new instance has a null name and
 * login false, so it reads as logged out.
 */
package com.seltefen.oshoperuser.base.bean;

/**
 * The account part of a user: the login name (the mobile number) and whether the user is logged
 * in. Gson keys: user_name, login.
 */
public class BaseUser {

    private String user_name;
    private boolean login;

    public String getUserName() {
        return user_name;
    }

    public void setUserName(String user_name) {
        this.user_name = user_name;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
