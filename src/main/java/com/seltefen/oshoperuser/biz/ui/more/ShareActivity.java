/*
 * Shows a QR code for the registration page link from the H5 configuration and lets the user share
 * it as an image through a social share panel. The code is built asynchronously. Only when it is
 * ready is the image displayed and the panel's share buttons wired through initShare from the base
 * share activity. The submit button first requests storage write permission, and each grant
 * toggles the panel's visibility.
 */
package com.seltefen.oshoperuser.biz.ui.more;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.base.widget.SHeader;
import com.seltefen.oshoperuser.biz.utils.H5ConfigUtils;
import com.seltefen.oshoperuser.biz.views.SocialShareWidget;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.xys.libzxing.zxing.encoding.EncodingUtils;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class ShareActivity extends com.seltefen.oshoperuser.base.ui.ShareActivity {

    @BindView(R.id.sHeader)
    SHeader            sHeader;
    @BindView(R.id.ivUserHead)
    ImageView          ivUserHead;
    @BindView(R.id.shareDialog)
    SocialShareWidget shareDialog;

    /**
     * Both stay null until the QR code callback runs.
     */
    private Bitmap mBitmap;
    private UMImage umImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        sHeader.setTitle("应用分享");
        sHeader.setBackButton(R.drawable.os_icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The code is requested at 320 by 320. Its callback fills mBitmap and umImage, so anything
        // that needs them must wait for it.
        EncodingUtils.createQRCodeAsync(H5ConfigUtils.getH5Config(this).getRegister_h5url(),
                "share_qrcode", 320, 320, null, new EncodingUtils.OnCreateListener() {
                    @Override
                    public void onCreated(Bitmap bitmap) {
                        mBitmap = bitmap;
                        umImage = new UMImage(ShareActivity.this, mBitmap);
                        // The panel's six share buttons all get the same QR image as an IMG share,
                        // and they are wired only once the code exists.
                        initShare(shareDialog.getTvQQShare(),
                                shareDialog.getTvQZoneShare(),
                                shareDialog.getTvWeChatShare(),
                                shareDialog.getTvWeChatCircleShare(),
                                shareDialog.getTvWeChatFavourite(),
                                shareDialog.getTvSinaShare(),
                                ShareType.IMG, "应用分享", umImage,null,null);
                        ivUserHead.setImageBitmap(mBitmap);
                    }
                });
    }

    @OnClick(R.id.btnSubmit)
    public void onClick() {
        // Request code 100 ties this request to the PermissionSuccess and PermissionFail methods
        // below. The panel does not change until the result comes back.
        PermissionGen.with(this).addRequestCode(100).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK receives the results of the apps it opened, forwarded here after the base
        // handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding lets PermissionGen call the annotated method for requestCode 100, for a grant
        // or a denial.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void permissionSuccess() {
        // Each grant flips the panel: if isShown is true it becomes GONE, otherwise VISIBLE, so
        // repeated presses open and close it. isShown is also false while an ancestor is hidden.
        shareDialog.setVisibility(shareDialog.isShown() ? View.GONE : View.VISIBLE);
    }

    @PermissionFail(requestCode = 100)
    public void permissionFailed() {
        Toast.makeText(this, "权限获取失败,请打开手机读写权限", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
