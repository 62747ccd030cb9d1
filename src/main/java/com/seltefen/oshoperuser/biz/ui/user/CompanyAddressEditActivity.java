/*
 * Edits the company address of the User passed in as the "user" extra: the region comes from a
 * three-level province/city/county picker and the street detail from a text field. RegionDataUtils
 * loads the region lists asynchronously at startup, and isLoading keeps the picker closed until
 * its callback has stored them. Picking an option writes the space-joined region name and the
 * county id straight into the user object. On submit, the typed address is copied in as well and
 * validated, then the whole user is posted on EventBus under the tag "MODIFY_USER_COMPANY_ADDRESS"
 * before the screen closes.
 */
package com.seltefen.oshoperuser.biz.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.bigkoo.pickerview.OptionsPickerView;
import com.seltefen.base.ui.SeltefenActivity;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.base.widget.SHeader;
import com.seltefen.oshoperuser.beans.RegionsBean;
import com.seltefen.oshoperuser.beans.User;
import com.seltefen.oshoperuser.biz.utils.RegionDataUtils;
import com.seltefen.oshoperuser.biz.views.AddressBottomDialog;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Holds one mutable User for the whole screen; the picker callback and validate both write into it
 * before post hands it on.
 */
public class CompanyAddressEditActivity extends SeltefenActivity {
    @BindView(R.id.sHeader)
    SHeader sHeader;
    @BindView(R.id.tvProvince)
    TextView tvProvince;
    @BindView(R.id.etAddress)
    EditText etAddress;
    private User user;
    /**
     * Starts true and is cleared only inside the region callback, so until that callback runs
     * every tap on the region label just shows the loading toast.
     */
    private boolean isLoading = true;//省市县地址数据是否正在加载
    /**
     * The three lists are parallel: outCityList.get(p) holds the cities of province p, and
     * outCoutyList.get(p).get(c) holds the counties of city c in province p.
     */
    private List<RegionsBean> outProvinceList;//地址数据-省
    private List<List<RegionsBean>> outCityList;//地址数据-市
    private List<List<List<RegionsBean>>> outCoutyList;//地址数据-县
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_address_edit);
        ButterKnife.bind(this);
        // The caller must put a User under "user", because initView reads from it straight away.
        user = getIntent().getParcelableExtra("user");
        initView();

    }

    private void initView() {
        sHeader.setTitle("公司地址");
        sHeader.setBackButton(R.drawable.os_icon_back_white, v -> {
            CompanyAddressEditActivity.this.finish();
        });
        // Showing the stored values means an unchanged screen still passes validate when the
        // region id, region name and address were already set.
        tvProvince.setText(user.getCompany_region_name());
        etAddress.setText(user.getCompany_address());
        // The callback only caches the lists and clears isLoading; nothing reads the lists until
        // showPickerView.
        RegionDataUtils.getRegionsData(this, new RegionDataUtils.AddressDataProvider() {
            @Override
            public void send(List<RegionsBean> provinceList, List<List<RegionsBean>> cityList, List<List<List<RegionsBean>>> coutyList) {
                isLoading = false;
                outProvinceList = provinceList;
                outCityList = cityList;
                outCoutyList = coutyList;
            }
        });

    }

    @OnClick({R.id.btnSubmit, R.id.tvProvince})
    public void onClick(View view) {
        // The submit button validates before posting, and tapping the region label opens the
        // picker.
        switch (view.getId()) {
            case R.id.btnSubmit:
                if (validate()) {
                    post();
                }
                break;
            case R.id.tvProvince:
                showPickerView();
                break;

        }
    }

    /**
     * 验证地址是否合法
     */
    private boolean validate() {
        boolean valid = false;
        // The typed text is copied into user before the checks run, so a failed check still leaves
        // the edited address on the object.
        user.setCompany_address(etAddress.getText().toString());
        // Checks run in order, address first and region second, and only the first problem is
        // reported, using that view's hint as the toast text.
        if (TextUtils.isEmpty(user.getCompany_address())) {
            Toast.makeText(this, etAddress.getHint(), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(user.getCompany_region_id()) || TextUtils.isEmpty(user.getCompany_region_name())) {
            Toast.makeText(this, tvProvince.getHint(), Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * 提交数据
     */
    private void post() {
        // A subscriber has to listen on this exact tag to receive the edited user.
        EventBus.getDefault().post(user, "MODIFY_USER_COMPANY_ADDRESS");
        finish();
    }

    /**
     * 选择地址
     **/
    private void showAddressDialog() {
        AddressBottomDialog.show(this, new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Province province, City city, County county, Street street) {
                tvProvince.setText(province.name + " " + city.name + " " + county.name);
                user.setCompany_region_id("" + county.id);
                user.setCompany_region_name(province.name + " " + city.name + " " + county.name);
            }
        });
    }

    /**
     * pickView显示地址
     */
    private void showPickerView() {
        // Guards against opening the picker before the region callback has filled the three lists.
        if (isLoading) {
            Toast.makeText(this, "数据加载中,请稍后重试", Toast.LENGTH_SHORT).show();
        } else {
            OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx = outProvinceList.get(options1).getPickerViewText() + " "
                            + outCityList.get(options1).get(options2).getPickerViewText() + " "
                            + outCoutyList.get(options1).get(options2).get(options3).getPickerViewText();
                    // Example: options (2, 0, 3) takes province 2, that province's first city and
                    // that city's fourth county, and joins their picker texts with single spaces.
                    tvProvince.setText(tx);
                    user.setCompany_region_name(tx);
                    // Only the county id is kept, stored as a string by concatenation with "".
                    user.setCompany_region_id("" + outCoutyList.get(options1).get(options2).get(options3).getId());
                }
            }).setTitleText("")
                    .setDividerColor(getResources().getColor(R.color.common_divider))//设置分割线的颜色
                    .setTextColorCenter(getResources().getColor(R.color.common_content_text_color))//设置选中项文字颜色
                    .setCancelColor(getResources().getColor(R.color.color_999999))
                    .setSubmitColor(getResources().getColor(R.color.color_999999))
                    .setSubCalSize(14)
                    .setContentTextSize(18).setOutSideCancelable(false).build();

            // City and county data are indexed by the parent positions, the same way
            // onOptionsSelect looks them up.
            pvOptions.setPicker(RegionDataUtils.getRegionData(this), outCityList, outCoutyList);//三级选择器
            pvOptions.show();
        }

    }
}
