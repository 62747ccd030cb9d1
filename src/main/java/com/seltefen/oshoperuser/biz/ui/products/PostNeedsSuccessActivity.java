/*
 * Shows the screen that follows a posted need, with a contact person fetched for the user's
 * yewu_id, or "0" when no one is logged in. initView checks login and calls getService. getService
 * fetches a Saler list, and fillData writes the first entry's name, phone and QQ into the labels
 * and into phoneNum and qqNum, which the tap handlers read. Calling first requests CALL_PHONE with
 * code 100; PermissionGen routes the result to the annotated success or fail method, and success
 * opens a confirm dialog before dialing. The two buttons post EventBus events so other screens can
 * react, then close this one.
 */
package com.seltefen.oshoperuser.biz.ui.products;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltefen.base.ui.SeltefenActivity;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.base.fragment.TipDialogFragment;
import com.seltefen.oshoperuser.base.widget.SHeader;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.Saler;
import com.seltefen.oshoperuser.biz.starter.Starter;
import com.seltefen.oshoperuser.biz.utils.UserUtils;

import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.simple.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostNeedsSuccessActivity extends SeltefenActivity {

  @BindView(R.id.sHeader)
  SHeader sHeader;
  @BindView(R.id.tvName)
  TextView tvName;
  @BindView(R.id.tvQQ)
  TextView tvQQ;
  @BindView(R.id.tvTel)
  TextView tvTel;

  /**
   * phoneNum and qqNum stay empty until fillData runs, so tapping the QQ or phone label before the
   * reply arrives ends in the empty-number toast.
   */
  private String phoneNum = "";
  private String qqNum = "";
  private String keyWords = "";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_post_needs_success);
    ButterKnife.bind(this);

    keyWords = getIntent().getStringExtra("keyWords");

    initView();
  }

  private void initView() {
    sHeader.setTitle("发布成功");
    sHeader.setBackButton(R.drawable.os_icon_back_white, new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    // The listener picks the id that is queried: a logged-in user's yewu_id, otherwise the literal
    // "0".
    UserUtils.loginValid(new UserUtils.LoginValidListener() {
      @Override public void checker(boolean isLogin) {
        if(isLogin){
          getService(UserUtils.getUser(PostNeedsSuccessActivity.this).getYewu_id());
        }else{
          getService("0");
        }
      }
    },null);
  }

  @OnClick({ R.id.tvQQ, R.id.tvTel, R.id.btnSubmit, R.id.btnMineNeeds}) public void onClick(View view){
    switch (view.getId()){
      case R.id.tvQQ:
        if(TextUtils.isEmpty(qqNum)){
          Toast.makeText(PostNeedsSuccessActivity.this,"QQ号为空",Toast.LENGTH_SHORT).show();
        }else{
          // Opens a chat with qqNum through the mqqwpa URI scheme, which another installed app has
          // to handle.
          String url="mqqwpa://im/chat?chat_type=wpa&uin="+qqNum;
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        break;
      case R.id.tvTel:
        // Request code 100 must match the @PermissionSuccess and @PermissionFail annotations
        // below; the call itself starts only from permissionSuccess.
        PermissionGen.with(this)
            .addRequestCode(100)
            .permissions(
                Manifest.permission.CALL_PHONE
            )
            .request();
        break;
      case R.id.btnSubmit:
        // Both buttons post FINISH_POST_ACTIVITY so a subscriber can close the posting screen;
        // this button also asks the main screen to select tab 1.
        EventBus.getDefault().post(true,"FINISH_POST_ACTIVITY");
        EventBus.getDefault().post(1,"MAIN_CHOOSE_TAB");
        finish();
        break;
      case R.id.btnMineNeeds:
        EventBus.getDefault().post(true,"FINISH_POST_ACTIVITY");
        Starter.startMineNeedsActivity(PostNeedsSuccessActivity.this);
        finish();
        break;
    }
  }

  private void call(){
    TipDialogFragment tipDialog = TipDialogFragment.newInstance("确定联系客服？","");
    tipDialog.addOnExitListener(new TipDialogFragment.OnTipDialogClickListener() {
      @Override public void submit() {
        // phoneNum is checked only after the user confirms, so an empty number still shows the
        // dialog before the toast.
        if(!TextUtils.isEmpty(phoneNum)){
          Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phoneNum));
          startActivity(intent);
        }else{
          Toast.makeText(PostNeedsSuccessActivity.this,"号码为空！",Toast.LENGTH_SHORT).show();
        }
      }
    });
    tipDialog.show(getSupportFragmentManager(),TipDialogFragment.class.getSimpleName());
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // Passes the system result to PermissionGen, which invokes the method annotated for the
    // matching request code.
    PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
  }

  @PermissionSuccess(requestCode = 100)
  public void permissionSuccess() {
    call();
  }

  @PermissionFail(requestCode = 100)
  public void permissionFailed() {
    Toast.makeText(PostNeedsSuccessActivity.this,"请开放通话权限",Toast.LENGTH_SHORT).show();
  }

  public void getService(String yewu_id){
    showLoading();
    ApiService.getSalerInfo(yewu_id, new Callback<HttpResult<List<Saler>>>() {
      @Override public void onResponse(Call<HttpResult<List<Saler>>> call,
          Response<HttpResult<List<Saler>>> response) {
        dismissLoading();
        // Code 1000 is the success code. Only the first Saler in the list is shown, and fillData
        // also stores the numbers that the QQ and phone taps check. An empty list (no contact for
        // the id) leaves the labels and numbers empty.
        if(response.body().getCode() == 1000){
          if(response.body().getData() != null && !response.body().getData().isEmpty()){
            Saler saler =  response.body().getData().get(0);
            fillData(saler.getRealname(),saler.getPhone_mob(),saler.getQq());
          }
        }else{
          Toast.makeText(PostNeedsSuccessActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
        }
      }

      @Override public void onFailure(Call<HttpResult<List<Saler>>> call, Throwable t) {
        dismissLoading();
        Toast.makeText(PostNeedsSuccessActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
      }
    });
  }

  /**
   * Keeps the raw numbers for the tap handlers and shows them in the labels with fixed prefixes.
   */
  public void fillData(String name, String tel,String qq){
    qqNum = qq;
    phoneNum = tel;
    tvName.setText("专属客服:"+name);
    tvTel.setText("TEL:"+tel);
    tvQQ.setText("QQ:"+qq);
  }
}
