/*
 * Order confirmation screen. It loads the cart items and the user's default address, lets the user
 * pick payment and delivery options, and submits an order. Choices live in string fields (payType,
 * receiveType, remark, addressId, buyType), which are read when the order request is built.
 * Submitting first validates locally, then refreshes the user profile from the server. The order
 * is created only from that callback, and only when the approval status is "1". The activity
 * registers with EventBus for picked addresses and unregisters in onDestroy. After a successful
 * order it posts a cart-refresh event and closes.
 */
package com.seltefen.oshoperuser.biz.ui.order;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.seltefen.base.ui.SeltefenActivity;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.base.fragment.TipDialogFragment;
import com.seltefen.oshoperuser.base.widget.SExpandableListView;
import com.seltefen.oshoperuser.base.widget.SHeader;
import com.seltefen.oshoperuser.beans.AddressBean;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.OrderInfoBean;
import com.seltefen.oshoperuser.beans.ShopcartListBean;
import com.seltefen.oshoperuser.beans.User;
import com.seltefen.oshoperuser.biz.adapter.SettlementGoodsAdapter;
import com.seltefen.oshoperuser.biz.starter.Starter;
import com.seltefen.oshoperuser.biz.ui.more.MessageListActivity;
import com.seltefen.oshoperuser.biz.utils.H5ConfigUtils;
import com.seltefen.oshoperuser.biz.utils.UserUtils;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 结算
 */
public class SettlementActivity extends SeltefenActivity {
    /**
     * The annotated fields are filled by ButterKnife.bind in onCreate, so they stay null until
     * that call and cannot be private.
     */
    @BindView(R.id.sHeader)
    SHeader sHeader;
    @BindView(R.id.cbAgreement)
    CheckBox cbAgreement;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.elvContent)
    SExpandableListView elvContent;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.tvRemarkCount)
    TextView tvRemarkCount;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    /**
     * Its checked state decides whether validate requires an address.
     */
    @BindView(R.id.rbPostDoorstep)
    RadioButton rbPostDoorstep;

    private String payType = "0";//0含站内余额在线支付 1 货到付款
    private String receiveType = "0";//0 提货站自行提货 1 送货上门
    private String remark = "";//订单备注
    /**
     * Stays empty until the default address loads or the user picks one. An empty value blocks
     * submission only for doorstep delivery.
     */
    private String addressId = "";//地址id
    /**
     * Read from the intent in init and sent with both the cart request and the order request.
     */
    private String buyType = "0";//购买类型
    /**
     * Cached profile loaded in init. getUserInfo overwrites its fields from the server and saves
     * it back.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlment);
        // Registering here lets chooseResult receive address picks for the whole life of the
        // screen. It is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Must come after setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        // init must run before the two requests, because it sets buyType, which getShopcart sends.
        init();
        // The two requests run concurrently. Only getDefaultAddress shows the loading indicator,
        // and whichever response arrives first dismisses it.
        getShopcart();
        getDefaultAddress();
    }

    private void init() {
        // A missing or empty extra falls back to "0".
        buyType = TextUtils.isEmpty(getIntent().getStringExtra("buyType")) ? "0" : getIntent().getStringExtra("buyType");
        sHeader.setTitle("订单确认");
        sHeader.setBackButton(R.drawable.os_icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shows the remaining count as 100 minus the text length. For example, 30 typed characters
        // display "70字".
        etRemark.addTextChangedListener(new TextWatcher() {
            String str;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs before afterTextChanged for each edit, so str already holds
                // the current text when the counter is updated.
                str = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvRemarkCount.setText((100 - str.length()) + "字");
            }
        });
        user = UserUtils.getUser(this);
    }

    @OnClick({R.id.btnSubmit, R.id.llAddress, R.id.tvAgreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // Passing validate only starts the profile refresh. The order itself is created
                // later, in getUserInfo's callback.
                if (validate()) {
                    getUserInfo();
                }
                break;
            case R.id.llAddress:
                // chooseResult fills the address when an AddressBean is posted with the tag
                // CHOOSE_SHIPPING_ADDRESS.
                Starter.startShippingAddressActivity(this, true);
                break;
            case R.id.tvAgreement:
                Starter.startHtmlWebViewActivity(this, "交易协议", H5ConfigUtils.getH5Config(this).getOrderAgreement_h5url());
                break;
        }

    }

    /**
     * Also copies the remark text into the field as a side effect. Warehouse pickup passes even
     * with an empty addressId.
     */
    private boolean validate() {
        remark = etRemark.getText().toString();
        if (rbPostDoorstep.isChecked() && TextUtils.isEmpty(addressId)){
            Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * For the radio buttons only the isChecked == true call is acted on, since a switch fires both
     * for the button being unchecked and for the one being checked.
     */
    @OnCheckedChanged({R.id.cbAgreement, R.id.rbOnlinePayment, R.id.rbCOD, R.id.rbPostDoorstep, R.id.rbWarehouse})
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.cbAgreement:
                // The submit button is enabled only while the agreement box is checked.
                btnSubmit.setEnabled(isChecked);
                break;
            case R.id.rbOnlinePayment:
                if (isChecked) {
                    payType = "0";
                }
                break;
            case R.id.rbCOD:
                if (isChecked) {
                    payType = "1";
                }
                break;
            case R.id.rbPostDoorstep:
                if (isChecked) {
                    receiveType = "1";
                    // The address row shows only for doorstep delivery. Switching to warehouse
                    // hides it but keeps addressId.
                    llAddress.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rbWarehouse:
                if (isChecked) {
                    receiveType = "0";
                    // addressId is not cleared here, so it is still sent with a warehouse order if
                    // one was loaded.
                    llAddress.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Sends buyType, the user id, payType, the literal "1", receiveType, remark and addressId. The
     * server message is shown whatever the result code, and only code 1000 counts as success.
     */
    private void createOrder() {
        showLoading();
        ApiService.createOrder(buyType, UserUtils.getUser(this).getUser_id(), payType, "1", receiveType, remark, addressId, new Callback<HttpResult<OrderInfoBean>>() {
            @Override
            public void onResponse(Call<HttpResult<OrderInfoBean>> call, Response<HttpResult<OrderInfoBean>> response) {
                dismissLoading();
                Toast.makeText(SettlementActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                if (response.body().getCode() == 1000) {
                    OrderInfoBean orderInfoBean = response.body().getData();
                    // Stores the chosen payment type as an int on the returned order for the
                    // success screen, e.g. "1" becomes 1.
                    orderInfoBean.setPayType(Integer.valueOf(payType));
                    Starter.startCreateOrderSuccessActivity(SettlementActivity.this, orderInfoBean);
                    // Cart screens subscribed to SHOPCART_REFRESH can reload. The post happens
                    // before finish so this screen is still registered when it is sent.
                    EventBus.getDefault().post(true, "SHOPCART_REFRESH");
                    finish();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<OrderInfoBean>> call, Throwable throwable) {
                dismissLoading();
                Toast.makeText(SettlementActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getShopcart() {
        // Code 1000 fills the list. Code 7003 is silently ignored, and any other code shows the
        // server message.
        ApiService.getShopcart(buyType, UserUtils.getUser(this).getUser_id(), "1", new Callback<HttpResult<ShopcartListBean>>() {
            @Override
            public void onResponse(Call<HttpResult<ShopcartListBean>> call, Response<HttpResult<ShopcartListBean>> response) {
                dismissLoading();
                if (response.body().getCode() == 1000) {
                    fillData(response.body().getData());
                } else {
                    if (response.body().getCode() != 7003) {
                        Toast.makeText(SettlementActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResult<ShopcartListBean>> call, Throwable throwable) {
                dismissLoading();
                Toast.makeText(SettlementActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Every group is collapsed and then expanded, so all item groups open fully. The group click
     * handler returns true, which consumes taps so the user cannot collapse them.
     */
    private void fillData(ShopcartListBean listBean) {
        List<ShopcartListBean.ShopOrderBean> list = listBean.getList();
        elvContent.setAdapter(new SettlementGoodsAdapter(this, list));
        // An empty list skips the loop and leaves an adapter with no groups.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                elvContent.collapseGroup(i);
                elvContent.expandGroup(i);
            }
        }
        elvContent.setGroupIndicator(null);
        elvContent.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // Total price and quantity come from the response's base section, not from summing the
        // listed items.
        tvTotalPrice.setText("¥ " + listBean.getBase().getTotalprice());
        tvCount.setText(listBean.getBase().getQuantity() + "");
    }

    /**
     * Only the first address in the returned list is used. A null or empty list leaves the address
     * fields and addressId unchanged.
     */
    private void getDefaultAddress() {
        showLoading();
        ApiService.getDefaultAddress(UserUtils.getUser(this).getUser_id(), new Callback<HttpResult<List<AddressBean>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<AddressBean>>> call, Response<HttpResult<List<AddressBean>>> response) {
                dismissLoading();
                if (response.body().getCode() == 1000) {
                    List<AddressBean> addressBeanList = response.body().getData();
                    if (addressBeanList != null && addressBeanList.size() > 0) {
                        fillAddressData(addressBeanList.get(0));
                    }
                } else {
                    Toast.makeText(SettlementActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<AddressBean>>> call, Throwable throwable) {
                dismissLoading();
                Toast.makeText(SettlementActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets addressId, which validate checks and createOrder sends.
     */
    private void fillAddressData(AddressBean addressBean) {
        tvUserName.setText(addressBean.getConsignee());
        tvPhone.setText(addressBean.getPhone_mob());
        tvAddress.setText(addressBean.getAddress());
        addressId = addressBean.getAddr_id();
    }

    /**
     * Runs when an address is posted under this tag and replaces whatever address was shown,
     * including the default one.
     */
    @Subscriber(tag = "CHOOSE_SHIPPING_ADDRESS")
    public void chooseResult(AddressBean addressBean) {
        fillAddressData(addressBean);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * Refreshes the profile and copies each returned field onto the cached user, then saves it. It
     * branches on if_approve: "1" creates the order. "2" asks about the pending review and any
     * other value asks about missing verification. The dialog's submit opens the user-info screen
     * and closes this one.
     */
    public void getUserInfo() {
        showLoading();
        ApiService.getUserInfo(UserUtils.getUser(this).getUser_id(), UserUtils.getUser(this).getM_type_id(), new Callback<HttpResult<List<User>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<User>>> call, Response<HttpResult<List<User>>> response) {
                dismissLoading();
                if (response.body().getCode() == 1000) {
                    List<User> userList = response.body().getData();
                    if (userList != null && userList.size() > 0) {
                        // Only the first user in the list is used. An empty list ends the flow
                        // with no message and no order.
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
                        // Saved before the approval check, so the stored profile is current
                        // whichever branch follows.
                        UserUtils.updateUser(SettlementActivity.this, user);
                        if ("1".equals(user.getIf_approve())) {
                            createOrder();
                        } else {
                            // For example, if_approve "2" shows the in-review text, while "0" or
                            // null shows the not-verified text. Both share the same question
                            // suffix.
                            TipDialogFragment tipDialogFragment = TipDialogFragment.newInstance(("2".equals(user.getIf_approve()) ? "用户资料认证中" : "用户资料未认证") + "是否前去补充?", "");
                            tipDialogFragment.addOnExitListener(new TipDialogFragment.OnTipDialogClickListener() {
                                @Override
                                public void submit() {
                                    Starter.startUserInfoActivity(SettlementActivity.this);
                                    SettlementActivity.this.finish();
                                }
                            });
                            tipDialogFragment.show(getSupportFragmentManager(), MessageListActivity.class.getSimpleName());
                        }
                    }
                } else {
                    Toast.makeText(SettlementActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<User>>> call, Throwable throwable) {
                dismissLoading();
                Toast.makeText(SettlementActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
