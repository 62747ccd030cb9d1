/*
 * Shows one order's details for the signed-in user and lets them act on it. The order passed in
 * the launching intent supplies the id; getOrderDetail fetches the full record and fillData
 * renders its fields, payment-proof thumbnails and the action buttons the server enables. Cancel
 * and rebuy confirm in a dialog and then call the API. Confirm-receipt goes out on the event bus
 * and comes back to this activity's subscriber. Uploading a payment proof runs in order:
 * permission check, image picker, compression of one image at a time, file upload, then saving the
 * returned URL against the order and reloading the details.
 */
package com.seltefen.oshoperuser.biz.ui.order;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltefen.base.ui.SeltefenActivity;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.base.fragment.TipDialogFragment;
import com.seltefen.oshoperuser.base.widget.RListView;
import com.seltefen.oshoperuser.base.widget.SHeader;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.OrderDetailBean;
import com.seltefen.oshoperuser.beans.OrderListBean;
import com.seltefen.oshoperuser.beans.UploadFileBean;
import com.seltefen.oshoperuser.biz.adapter.OsOrderDetailGoodsItemAdapter;
import com.seltefen.oshoperuser.biz.starter.Starter;
import com.seltefen.oshoperuser.biz.utils.UserUtils;
import com.seltefen.oshoperuser.biz.views.MImageViewItem;
import com.yongchun.library.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class OrderDetailActivity extends SeltefenActivity {
    @BindView(R.id.sHeader)
    SHeader sHeader;
    @BindView(R.id.tvOrderSn)
    TextView tvOrderSn;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvAddTime)
    TextView tvAddTime;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.tvPostType)
    TextView tvPostType;
    @BindView(R.id.tvPostAddress)
    TextView tvPostAddress;
    @BindView(R.id.lvContent)
    RListView lvContent;
    @BindView(R.id.tvDiaoFee)
    TextView tvDiaoFee;
    @BindView(R.id.tvTransFee)
    TextView tvTransFee;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvTrueTotalPrice)
    TextView tvTrueTotalPrice;
    @BindView(R.id.tvHasPayedPrice)
    TextView tvHasPayedPrice;
    @BindView(R.id.tvOrderRemark)
    TextView tvOrderRemark;
    @BindView(R.id.tvGoodsAmount)
    TextView tvGoodsAmount;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.llBtn)
    LinearLayout llBtn;
    @BindView(R.id.tvCancelOrder)
    TextView tvCancelOrder;
    @BindView(R.id.tvSureGet)
    TextView tvSureGet;
    @BindView(R.id.tvReBuyGoods)
    TextView tvReBuyGoods;
    @BindView(R.id.tvUploadPayImage)
    TextView tvUploadPayImage;
    @BindView(R.id.tvCancelReason)
    TextView tvCancelReason;
    @BindView(R.id.llRefuseReason)
    LinearLayout llRefuseReason;
    @BindView(R.id.llOrderTotalPrice)
    LinearLayout llOrderTotalPrice;
    @BindView(R.id.llHasPay)
    LinearLayout llHasPay;
    @BindView(R.id.llTrueTotal)
    LinearLayout llTrueTotal;

    /**
     * The order received under the "orderBean" extra. Its order id drives every request here, and
     * it is the object handed to cancel and confirm-receipt, not the detail bean that fillData
     * renders.
     */
    private OrderListBean.OrderBean orderBean;
    private OsOrderDetailGoodsItemAdapter adapter;

    /**
     * Position of the next image to compress in the selected list. It is reset to 0 when an upload
     * request finishes or a compression fails.
     */
    int index = 0;
    /**
     * Compressed files gathered across the compression chain and uploaded together. It is cleared
     * when an upload request finishes or a compression fails.
     */
    ArrayList<File> fileList = new ArrayList<>();
    /**
     * Set only by the PermissionGen callbacks for request code 1100. It gates opening the image
     * picker for payment proofs.
     */
    private boolean grandPermission = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Registering here lets the "SURE_GET" event posted by the confirm button reach sureOrder
        // in this same activity.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // If the extra is absent this stays null, init skips the fetch, and the views keep their
        // layout defaults.
        orderBean = getIntent().getParcelableExtra("orderBean");
        init();
    }

    private void init() {
        sHeader.setTitle("订单详情");
        sHeader.setBackButton(R.drawable.os_icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (orderBean != null) {
            getOrderDetail(orderBean.getBase().getOrder_id());
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to PermissionGen, which calls whichever annotated method below matches
        // request code 1100 and the grant outcome.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 1100)
    public void permissionSuccess() {
        grandPermission = true;
    }

    @PermissionFail(requestCode = 1100)
    public void permissionFailed() {
        grandPermission = false;
        Toast.makeText(this, "手机访问权限被禁止,请开启权限", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Requests the permissions each time the activity becomes visible, so grandPermission
        // follows what the user has granted most recently.
        checkPermission();
    }

    private void checkPermission() {
        // The request runs 500 ms after posting, on the main thread's looper, not immediately
        // inside the lifecycle callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionGen.with(OrderDetailActivity.this)
                        .addRequestCode(1100)
                        .permissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        )
                        .request();
            }
        }, 500);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // A restart is followed by onStart, so both callbacks post a delayed request when the user
        // returns to this screen.
        checkPermission();
    }

    /**
     * Shows the loading indicator and fetches the order with the current user's id. On code 1000
     * only the first element of the returned list is rendered. Any other code toasts the server's
     * message. Confirm-receipt and proof saving also call this to redraw the screen with fresh
     * state.
     */
    public void getOrderDetail(String orderId) {
        showLoading();
        ApiService.getOrderDetail(UserUtils.getUser(this).getUser_id(), orderId, new Callback<HttpResult<List<OrderDetailBean>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<OrderDetailBean>>> call, Response<HttpResult<List<OrderDetailBean>>> response) {
                dismissLoading();
                if (response.body().getCode() == 1000) {
                    fillData(response.body().getData().get(0));
                } else {
                    Toast.makeText(OrderDetailActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<OrderDetailBean>>> call, Throwable t) {
                dismissLoading();
                Toast.makeText(OrderDetailActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The parameter shadows the field of the same name, so inside this method orderBean is the
     * freshly fetched detail bean. The click handlers elsewhere use the field.
     */
    private void fillData(final OrderDetailBean orderBean) {
        tvOrderSn.setText("订单编号：" + orderBean.getBase().getOrder_sn_main());
        tvStatus.setText(orderBean.getBase().getStatus());
        tvAddTime.setText("创建时间：" + orderBean.getBase().getAdd_time());
        tvPayType.setText("支付方式：" + orderBean.getBase().getPay_type_name());
        tvPostType.setText("配送方式：" + orderBean.getBase().getShipping_name());
        // Shipping id "1" shows the delivery contact from extm. Any other id shows the store
        // contact from store_extm. Both are rendered as "name    phone" on one line and the
        // address on the next.
        if (orderBean.getBase().getShipping_id().equals("1")) {
            //物流
            tvPostAddress.setText(orderBean.getExtm().getConsignee() + "    " + orderBean.getExtm().getPhone_mob() + "\n" + orderBean.getExtm().getAddress());
        } else {
            //自提
            tvPostAddress.setText(orderBean.getStore_extm().getConsignee() + "    " + orderBean.getStore_extm().getPhone_mob() + "\n" + orderBean.getStore_extm().getAddress());
        }
        tvDiaoFee.setText("吊费（含税）：¥" + orderBean.getBase().getDiao_fee());
        tvTransFee.setText("运费（含税）：¥" + orderBean.getBase().getShipping_fee());
        tvTotalPrice.setText("¥" + orderBean.getBase().getOrder_amount());
        tvTrueTotalPrice.setText("¥" + orderBean.getBase().getAmount());
        tvHasPayedPrice.setText("¥" + orderBean.getBase().getOrder_payed());
        tvOrderRemark.setText("订单备注：" + orderBean.getBase().getPostscript());
        tvGoodsAmount.setText("商品小计：¥" + orderBean.getBase().getAmount());
        // pay_img holds one or more comma-separated URLs. For example "a.jpg,b.jpg" becomes
        // [a.jpg, b.jpg] and "a.jpg" becomes [a.jpg]. When it is empty, pay_imgArr keeps whatever
        // value the bean already had.
        if (!TextUtils.isEmpty(orderBean.getBase().getPay_img())) {
            List<String> imageArr = new ArrayList<>();
            if (orderBean.getBase().getPay_img().contains(",")) {
                imageArr.addAll(Arrays.asList(orderBean.getBase().getPay_img().split(",")));
            } else {
                imageArr.add(orderBean.getBase().getPay_img());
            }
            orderBean.getBase().setPay_imgArr(imageArr);
        }

        if (orderBean.getBase().getPay_imgArr() != null && orderBean.getBase().getPay_imgArr().size() > 0) {
            // Clears earlier thumbnails so a reload after confirming or saving a proof does not
            // add them a second time.
            llContainer.removeAllViews();
            llContainer.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 15, 15, 15);
            // The post-increment gives the thumbnails positions 0, 1, 2 and so on, so tapping the
            // second one opens the preview at index 1.
            int imageIndex = 0;
            for (String payImg : orderBean.getBase().getPay_imgArr()) {
                MImageViewItem image = new MImageViewItem(this);
                image.setLayoutParams(layoutParams);
                image.addClickListener(imageIndex++, new MImageViewItem.ClickListener() {
                    @Override
                    public void onClick(int postion, String path) {
                        // The cast holds for the list built above, which is an ArrayList.
                        Starter.startPreviewActivity(OrderDetailActivity.this, postion, (ArrayList<String>) orderBean.getBase().getPay_imgArr());
                    }
                }).loadImage(payImg);
                llContainer.addView(image);
            }

        } else {
            llContainer.setVisibility(View.GONE);
        }

        //操作按钮
        tvCancelOrder.setVisibility(orderBean.getOp().getIs_cancel() == 1 ? View.VISIBLE : View.GONE);
        tvSureGet.setVisibility(orderBean.getOp().getIs_surearr() == 1 ? View.VISIBLE : View.GONE);
        tvUploadPayImage.setVisibility(orderBean.getOp().getIs_pay() == 1 ? View.VISIBLE : View.GONE);
        tvReBuyGoods.setVisibility(orderBean.getOp().getIs_buyagain() == 1 ? View.VISIBLE : View.GONE);

        // The button bar is hidden only when all four buttons are GONE. A single enabled action
        // keeps it visible.
        llBtn.setVisibility(tvReBuyGoods.getVisibility() == View.GONE && tvCancelOrder.getVisibility() == View.GONE && tvSureGet.getVisibility() == View.GONE && tvUploadPayImage.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);
        // Any stored proof switches the label to the awaiting-review text. The button's visibility
        // is still decided by the is_pay flag above.
        boolean isUploaded = !TextUtils.isEmpty(orderBean.getBase().getPay_img());

        tvUploadPayImage.setText(isUploaded ? "凭证已上传，等待审核" : "上传支付凭证");

        // For status 0 the order total aligns right and the paid and actual-total rows are hidden.
        // Every other status aligns it left and shows both rows.
        if (orderBean.getBase().getStatusid() == 0) {//待付款
            llOrderTotalPrice.setGravity(Gravity.RIGHT);
            llHasPay.setVisibility(View.GONE);
            llTrueTotal.setVisibility(View.GONE);
        } else {
            llOrderTotalPrice.setGravity(Gravity.LEFT);
            llHasPay.setVisibility(View.VISIBLE);
            llTrueTotal.setVisibility(View.VISIBLE);
        }

        // Only status 2 shows the reason row, filled from storepostscript.
        if (orderBean.getBase().getStatusid() == 2) {
            llRefuseReason.setVisibility(View.VISIBLE);
            tvCancelReason.setText(orderBean.getBase().getStorepostscript());
        } else {
            llRefuseReason.setVisibility(View.GONE);
        }

        // A new adapter is created on every fill, so a reload replaces the goods list rather than
        // appending to it.
        adapter = new OsOrderDetailGoodsItemAdapter(this, orderBean.getList());
        lvContent.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration from onCreate so the bus no longer delivers "SURE_GET" to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.tvCancelOrder, R.id.tvSureGet, R.id.tvUploadPayImage, R.id.tvReBuyGoods})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancelOrder://取消订单
                TipDialogFragment tipDialogFragment = TipDialogFragment.newInstance("确认取消订单？", "");
                tipDialogFragment.addOnExitListener(new TipDialogFragment.OnTipDialogClickListener() {
                    @Override
                    public void submit() {
                        // Passes the field, the intent's order, so the cancel request uses the id
                        // this screen was opened with.
                        cancelOrderApi(orderBean);
                    }
                });
                tipDialogFragment.show(getSupportFragmentManager(), "DELETE_ORDER");
                break;
            case R.id.tvSureGet://确认收货
                // Confirmation is routed through the event bus, so sureOrder here opens the
                // dialog. Any other subscriber registered under this tag also receives it.
                EventBus.getDefault().post(orderBean, "SURE_GET");
                break;
            case R.id.tvUploadPayImage://上传凭证
                if (grandPermission) {
                    // The picker's result comes back through onActivityResult under
                    // ImageSelectorActivity.REQUEST_IMAGE.
                    ImageSelectorActivity.start(this, 3, 1, true, true, false);
                } else {
                    Toast.makeText(this, "手机访问权限被禁止,请开启权限", Toast.LENGTH_SHORT).show();
                }
                break;


            case R.id.tvReBuyGoods://再次购买
                TipDialogFragment reBuyDialogFragment = TipDialogFragment.newInstance("确定再买一次？", "");
                reBuyDialogFragment.addOnExitListener(new TipDialogFragment.OnTipDialogClickListener() {
                    @Override
                    public void submit() {
                        buyAgain(orderBean.getBase().getOrder_id());
                    }
                });
                reBuyDialogFragment.show(getSupportFragmentManager(), "REBUY_ORDER_GOODS");
                break;
        }
    }

    private void buyAgain(String orderId) {
        showLoading();
        // Toasts the server message on any response. On code 1000 it posts 2 to "MAIN_CHOOSE_TAB",
        // then refresh and close events for the cart and list, and finishes, leaving subscribers
        // elsewhere to move the user on.
        ApiService.buyAgain(UserUtils.getUser(this).getUser_id(), orderId, new Callback<HttpResult<List>>() {
            @Override
            public void onResponse(Call<HttpResult<List>> call, Response<HttpResult<List>> response) {
                dismissLoading();
                Toast.makeText(OrderDetailActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                if (response.body().getCode() == 1000) {
                    EventBus.getDefault().post(2, "MAIN_CHOOSE_TAB");
                    EventBus.getDefault().post(true, "SHOPCART_REFRESH");
                    EventBus.getDefault().post(true, "CLOSE_LIST");
                    finish();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List>> call, Throwable t) {
                dismissLoading();
                Toast.makeText(OrderDetailActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Receives the order posted under "SURE_GET" and asks for confirmation before sureOrderApi.
     * The dialog is shown under the tag "DELETE_ORDER", the same tag the cancel dialog does not
     * use.
     */
    @Subscriber(tag = "SURE_GET")
    public void sureOrder(final OrderListBean.OrderBean orderBean) {
        TipDialogFragment tipDialogFragment = TipDialogFragment.newInstance("是否确认收货？", "");
        tipDialogFragment.addOnExitListener(new TipDialogFragment.OnTipDialogClickListener() {
            @Override
            public void submit() {
                sureOrderApi(orderBean);
            }
        });
        tipDialogFragment.show(getSupportFragmentManager(), "DELETE_ORDER");
    }

    private void cancelOrderApi(OrderListBean.OrderBean orderBean) {
        showLoading();
        // On code 1000 the order list is told to refresh and this screen closes. On any other code
        // only the message is shown and the screen stays.
        ApiService.cancelOrder(UserUtils.getUser(this).getUser_id(), orderBean.getBase().getOrder_id(), new Callback<HttpResult<List>>() {
            @Override
            public void onResponse(Call<HttpResult<List>> call, Response<HttpResult<List>> response) {
                dismissLoading();
                Toast.makeText(OrderDetailActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                if (response.body().getCode() == 1000) {
                    //刷新订单列表
                    EventBus.getDefault().post(true, "REFRESH_ORDER_LIST");
                    finish();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List>> call, Throwable t) {
                dismissLoading();
                Toast.makeText(OrderDetailActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sureOrderApi(final OrderListBean.OrderBean orderBean) {
        showLoading();
        ApiService.sureOrder(UserUtils.getUser(this).getUser_id(), orderBean.getBase().getOrder_id(), new Callback<HttpResult<List>>() {
            @Override
            public void onResponse(Call<HttpResult<List>> call, Response<HttpResult<List>> response) {
                dismissLoading();
                Toast.makeText(OrderDetailActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                // On success this screen stays open and reloads the details, so the status, totals
                // and buttons reflect the received order.
                if (response.body().getCode() == 1000) {
                    //刷新订单列表
                    EventBus.getDefault().post(true, "REFRESH_ORDER_LIST");
                    getOrderDetail(orderBean.getBase().getOrder_id());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List>> call, Throwable t) {
                dismissLoading();
                Toast.makeText(OrderDetailActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the image picker is handled. A cancelled picker or any
        // other request code leaves index and fileList untouched.
        if (resultCode == RESULT_OK && requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
            ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("outputList");
            if (images != null && images.size() > 0) {
                compressImageFile("image/*", images);
            }
        }
    }

    /**
     * Compresses the selected images one at a time. Each success appends the file and calls this
     * method again, and the upload starts once index reaches the list size. For example, with 3
     * paths there are three compressions (index 0→1→2→3), then a single upload of 3 files. A failed
     * compression reports it and ends the chain without an upload.
     */
    private void compressImageFile(final String mediaType, final List<String> imagesPath) {
        if (index < imagesPath.size()) {
            // The post-increment reads the current path and advances index before compression
            // starts, so the next call picks the following image.
            Luban.get(this)
                    .load(new File(imagesPath.get(index++)))
                    .putGear(Luban.THIRD_GEAR)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            fileList.add(file);
                            compressImageFile(mediaType, imagesPath);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Resetting here lets a later selection start from its first image
                            // instead of continuing from the failed position.
                            index = 0;
                            fileList.clear();
                            Toast.makeText(OrderDetailActivity.this, "图片压缩失败", Toast.LENGTH_SHORT).show();
                        }
                    }).launch();
        } else {
            uploadFile(mediaType, fileList);
        }
    }


    /**
     * Shows the loading indicator and uploads every compressed file in one request. index and
     * fileList are reset on any response or failure, ready for the next selection. On success only
     * the first returned entry's material_url is passed on, and the indicator stays visible until
     * saveFileImage's response arrives.
     */
    public void uploadFile(String mediaType, final ArrayList<File> files) {
        showLoading();
        ApiService.uploadFile(mediaType, files, new Callback<HttpResult<List<UploadFileBean>>>() {
            @Override
            public void onResponse(final Call<HttpResult<List<UploadFileBean>>> call, Response<HttpResult<List<UploadFileBean>>> response) {
                index = 0;
                fileList.clear();
                if (response.body().getCode() == 1000 && response.body().getData() != null && response.body().getData().size() > 0) {
                    success(response.body().getData().get(0).getMaterial_url());
                } else {
                    Toast.makeText(OrderDetailActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // The indicator is dismissed only in this branch. On the success path it is
                    // left for saveFileImage to dismiss.
                    dismissLoading();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<UploadFileBean>>> call, Throwable t) {
                dismissLoading();
                index = 0;
                fileList.clear();
                Toast.makeText(OrderDetailActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void saveFileImage(String payImg) {
        // Does not show the loading indicator itself; it relies on the one uploadFile started. The
        // URL is recorded against the field order's id.
        ApiService.postPayImg(UserUtils.getUser(this).getUser_id(), orderBean.getBase().getOrder_id(), payImg, new Callback<HttpResult<List>>() {
            @Override
            public void onResponse(Call<HttpResult<List>> call, Response<HttpResult<List>> response) {
                dismissLoading();
                Toast.makeText(OrderDetailActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                if (response.body().getCode() == 1000) {
                    //刷新订单列表
                    EventBus.getDefault().post(true, "REFRESH_ORDER_LIST");
                    // Reloading makes fillData parse the new pay_img, draw the thumbnail and
                    // switch the upload button to its awaiting-review label.
                    getOrderDetail(OrderDetailActivity.this.orderBean.getBase().getOrder_id());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List>> call, Throwable t) {
                dismissLoading();
                Toast.makeText(OrderDetailActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Receives the first uploaded file's URL from uploadFile and records it against the order
     * through saveFileImage.
     */
    final void success(String path) {
        saveFileImage(path);
    }
}
