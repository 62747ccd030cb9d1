/*
 * Shows a full-screen welcome pager whose images come from a version-config request, then moves on
 * to ContainerActivity. onCreate sets up the window and calls initView, which wires btnNext and
 * calls getVersion. A successful response goes to fillData, which builds one ImageView page per
 * URL and shows btnNext only on the last page. A failed or non-1000 response shows a network-error
 * toast and reveals btnNext at once. Clicking btnNext starts ContainerActivity and finishes this
 * activity.
 */
package com.seltefen.oshoperuser.base.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.seltefen.base.net.picasso.SPicasso;
import com.seltefen.base.ui.BaseActivity;
import com.seltefen.base.utils.AppVersionUtils;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.Api;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.base.adapter.ViewPagerAdapter;
import com.seltefen.oshoperuser.beans.ConfigBean;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.LoadingImgBean;
import com.seltefen.oshoperuser.beans.User;
import com.seltefen.oshoperuser.biz.ui.ContainerActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * function：欢迎页面
 */
public class WelcomeActivity extends BaseActivity {


    private ViewPager viewPager;
    private Button btnNext;
    private ArrayList<String> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before setContentView, because Android only accepts such
        // requests before content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);

        initView();

    }

    private void initView() {
        viewPager = findViewById(R.id.viewPager);
        btnNext = findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveNext();

            }
        });
        // The pager images arrive only in the getVersion response; when it fails, btnNext is shown
        // at once.
        getVersion();
    }

    /**
     * Sends api.sample() through enqueue. Success does nothing with the User result. Failure runs
     * the base handling and then reveals btnNext.
     */
    private void requestSample(){

        Api api = createService(Api.class);
        enqueue(api.sample(),new SimpleCallback<HttpResult<User>>(){

            @Override
            protected void onLoadSuccess(HttpResult<User> result) {

            }
            @Override
            protected void onLoadFail() {
                super.onLoadFail();
                btnNext.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Each URL becomes one page, loaded at 800x1280 and center-cropped. An empty list gives a
     * pager with no pages, and btnNext is shown at once.
     */
    private void fillData(List<String> imageBeanList) {
        // dataList is reset to a new empty list here and nothing is added to it.
        dataList = new ArrayList<>();
        List<View> pagerViews = new ArrayList<>();

        for (String srcBean : imageBeanList) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // SPicasso loads the image in the background, so a page can appear empty until its
            // image arrives.
            SPicasso.with(this).load(srcBean).resize(800,1280).centerCrop().into(imageView);
            pagerViews.add(imageView);
        }
        ViewPagerAdapter imagePagerAdapter = new ViewPagerAdapter(pagerViews);
        viewPager.setAdapter(imagePagerAdapter);
        // With a single image or none there is no swipe to reach a last page, so the button is
        // shown right away.
        if (imageBeanList.size() <= 1) {
            btnNext.setVisibility(View.VISIBLE);
        }

        // setOnPageChangeListener holds a single listener, so it replaces any listener from an
        // earlier fillData call. The fields below only record the latest scroll values.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            boolean canScroll = false;
            int scrollPosition;
            float mPositionOffset;
            int mPositionOffsetPixels;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrollPosition = position;
                mPositionOffset=positionOffset;
                mPositionOffsetPixels=positionOffsetPixels;
                canScroll = canScroll && positionOffset == 0 && positionOffset == 0;
                // Visibility is worked out again on every scroll callback. With 3 images, position
                // 2 shows the button and positions 0 and 1 hide it. Dragging back from the last
                // page reports position 1, so the button hides as soon as the drag starts.
                btnNext.setVisibility(position != imageBeanList.size() - 1 ? View.GONE : View.VISIBLE);

            }

            @Override
            public void onPageSelected(int position) {
                scrollPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    private void moveNext() {
        // finish() after startActivity removes the welcome screen from the back stack, so Back
        // from ContainerActivity does not return here.
        Intent intent = new Intent(WelcomeActivity.this, ContainerActivity.class);
        startActivity(intent);
        WelcomeActivity.this.finish();
    }

    /**
     * Requests loading images. A code-1000 response is received but not used. Any other response
     * or a failure shows the "network error" toast, and btnNext is left unchanged.
     */
    public void getLoadingImg(){
        ApiService.getLoadingImg(new Callback<HttpResult<List<LoadingImgBean>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<LoadingImgBean>>> call, Response<HttpResult<List<LoadingImgBean>>> response) {
                if (response.body() != null && response.body().getCode()==1000){
                    //拿到了数据
                }else {
                    Toast.makeText(WelcomeActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<LoadingImgBean>>> call, Throwable t) {
                Toast.makeText(WelcomeActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getVersion(){
        // Passes "0" and the app's current version from AppVersionUtils. The result comes back in
        // the callback below on a later turn, not as a return value.
        ApiService.getVersion("0", AppVersionUtils.getCurrentVersion(this),
                new Callback<HttpResult<ConfigBean>>() {
            @Override
            public void onResponse(Call<HttpResult<ConfigBean>> call, Response<HttpResult<ConfigBean>> response) {
                // Code 1000 is the success code. A null body or any other code shows the network
                // toast and btnNext. On success the data, info and image list are dereferenced without null
                // checks.
                if (response.body() != null && response.body().getCode()== 1000){
                    //拿到了数据
                    fillData(response.body().getData().getInfo().getImg_list());
                }else {
                    // The toast reads "network error". Showing btnNext lets the user continue even
                    // though the pager has no pages.
                    Toast.makeText(WelcomeActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
                    btnNext.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<HttpResult<ConfigBean>> call, Throwable t) {
                // A transport failure is handled the same way as a bad response, with the toast
                // and btnNext shown, so the user is never stuck on this screen.
                Toast.makeText(WelcomeActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
                btnNext.setVisibility(View.VISIBLE);
            }
        });
    }
}
