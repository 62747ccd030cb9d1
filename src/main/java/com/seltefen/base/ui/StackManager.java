/*
 * Activity that stacks fragments in one container. showFragment hides the front fragment and adds
 * the new one on top, recording in its arguments whether it joined the stack list. onBackPressed
 * removes the front fragment and shows the last listed one. Only stacked fragments enter the list,
 * and back finishes the activity once the list has one entry or fewer.
 */
package com.seltefen.base.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 栈式管理
 */

public class StackManager extends BaseActivity {

    /**
     * Keyed by simple class name, so a second fragment of the same class replaces the earlier
     * entry.
     */
    private Map<String, Fragment> stackFragments = new HashMap<>();
    private List<Fragment> stackFragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private Fragment showFragment; //目前最前面的Fragment
    private boolean mLauncherFragmentWithoutStack = false; // 第一个FragmentstackList什么都没有


    /**
     * 显示Fragment
     *
     * @param layoutid       顶层布局ID
     * @param fragment       Fragment to be shown
     * @param isAddToBackStack whether add to stack list
     */
    public void showFragment(int layoutid, Fragment fragment, boolean isAddToBackStack) {
        if (fragment == null)
            return;
        else {
            fragmentManager = getSupportFragmentManager();
            // A new transaction is begun on each call, since a committed transaction cannot be
            // reused.
            fragmentTransaction = fragmentManager.beginTransaction();

            //利用arguments存储isAddToBackStack变量，不在源Fragment改动，保持原Fragment干净整洁
            if (fragment.getArguments() != null) {
                fragment.getArguments().putBoolean("BackStack", isAddToBackStack);
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("BackStack", isAddToBackStack);
                fragment.setArguments(bundle);
            }
            //只有在即将被替换的Fragment不为空时，才执行语句（在第一个Fragment时，stackFragmentList里边还没有元素的）
            if (showFragment != null) {
                fragmentTransaction.hide(showFragment);
            }
            //是否压入栈列表
            if (isAddToBackStack) {
                fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
                stackFragmentList.add(fragment);
                fragmentTransaction.add(layoutid, fragment);
            } else {
                //第一个Fragment不利用栈列表存储，避免出现没有fragmnet生成的情况
                if (stackFragmentList == null || stackFragmentList.size() == 0) {
                    mLauncherFragmentWithoutStack = true;
                    // With an empty list, replace clears whatever the container holds, so the
                    // first unstacked fragment starts a clean screen.
                    fragmentTransaction.replace(layoutid, fragment);
                } else {
                    // Over stacked fragments it is added like them, only kept out of the list.
                    fragmentTransaction.add(layoutid, fragment);
                }
            }
            fragmentTransaction.commit();
            showFragment = fragment;
            stackFragments.put(fragment.getClass().getSimpleName(), fragment);
        }
    }

    @Override
    public void onBackPressed() {
        //处理back操作（栈列表大于1时，即最后一个背景Fragment为透明背景或者单纯的Fragment插入方式处理）
        if (stackFragmentList != null && stackFragmentList.size() > 1) {
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            //注意此时是把当前最前处的Fragment移出界面去
            if (showFragment.getArguments().getBoolean("BackStack")) {
                stackFragmentList.remove(showFragment);
            }
            fragmentTransaction.remove(showFragment);
            // Example: list [A, B] with B in front gives list [A] and shows A; with unstacked C in
            // front of [A, B], C is removed, the list stays [A, B] and B is shown.
            showFragment = stackFragmentList.get(stackFragmentList.size() - 1);
            fragmentTransaction.show(showFragment);
            fragmentTransaction.commit();
        } else {
            finish();
        }
    }
}
