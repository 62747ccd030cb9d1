/*
 * Shows a menu tab whose rows each open another screen through Starter, after setting the header
 * title once the views are bound. Every tap reaches one handler that switches on the view id. The
 * service, agreement and about-us rows open a web page whose address is read from H5ConfigUtils at
 * tap time. The help row passes a category id from the same config. Only the feedback row first
 * goes through UserUtils.loginValid.
 */
package com.seltefen.oshoperuser.biz.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.base.ui.LoginModuleActivity;
import com.seltefen.oshoperuser.base.widget.SHeader;
import com.seltefen.oshoperuser.biz.starter.Starter;
import com.seltefen.oshoperuser.biz.utils.H5ConfigUtils;
import com.seltefen.oshoperuser.biz.utils.UserUtils;

public class MainTabFragmentFive extends Fragment {
    /**
     * Keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.sHeader)
    SHeader sHeader;

    private String mParam1;
    private String mParam2;

    public MainTabFragmentFive() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MainTabFragmentFive.
     */
    public static MainTabFragmentFive newInstance(String param1, String param2) {
        // The values go into the arguments bundle rather than fields because the framework
        // rebuilds a fragment through the empty constructor and hands the same bundle back, so
        // onCreate can read them again after recreation.
        MainTabFragmentFive fragment = new MainTabFragmentFive();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is null when the fragment was built with the constructor directly, which
        // leaves both fields null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main_tab_fragment_five, container, false);
        // Binding has to come before initView, otherwise sHeader is still null when the title is
        // set.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        sHeader.setTitle("更多");
    }

    /**
     * One handler serves all seven rows, and the switch tells them apart by view id.
     */
    @OnClick({R.id.rlCalculator, R.id.rlService, R.id.rlFeedBack, R.id.rlHelp, R.id.rlAgreement, R.id.rlAboutUs, R.id.rlShare})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlCalculator: {
                Starter.startCalculatorActivity(getActivity());
            }
            break;
            case R.id.rlService: {
                // The address is looked up from H5ConfigUtils on every tap and not stored in the
                // fragment, so each tap uses whatever the config returns at that moment.
                Starter.startHtmlWebViewActivity(getActivity(), "劳铄服务", H5ConfigUtils.getH5Config(getActivity()).getService_h5url());
            }
            break;

            case R.id.rlFeedBack: {
                // The feedback screen opens only when the listener receives true; on false nothing
                // happens here. This call passes LoginModuleActivity.class as the second argument.
                UserUtils.loginValid(new UserUtils.LoginValidListener() {
                    @Override
                    public void checker(boolean islogin) {
                        if (islogin) {
                            Starter.startFeedBackActivity(getActivity());
                        }

                    }
                }, LoginModuleActivity.class);

            }
            break;

            case R.id.rlHelp: {
                Starter.startIndustryNewsListActivity(getActivity(), "使用帮助", H5ConfigUtils.getH5Config(getActivity()).getHelp_cateid());
            }
            break;

            case R.id.rlAgreement: {
                Starter.startHtmlWebViewActivity(getActivity(), "服务协议", H5ConfigUtils.getH5Config(getActivity()).getServiceAgreement_h5url());
            }
            break;

            case R.id.rlAboutUs: {
                Starter.startHtmlWebViewActivity(getActivity(), "关于我们", H5ConfigUtils.getH5Config(getActivity()).getAboutus_h5url());
            }
            break;

            case R.id.rlShare: {
                Starter.startShareActivity(getActivity());
            }
            break;
            default:
                break;
        }
    }

}
