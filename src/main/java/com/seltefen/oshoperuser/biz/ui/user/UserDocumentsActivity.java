/*
 * Shows two document images on a user profile screen. When launched with "canModify" true, it lets
 * the user pick a new image for either slot, upload it, and submit the whole profile. In view mode
 * the image URLs come from intent extras and are loaded into the two slots, and tapping a filled
 * slot opens a preview. In modify mode tapping a slot starts a single-image picker;
 * onActivityResult shows the chosen file and uploads it, and success stores the returned URL on
 * the cached User. isInvoice records which slot the picker was opened for. Submitting sends every
 * User field in one update request.
 */
package com.seltefen.oshoperuser.biz.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltefen.base.net.picasso.SPicasso;
import com.seltefen.base.ui.SeltefenActivity;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.base.widget.SHeader;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.UploadFileBean;
import com.seltefen.oshoperuser.beans.User;
import com.seltefen.oshoperuser.biz.starter.Starter;
import com.seltefen.oshoperuser.biz.utils.UserUtils;
import com.yongchun.library.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用户相关的资料
 */

public class UserDocumentsActivity extends SeltefenActivity {


    @BindView(R.id.sHeader)
    SHeader sHeader;
    @BindView(R.id.ivInvoiceAdd)
    ImageView ivInvoiceAdd;
    @BindView(R.id.ivSanZhengAdd)
    ImageView ivSanZhengAdd;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.ivShowInvoice)
    ImageView ivShowInvoice;
    @BindView(R.id.ivShowSanZheng)
    ImageView ivShowSanzheng;

    /**
     * Set from the "canModify" extra and set again by success. It decides whether the submit
     * button is visible and which branch of onViewClicked runs.
     */
    private boolean isModify = false;
    /**
     * True targets the ivInvoiceAdd slot and the user's invoice_img; false targets ivSanZhengAdd
     * and san_zheng_img.
     */
    private boolean isInvoice = true;
    /**
     * Filled only in view mode, from the extras; in modify mode, uploaded URLs go onto user
     * instead.
     */
    private String invoice_img;
    private String san_zheng_img;

    /**
     * Loaded once in onCreate. success writes uploaded URLs onto this object, and submit sends it.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_documents);
        ButterKnife.bind(this);
        user = UserUtils.getUser(this);
        // A missing "canModify" key reads as false, which gives view mode.
        isModify = getIntent().getExtras().getBoolean("canModify");
        btnSubmit.setVisibility(isModify ? View.VISIBLE : View.GONE);
        if (!isModify) {
            invoice_img = getIntent().getExtras().getString("invoice_img");
            san_zheng_img = getIntent().getExtras().getString("san_zheng_img");
            // An empty or missing URL is replaced with a fixed non-empty string, so a load is
            // still made for that slot.
            SPicasso.with(this)
                    .load(TextUtils.isEmpty(invoice_img) ? "fake" : invoice_img)
                    .fit()
                    .into(ivInvoiceAdd);

            SPicasso.with(this)
                    .load(TextUtils.isEmpty(san_zheng_img) ? "fake" : san_zheng_img)
                    .fit()
                    .into(ivSanZhengAdd);
        }
        initView();
    }


    private void initView() {
        sHeader.setBackButton(R.drawable.os_icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        sHeader.setTitle("资料认证");
    }

    /**
     * The same three ids act differently by mode. In view mode the submit button is hidden, and a
     * tap on a slot only previews it.
     */
    @OnClick({R.id.ivInvoiceAdd, R.id.ivSanZhengAdd, R.id.btnSubmit})
    public void onViewClicked(View view) {
        if (isModify) {
            switch (view.getId()) {
                case R.id.ivInvoiceAdd:
                    // The flag must be set before the picker starts, because onActivityResult
                    // reads it to choose which slot receives the image.
                    isInvoice = true;
                    ImageSelectorActivity.start(UserDocumentsActivity.this, 1, ImageSelectorActivity.MODE_SINGLE, false, true, false);
                    break;
                case R.id.ivSanZhengAdd:
                    isInvoice = false;
                    ImageSelectorActivity.start(UserDocumentsActivity.this, 1, ImageSelectorActivity.MODE_SINGLE, true, true, false);
                    break;
                case R.id.btnSubmit:
                    // Sends the cached user, including any URLs set by success; fields that were
                    // not uploaded keep their loaded values.
                    updateUserInfo(user);
                    break;
                default:
                    break;
            }
        } else {
            switch (view.getId()) {
                case R.id.ivInvoiceAdd:
                    // A preview opens only when a URL exists. It is a one-entry list opened at
                    // index 0, and an empty slot ignores the tap.
                    if (!TextUtils.isEmpty(invoice_img)) {
                        ArrayList<String> pathList = new ArrayList<>();
                        pathList.add(invoice_img);
                        Starter.startPreviewActivity(UserDocumentsActivity.this, 0, pathList);
                    }
                    break;
                case R.id.ivSanZhengAdd:
                    if (!TextUtils.isEmpty(san_zheng_img)) {
                        ArrayList<String> pathList = new ArrayList<>();
                        pathList.add(san_zheng_img);
                        Starter.startPreviewActivity(UserDocumentsActivity.this, 0, pathList);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Opens a bundled drawable by resource id. It works in both modes because it does not check
     * isModify.
     */
    @OnClick({R.id.ivShowInvoice, R.id.ivShowSanZheng})
    public void onViewClicke(View view) {
        switch (view.getId()) {
            case R.id.ivShowInvoice: {
                ArrayList<Integer> pathList = new ArrayList<>();
                pathList.add(R.drawable.os_invoice_img);
                Starter.startPreviewActivityResource(UserDocumentsActivity.this, 0, pathList);
            }
            break;
            case R.id.ivShowSanZheng: {
                ArrayList<Integer> pathList = new ArrayList<>();
                pathList.add(R.drawable.sanzheng_img);
                Starter.startPreviewActivityResource(UserDocumentsActivity.this, 0, pathList);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the image picker is handled; a cancelled pick changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
            ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra(ImageSelectorActivity.OUTPUT_LIST);
            // Only the first path is used. The slot shows the local file before the upload
            // finishes, so it keeps showing the pick even if the upload fails.
            if (images != null && images.size() > 0) {
                SPicasso.with(this)
                        .load(new File(images.get(0)))
                        .fit()
                        .into(isInvoice ? ivInvoiceAdd : ivSanZhengAdd);
                uploadFile("image/*", new File(images.get(0)));
            }
        }
    }

    /**
     * Wraps the one file in a list for the request. Success needs code 1000 and a non-empty data
     * list; the first entry's material_url then goes to success, and any other outcome shows the
     * server message.
     */
    public void uploadFile(String type, File file) {
        showLoading();
        List<File> files = new ArrayList<>();
        files.add(file);
        ApiService.uploadFile(type, files, new Callback<HttpResult<List<UploadFileBean>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<UploadFileBean>>> call, Response<HttpResult<List<UploadFileBean>>> response) {
                dismissLoading();
                if (response.body().getCode() == 1000 && response.body().getData() != null && response.body().getData().size() > 0) {
                    success(response.body().getData().get(0).getMaterial_url());
                } else {
                    Toast.makeText(UserDocumentsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<UploadFileBean>>> call, Throwable t) {
                dismissLoading();
                Toast.makeText(UserDocumentsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Only updates the in-memory user according to the current isInvoice; nothing reaches the
     * server until submit calls updateUserInfo.
     */
    private void success(String url) {
        isModify = true;
        if (isInvoice) {
            user.setInvoice_img(url);
        } else {
            user.setSan_zheng_img(url);
        }
        Toast.makeText(this, "上传成功", Toast.LENGTH_SHORT).show();
    }


    public void updateUserInfo(final User user) {
        showLoading();
        ApiService.updateUserInfo(user.getUser_id(), user.getHead_img(), user.getReal_name(), user.getPhone_tel(), user.getQq(),
                user.getWeixin(), user.getFax(), user.getCompany_name(), user.getCompany_region_id(), user.getCompany_region_name(),
                user.getCompany_address(), user.getGang_type(), user.getGang_sum(), user.getGang_special(), user.getInvoice_address(),
                user.getInvoice_img(), user.getSan_zheng_img(), user.getSell(), new Callback<HttpResult<List>>() {
                    @Override
                    public void onResponse(Call<HttpResult<List>> call, Response<HttpResult<List>> response) {
                        dismissLoading();
                        // On code 1000, two events are posted: the updated user under
                        // "USER_DOCUMENT_MODIFY_SUCCESS", and true under "GET_MESSAGE_NUM_FOUR".
                        // The screen then closes. On any other code it stays open with the server
                        // message, so the user can submit again.
                        if (response.body().getCode() == 1000) {
                            EventBus.getDefault().post(user, "USER_DOCUMENT_MODIFY_SUCCESS");
                            EventBus.getDefault().post(true, "GET_MESSAGE_NUM_FOUR");
                            Toast.makeText(UserDocumentsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(UserDocumentsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResult<List>> call, Throwable t) {
                        dismissLoading();
                        Toast.makeText(UserDocumentsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
