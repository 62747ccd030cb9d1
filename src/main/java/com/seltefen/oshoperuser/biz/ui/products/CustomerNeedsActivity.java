/*
 * Collects a customer demand as text, images or a voice recording, and posts it with
 * ApiService.postDemand. Text goes out directly. Images are compressed one at a time with Luban
 * into fileList, then uploaded together. A voice recording is uploaded as a single file. After an
 * upload, the returned material URLs become the demand content. The permission result, kept in
 * isGetPermission, controls whether image picking and recording are allowed. On success the screen
 * broadcasts POST_NEED_SUCCESSFUL, opens a success screen, and closes when a FINISH_POST_ACTIVITY
 * event arrives.
 */
package com.seltefen.oshoperuser.biz.ui.products;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltefen.base.ui.SeltefenActivity;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.base.widget.SHeader;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.UploadFileBean;
import com.seltefen.oshoperuser.biz.starter.Starter;
import com.seltefen.oshoperuser.biz.utils.UserUtils;
import com.seltefen.recorderlib.RecordButton;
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
import retrofit2.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CustomerNeedsActivity extends SeltefenActivity {

    @BindView(R.id.sHeader)
    SHeader sHeader;
    @BindView(R.id.activity_customer_needs)
    RelativeLayout activityCustomerNeeds;
    @BindView(R.id.tvPostVoice)
    RecordButton tvPostVoice;
    @BindView(R.id.etNeeds)
    EditText etNeeds;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Length of the last finished recording, sent as the quantity of a voice demand.
     */
    long audioTime = 0L;
    /**
     * Files waiting to be uploaded: either compressed images or one audio file. Each upload path
     * clears this list first.
     */
    private List<File> fileList = new ArrayList<>();
    /**
     * Position in the selected image paths of the next image to compress.
     */
    private int index = 0;
    /**
     * Set only when the permission request succeeds, and never reset to false in this class.
     */
    private boolean isGetPermission = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_needs);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkPermission();
    }

    private void checkPermission() {
        // Requests the permissions after a 500 ms delay instead of at once. Request code 100 ties
        // the result to permissionSuccess and permissionFailed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionGen.with(CustomerNeedsActivity.this)
                        .addRequestCode(100)
                        .permissions(android.Manifest.permission.RECORD_AUDIO
                                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.READ_EXTERNAL_STORAGE
                                , Manifest.permission.CAMERA)
                        .request();
            }
        }, 500);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        checkPermission();
    }

    private void init() {
        sHeader.setTitle("大宗&定制");
        sHeader.setBackButton(R.drawable.os_icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerNeedsActivity.this.finish();
            }
        });
        tvPostVoice.addOnRecordFinishedListener(new RecordButton.OnRecordFinishedListener() {
            @Override
            public void recordFinished(File audioFile, long totalTime) {
                // A null file means nothing was recorded, so nothing is uploaded.
                if (audioFile != null) {
                    audioTime = totalTime;
                    // Type 2 marks a voice demand in both upload and postNeed.
                    uploadVoice(2, "audio/*", audioFile);
                }
            }
        });

        etNeeds.addTextChangedListener(new TextWatcher() {

            // Filled in onTextChanged and read in afterTextChanged, which runs after it for the
            // same edit.
            String str;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                str = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows how many of 100 characters are left. For example, 30 typed characters show
                // "70字", and going past 100 gives a negative count.
                tvCount.setText((100 - str.length()) + "字");
            }
        });
    }

    @OnClick({R.id.btnSubmit, R.id.tvPostImg, R.id.tvVipService})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                textNeeds();
                break;
            case R.id.tvPostImg:
                if (isGetPermission) {
                    ImageSelectorActivity.start(this, 5, 1, true, true, false);
                } else {
                    Toast.makeText(this, "访问手机图片权限已被禁用,请在设置中开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tvVipService:
                Starter.startVipServiceActivity(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return without RESULT_OK and are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ImageSelectorActivity.REQUEST_IMAGE:
                    // The image picker returns the chosen file paths under "outputList"; an empty
                    // or missing list starts no upload.
                    ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("outputList");
                    if (images != null && images.size() > 0) {
                        uploadFile(1, "image/*", images);
                    }
                    break;
            }
        }
    }

    private void textNeeds() {
        String str = etNeeds.getText().toString();
        if (TextUtils.isEmpty(str)) {
            Toast.makeText(this, etNeeds.getHint(), Toast.LENGTH_SHORT).show();
        } else {
            // Text demands are type 0 with quantity "0". The loading indicator is turned on here
            // because no upload has started it.
            postNeed(0, str, "0", true);
        }
    }

    public void uploadFile(int type, String fileType, List<String> realPath) {
        showLoading();
        fileList.clear();
        // Resets the cursor so compression starts again from the first path of this new selection.
        index = 0;
        compressImageFile(type, fileType, realPath);
    }

    public void uploadVoice(int type, String fileType, File realPath) {
        showLoading();
        fileList.clear();
        // A recording needs no compression, so the list holds just this file before the upload.
        fileList.add(realPath);
        upload(type, fileType);
    }

    private void upload(final int type, String fileType) {
        ApiService.uploadFile(fileType, fileList, new retrofit2.Callback<HttpResult<List<UploadFileBean>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<UploadFileBean>>> call, Response<HttpResult<List<UploadFileBean>>> response) {
                // Any code other than 1000, or a null or empty data list, counts as a failed
                // upload.
                List<UploadFileBean> data = response.body().getData();
                if (response.body().getCode() != 1000 || data == null || data.isEmpty()) {
                    postFailed();
                } else if (type == 1) {//image
                    // Every returned URL is posted, joined as "a, b".
                    List<String> urls = new ArrayList<>();
                    for (UploadFileBean bean : data) urls.add(bean.getMaterial_url());
                    // List.toString gives "[a, b]", and the substring strips the surrounding
                    // brackets.
                    postNeed(1, urls.toString().substring(1, urls.toString().length() - 1), "0", false);
                } else if (type == 2) {
                    // A voice demand uses only the first returned URL, and the recording length is
                    // sent as text in the quantity field.
                    postNeed(2, data.get(0).getMaterial_url(), audioTime + "", false);
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<UploadFileBean>>> call, Throwable throwable) {
                postFailed();
            }
        });
    }

    private void compressImageFile(final int type, final String fileType, final List<String> realPath) {
        // Compresses the images one after another. Each onSuccess adds its file and calls this
        // method again, and once index passes the last path the whole list is uploaded. For
        // example, with 3 paths, indexes 0, 1 and 2 are compressed, then index 3 triggers upload.
        if (index < realPath.size()) {
            Luban.get(this)
                    .load(new File(realPath.get(index++)))
                    .putGear(Luban.THIRD_GEAR)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            fileList.add(file);
                            compressImageFile(type, fileType, realPath);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed compression stops the chain: the remaining images are
                            // neither compressed nor uploaded.
                            postFailed();
                        }
                    }).launch();
        } else {
            upload(type, fileType);
        }
    }

    private void postFailed() {
        dismissLoading();
        Toast.makeText(this, "发布失败！", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Passing the result to PermissionGen is what leads it to call the @PermissionSuccess or
        // @PermissionFail method for code 100.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void permissionSuccess() {
        isGetPermission = true;
        tvPostVoice.setPermission(isGetPermission);
        // Removes the warning listener that permissionFailed may have set.
        tvPostVoice.setOnClickListener(null);
    }

    @PermissionFail(requestCode = 100)
    public void permissionFailed() {
        // Passes the current flag on, which stays true if an earlier request was granted.
        tvPostVoice.setPermission(isGetPermission);
        Toast.makeText(this, "请开放权限", Toast.LENGTH_SHORT).show();
        tvPostVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(CustomerNeedsActivity.this, "请开放权限", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void postNeed(final int type, String content, String quantity, boolean isShowLoading) {
        // The upload paths have already shown loading, so they pass false here to avoid showing it
        // twice.
        if (isShowLoading) {
            showLoading();
        }
        ApiService.postDemand(type, content, quantity, UserUtils.getUser(this).getUser_id(), "1", new retrofit2.Callback<HttpResult<List>>() {
            @Override
            public void onResponse(Call<HttpResult<List>> call, Response<HttpResult<List>> response) {
                // Code 1000 means success, the same check used for uploads.
                if (response.body().getCode() == 1000) {
                    postSuccessful();
                } else {
                    postFailed();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List>> call, Throwable throwable) {
                postFailed();
            }
        });
    }

    private void postSuccessful() {
        dismissLoading();
        Toast.makeText(this, "发布成功！", Toast.LENGTH_SHORT).show();
        // Tells other subscribers that a demand was posted, before the success screen opens.
        EventBus.getDefault().post(true, "POST_NEED_SUCCESSFUL");
        Starter.startPostNeedsSuccessActivity(this, "");
    }

    @Subscriber(tag = "FINISH_POST_ACTIVITY")
    public void finishPost(boolean isSuccessful) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so the finishPost subscription ends with the
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
