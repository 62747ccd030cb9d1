/*
 * Screens implement this so shared code can show and hide their loading indicator.
 */
package com.seltefen.base.ui;

/**
 * 显示与关闭加载
 */
public interface IView {

    void showLoading();

    void dismissLoading();
}
