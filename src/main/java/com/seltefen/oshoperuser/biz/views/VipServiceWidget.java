/*
 * Inflates the contact card layout into itself and binds its views with ButterKnife. fillData
 * writes the name, phone, QQ and signature behind fixed label prefixes and loads the avatar as a
 * circle. The phone number is kept in phoneNum and the QQ number in the static UmengText.QQ, and
 * the click handler reads both back: a phone tap posts the number on EventBus under
 * VIP_SERVICE_CALL, and a QQ tap opens a chat link.
 */
package com.seltefen.oshoperuser.biz.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltefen.base.net.picasso.SPicasso;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.base.utils.CircleImageTransformation;
import com.seltefen.oshoperuser.constants.EventTag;
import com.umeng.socialize.utils.UmengText;

import org.simple.eventbus.EventBus;

public class VipServiceWidget extends LinearLayout {

    @BindView(R.id.ivUserHead)
    ImageView ivUserHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTel)
    TextView tvTel;
    @BindView(R.id.tvQQ)
    TextView tvQQ;
    @BindView(R.id.tvRemark)
    TextView tvRemark;

    private String phoneNum = "";
    private Context mActivity;

    public VipServiceWidget(Context context) {
        super(context);
        mActivity = context;
        init();
    }

    private void init() {
        View fragView = LayoutInflater.from(getContext()).inflate(R.layout.os_vip_service_widget, this);
        // Until this bind runs, the @BindView fields are null, so it has to follow the inflation
        // in the constructor path.
        ButterKnife.bind(this, fragView);
    }

    public void fillData(String img, String name, String tel, String qq, String remark) {
        phoneNum = tel;
        UmengText.QQ = qq;
        tvName.setText("专属客服:" + name);
        tvTel.setText("TEL:" + tel);
        tvQQ.setText("QQ:" + qq);
        tvRemark.setText("个人签名:" + remark);
        // An empty URL becomes a non-empty dummy string, so load never receives an empty path; the
        // avatar placeholder stays shown until an image loads.
        String img_url = TextUtils.isEmpty(img) ? "fake" : img;
        SPicasso.with(getContext()).load(img_url).transform(new CircleImageTransformation()).placeholder(R.drawable.os_icon_avator).into(ivUserHead);

    }

    @OnClick({R.id.tvTel, R.id.tvQQ})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTel:
                call();
                break;
            case R.id.tvQQ:
                // The number is read from a static field, so it holds whatever the most recent
                // fillData call on any widget stored there.
                if (TextUtils.isEmpty(UmengText.QQ)) {
                    Toast.makeText(mActivity, "QQ号为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + UmengText.QQ;//uin是发送过去的qq号码
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                break;
        }
    }

    private void call() {
        EventBus.getDefault().post(phoneNum, EventTag.VIP_SERVICE_CALL);
    }
}
