/*
 * Shows the signed-in user's profile, lets the user edit it field by field through other screens,
 * and saves the result to the server. The user loaded by UserUtils is drawn at once and then
 * refreshed from the server. Tapping a row stores its view id in index and opens an editor; each
 * editor replies through an EventBus tag, and the matching subscriber changes the in-memory user,
 * redraws, and enables the submit button. The avatar path runs from a storage and camera
 * permission request, to the image selector, to onActivityResult, to an upload whose returned URL
 * goes into the user. Submit sends the whole user, then saves it locally and broadcasts success.
 */
package com.seltefen.oshoperuser.biz.ui.user;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltefen.base.net.picasso.SPicasso;
import com.seltefen.base.ui.SeltefenActivity;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.base.utils.CircleImageTransformation;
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

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoActivity extends SeltefenActivity {

    @BindView(R.id.sHeader)
    SHeader sHeader;

    @BindView(R.id.ivUserHead)
    ImageView ivUserHead;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvTel)
    TextView tvTel;
    @BindView(R.id.tvWeChat)
    TextView tvWeChat;
    @BindView(R.id.tvQQ)
    TextView tvQQ;
    @BindView(R.id.tvFax)
    TextView tvFax;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvCompanyAddress)
    TextView tvCompanyAddress;
    @BindView(R.id.tvCommonKinds)
    TextView tvCommonKinds;
    @BindView(R.id.tvDosage)
    TextView tvDosage;
    @BindView(R.id.tvSpecialRequirements)
    TextView tvSpecialRequirements;
    @BindView(R.id.tvMailingAddress)
    TextView tvMailingAddress;
    @BindView(R.id.tvCheckStatus)
    TextView tvCheckStatus;

    @BindView(R.id.tvSaleType)
    TextView tvSaleType;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * In-memory profile that every edit handler changes and that submit sends; it can be null if
     * UserUtils has no stored user, and then init skips both drawing and fetching.
     */
    private User user;

    /**
     * View id of the row whose editor was opened last, so modifyContent knows which field a
     * returned string belongs to; it stays -1 until a row is tapped.
     */
    private int index = -1;//需要编辑的行
    /**
     * Mirrors the enabled state of the submit button: each edit result sets it true and a
     * successful save sets it false.
     */
    private boolean isModify = false;//修改提交
    /**
     * Set only by the PermissionGen callbacks for request code 1100, and checked before the image
     * selector is opened.
     */
    private boolean grandPermission = false;//权限获取

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the subscribers below receive editor
        // results only while this activity exists.
        EventBus.getDefault().register(this);

        user = UserUtils.getUser(this);
        init();
    }

    private void init() {
        sHeader.setTitle("个人信息");
        sHeader.setBackButton(R.drawable.os_icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // isModify is still false here, so submit starts disabled until some edit comes back.
        btnSubmit.setEnabled(isModify);

        if (user != null) {
            // Draws the locally stored copy first, so the screen is filled before the server
            // answers.
            fillData(user);

            // The server reply then overwrites most fields and redraws the screen.
            getUserInfo();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so a permission turned off meanwhile is asked
        // for again.
        checkPermission();
    }

    private void checkPermission() {
        // The request is posted 500 ms later on the main thread; request code 1100 ties the result
        // to permissionSuccess and permissionFailed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionGen.with(UserInfoActivity.this)
                        .addRequestCode(1100)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .request();
            }
        }, 500);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        checkPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionGen reads the grant results and calls whichever method below is annotated with
        // the same request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 1100)
    public void permissionSuccess() {
        grandPermission = true;
    }

    @PermissionFail(requestCode = 1100)
    public void permissionFailed() {
        grandPermission = false;
        Toast.makeText(this, "权限被禁止", Toast.LENGTH_SHORT).show();
    }

    private void fillData(User user) {
        // The placeholder shows until the image at head_img loads; the same circle crop is used
        // for the local preview after selection.
        SPicasso.with(this)
                .load(user.getHead_img())
                .placeholder(R.drawable.os_icon_avator)
                .transform(new CircleImageTransformation())
                .into(ivUserHead);
        tvUserName.setText(user.getUserName());
        tvRealName.setText(user.getReal_name());
        tvPhone.setText(user.getPhone_mob());
        tvTel.setText(user.getPhone_tel());
        tvWeChat.setText(user.getWeixin());
        tvQQ.setText(user.getQq());
        tvFax.setText(user.getFax());
        tvCompanyName.setText(user.getCompany_name());
        tvCompanyAddress.setText(user.getCompany_address());
        tvCommonKinds.setText(user.getGang_type());
        tvDosage.setText(user.getGang_sum());
        tvSpecialRequirements.setText(user.getGang_special());

        // if_approve codes "0" and "1" are drawn in color_666666, "2" and "3" in color_red; any
        // other value, null included, leaves the text empty and keeps the previous colour.
        String checkStatus = "";
        if ("0".equals(user.getIf_approve())) {
            tvCheckStatus.setTextColor(getResources().getColor(R.color.color_666666));
            checkStatus = "未认证";
        } else if ("1".equals(user.getIf_approve())) {
            tvCheckStatus.setTextColor(getResources().getColor(R.color.color_666666));
            checkStatus = "已认证";
        } else if ("2".equals(user.getIf_approve())) {
            tvCheckStatus.setTextColor(getResources().getColor(R.color.color_red));
            checkStatus = "审核中";
        } else if ("3".equals(user.getIf_approve())) {
            tvCheckStatus.setTextColor(getResources().getColor(R.color.color_red));
            checkStatus = "审核不通过";
        }
        tvCheckStatus.setText(checkStatus);

        // sell codes "1" and "2" get a label; any other value, including the "" stored when the
        // picker returns -1, shows an empty text.
        String saleType = "";
        if ("1".equals(user.getSell())) {
            saleType = "终端";
        } else if ("2".equals(user.getSell())) {
            saleType = "经销商";
        }
        tvSaleType.setText(saleType);

        tvMailingAddress.setText(user.getInvoice_address());
    }

    @OnClick({R.id.ivUserHead, R.id.rlUserInfo, R.id.rlUserName, R.id.rlRealName,
            R.id.rlPhone, R.id.rlTel, R.id.rlWeChat, R.id.rlQQ,
            R.id.rlFax, R.id.rlCheckStatus, R.id.rlCompanyName, R.id.rlCompanyAddress,
            R.id.rlCommonKinds, R.id.rlDosage, R.id.rlSpecialRequirements, R.id.rlMailingAddress,
            R.id.rlSaleType, R.id.btnSubmit})
    public void onClick(View view) {
        // Both avatar targets open the image selector, and only after the permission was granted;
        // each edit row records its id in index and then starts an editor with a title and the
        // current value.
        switch (view.getId()) {
            case R.id.ivUserHead:
                if (grandPermission) {
                    // The chosen image comes back through onActivityResult with
                    // ImageSelectorActivity.REQUEST_IMAGE.
                    ImageSelectorActivity.start(this, 1, ImageSelectorActivity.MODE_SINGLE, true, true, true);
                } else {
                    Toast.makeText(this, "应用权限被禁止,请开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rlUserInfo:
                if (grandPermission) {
                    ImageSelectorActivity.start(this, 1, ImageSelectorActivity.MODE_SINGLE, true, true, true);
                } else {
                    Toast.makeText(this, "应用权限被禁止,请开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rlUserName:
                index = R.id.rlUserName;
                Starter.startModifyContentActivity(this, "用户名", user.getUserName());
                break;
            case R.id.rlRealName:
                index = R.id.rlRealName;
                Starter.startModifyContentActivity(this, "姓名", user.getRealName());
                break;
            case R.id.rlPhone:
                index = R.id.rlPhone;
                Starter.startModifyContentActivity(this, "联系手机", user.getPhone_mob());
                break;
            case R.id.rlTel:
                index = R.id.rlTel;
                Starter.startModifyContentActivity(this, "固定电话", user.getPhone_tel());
                break;
            case R.id.rlWeChat:
                index = R.id.rlWeChat;
                Starter.startModifyContentActivity(this, "微信", user.getWeixin());
                break;
            case R.id.rlQQ:
                index = R.id.rlQQ;
                Starter.startModifyContentActivity(this, "QQ", user.getQq());
                break;
            case R.id.rlFax:
                index = R.id.rlFax;
                Starter.startModifyContentActivity(this, "传真", user.getFax());
                break;
            case R.id.rlCheckStatus:
                // index is not set here; instead the documents screen receives the approval status
                // and both image fields, and a successful change there closes this activity
                // through USER_DOCUMENT_MODIFY_SUCCESS.
                Starter.startUserDocumentsActivity(this, user.getIf_approve(), user.getSan_zheng_img(), user.getInvoice_img());
                break;
            case R.id.rlCompanyName:
                index = R.id.rlCompanyName;
                Starter.startModifyContentActivity(this, "公司名称", user.getCompany_name());
                break;
            case R.id.rlCompanyAddress:
                index = R.id.rlCompanyAddress;
                // This editor gets the whole user and replies on MODIFY_USER_COMPANY_ADDRESS with
                // a full User, not on MODIFY_CONTENT_RESULT.
                Starter.startCompanyAddressEditActivity(this, user);
                break;
            case R.id.rlCommonKinds:
                index = R.id.rlCommonKinds;
                Starter.startModifyContentActivity(this, "常用钢种", user.getGang_type());
                break;
            case R.id.rlDosage:
                index = R.id.rlDosage;
                Starter.startModifyContentActivity(this, "月均用钢量", user.getGang_sum());
                break;
            case R.id.rlSpecialRequirements:
                index = R.id.rlSpecialRequirements;
                Starter.startModifyContentActivity(this, "特殊要求", user.getGang_special());
                break;
            case R.id.rlMailingAddress:
                index = R.id.rlMailingAddress;
                Starter.startModifyContentActivity(this, "发票邮寄地址", user.getInvoice_address());
                break;
            case R.id.rlSaleType:
                index = R.id.rlSaleType;
                // The picker replies with a position on USER_SELL_TYPE, handled by
                // modifyUserSellTypeResult.
                Starter.startSellTypeActivity(this, user.getSell());
                break;
            case R.id.btnSubmit:
                // Sends the in-memory user as it stands, with every edit made since the last save.
                updateUserInfo(user);
                break;
        }
    }

    @Subscriber(tag = "MODIFY_USER_COMPANY_ADDRESS")
    public void modifyUserCompanyResult(User userWithCompany) {
        isModify = true;
        btnSubmit.setEnabled(isModify);

        // The received object replaces the field, so later edits, redraws and the submit all work
        // on it.
        user = userWithCompany;
        fillData(user);
    }

    @Subscriber(tag = "USER_SELL_TYPE")
    public void modifyUserSellTypeResult(int position) {
        isModify = true;
        btnSubmit.setEnabled(isModify);

        // The picker sends -1 for its prompt item, which is stored as ""; position 2 becomes "2",
        // the code fillData labels as the second sale type.
        user.setSell(-1 == position ? "" : position + "");
        fillData(user);
    }

    @Subscriber(tag = "USER_DOCUMENT_MODIFY_SUCCESS")
    public void modifyUserDocumentsResult(User userBundle) {
        // Closes this screen without redrawing; the argument is not read.
        finish();
    }

    @Subscriber(tag = "MODIFY_CONTENT_RESULT")
    public void modifyContent(String content) {
        // Routes the string to the field of the row tapped last; with an index that has no case
        // here, -1 included, no field changes but submit is still enabled below.
        switch (index) {
            case R.id.rlRealName:
                user.setReal_name(content);
                tvRealName.setText(content);
                break;
            case R.id.rlPhone:
                user.setPhone_mob(content);
                tvPhone.setText(content);
                break;
            case R.id.rlTel:
                user.setPhone_tel(content);
                tvTel.setText(content);
                break;
            case R.id.rlWeChat:
                user.setWeixin(content);
                tvWeChat.setText(content);
                break;
            case R.id.rlQQ:
                user.setQq(content);
                tvQQ.setText(content);
                break;
            case R.id.rlFax:
                user.setFax(content);
                tvFax.setText(content);
                break;
            case R.id.rlCompanyName:
                user.setCompany_name(content);
                tvCompanyName.setText(content);
                break;
            case R.id.rlCompanyAddress:
                user.setCompany_address(content);
                tvCompanyAddress.setText(content);
                break;
            case R.id.rlCommonKinds:
                user.setGang_type(content);
                tvCommonKinds.setText(content);
                break;
            case R.id.rlDosage:
                user.setGang_sum(content);
                tvDosage.setText(content);
                break;
            case R.id.rlSpecialRequirements:
                user.setGang_special(content);
                tvSpecialRequirements.setText(content);
                break;
            case R.id.rlMailingAddress:
                user.setInvoice_address(content);
                tvMailingAddress.setText(content);
                break;
        }

        isModify = true;
        btnSubmit.setEnabled(isModify);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selector or any other non-OK result changes nothing.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
            // The selector returns chosen file paths under "outputList"; only the first is used,
            // since single mode was requested.
            ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("outputList");
            if (images != null && images.size() > 0) {
                // The local file is previewed right away, before the upload has finished.
                SPicasso.with(this)
                        .load(new File(images.get(0)))
                        .transform(new CircleImageTransformation())
                        .into(ivUserHead);

                uploadFile("image/*", new File(images.get(0)));
            }
        }
    }


    /**
     * 文件上传
     *
     * @param mediaType 文件类型
     * @param file      文件
     */
    public void uploadFile(String mediaType, File file) {
        // The loading view stays up until onResponse or onFailure dismisses it.
        showLoading();

        List<File> files = new ArrayList<>();
        files.add(file);
        ApiService.uploadFile(mediaType, files, new Callback<HttpResult<List<UploadFileBean>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<UploadFileBean>>> call, Response<HttpResult<List<UploadFileBean>>> response) {
                dismissLoading();

                // Code 1000 is the success value checked by every call in this class; here it must
                // also bring the uploaded item. Otherwise the server message is shown.
                if (response.body().getCode() == 1000 && response.body().getData() != null && response.body().getData().size() > 0) {
                    success(response.body().getData().get(0).getMaterial_url());
                } else {
                    Toast.makeText(UserInfoActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<UploadFileBean>>> call, Throwable throwable) {
                dismissLoading();
                Toast.makeText(UserInfoActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stores the uploaded URL only in the in-memory user; the server profile keeps the old avatar
     * until submit, which is why the toast asks the user to save.
     */
    private void success(String path) {
        isModify = true;
        btnSubmit.setEnabled(isModify);

        user.setHead_img(path);
        Toast.makeText(this, "已上传，请保存！", Toast.LENGTH_SHORT).show();
    }

    /**
     * 修改用户信息
     *
     * @param user 用户信息
     */
    public void updateUserInfo(final User user) {
        // Every profile field is sent in one call, whether or not it was changed.
        showLoading();
        ApiService.updateUserInfo(user.getUser_id(), user.getHead_img(), user.getReal_name(),
                user.getPhone_tel(), user.getQq(), user.getWeixin(),
                user.getFax(), user.getCompany_name(), user.getCompany_region_id(), user.getCompany_region_name(), user.getCompany_address(),
                user.getGang_type(), user.getGang_sum(), user.getGang_special(), user.getInvoice_address(),
                user.getInvoice_img(), user.getSan_zheng_img(), user.getSell(), new Callback<HttpResult<List>>() {
                    @Override
                    public void onResponse(Call<HttpResult<List>> call, Response<HttpResult<List>> response) {
                        dismissLoading();
                        if (response.body().getCode() == 1000) {
                            // On success the button is disabled again, the stored user is
                            // replaced, and other screens learn of the change through
                            // USER_INFO_MODIFY_SUCCESS; the server message is shown in both
                            // branches.
                            isModify = false;
                            btnSubmit.setEnabled(isModify);
                            UserUtils.updateUser(UserInfoActivity.this, user);
                            EventBus.getDefault().post(true, "USER_INFO_MODIFY_SUCCESS");
                            Toast.makeText(UserInfoActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(UserInfoActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResult<List>> call, Throwable throwable) {
                        dismissLoading();
                        Toast.makeText(UserInfoActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 获取用户详情
     */
    public void getUserInfo() {
        showLoading();
        // The id and m_type_id come from the stored user, which init also used to build this
        // screen's user.
        ApiService.getUserInfo(UserUtils.getUser(this).getUser_id(), UserUtils.getUser(this).getM_type_id(), new Callback<HttpResult<List<User>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<User>>> call, Response<HttpResult<List<User>>> response) {
                dismissLoading();
                if (response.body().getCode() == 1000) {
                    List<User> userList = response.body().getData();
                    if (userList != null && userList.size() > 0) {
                        // Only the listed fields are copied onto the existing user, so any others
                        // keep their local values; the result is then saved and redrawn.
                        User updateUser = response.body().getData().get(0);
                        user.setStatus(updateUser.getStatus());
                        user.setPhone_mob(updateUser.getPhone_mob());
                        user.setCompany_name(updateUser.getCompany_name());
                        user.setHead_img(updateUser.getHead_img());
                        user.setCompany_address(updateUser.getCompany_address());
                        user.setFax(updateUser.getFax());
                        user.setGang_type(updateUser.getGang_type());
                        user.setYewu_id(updateUser.getYewu_id());
                        user.setM_type_id(updateUser.getM_type_id());
                        user.setPhone_tel(updateUser.getPhone_tel());
                        user.setGang_special(updateUser.getGang_special());
                        user.setGang_sum(updateUser.getGang_sum());
                        user.setReal_name(updateUser.getReal_name());
                        user.setCompany_region_name(updateUser.getCompany_region_name());
                        user.setQq(updateUser.getQq());
                        user.setSan_zheng_img(updateUser.getSan_zheng_img());
                        user.setInvoice_img(updateUser.getInvoice_img());
                        user.setInvoice_address(updateUser.getInvoice_address());
                        user.setIf_approve(updateUser.getIf_approve());
                        user.setSell(updateUser.getSell());
                        UserUtils.updateUser(UserInfoActivity.this, user);
                        fillData(user);
                    }
                } else {
                    Toast.makeText(UserInfoActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<User>>> call, Throwable throwable) {
                dismissLoading();
                Toast.makeText(UserInfoActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops EventBus from delivering editor results to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
