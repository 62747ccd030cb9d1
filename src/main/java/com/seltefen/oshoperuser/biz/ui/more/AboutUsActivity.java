/*
 * Shows an about page with a header, company text fields, a banner and a QR-code image, plus a
 * click handler that offers navigation to the merchant. onCreate inflates the layout, binds the
 * views and then fills them through initView and fillData. The navigation prompt only confirms and
 * shows a toast; nothing uses the coordinate field.
 */
package com.seltefen.oshoperuser.biz.ui.more;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltefen.base.net.picasso.SPicasso;
import com.seltefen.base.ui.SeltefenActivity;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.base.fragment.TipDialogFragment;
import com.seltefen.oshoperuser.base.widget.SHeader;

/**
 * 关于我们
 */
public class AboutUsActivity extends SeltefenActivity {


    /**
     * Filled by ButterKnife.bind in onCreate; these are null before that call.
     */
    @BindView(R.id.sHeader)
    SHeader sHeader;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvCompanyAddress)
    TextView tvCompanyAddress;
    @BindView(R.id.tvCompanyInfo)
    TextView tvCompanyInfo;
    @BindView(R.id.tvTel)
    TextView tvTel;
    @BindView(R.id.ivBanner)
    ImageView ivBanner;
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;


    /**
     * 商家坐标
     */
    private String coordinate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding must follow setContentView because it looks up views in the inflated layout.
        // initView and fillData use the bound fields, so they must come after.
        ButterKnife.bind(this);
        initView();
        fillData();
    }

    /**
     * Sets the header title and makes its back button finish the activity.
     */
    private void initView() {
        sHeader.setTitle("关于我们");
        sHeader.setBackButton(R.drawable.os_icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 赋值
     */
    public void fillData() {
        // Name and address are left blank, and the intro and phone lines show only their labels.
        tvCompanyName.setText("");
        tvCompanyAddress.setText("");
        tvCompanyInfo.setText("简介：");
        tvTel.setText("电话：");
        // The placeholder drawable is shown in the image view while the load runs.
        SPicasso.with(this)
                .load("fake")
                .placeholder(R.drawable.os_default_icon)
                .into(ivQrCode);
        SPicasso.with(this)
                .load("fake")
                .placeholder(R.drawable.os_img_default)
                .into(ivBanner);
    }

    /**
     * Bound to a view by raw numeric id rather than an R.id constant.
     */
    @OnClick(2131165426)
    public void onClick() {
        // The empty second argument is passed as-is to the dialog factory.
        TipDialogFragment tipDialog = TipDialogFragment.newInstance("导航至商家？", "");
        // Confirming only shows a "no navigation data" toast; the coordinate field is not read.
        tipDialog.addOnExitListener(new TipDialogFragment.OnTipDialogClickListener() {
            @Override
            public void submit() {
                Toast.makeText(AboutUsActivity.this, "暂无导航数据", Toast.LENGTH_SHORT).show();
            }
        });
        // The class's simple name is the fragment tag, so the dialog can be looked up by it.
        tipDialog.show(getSupportFragmentManager(), TipDialogFragment.class.getSimpleName());
    }
}
