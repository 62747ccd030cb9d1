/*
 * Hosts five main tabs: a ViewPager whose pages are the fragments in viewList, and five
 * RadioButtons that mirror the current page. Checking a button moves the pager, and moving the
 * pager re-checks the buttons, so the two handlers drive each other. Tabs three and four open only
 * after a login check. EventBus events from elsewhere switch tabs, update the cart badge on tab
 * three and react to login or logout. At startup it requests location permissions and turns on
 * marquee fading; on destroy it stops location updates and leaves the bus.
 */
package com.seltefen.oshoperuser.biz.ui;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnPageChange;

import com.seltefen.baidulib.utils.LocationUtils;
import com.seltefen.base.ui.BaseActivity;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.application.OSApplication;
import com.seltefen.oshoperuser.base.adapter.MainFragmentAdapter;
import com.seltefen.oshoperuser.base.ui.LoginModuleActivity;
import com.seltefen.oshoperuser.biz.fragments.MainTabFragmentFive;
import com.seltefen.oshoperuser.biz.fragments.MainTabFragmentFour;
import com.seltefen.oshoperuser.biz.fragments.MainTabFragmentOne;
import com.seltefen.oshoperuser.biz.fragments.MainTabFragmentThree;
import com.seltefen.oshoperuser.biz.fragments.MainTabFragmentTwo;
import com.seltefen.oshoperuser.biz.utils.UserUtils;
import com.umeng.message.PushAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ContainerActivity extends BaseActivity {

     /**
      * Each tab fragment is created in initFragments. Its position in viewList is the page index,
      * 0 to 4, that the radio button handler and onPageSelected hard-code.
      */
     MainTabFragmentOne mainTabFragmentOne;
     MainTabFragmentTwo mainTabFragmentTwo;
     MainTabFragmentThree mainTabFragmentThree;
     MainTabFragmentFour mainTabFragmentFour;
     MainTabFragmentFive mainTabFragmentFive;

    /**
     * Holds the page the pager moves to after a button is checked. For tabs three and four it
     * changes only when the login check reports true; otherwise it keeps the previous tab's index.
     */
    private int currentItemIndex = 0;

    private List<Fragment> viewList = new ArrayList<>();


    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ibMenuOne)
    RadioButton ibMenuOne;
    @BindView(R.id.ibMenuTwo)
    RadioButton ibMenuTwo;
    @BindView(R.id.ibMenuThree)
    RadioButton ibMenuThree;
    @BindView(R.id.ibMenuFour)
    RadioButton ibMenuFour;
    @BindView(R.id.ibMenuFive)
    RadioButton ibMenuFive;
    /**
     * Cart count badge on tab three, shown and set by setShopCartNum and hidden on logout.
     */
    @BindView(R.id.tvMenuThreeNum)
    TextView tvMenuThreeNum;
    @BindView(R.id.rlBar)
    RelativeLayout rlBar;
    @BindView(R.id.container)
    FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here. The layout is set before ButterKnife.bind so the bound views
        // exist, and the activity joins the bus before subscriber methods can be called.
        // initFragments fills viewList before bind, which sets both the adapter and the offscreen
        // limit from that list.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        PushAgent.getInstance(this).onAppStart();
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        modifyConfig();
        initFragments();
        bind();
        getPersimmions();
    }

    private void modifyConfig(){
        // 通过反射开启跑马灯渐隐效果
        ViewConfiguration configuration = ViewConfiguration.get(this);
        try {
            // The field is private to ViewConfiguration. If a platform lacks it, the exception is
            // printed and startup continues with the default setting.
            Field field = configuration.getClass().getDeclaredField("mFadingMarqueeEnabled");
            field.setAccessible(true);
            field.set(configuration, true);
        }catch (NoSuchFieldException e) {
            e.printStackTrace();
        }catch (IllegalArgumentException e) {
            e.printStackTrace();
        }catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Each fragment is created by newInstance with two empty strings.
     */
    private void initFragments(){
        mainTabFragmentOne = MainTabFragmentOne.newInstance("","");
        mainTabFragmentTwo = MainTabFragmentTwo.newInstance("","");
        mainTabFragmentThree = MainTabFragmentThree.newInstance("","");
        mainTabFragmentFour = MainTabFragmentFour.newInstance("","");
        mainTabFragmentFive = MainTabFragmentFive.newInstance("","");

        viewList.add(mainTabFragmentOne);
        viewList.add(mainTabFragmentTwo);
        viewList.add(mainTabFragmentThree);
        viewList.add(mainTabFragmentFour);
        viewList.add(mainTabFragmentFive);
    }
    private void bind() {
        viewPagerConfig();
        viewPager.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(),viewList));
        // Checking ibMenuOne after the adapter is set fires onCheckedChangedListener, which sets
        // the index to 0 and moves the pager to the first page.
        ibMenuOne.setChecked(true);
    }
    private void viewPagerConfig(){
        // A limit of 5 with 5 pages means any page is within range of every other, so switching
        // tabs never drops a fragment's view.
        viewPager.setOffscreenPageLimit(viewList.size());
    }

    @Subscriber(tag = "MAIN_CHOOSE_TAB")
    public void chooseTab(int position){
        // setCurrentItem triggers onPageSelected, which re-checks the buttons and so runs the
        // checked handler as well.
        viewPager.setCurrentItem(position);
    }

    @Subscriber(tag = "SHOPCART_GOODS_NUM")
    public void setShopCartNum(final int count){
        // With a login and a count of 3, the badge is shown with "3". With a count of 0 it is
        // hidden, though its text is still set to "0". Without a login it is hidden whatever the
        // count. Unlike the tab handlers, this call passes null as the second argument.
        UserUtils.loginValid(new UserUtils.LoginValidListener() {
            @Override
            public void checker(boolean isLogin) {
                if (isLogin){
                    tvMenuThreeNum.setVisibility(count>0?View.VISIBLE:View.GONE);
                    tvMenuThreeNum.setText(""+count);
                }else {
                    tvMenuThreeNum.setVisibility(View.GONE);
                }
            }
        },null);

    }

    @OnCheckedChanged({R.id.ibMenuOne, R.id.ibMenuTwo, R.id.ibMenuThree, R.id.ibMenuFour, R.id.ibMenuFive
    })
    public void onCheckedChangedListener(CompoundButton view, boolean isChecked){
        // Only checked events pick a tab. The button losing its selection arrives through the else
        // branch.
        if (isChecked){
            switch (view.getId()) {
                case R.id.ibMenuOne:
                    currentItemIndex = 0;
                    break;
                case R.id.ibMenuTwo:
                    currentItemIndex = 1;
                    break;

                case R.id.ibMenuThree:
                    // The index is changed only inside the callback when the user is logged in.
                    // Otherwise ibMenuThree is unchecked, which re-enters this method through the
                    // unchecked branch and posts SHOPCART_REFRESH.
                    UserUtils.loginValid(new UserUtils.LoginValidListener() {
                                @Override
                                public void checker(boolean isLogin) {
                                    if (isLogin){
                                        currentItemIndex = 2;
                                    }else {
                                        ibMenuThree.setChecked(false);
                                    }
                                }
                            },
                            LoginModuleActivity.class);
                    break;
                case R.id.ibMenuFour:
                    UserUtils.loginValid(new UserUtils.LoginValidListener() {
                                @Override
                                public void checker(boolean isLogin) {
                                    if (isLogin){
                                        currentItemIndex = 3;
                                    }else {
                                        ibMenuFour.setChecked(false);
                                    }
                                }
                            },
                            LoginModuleActivity.class);
                    break;
                case R.id.ibMenuFive:
                    currentItemIndex = 4;
                    break;
            }
            // Moves the pager to currentItemIndex as it stands once the switch ends. For tabs
            // three and four that is still the previous index unless the callback has already
            // updated it.
            viewPager.setCurrentItem(currentItemIndex);
        }else {
            // Tab three is the only one that reacts to being unchecked, posting true under
            // SHOPCART_REFRESH. This happens when leaving the cart tab and after a failed login
            // check.
            switch (view.getId()) {
                case R.id.ibMenuThree:
                    EventBus.getDefault().post(true,"SHOPCART_REFRESH");
                    break;
            }
        }
    }

    @OnPageChange(R.id.viewPager)
    public void onPageSelected(int position) {
        // For pages 0 to 4, exactly one button is checked and the other four are unchecked. Each
        // change re-enters onCheckedChangedListener, whose setCurrentItem then targets the page
        // already shown. Any other position leaves the buttons untouched.
        switch (position) {
            case 0:
                ibMenuOne.setChecked(true);
                ibMenuTwo.setChecked(false);
                ibMenuThree.setChecked(false);
                ibMenuFour.setChecked(false);
                ibMenuFive.setChecked(false);
                break;
            case 1:
                ibMenuOne.setChecked(false);
                ibMenuTwo.setChecked(true);
                ibMenuThree.setChecked(false);
                ibMenuFour.setChecked(false);
                ibMenuFive.setChecked(false);
                break;
            case 2:
                ibMenuTwo.setChecked(false);
                ibMenuOne.setChecked(false);
                ibMenuThree.setChecked(true);
                ibMenuFour.setChecked(false);
                ibMenuFive.setChecked(false);
                break;
            case 3:
                ibMenuTwo.setChecked(false);
                ibMenuOne.setChecked(false);
                ibMenuThree.setChecked(false);
                ibMenuFour.setChecked(true);
                ibMenuFive.setChecked(false);
                // Page four also posts GET_MESSAGE_NUM_FOUR each time it is selected.
                EventBus.getDefault().post(true,"GET_MESSAGE_NUM_FOUR");
                break;
            case 4:
                ibMenuTwo.setChecked(false);
                ibMenuOne.setChecked(false);
                ibMenuThree.setChecked(false);
                ibMenuFour.setChecked(false);
                ibMenuFive.setChecked(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Location updates are stopped and the bus subscription is removed before super.onDestroy,
        // so no event reaches views being torn down.
        LocationUtils.getInstance().stop();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * PermissionGen needs this method to dispatch a grant for request code 100. Nothing extra
     * happens when location is allowed.
     */
    @PermissionSuccess(requestCode = 100)
    public void permissionSuccess() {

    }

    @PermissionFail(requestCode = 100)
    public void permissionFailed() {
        // On denial, a short toast asks the user to allow location.
        Toast.makeText(this,"请开放定位权限",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system result to PermissionGen, which calls the method annotated for the
        // matching request code, here 100.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void getPersimmions(){
        // Request code 100 ties this request to permissionSuccess and permissionFailed. Fine and
        // coarse location are asked for together.
        PermissionGen.with(this)
                .addRequestCode(100)
                .permissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .request();
    }

    @Subscriber(tag = "USER_LOGIN_SUCCESS")
    public void loginSuccess(boolean bo) {
        // After a login, the application binds its token. The logout handler below only hides the
        // cart badge.
        OSApplication.getInstance().bindToken();
    }

    @Subscriber(tag = "USER_LOGOUT")
    public void logout(boolean bo) {
        tvMenuThreeNum.setVisibility(View.GONE);
    }

}
