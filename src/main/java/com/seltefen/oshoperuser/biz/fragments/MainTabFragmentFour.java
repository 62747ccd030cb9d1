/*
 * Shows the signed-in user's header, order-count badges and unread-message badge, and routes taps
 * to profile, order and settings screens. The header is drawn by initView, which runs from
 * onCreateView once a login is confirmed and again on the USER_LOGIN_SUCCESS and
 * USER_INFO_MODIFY_SUCCESS events. onResume and the GET_MESSAGE_NUM_FOUR event call checkNum,
 * which, when logged in, requests order counts and the message total from ApiService. Order counts
 * go through fillData into the badges. The message total only toggles tvMsgNum and is rebroadcast
 * under MSG_COUNT. The EventBus registration made in onCreateView is released in onDestroy.
 */
package com.seltefen.oshoperuser.biz.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltefen.base.net.picasso.SPicasso;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.base.fragment.TipDialogFragment;
import com.seltefen.oshoperuser.base.utils.CircleImageTransformation;
import com.seltefen.oshoperuser.base.widget.MsgNumTextView;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.MessageListPageBean;
import com.seltefen.oshoperuser.beans.OrderNumBean;
import com.seltefen.oshoperuser.biz.starter.Starter;
import com.seltefen.oshoperuser.biz.utils.UserUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainTabFragmentFour extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.ivUserHead)
    ImageView ivUserHead;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.ivMoneyArrow)
    ImageView ivMoneyArrow;
    @BindView(R.id.llInfo)
    LinearLayout llInfo;
    @BindView(R.id.rlMyNeeds)
    RelativeLayout rlMyNeeds;
    @BindView(R.id.tvMyGallery)
    TextView tvMyGallery;

    @BindView(R.id.rlAddressManager)
    RelativeLayout rlAddressManager;
    /**
     * These four badges show counts computed in fillData and are hidden whenever their count is
     * zero.
     */
    @BindView(R.id.tvWaitCheckNum)
    MsgNumTextView tvWaitCheckNum;
    @BindView(R.id.tvWaitToPayNum)
    MsgNumTextView tvWaitToPayNum;

    @BindView(R.id.tvWaitGetNum)
    MsgNumTextView tvWaitGetNum;
    @BindView(R.id.tvMyOrderNum)
    MsgNumTextView tvMyOrderNum;
    @BindView(R.id.rlModifyPwd)
    RelativeLayout rlModifyPwd;
    @BindView(R.id.rlMyKefu)
    RelativeLayout rlMyKefu;
    @BindView(R.id.btnLogOut)
    Button btnLogOut;
    @BindView(R.id.ivMoreArrow)
    ImageView ivMoreArrow;
    @BindView(R.id.rlMessage)
    RelativeLayout rlMessage;
    @BindView(R.id.tvCompanyInfo)
    TextView tvCompanyInfo;
    /**
     * getMsgNum only shows or hides this view; its text is not set in this class.
     */
    @BindView(R.id.tvMsgNum)
    TextView tvMsgNum;

    private String mParam1;
    private String mParam2;

    public MainTabFragmentFour() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MainTabFragmentFour.
     */
    public static MainTabFragmentFour newInstance(String param1, String param2) {
        // The strings go into the arguments bundle so the framework can hand them back through
        // onCreate after it rebuilds the fragment with the empty constructor.
        MainTabFragmentFour fragment = new MainTabFragmentFour();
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
        View view = inflater.inflate(R.layout.fragment_main_tab_fragment_four, container, false);
        ButterKnife.bind(this, view);
        // Registration lets the @Subscriber methods below receive tagged posts. It is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The callback acts only on true, so for a logged-out user the header views stay as they
        // were inflated.
        UserUtils.loginValid(new UserUtils.LoginValidListener() {
            @Override
            public void checker(boolean islogin) {
                if (islogin) {
                    initView(true);
                }
            }
        }, null);
        return view;
    }

    /**
     * initView is also called directly. The boolean parameter is never read; it exists so EventBus
     * can deliver a posted value. If the image load fails, the header falls back to
     * os_icon_avator.
     */
    @Subscriber(tag = "USER_INFO_MODIFY_SUCCESS")
    private void initView(boolean fake) {

        SPicasso.with(getActivity()).load(UserUtils.getUser(getActivity()).getHead_img())
                .placeholder(R.drawable.os_icon_avator).error(R.drawable.os_icon_avator)
                .transform(new CircleImageTransformation()).into(ivUserHead);
        tvUserName.setText("Hi," + "尊敬的" + UserUtils
                .getUser(getActivity()).getUserName() + "用户");
        tvCompanyInfo.setText("欢迎回到劳铄网");
    }

    /**
     * This is a public relay, so a USER_LOGIN_SUCCESS post redraws the header through initView.
     */
    @Subscriber(tag = "USER_LOGIN_SUCCESS")
    public void refreshData(boolean fake) {
        initView(fake);
    }

    @OnClick({R.id.rlAvatar, R.id.rlMyNeeds, R.id.btnLogOut, R.id.rlMyOrder, R.id.ivMoreArrow, R.id.rlAddressManager, R.id.rlWaitCheckOrder, R.id.rlWaitGetOrder, R.id.rlWaitMoneyOrder, R.id.rlModifyPwd, R.id.rlEvaluate, R.id.rlMyKefu, R.id.ivMsg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlAvatar: {
                Starter.startUserInfoActivity(getActivity());
            }
            break;
            case R.id.rlMyNeeds: {
                Starter.startMineNeedsActivity(getActivity());
            }
            break;
            case R.id.btnLogOut: {
                logOut();
            }
            break;

            case R.id.rlMyOrder: {
                // Passing an empty flag opens the order list without a status filter.
                Starter.startMyOrderListActivity(getActivity(), "");
            }
            break;
            case R.id.rlAddressManager: {
                Starter.startShippingAddressActivity(getActivity(), false);
            }
            break;
            // "0" and "3" are the same typeid values that fillData counts for the waiting-check
            // and waiting-receipt badges, so each row opens the orders its badge counts. The money
            // row instead passes "" and then "0" to a three-argument overload.
            case R.id.rlWaitCheckOrder: {
                Starter.startMyOrderListActivity(getActivity(), "0");
            }
            break;
            case R.id.rlWaitGetOrder: {
                Starter.startMyOrderListActivity(getActivity(), "3");
            }
            break;
            case R.id.rlWaitMoneyOrder: {
                Starter.startMyOrderListActivity(getActivity(), "", "0");
            }
            break;
            case R.id.rlModifyPwd: {
                Starter.startModifyPwdActivity(getActivity());
            }
            break;
            case R.id.rlMyKefu: {
                Starter.startVipServiceActivity(getActivity());
            }
            break;

            case R.id.rlEvaluate: {
                Starter.startEvaluateListActivity(getActivity());
            }
            break;


            case R.id.ivMsg: {
                Starter.startMessageListActivity(getActivity());
            }
            break;
            default:
                break;
        }
    }

    private void logOut() {
        // The listener's submit is the only path in this class that logs the user out.
        TipDialogFragment tipDialog = TipDialogFragment.newInstance("确定退出？", "");
        tipDialog.addOnExitListener(new TipDialogFragment.OnTipDialogClickListener() {


            @Override
            public void submit() {
                UserUtils.logOut(getActivity());
                // The events are posted after UserUtils.logOut has run. USER_LOGOUT carries true
                // and MAIN_CHOOSE_TAB carries 0, for any subscribers of those tags.
                EventBus.getDefault().post(true, "USER_LOGOUT");
                EventBus.getDefault().post(0, "MAIN_CHOOSE_TAB");
            }
        });
        tipDialog.show(getActivity().getSupportFragmentManager(), TipDialogFragment.class.getSimpleName());

    }

    private void getOrderNum() {
        ApiService.orderNumByFlag(UserUtils.getUser(getActivity()).getUser_id(), new Callback<HttpResult<OrderNumBean>>() {
            @Override
            public void onResponse(Call<HttpResult<OrderNumBean>> call, Response<HttpResult<OrderNumBean>> response) {
                // Only code 1000 updates the badges. Other codes and onFailure leave the previous
                // counts on screen.
                if (response.body().getCode() == 1000) {
                    fillData(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<OrderNumBean>> call, Throwable t) {

            }
        });
    }

    /**
     * For example, needpaynum 2, needpj 1 and a list of {typeid "0", c 4} and {typeid "8", c 3}
     * give waitCheck 4, pay 2, get 0 and order 1+3=4, so every badge except the waiting-receipt
     * one is shown. A null bean shows no badges.
     */
    private void fillData(OrderNumBean bean) {
        int waitCheckNum = 0;
        int payNum = 0;
        int getNum = 0;
        int orderNum = 0;
        if (bean != null) {
            payNum = bean.getNeedpaynum();
            orderNum = bean.getNeedpj();
            if (bean.getList() != null) {
                for (OrderNumBean.TypeOrderNum typeOrderNum : bean.getList()) {
                    // Entries with typeid "0" or "3" overwrite their count, so if an id repeats,
                    // the last entry wins. Entries with "8" are added on top of needpj.
                    if (typeOrderNum.getTypeid().equals("0")) {
                        waitCheckNum = typeOrderNum.getC();
                    }
                    if (typeOrderNum.getTypeid().equals("3")) {
                        getNum = typeOrderNum.getC();
                    }
                    if (typeOrderNum.getTypeid().equals("8")) {
                        orderNum += typeOrderNum.getC();
                    }
                }
            }
        }
        tvWaitCheckNum.setVisibility(waitCheckNum != 0 ? View.VISIBLE : View.GONE);
        tvWaitGetNum.setVisibility(getNum != 0 ? View.VISIBLE : View.GONE);
        tvWaitToPayNum.setVisibility(payNum != 0 ? View.VISIBLE : View.GONE);
        tvMyOrderNum.setVisibility(orderNum == 0 ? View.GONE : View.VISIBLE);

        // The text is written even while the badge is hidden, so it matches the count again as
        // soon as the badge becomes visible.
        tvWaitCheckNum.setText(waitCheckNum + "");
        tvWaitGetNum.setText(getNum + "");
        tvWaitToPayNum.setText(payNum + "");
        tvMyOrderNum.setText(orderNum + "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the counts refresh after the user returns from the order
        // or message screens.
        checkNum(true);
    }

    @Subscriber(tag = "GET_MESSAGE_NUM_FOUR")
    private void checkNum(boolean fake) {
        UserUtils.loginValid(new UserUtils.LoginValidListener() {
            @Override
            public void checker(boolean islogin) {
                if (islogin) {
                    getOrderNum();
                    getMsgNum(true);
                }
            }
        }, null);
    }

    @Override
    public void onDestroy() {
        // Registration is undone before super, matching the register call in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void getMsgNum(boolean loadMore) {
        // Only the first page is requested, and only its total_count is used for the badge.
        ApiService.getMessageList(1, UserUtils.getUser(getActivity()).getUser_id(), "0","0",
                UserUtils.getUser(getActivity()).getM_type_id(), new Callback<HttpResult<MessageListPageBean>>() {
                    @Override
                    public void onResponse(Call<HttpResult<MessageListPageBean>> call, Response<HttpResult<MessageListPageBean>> response) {
                        try {

                            String msgCount = "0";
                            if (response.body().getCode() == 1000) {
                                msgCount = response.body().getData().getTotal_count();
                            }
                            // For example, a total of "12" becomes "9+", "5" stays "5", and "0" or
                            // an empty value hides tvMsgNum.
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
                        // A network failure still posts "0" to MSG_COUNT subscribers, but tvMsgNum
                        // itself is left unchanged.
                        EventBus.getDefault().post("0", "MSG_COUNT");
                    }
                });
    }
}
