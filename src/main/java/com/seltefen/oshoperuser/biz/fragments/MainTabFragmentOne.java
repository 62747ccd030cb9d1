/*
 * Hosts the home tab, where a FragmentOneContentPresenter builds the scrollable content. The
 * fragment adds that content to its container and feeds it ApiService.getHomeData results through
 * swapData. The presenter is created in onViewCreated because it needs the bound RScrollView, and
 * the fragment forwards its resume, stop and destroy callbacks to it. Scrolling fades the header
 * background in across the banner height and shows a scroll-to-top button. Each resume reloads
 * home data without the loading indicator and, when logged in, refreshes the unread-message badge
 * and rebroadcasts the count under MSG_COUNT.
 */
package com.seltefen.oshoperuser.biz.fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltefen.base.ui.BaseFragment;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.base.ui.LoginModuleActivity;
import com.seltefen.oshoperuser.base.widget.RScrollView;
import com.seltefen.oshoperuser.beans.HomePageData;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.MessageListPageBean;
import com.seltefen.oshoperuser.biz.presenter.FragmentOneContentPresenter;
import com.seltefen.oshoperuser.biz.starter.Starter;
import com.seltefen.oshoperuser.biz.utils.UserUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainTabFragmentOne extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.ivScan)
    ImageView ivScan;
    @BindView(R.id.tvSearch)
    TextView tvSearch;

    @BindView(R.id.scrollView)
    RScrollView scrollView;
    @BindView(R.id.ivAddress)
    ImageView ivAddress;
    @BindView(R.id.ivScrollTop)
    ImageView ivScrollTop;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.tvMsgNum)
    TextView tvMsgNum;
    @BindView(R.id.bg_head)
    View bgHead;
    private String mParam1;
    private String mParam2;
    /**
     * This stays null until onViewCreated, and the lifecycle callbacks below rely on it having
     * been created by then.
     */
    FragmentOneContentPresenter fragmentOneContentPresenter;

    public MainTabFragmentOne() {
        // Required empty public constructor
    }


    public static MainTabFragmentOne newInstance(String param1, String param2) {
        MainTabFragmentOne fragment = new MainTabFragmentOne();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main_tab_fragment_one, container, false);
        ButterKnife.bind(this, view);
        // Registration lets the @Subscriber methods receive posts. It is undone in onDestroy.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must follow the ButterKnife binding in onCreateView so the presenter receives a
        // non-null scrollView.
        fragmentOneContentPresenter = new FragmentOneContentPresenter(getActivity(), scrollView);
        container.addView(fragmentOneContentPresenter.getView());
        initView();
        // The first display loads twice: this call shows the loading indicator, then onResume,
        // which runs after onViewCreated, issues a silent getData(false).
        getData(true);
    }

    private void initView() {

        scrollView.setOnScrollListener(new RScrollView.onScrollListener() {


            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // Fade in the header background while the banner scrolls out of view
                float fadeHeight = (fragmentOneContentPresenter.getAutoScrollViewPager().getHeight() - bgHead.getHeight());
                float tmp = fadeHeight - t;
                // Clamping tmp at zero keeps the alpha from going above 1 once the banner has
                // scrolled past.
                if (tmp > 0) {
                    tmp = fadeHeight - t;
                } else {
                    tmp = 0;
                }
                // setAlpha exists only from API level 11, so on older devices the header does not
                // fade.
                if (Build.VERSION.SDK_INT >= 11) {
                    bgHead.setAlpha(1f - (tmp / fadeHeight));
                }
                // The scroll-to-top button appears once the content has scrolled more than 20
                // pixels.
                ivScrollTop.setVisibility(t > 20 ? View.VISIBLE : View.GONE);
            }
        });

        fragmentOneContentPresenter.showCategoryList();
    }

    /**
     * isShowLoading is final so the callbacks can read it. dismissLoading runs on both success and
     * failure, but only when showLoading ran before.
     */
    private void getData(final boolean isShowLoading) {
        if (isShowLoading)
            showLoading();
        ApiService.getHomeData(new Callback<HttpResult<HomePageData>>() {
            @Override
            public void onResponse(Call<HttpResult<HomePageData>> call, Response<HttpResult<HomePageData>> response) {
                if (isShowLoading)
                    dismissLoading();
                // Only code 1000 replaces the content.
                if (response.body().getCode() == 1000) {
                    fragmentOneContentPresenter.swapData(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<HomePageData>> call, Throwable t) {
                if (isShowLoading)
                    dismissLoading();
            }
        });
    }

    @OnClick({R.id.ivScan, R.id.tvSearch, R.id.ivScrollTop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivScan: {
                // The scan icon opens the message list only after loginValid reports true, passing
                // LoginModuleActivity.class just as the feedback row in MainTabFragmentFive does.
                UserUtils.loginValid(new UserUtils.LoginValidListener() {
                    @Override
                    public void checker(boolean islogin) {
                        if (islogin) {
                            Starter.startMessageListActivity(getActivity());
                        }

                    }
                }, LoginModuleActivity.class);

            }
            break;
            case R.id.tvSearch: {
                Starter.startSearchActivity(getActivity());
            }
            break;

            case R.id.ivScrollTop: {
                scrollView.scrollTo(0, 0);
            }
            break;
            default:
                break;
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Forwards the stop to the presenter so it can pause its own work.
        fragmentOneContentPresenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment unregisters from EventBus before the presenter is torn down.
        EventBus.getDefault().unregister(this);
        fragmentOneContentPresenter.onDestroy();
    }

    @Subscriber(tag = "FRAGMENTONE_REFRESH")
    public void refresh(boolean fake) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The message badge is checked first, then home data reloads without the loading
        // indicator, then the presenter is resumed.
        checkNum(true);
        getData(false);
        fragmentOneContentPresenter.onResume();


    }

    @Subscriber(tag = "GET_MESSAGE_NUM_ONE")
    private void checkNum(boolean fake) {
        UserUtils.loginValid(new UserUtils.LoginValidListener() {
            @Override
            public void checker(boolean islogin) {
                if (islogin) {
                    getMsgNum(true);
                }
            }
        }, null);

    }

    public void getMsgNum(boolean loadMore) {


        // This sends the same first-page request as MainTabFragmentFour.getMsgNum, and both post
        // their result under MSG_COUNT.
        ApiService.getMessageList(1, UserUtils.getUser(getActivity()).getUser_id(), "0","0",
                UserUtils.getUser(getActivity()).getM_type_id(), new Callback<HttpResult<MessageListPageBean>>() {
                    @Override
                    public void onResponse(Call<HttpResult<MessageListPageBean>> call, Response<HttpResult<MessageListPageBean>> response) {
                        try {

                            String msgCount = "0";
                            if (response.body().getCode() == 1000) {
                                msgCount = response.body().getData().getTotal_count();
                            }
                            // For example, "15" becomes "9+" and "3" stays "3". A non-numeric
                            // total throws here and is caught below, which skips both
                            // setVisibility and the post.
                            if (!TextUtils.isEmpty(msgCount) && !msgCount.equals("0") && Integer.valueOf(msgCount) > 9) {
                                msgCount = "9+";
                            }
                            tvMsgNum.setVisibility(!TextUtils.isEmpty(msgCount) && !msgCount.equals("0") ? View.VISIBLE : View.GONE);
                            EventBus.getDefault().post(msgCount, "MSG_COUNT");
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<HttpResult<MessageListPageBean>> call, Throwable t) {
                        // On failure, "0" is posted to MSG_COUNT subscribers and tvMsgNum keeps
                        // its current visibility.
                        EventBus.getDefault().post("0", "MSG_COUNT");
                    }
                });
    }

}
