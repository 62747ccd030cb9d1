/*
 * Shows the user's dedicated customer-service contact (name, phone, QQ, signature and avatar)
 * fetched from the server, with pull-to-refresh and taps to call or chat. Each refresh checks
 * login: for a logged-in user getYwWuId looks up the yewu id and then chains into getService,
 * while a guest goes straight to getService with "0". The Saler that getService stores in the
 * saler field feeds the tap handlers. Calling takes two steps: the phone tap or a VIP_SERVICE_CALL
 * bus event sets phoneNum and requests CALL_PHONE under code 100, and once granted a confirmation
 * dialog dials phoneNum.
 */
package com.seltefen.oshoperuser.biz.ui.user;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.seltefen.base.net.picasso.SPicasso;
import com.seltefen.base.ui.SeltefenActivity;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.base.fragment.TipDialogFragment;
import com.seltefen.oshoperuser.base.utils.CircleImageTransformation;
import com.seltefen.oshoperuser.base.widget.SHeader;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.Saler;
import com.seltefen.oshoperuser.beans.User;
import com.seltefen.oshoperuser.biz.utils.UserUtils;
import com.seltefen.oshoperuser.biz.views.VipServiceDialog;

import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipServiceActivity extends SeltefenActivity {
    @BindView(R.id.sHeader)
    SHeader sHeader;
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
    @BindView(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    /**
     * Number to dial. It is written just before each CALL_PHONE request and read only when the
     * user confirms in the dialog, so a later tap or bus event overwrites a pending one.
     */
    private String phoneNum = "";
    /**
     * QQ number for the chat tap. Only fillData sets it, so until a load succeeds it stays empty
     * and the tap just shows a toast.
     */
    private String QQ = "";
    /**
     * First Saler from the last successful getService. While it is null the submit button does
     * nothing and the phone tap ends in the empty-number toast.
     */
    private Saler saler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_service);
        // Views are bound before initView configures them. The bus registration lets tryToCall
        // receive events until onDestroy unregisters it.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        sHeader.setTitle("专属客服");
        sHeader.setBackButton(R.drawable.os_icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Only pull-down refresh is used. The autoRefresh call below fires onRefreshBegin once on
        // open, so the first load needs no pull.
        ptrFrame.setLoadMoreEnable(false);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
        ptrFrame.autoRefresh();
    }

    private void refresh() {
        // Guests skip the yewu id lookup and request the contact with yewu id "0". Both paths end
        // the refresh indicator inside their network callbacks.
        UserUtils.loginValid(new UserUtils.LoginValidListener() {
            @Override
            public void checker(boolean isLogin) {
                if (isLogin) {
                    getYwWuId(UserUtils.getUser(VipServiceActivity.this).getUser_id());
                } else {
                    getService("0");
                }
            }
        }, null);
    }

    /**
     * Keeps qq for the chat tap but does not store the phone, which the phone tap reads from saler
     * instead. The text views add a label prefix, so their text is not the raw value.
     */
    public void fillData(String headImage, String name, String tel, String qq, String remark) {
        QQ = qq;
        tvName.setText("专属客服:" + name);
        tvTel.setText("TEL:" + tel);
        tvQQ.setText("QQ:" + qq);
        tvRemark.setText("个人签名:" + remark);
        // An empty image URL is replaced by a non-empty string so the loader is never given an
        // empty path. The placeholder avatar shows in the meantime.
        headImage = TextUtils.isEmpty(headImage) ? "fake" : headImage;
        SPicasso.with(this).load(headImage).transform(new CircleImageTransformation()).placeholder(R.drawable.os_icon_avator).into(ivUserHead);
    }

    /**
     * ACTION_CALL places the call directly and needs CALL_PHONE. It is reached only from the
     * confirmation dialog after that permission is granted, and an empty number only shows a
     * toast.
     */
    private void call(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            startActivity(intent);
        } else {
            Toast.makeText(this, "号码为空！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void permissionSuccess() {
        // Dialing waits for the user to confirm. phoneNum is read when submit fires, not when the
        // dialog opens.
        TipDialogFragment tipDialog = TipDialogFragment.newInstance("确定联系客服？", "");
        tipDialog.addOnExitListener(new TipDialogFragment.OnTipDialogClickListener() {
            @Override
            public void submit() {
                call(phoneNum);
            }
        });
        tipDialog.show(getSupportFragmentManager(), TipDialogFragment.class.getSimpleName());

    }

    @PermissionFail(requestCode = 100)
    public void permissionFailed() {
        Toast.makeText(this, "请开放通话权限", Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.tvTel, R.id.tvQQ, R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTel:
                // The number comes from saler rather than tvTel, whose text carries the "TEL:"
                // prefix.
                phoneNum = saler != null ? saler.getPhone_mob() : "";
                PermissionGen.with(this)
                        .addRequestCode(100)
                        .permissions(
                                Manifest.permission.CALL_PHONE)
                        .request();
                break;
            case R.id.tvQQ:
                if (TextUtils.isEmpty(QQ)) {
                    Toast.makeText(this, "QQ号为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Opens a QQ chat with the stored number. If no app handles this scheme,
                // startActivity throws ActivityNotFoundException, which becomes an install hint.
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + QQ;
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "未检测到QQ,请先安装", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btnSubmit:
                // Needs a loaded saler, because the dialog is given the saler's id.
                if (saler != null) {
                    VipServiceDialog.show(this, saler.getId());
                }
                break;
        }
    }

    /**
     * Code 1000 with a non-empty list counts as success, and the first Saler in it is shown. Both
     * callbacks end the refresh indicator.
     */
    public void getService(String yewuId) {
        ApiService.getSalerInfo(yewuId, new Callback<HttpResult<List<Saler>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<Saler>>> call, Response<HttpResult<List<Saler>>> response) {
                dismissLoading();
                ptrFrame.refreshComplete();
                if (response.body().getCode() == 1000 && response.body().getData() != null && response.body().getData().size() > 0) {
                    saler = response.body().getData().get(0);
                    fillData(saler.getHead_img(),
                            saler.getRealname(),
                            saler.getPhone_mob(),
                            saler.getQq(),
                            saler.getSignature());
                } else {
                    Toast.makeText(VipServiceActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<Saler>>> call, Throwable t) {
                ptrFrame.refreshComplete();
                Toast.makeText(VipServiceActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Resolves the user's yewu id and then fetches that id's contact by passing the first returned
     * User's yewu_id to getService, so the two requests run one after the other.
     */
    public void getYwWuId(String id) {
        ApiService.getYeWuIdByUserId(id, new Callback<HttpResult<List<User>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<User>>> call, Response<HttpResult<List<User>>> response) {
                dismissLoading();
                // On success (with a user in the list) the refresh indicator stays on, because
                // getService completes it. Only the error paths complete it here.
                if (response.body().getCode() == 1000 && response.body().getData() != null && response.body().getData().size() > 0) {
                    getService(response.body().getData().get(0).getYewu_id());
                } else {
                    ptrFrame.refreshComplete();
                    Toast.makeText(VipServiceActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<User>>> call, Throwable t) {
                ptrFrame.refreshComplete();
                Toast.makeText(VipServiceActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Bus subscriber for tag VIP_SERVICE_CALL. The posted string is taken as the phone number and
     * goes through the same permission and confirmation steps as the phone tap.
     */
    @Subscriber(tag = "VIP_SERVICE_CALL")
    public void tryToCall(String info) {
        phoneNum = info;
        PermissionGen.with(this)
                .addRequestCode(100)
                .permissions(
                        Manifest.permission.CALL_PHONE)
                .request();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before teardown so the bus stops delivering to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
