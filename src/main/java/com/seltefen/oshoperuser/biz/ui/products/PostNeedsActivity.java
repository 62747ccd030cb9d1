/*
 * Lets the user post a demand in one of four ways: typed keywords with a quantity, selected
 * images, a recorded voice clip, or a fixed quick message. Images are compressed one at a time
 * into fileList, while a voice clip goes in directly. Both are uploaded first, and the returned
 * URLs are posted as the demand content. Typed and quick posts go straight to postNeed. Server
 * responses end in postSuccessful or postFailed, and success broadcasts on the event bus and opens
 * a success screen. Permissions are requested on each start and gate image picking and recording.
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
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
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
import com.seltefen.oshoperuser.biz.utils.SearchHistoryUtils;
import com.seltefen.oshoperuser.biz.utils.UserUtils;
import com.seltefen.recorderlib.RecordButton;
import com.seltefen.recorderlib.RecorderUtils;
import com.yongchun.library.view.ImageSelectorActivity;

import java.io.File;
import java.text.DecimalFormat;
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

public class PostNeedsActivity extends SeltefenActivity {

    @BindView(R.id.sHeader)
    SHeader sHeader;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.activity_post_needs)
    RelativeLayout activity_post_needs;
    @BindView(R.id.tvPostVoice)
    RecordButton tvPostVoice;
    @BindView(R.id.etKeywords)
    AutoCompleteTextView etKeywords;
    @BindView(R.id.etGoodsCount)
    EditText etGoodsCount;
    @BindView(R.id.tvTipOne)
    TextView tvTipOne;
    private ArrayAdapter<String> keyWordsAdapter;

    /**
     * Length of the last finished recording, stored before its upload and sent as the quantity of
     * a voice demand.
     */
    long audioTime = 0;
    private RecorderUtils recorderUtils;

    /**
     * Files for the pending upload, shared by the image path and the voice path; both clear it
     * before filling it, so a new upload discards anything left from a failed one.
     */
    private List<File> fileList = new ArrayList<>();
    /**
     * Position of the next path to compress in the current image batch; uploadFile resets it to 0
     * before each batch.
     */
    private int index = 0;
    private boolean isGetPermission = false;
    private List<String> keyWordsList = new ArrayList<>();
    /**
     * Type of the latest postNeed call, read by postSuccessful to decide whether the typed
     * keywords are saved to history and shown.
     */
    private int needsType = -1;
    private boolean isRecording = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_needs);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        sHeader.setTitle("滴滴好钢");
        sHeader.setBackButton(R.drawable.os_icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvPostVoice.addOnRecordFinishedListener(new RecordButton.OnRecordFinishedListener() {
            @Override
            public void recordFinished(File targetFile, long audioLength) {
                // A null file starts no upload; otherwise the clip is uploaded as type 2, with its
                // length kept for the post.
                if (targetFile != null) {
                    audioTime = audioLength;
                    uploadVoice(2, "audio/*", targetFile);
                }
            }
        });

        btnSubmit.setEnabled(true);

        etKeywords.addTextChangedListener(new TextWatcher() {
            // Text after the latest change; it stays null until the first change, so the first
            // beforeTextChanged empties the suggestions.
            String str;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs while str still holds the previous text, so the suggestions are cleared
                // whenever the field was empty before this edit.
                if(TextUtils.isEmpty(str)){
                    keyWordsList.clear();
                    setSearchData();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                str = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-blank input asks the server for suggestions, while blank input shows the
                // saved post history instead.
                if(!TextUtils.isEmpty(str.trim())){
                    fastSearch(str.trim());
                }else{
                    keyWordsList.clear();
                    keyWordsList.addAll(SearchHistoryUtils.getPostHistory(PostNeedsActivity.this));
                    setSearchData();
                }
            }
        });
        // Suggestions can appear from the first typed character.
        etKeywords.setThreshold(1);
    }

    private void setSearchData(){
        // A new adapter over keyWordsList is set after each change, so the dropdown shows the
        // list's current contents.
        keyWordsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, keyWordsList);
        etKeywords.setAdapter(keyWordsAdapter);
    }

    @OnClick({R.id.btnSubmit, R.id.tvPostImg, R.id.tvFastPost})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // Clearing focus first ends editing of the quantity field before it is read and
                // rewritten.
                etGoodsCount.clearFocus();
                textNeeds();
                break;
            case R.id.tvFastPost:
                // Quick post uses type 3 with fixed text and an empty quantity, and skips every
                // input check.
                postNeed(3, "有客户要咨询，请立即对接!", "", true);
                break;
            case R.id.tvPostImg:
                // Image picking is refused until the permission request with code 100 has
                // succeeded.
                if (isGetPermission) {
                    // Opens the selector for up to 5 images; the chosen paths come back in
                    // onActivityResult.
                    ImageSelectorActivity.start(this, 5, 1, true, true, false);
                } else {
                    Toast.makeText(this, "访问手机图片权限已被禁用,请在设置中开启", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void textNeeds() {
        String goodsNeeds = etKeywords.getText().toString();
        if (TextUtils.isEmpty(goodsNeeds)) {
            Toast.makeText(this, "请输入您想要的材质/规格/钢厂", Toast.LENGTH_SHORT).show();
        } else {

            String goodsCount = etGoodsCount.getText().toString();
            if (TextUtils.isEmpty(goodsCount)) {
                Toast.makeText(this, "请输入您需要的数量，精确到小数点后三位!", Toast.LENGTH_SHORT).show();
            } else {
                // Quantities are rewritten with exactly three decimals: 12.5 becomes 12.500, and
                // 0.1234 becomes 0.123.
                DecimalFormat df = new DecimalFormat("###0.000");
                try {
                    etGoodsCount.setText(df.format(Double.valueOf(goodsCount)));
                } catch (NumberFormatException e) {
                    // No number, e.g. a lone ".": asked for again like an empty quantity.
                    Toast.makeText(this, "请输入您需要的数量，精确到小数点后三位!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Read again from the field, so the posted quantity is the formatted text.
                goodsCount = etGoodsCount.getText().toString();

                if (TextUtils.isEmpty(goodsCount) || !dotCount(goodsCount)) {
                    Toast.makeText(this, "请输入您需要的数量，精确到小数点后三位!", Toast.LENGTH_SHORT).show();
                } else {
                    // Typed demands post as type 0, with the keywords as content.
                    postNeed(0, goodsNeeds, goodsCount, true);
                }
            }
        }
    }

    private boolean dotCount(String goodsCount) {
        // True only when the text has a dot and exactly three characters between the first dot and
        // any next one; "12.500" splits into "12" and "500" and passes, while "12" has no dot and
        // fails.
        if (goodsCount.contains(".") && goodsCount.split("\\.")[1].toCharArray().length == 3) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkPermission();
    }

    private void checkPermission() {
        // The request runs 500 ms later on the thread that created the Handler. Results come back
        // through onRequestPermissionsResult to the methods tagged with code 100.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionGen.with(PostNeedsActivity.this)
                        .addRequestCode(100)
                        .permissions(
                                Manifest.permission.RECORD_AUDIO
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {//获取图片
            // Only a result with request code REQUEST_IMAGE and a non-empty "outputList" of paths
            // starts an upload.
            if (requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
                ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("outputList");
                if (images != null && images.size() > 0) {
                    // Selected images are uploaded as type 1.
                    uploadFile(1, "image/*", images);
                }
            }
        }
    }

    //异步上传图片
    public void uploadFile(final int typeId, final String mediaType, final List<String> filesPath) {

        // Resets the shared upload state, then starts compressing from the first path.
        showLoading();
        fileList.clear();
        index = 0;
        compressImageFile(typeId, mediaType, filesPath);
    }

    public void uploadVoice(final int typeId, final String mediaType, File file) {
        showLoading();
        fileList.clear();
        fileList.add(file);
        upload(typeId, mediaType);
    }

    private void upload(final int typeId, String mediaType) {
        // Sends every file in fileList in one request under the given media type.
        ApiService.uploadFile(mediaType, fileList, new retrofit2.Callback<HttpResult<List<UploadFileBean>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<UploadFileBean>>> call, Response<HttpResult<List<UploadFileBean>>> response) {
                HttpResult<List<UploadFileBean>> body = response.body();
                if (body.getCode() == 1000) {
                    if (body.getData() != null && body.getData().size() > 0) {
                        List<String> urls = new ArrayList<>();
                        for (UploadFileBean bean : body.getData()) urls.add(bean.getMaterial_url());
                        if (typeId == 1) {
                            // The URL list's text form has its brackets cut off, so [a, b] is
                            // posted as "a, b"; images send an empty quantity, and voice sends
                            // audioTime.
                            postNeed(typeId, urls.toString().substring(1, urls.toString().length() - 1), "", true);
                        } else {
                            postNeed(typeId, urls.toString().substring(1, urls.toString().length() - 1), String.valueOf(audioTime), true);
                        }
                        // Cleared only on this branch, while the demand post it just started is
                        // still pending.
                        fileList.clear();
                    } else {
                        postFailed();
                    }
                } else {
                    postFailed();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<UploadFileBean>>> call, Throwable throwable) {
                postFailed();
            }
        });
    }

    private void compressImageFile(final int typeId, final String mediaType, final List<String> imagesPath) {
        if (index < imagesPath.size()) {
            // index++ moves on before compression finishes, and each success calls back into this
            // method. For example, two paths compress at index 0 and then 1, and the third call
            // uploads two files.
            Luban.get(this).load(new File(imagesPath.get(index++))).putGear(Luban.THIRD_GEAR).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    fileList.add(file);
                    compressImageFile(typeId, mediaType, imagesPath);
                }

                @Override
                public void onError(Throwable e) {
                    // A failed image ends the chain, so nothing is uploaded and the failure toast
                    // shows.
                    postFailed();
                }
            }).launch();    //启动压缩
        } else {
            // Reached once every path is compressed, or at once when the list is empty.
            upload(typeId, mediaType);
        }
    }

    //发布需求
    public void postNeed(final int typeId, String content, String quantity, final boolean showLoading) {
        if (showLoading) {
            showLoading();
        }
        // Stored before the request so postSuccessful can tell which kind of post succeeded.
        needsType = typeId;

        // The user id comes from the stored user, and every post sends the same final argument
        // "0".
        ApiService.postDemand(typeId, content, quantity, UserUtils.getUser(this).getUser_id(), "0", new retrofit2.Callback<HttpResult<List>>() {
            @Override
            public void onResponse(Call<HttpResult<List>> call, Response<HttpResult<List>> response) {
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

    public void fastSearch(String keywords){
        ApiService.fastSearch(keywords, new retrofit2.Callback<HttpResult<List<List<String>>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<List<String>>>> call, Response<HttpResult<List<List<String>>>> response) {

                // A 1000 code with a non-empty result shows only the first inner list as
                // suggestions; an empty result leaves the current ones in place.
                if(response.body().getCode() == 1000){
                    List<List<String>> resultList = response.body().getData();
                    if(resultList != null && resultList.size() >0){
                        keyWordsList.clear();
                        keyWordsList.addAll(resultList.get(0));
                        setSearchData();
                    }
                }else{
                    // A code other than 1000 empties the suggestions as well as showing the toast;
                    // a network failure keeps them.
                    keyWordsList.clear();
                    setSearchData();
                    Toast.makeText(PostNeedsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<List<String>>>> call, Throwable throwable) {
                Toast.makeText(PostNeedsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void postFailed() {
        // Used by each failure path; it leaves fileList and index as they are.
        dismissLoading();
        Toast.makeText(this, "发布失败！", Toast.LENGTH_SHORT).show();
    }

    private void postSuccessful() {
        // Resets the image index so the next batch starts at its first path.
        index = 0;
        dismissLoading();
        Toast.makeText(this, "发布成功！", Toast.LENGTH_SHORT).show();
        // Broadcasts true under POST_NEED_SUCCESSFUL to any subscriber before opening the success
        // screen.
        EventBus.getDefault().post(true, "POST_NEED_SUCCESSFUL");
        //调整到publish_needs_success
        if(needsType == 0){
            // Only type 0 posts save the keywords to the post history and hand them to the success
            // screen; the other types pass empty text.
            SearchHistoryUtils.addPostNeedsHistory(this, etKeywords.getText().toString());
            Starter.startPostNeedsSuccessActivity(this, etKeywords.getText().toString());
        }else{
            Starter.startPostNeedsSuccessActivity(this, "");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the results to PermissionGen, which calls permissionSuccess or permissionFailed
        // for request code 100.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void permissionSuccess() {
        isGetPermission = true;
        tvPostVoice.setPermission(isGetPermission);
        // Removes the toast listener that an earlier denial left on the record button.
        tvPostVoice.setOnClickListener(null);
    }

    @PermissionFail(requestCode = 100)
    public void permissionFailed() {
        isGetPermission = false;
        tvPostVoice.setPermission(isGetPermission);
        Toast.makeText(this, "请开放权限", Toast.LENGTH_SHORT).show();
        // While permission is denied, a tap on the record button only repeats the permission
        // toast.
        tvPostVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(PostNeedsActivity.this, "请开放权限", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Subscriber(tag = "FINISH_POST_ACTIVITY")
    public void finishPost(boolean finishFlag) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
