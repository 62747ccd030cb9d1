/*
 * Creates or edits a shipping address: an AddressBean in the "addressBean" extra means edit mode,
 * and no extra means a fresh bean and create mode. On submit the text fields are copied into
 * addressBean. The region id is set only by the three-level picker and the default flag only by
 * the switch listener, so the bean keeps those two between taps. Region lists load asynchronously
 * through RegionDataUtils, and the picker is refused until they arrive. Add, update and delete
 * each call ApiService with the current user's id; on code 1000 they post MODIFY_ADDRESS_DATA and
 * close the screen.
 */
package com.seltefen.oshoperuser.biz.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.bigkoo.pickerview.OptionsPickerView;
import com.seltefen.base.ui.SeltefenActivity;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.base.fragment.TipDialogFragment;
import com.seltefen.oshoperuser.base.widget.SHeader;
import com.seltefen.oshoperuser.beans.AddressBean;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.RegionsBean;
import com.seltefen.oshoperuser.biz.utils.RegionDataUtils;
import com.seltefen.oshoperuser.biz.utils.UserUtils;
import com.seltefen.oshoperuser.biz.views.AddressBottomDialog;

import java.util.List;

import org.simple.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressEditActivity extends SeltefenActivity {

  @BindView(R.id.sHeader)
  SHeader sHeader;
  @BindView(R.id.etReceiver)
  EditText etReceiver;
  @BindView(R.id.etPhone)
  EditText etPhone;
  @BindView(R.id.tvProvince)
  TextView tvProvince;
  @BindView(R.id.etAddress)
  EditText etAddress;
  @BindView(R.id.switchDefault)
  Switch switchDefault;

  /**
   * The single bean shared by the form, the picker, the switch and every request; it is never null
   * after onCreate.
   */
  AddressBean addressBean;
  private boolean isNew = false;
  private int mProvinceId;
  private int mCityId;

  private List<RegionsBean> outProvinceList;
  private List<List<RegionsBean>> outCityList;
  private List<List<List<RegionsBean>>> outCoutyList;
  /**
   * True until the RegionDataUtils callback stores the three lists; showPickerView checks it so
   * the lists are not read while still null.
   */
  private boolean isLoading = true;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_address_edit);
    ButterKnife.bind(this);

    addressBean = getIntent().getParcelableExtra("addressBean");
    // A null extra decides create mode, which controls the title, the delete menu and which
    // request submit sends.
    isNew = (addressBean == null);

    // fillData runs after ButterKnife.bind, so setChecked on the switch also fires
    // onCheckedChanged when the state changes and writes the same flag back into the bean.
    if(!isNew) fillData();
    else addressBean = new AddressBean();
    initView();
  }

  private void initView() {
    sHeader.setTitle(isNew?"新增地址":"修改地址");
    sHeader.setBackButton(R.drawable.os_icon_back_white, new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });

    // Only an existing address gets the delete menu, because deleteAddress needs its addr_id.
    if(!isNew){
      sHeader.setRightMenu(-1, "删除", new View.OnClickListener() {
        @Override public void onClick(View v) {
          deleteAddressDialog();
        }
      });
    }

    // The callback fills lists of one, two and three levels: provinces, cities per province and
    // counties per city, indexed in the same order as the picker positions.
    RegionDataUtils.getRegionsData(AddressEditActivity.this,new RegionDataUtils.AddressDataProvider() {
      @Override public void send(List<RegionsBean> option1,List<List<RegionsBean>> option2
          ,List<List<List<RegionsBean>>> option3) {
        isLoading = false;
        outProvinceList = option1;
        outCityList = option2;
        outCoutyList = option3;
      }
    });

  }

  private void fillData() {
    etReceiver.setText(addressBean.getConsignee());
    etPhone.setText(addressBean.getPhone_mob());
    etAddress.setText(addressBean.getAddress());
    tvProvince.setText(addressBean.getRegion_name());
    // The switch is on only when the stored flag is exactly "1"; any other value leaves it off.
    switchDefault.setChecked(addressBean.getDefaults().equals("1"));
  }

  @OnClick({ R.id.tvProvince, R.id.btnSubmit }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tvProvince:
        showPickerView();
        break;
      case R.id.btnSubmit:

        // Nothing is sent unless every required field is filled, and the same bean feeds both the
        // add and the update request.
        if (validateContent()){
          if(isNew)
            newUserShippingAddress();
          else
            modifyUserShippingAddress();
        }


        break;
    }
  }

  private boolean validateContent() {
    // All four text values go into the bean before any check, so later requests send the
    // trimmed-free raw text exactly as typed.
    addressBean.setConsignee(etReceiver.getText().toString());
    addressBean.setPhone_mob(etPhone.getText().toString());
    addressBean.setAddress(etAddress.getText().toString());
    addressBean.setRegion_name(tvProvince.getText().toString());

    // Fields are checked in a fixed order (receiver, phone, region, address); only the first empty
    // one is reported, using that field's hint as the toast text.
    if (TextUtils.isEmpty(addressBean.getConsignee())) {
      Toast.makeText(this, etReceiver.getHint(), Toast.LENGTH_SHORT).show();
    } else if (TextUtils.isEmpty(addressBean.getPhone_mob())) {
      Toast.makeText(this, etPhone.getHint(), Toast.LENGTH_SHORT).show();
    } else if (TextUtils.isEmpty(addressBean.getRegion_name())) {
      Toast.makeText(this, tvProvince.getHint(), Toast.LENGTH_SHORT).show();
    } else if (TextUtils.isEmpty(addressBean.getAddress())) {
      Toast.makeText(this, etAddress.getHint(), Toast.LENGTH_SHORT).show();
    }else{
      return true;
    }
    return false;
  }

  private void newUserShippingAddress() {
    showLoading();
    // region_id comes only from an earlier picker selection; typed fields and the default flag
    // come from the bean as validateContent and the switch left them.
    ApiService.addAddress(UserUtils.getUser(AddressEditActivity.this).getUser_id(),addressBean.getConsignee(),addressBean.getRegion_id()
        ,addressBean.getRegion_name(),addressBean.getAddress(),addressBean.getPhone_mob(),addressBean.getDefaults()
        ,new Callback<HttpResult<List<AddressBean>>>(){
          @Override public void onResponse(Call<HttpResult<List<AddressBean>>> call,
              Response<HttpResult<List<AddressBean>>> response) {
            dismissLoading();
            // The server message is shown whatever the code, and the screen stays open on any code
            // other than 1000 so the user can retry.
            Toast.makeText(AddressEditActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
            if(response.body().getCode() == 1000){
              EventBus.getDefault().post(true,"MODIFY_ADDRESS_DATA");
              finish();
            }
          }

          @Override public void onFailure(Call<HttpResult<List<AddressBean>>> call, Throwable t) {
            dismissLoading();
            Toast.makeText(AddressEditActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
          }
        });
  }

  private void modifyUserShippingAddress(){
    showLoading();
    // Update sends the same fields as add plus addr_id, which identifies the stored address being
    // changed.
    ApiService.updateAddress(UserUtils.getUser(AddressEditActivity.this).getUser_id(),addressBean.getConsignee()
        ,addressBean.getRegion_id(),addressBean.getRegion_name()
        ,addressBean.getAddress(),addressBean.getPhone_mob(),addressBean.getDefaults(),addressBean.getAddr_id()
        ,new Callback<HttpResult<List<AddressBean>>>(){

          @Override public void onResponse(Call<HttpResult<List<AddressBean>>> call,
              Response<HttpResult<List<AddressBean>>> response) {
            dismissLoading();
            Toast.makeText(AddressEditActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
            if(response.body().getCode() == 1000){
              EventBus.getDefault().post(true,"MODIFY_ADDRESS_DATA");
              finish();
            }
          }

          @Override public void onFailure(Call<HttpResult<List<AddressBean>>> call, Throwable t) {
            dismissLoading();
            Toast.makeText(AddressEditActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
          }
        });
  }

  private void deleteAddressDialog() {
    // Deletion runs only after the user confirms this dialog.
    TipDialogFragment tipDialog = TipDialogFragment.newInstance("确定删除？", "");
    tipDialog.addOnExitListener(new TipDialogFragment.OnTipDialogClickListener() {
      @Override public void submit() {
        deleteAddress();
      }
    });
    tipDialog.show(getSupportFragmentManager(), TipDialogFragment.class.getSimpleName());
  }

  private void deleteAddress() {
    showLoading();
    // The response body is typed as a raw List because only the code and message are used here.
    ApiService.deleteAddress(UserUtils.getUser(AddressEditActivity.this).getUser_id(),addressBean.getAddr_id()
        ,new Callback<HttpResult<List>>(){

          @Override public void onResponse(Call<HttpResult<List>> call,
              Response<HttpResult<List>> response) {
            dismissLoading();
            Toast.makeText(AddressEditActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
            if(response.body().getCode() == 1000){
              EventBus.getDefault().post(true,"MODIFY_ADDRESS_DATA");
              finish();
            }
          }

          @Override public void onFailure(Call<HttpResult<List>> call, Throwable t) {
            dismissLoading();
            Toast.makeText(AddressEditActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
          }
        });
  }

  private void getAddressInfo(){
    showLoading();
    ApiService.getAddressDetail(UserUtils.getUser(AddressEditActivity.this).getUser_id(),addressBean.getAddr_id(),new Callback<HttpResult<List<AddressBean>>>() {
      @Override public void onResponse(Call<HttpResult<List<AddressBean>>> call,
          Response<HttpResult<List<AddressBean>>> response) {
        dismissLoading();
      }

      @Override public void onFailure(Call<HttpResult<List<AddressBean>>> call, Throwable t) {
        dismissLoading();
        Toast.makeText(AddressEditActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
      }
    });
  }

  @OnCheckedChanged(R.id.switchDefault) public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    // The server format uses "1" for the default address and "0" otherwise, matching the check in
    // fillData.
    addressBean.setDefaults(isChecked?"1":"0");
  }

  private void showPickerView() {// 弹出选择器
    // Tapping the region before loading ends shows a toast instead of building the picker.
    if(isLoading){
      Toast.makeText(AddressEditActivity.this,"数据加载中,请稍后重试",Toast.LENGTH_SHORT).show();
    }else{
      OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
        // The three positions index nested lists: province options1, city option2 inside that
        // province, county options3 inside that city; for example positions 2, 0, 3 join the names
        // from outProvinceList[2], outCityList[2][0] and outCoutyList[2][0][3].
        @Override public void onOptionsSelect(int options1, int option2, int options3, View v) {
          //返回的分别是三个级别的选中位置
          String tx = outProvinceList.get(options1).getPickerViewText()
              + " " + outCityList.get(options1).get(option2).getPickerViewText()
              + " " + outCoutyList.get(options1).get(option2).get(options3).getPickerViewText();
          tvProvince.setText(tx);
          // Only the county's id is stored, as a string, so the region id always refers to the
          // third level that was picked.
          addressBean.setRegion_id(""+outCoutyList.get(options1).get(option2).get(options3).getId());
        }
      })
          .setTitleText("")
          .setDividerColor(getResources().getColor(R.color.common_divider))
          .setTextColorCenter(getResources().getColor(R.color.common_content_text_color)) //设置选中项文字颜色
          .setCancelColor(getResources().getColor(R.color.color_999999))
          .setSubmitColor(getResources().getColor(R.color.color_999999))
          .setSubCalSize(14)
          .setContentTextSize(18)
          .setOutSideCancelable(false)
          .build();

      // The first level shown comes from RegionDataUtils.getRegionData, while the selection label
      // reads outProvinceList, so both lists need the same order for the positions to match.
      pvOptions.setPicker(RegionDataUtils.getRegionData(AddressEditActivity.this), outCityList, outCoutyList);//三级选择器
      pvOptions.show();
    }
  }

  private void showAddressDialog() {
    AddressBottomDialog.show(this, new OnAddressSelectedListener() {

      @Override
      public void onAddressSelected(Province province, City city, County county, Street street) {
        tvProvince.setText(province.name + " " + city.name + " " + county.name);
        addressBean.setRegion_id(""+county.id);
      }
    });
  }

}
