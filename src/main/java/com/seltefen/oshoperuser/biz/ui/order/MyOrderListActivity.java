/*
 * Lists the user's orders page by page and lets the user act on each one. The filters live in four
 * string fields: status, needEvaluate, payStatus and keyWords. The intent, the radio buttons and
 * the search box set them, and every page load from the pull-to-refresh base class sends all four
 * with the order-list request. Row actions arrive through EventBus subscribers, one tag per
 * action; most ask for confirmation in a dialog, call the server and reload when the reply code is
 * 1000. Attaching a payment image goes in order: pick, compress one file at a time, upload, then
 * post the returned URL for the stored order.
 */
package com.seltefen.oshoperuser.biz.ui.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnItemClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.seltefen.base.ui.ptr.BasePtrActivity;
import com.seltefen.base.ui.ptr.BasePtrAdapter;
import com.seltefen.base.ui.ptr.LoadDataListener;
import com.seltefen.base.utils.AppUtils;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.base.fragment.TipDialogFragment;
import com.seltefen.oshoperuser.base.widget.SHeader;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.OrderListBean;
import com.seltefen.oshoperuser.beans.UploadFileBean;
import com.seltefen.oshoperuser.biz.adapter.ItemOrderAdapter;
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

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MyOrderListActivity extends BasePtrActivity {

    @BindView(R.id.sHeader)
    SHeader sHeader;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivCancel)
    ImageView ivCancel;
    @BindView(R.id.rgTypes)
    RadioGroup rgTypes;
    @BindView(R.id.lvContent)
    ListView lvContent;
    @BindView(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    /**
     * Header title. init replaces it for the payStatus "0" entry and for some single-status
     * entries before calling setTitle.
     */
    private String title = "我的订单";
    /**
     * "-1" is the default for status, needEvaluate and payStatus. init falls back to it for empty
     * extras, and cbAll sets it.
     */
    private String status = "-1";
    private String needEvaluate = "-1";
    private String payStatus = "-1";
    private String keyWords = "";

    /**
     * Kept so that saveFileImage can redraw the rows after changing one order's bean in place.
     */
    private ItemOrderAdapter adapter;
    /**
     * Order whose payment image is being attached. uploadPayImg sets it before the picker opens,
     * and it is read again when the upload starts and after the image URL is posted.
     */
    private OrderListBean.OrderBean clickOrderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        // Registered here and unregistered in onDestroy, so the tagged subscribers below only
        // receive events while this activity exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        init();
        // Sets up the pull-to-refresh list through the base class. The refresh after it loads the
        // first page using the filters init settled.
        initPtrList(true);
        refresh();
    }

    private void init() {
        sHeader.setBackButton(R.drawable.os_icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sHeader.setRightMenu(-1, "专属客服", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Starter.startVipServiceActivity(MyOrderListActivity.this);
            }
        });
        // Missing or empty extras fall back to "-1". status then decides the title and which radio
        // button starts checked.
        String statusTemp = getIntent().getStringExtra("status");
        String payStatusTemp = getIntent().getStringExtra("payStatus");
        status = TextUtils.isEmpty(statusTemp) ? "-1" : statusTemp;
        payStatus = TextUtils.isEmpty(payStatusTemp) ? "-1" : payStatusTemp;
        // The test is on the raw extra, so only an explicit "0" takes this branch. The tabs are
        // hidden and isShowHasPayInfo becomes true, and getInitAdapter passes that flag into the
        // row adapter it builds.
        if ("0".equals(payStatusTemp)) {
            title = "待付款/补款";
            isShowHasPayInfo = true;
            rgTypes.setVisibility(View.GONE);
            refresh();
        } else {
            // This is reached only when payStatus is not "0", so status must be a whole-number
            // string here or Integer.valueOf throws. Values outside the listed cases check no
            // button and keep the default title.
            // Checking a radio button fires onCheckChanged, which rewrites status and needEvaluate
            // and refreshes. An incoming status of "1" ends with status "-1" and needEvaluate "1".
            // An incoming "15" ends with status "15" and needEvaluate "0".
            switch (Integer.valueOf(status)) {
                case -1:
                    //全部
                    rgTypes.check(R.id.cbAll);
                    break;
                case 0:
                    //待审核
                    title = "待审核";
                    rgTypes.setVisibility(View.GONE);
                    refresh();
                    break;
                case 1:
                    rgTypes.check(R.id.cbEvaluate);
                    break;
                case 3:
                    //待收货/提货
                    title = "待收货/提货";
                    rgTypes.setVisibility(View.GONE);
                    refresh();
                    break;
                case 14:
                    rgTypes.check(R.id.cbSureGet);
                    break;
                case 15:
                    rgTypes.check(R.id.cbFinish);
                    break;
            }

            if (needEvaluate.equals("1")) {
                rgTypes.check(R.id.cbEvaluate);
            }
        }
        sHeader.setTitle(title);

        // The keyboard's search action takes the typed text as keyWords, reloads through the base
        // class refresh and hides the keyboard. Returning true consumes every editor action,
        // search or not.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWords = etSearch.getText().toString();
                    MyOrderListActivity.super.refresh();
                    AppUtils.closeBoard(MyOrderListActivity.this, etSearch);
                }
                return true;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // keyWords follows every edit, so any later refresh, from a tab or an event,
                // filters by the current text even if search was never pressed.
                keyWords = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box reloads at once, bringing back the list without a keyword.
                // Non-empty text waits for the search action.
                if (TextUtils.isEmpty(keyWords)) {
                    refresh();
                }
            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
                keyWords = "";
                refresh();
            }
        });
    }

    /**
     * Starts true, so the upload action is allowed until a permission answer says otherwise. The
     * two 1100 handlers below overwrite it.
     */
    private boolean grandPermission = true;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system's answer to PermissionGen, which then calls whichever method is
        // annotated for request code 1100 with success or failure.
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
    public void loadDataFromServer(int page, LoadDataListener loadDataListener) {
        // Each page request, first or later, reads the filter fields as they are at call time. The
        // result goes back through fillData or loadError rather than loadDataListener.
        getOrderList(page, status);
    }

    @Override
    public BasePtrAdapter getInitAdapter(List dataList) {
        // Builds the rows with the pay-info flag and keeps the adapter so it can be redrawn later.
        adapter = new ItemOrderAdapter(this, dataList, isShowHasPayInfo);
        return adapter;
    }


    @Override
    public AbsListView getAbsListView() {
        return lvContent;
    }

    @Override
    public PtrClassicFrameLayout getPtrFrame() {
        return ptrFrame;
    }

    private void getOrderList(int page, String orderStatus) {
        ApiService.getOrderList(page, UserUtils.getUser(this).getUser_id(), orderStatus, needEvaluate, payStatus, keyWords, new Callback<HttpResult<OrderListBean>>() {
            @Override
            public void onResponse(Call<HttpResult<OrderListBean>> call, Response<HttpResult<OrderListBean>> response) {
                // A body code of 1000 counts as success and passes the page's list to the base
                // class fillData. Any other code shows the server message through loadError.
                if (response.body().getCode() == 1000) {
                    fillData(response.body().getData().getList());
                } else {
                    loadError(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<OrderListBean>> call, Throwable t) {
                loadError("网络异常");
            }
        });
    }

    @OnCheckedChanged({R.id.cbAll, R.id.cbCanceled, R.id.cbEvaluate, R.id.cbFinish, R.id.cbSureGet})
    public void onCheckChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            needEvaluate = "-1";
            switch (button.getId()) {
                case R.id.cbAll:
                    status = "-1";
                    break;
                case R.id.cbCanceled:
                    status = "1";
                    break;
                case R.id.cbEvaluate:
                    needEvaluate = "1";
                    status = "-1";
                    break;
                case R.id.cbFinish:
                    needEvaluate = "0";
                    status = "15";
                    break;
                case R.id.cbSureGet:
                    status = "14";
                    break;
            }
            refresh();
        }
    }


    @Subscriber(tag = "DELETE_ORDER")
    public void deleteOrder(OrderListBean.OrderBean orderBean) {
        // Only the dialog's submit callback sends the removal request for this order.
        TipDialogFragment tipDialogFragment = TipDialogFragment.newInstance("确定删除订单？", "");
        tipDialogFragment.addOnExitListener(new TipDialogFragment.OnTipDialogClickListener() {
            @Override
            public void submit() {
                deleteOrderApi(orderBean);
            }
        });
        tipDialogFragment.show(getSupportFragmentManager(), "DELETE_ORDER");
    }


    @Subscriber(tag = "CLOSE_LIST")
    public void close(boolean fake) {
        finish();
    }

    private void deleteOrderApi(OrderListBean.OrderBean orderBean) {
        // Both callbacks dismiss the loading indicator before anything else, so it comes down
        // after a reply or a network failure alike.
        showLoading();
        ApiService.removeOrder(UserUtils.getUser(this).getUser_id(), orderBean.getBase().getOrder_id(), new Callback<HttpResult<List>>() {
            @Override
            public void onResponse(Call<HttpResult<List>> call, Response<HttpResult<List>> response) {
                dismissLoading();
                // The server message is shown whatever the code, but only code 1000 reloads the
                // list.
                Toast.makeText(MyOrderListActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                if (response.body().getCode() == 1000) {
                    refresh();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List>> call, Throwable t) {
                dismissLoading();
                Toast.makeText(MyOrderListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Subscriber(tag = "CANCEL_ORDER")
    public void cancelOrder(OrderListBean.OrderBean orderBean) {
        // Same confirm-then-call pattern as deleting, leading to cancelOrderApi.
        TipDialogFragment tipDialogFragment = TipDialogFragment.newInstance("确定取消订单？", "");
        tipDialogFragment.addOnExitListener(new TipDialogFragment.OnTipDialogClickListener() {
            @Override
            public void submit() {
                cancelOrderApi(orderBean);
            }
        });
        tipDialogFragment.show(getSupportFragmentManager(), "DELETE_ORDER");
    }


    @Subscriber(tag = "REBUY_ORDER_GOODS")
    public void reBuyOrderGoods(OrderListBean.OrderBean orderBean) {
        // After confirmation, buyAgain sends the order's id to the server.
        TipDialogFragment tipDialogFragment = TipDialogFragment.newInstance("确定再买一次？", "");
        tipDialogFragment.addOnExitListener(new TipDialogFragment.OnTipDialogClickListener() {
            @Override
            public void submit() {
                buyAgain(orderBean);
            }
        });
        tipDialogFragment.show(getSupportFragmentManager(), "REBUY_ORDER_GOODS");
    }


    private void cancelOrderApi(OrderListBean.OrderBean orderBean) {
        showLoading();
        ApiService.cancelOrder(UserUtils.getUser(this).getUser_id(), orderBean.getBase().getOrder_id(), new Callback<HttpResult<List>>() {
            @Override
            public void onResponse(Call<HttpResult<List>> call, Response<HttpResult<List>> response) {
                dismissLoading();
                Toast.makeText(MyOrderListActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                // On success, reloading lets the list pick up the order's new state under the
                // current filters.
                if (response.body().getCode() == 1000) {
                    refresh();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List>> call, Throwable t) {
                dismissLoading();
                Toast.makeText(MyOrderListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Subscriber(tag = "COMMENT_ORDER")
    public void comment(OrderListBean.OrderBean orderBean) {
        Starter.startEvaluateActivity(this, orderBean);
    }


    @Subscriber(tag = "REFRESH_ORDER_LIST")
    public void refreshOrderList(boolean fake) {
        // The boolean is ignored. Any post under this tag reloads with the current filters.
        refresh();
    }


    @Subscriber(tag = "UPLOAD_PAY_IMG_ORDER")
    public void uploadPayImg(OrderListBean.OrderBean orderBean) {
        // After a denial, nothing opens and a toast explains why. Otherwise the order is stored
        // for the later upload and the image picker opens, and its result comes back through
        // onActivityResult.
        if (grandPermission) {
            clickOrderBean = orderBean;
            ImageSelectorActivity.start(this, 3, 1, true, true, false);
        } else {
            Toast.makeText(this, "手机访问权限被禁止,请开启权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onStart() {
        // Permissions are requested each time the screen starts or comes back, not on resume:
        // the system's permission dialog only pauses the screen, so its answer asks no more.
        // PermissionGen routes the answer through onRequestPermissionsResult to the annotated
        // 1100 handlers.
        PermissionGen.with(this)
                .addRequestCode(1100)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                )
                .request();
        super.onStart();
    }

    @Subscriber(tag = "TO_EVALUATE_DETAIL")
    public void toEvaluateDetail(OrderListBean.OrderBean orderBean) {
        Starter.startEvaluateActivity(this, orderBean);
    }

    @Subscriber(tag = "REBUY_ORDER")
    public void sureOrder(OrderListBean.OrderBean orderBean) {
        // Asks for confirmation, then sureOrderApi sends the order's id.
        TipDialogFragment tipDialogFragment = TipDialogFragment.newInstance("是否确认收货？", "");
        tipDialogFragment.addOnExitListener(new TipDialogFragment.OnTipDialogClickListener() {
            @Override
            public void submit() {
                sureOrderApi(orderBean);
            }
        });
        tipDialogFragment.show(getSupportFragmentManager(), "DELETE_ORDER");
    }

    /**
     * Read only by getInitAdapter. Only init's payStatus "0" branch sets it true.
     */
    private boolean isShowHasPayInfo = false;


    private void sureOrderApi(OrderListBean.OrderBean orderBean) {
        showLoading();
        ApiService.sureOrder(UserUtils.getUser(this).getUser_id(), orderBean.getBase().getOrder_id(), new Callback<HttpResult<List>>() {
            @Override
            public void onResponse(Call<HttpResult<List>> call, Response<HttpResult<List>> response) {
                dismissLoading();
                Toast.makeText(MyOrderListActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                if (response.body().getCode() == 1000) {
                    refresh();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List>> call, Throwable t) {
                dismissLoading();
                Toast.makeText(MyOrderListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void buyAgain(OrderListBean.OrderBean orderBean) {
        showLoading();
        ApiService.buyAgain(UserUtils.getUser(this).getUser_id(), orderBean.getBase().getOrder_id(), new Callback<HttpResult<List>>() {
            @Override
            public void onResponse(Call<HttpResult<List>> call, Response<HttpResult<List>> response) {
                dismissLoading();
                Toast.makeText(MyOrderListActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                if (response.body().getCode() == 1000) {
                    // On success, posts 2 under MAIN_CHOOSE_TAB and true under SHOPCART_REFRESH,
                    // then closes this screen. Other codes show the message and stay here.
                    EventBus.getDefault().post(2, "MAIN_CHOOSE_TAB");
                    EventBus.getDefault().post(true, "SHOPCART_REFRESH");
                    finish();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List>> call, Throwable t) {
                dismissLoading();
                Toast.makeText(MyOrderListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @OnItemClick(R.id.lvContent)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into the base class data list. The item is cast to
        // OrderBean because that list is untyped.
        Starter.startOrderDetailActivity(this, (OrderListBean.OrderBean) getDataList().get(position));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the picker's request code is handled, so a cancelled pick leaves
        // fileList and clickOrderBean unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
                // The picker returns the chosen paths as a serializable "outputList". An empty or
                // missing list starts no compression.
                ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("outputList");
                if (images != null && images.size() > 0) {
                    // start a fresh compression round for the newly picked images
                    index = 0;
                    fileList.clear();
                    compressImageFile("image/*", images);
                }
            }

        }
    }


    /**
     * Compresses one image per call, and onSuccess calls back in, so files are handled strictly in
     * order. With two images, index goes 0, 1, 2, and at 2 the collected files are uploaded.
     * onError reports the failure, which ends the chain without any upload.
     */
    private void compressImageFile(final String mediaType, final List<String> imagesPath) {
        if (index < imagesPath.size()) {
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
                            Toast.makeText(MyOrderListActivity.this, "图片压缩失败", Toast.LENGTH_SHORT).show();
                        }
                    }).launch();
        } else {
            // Once every image is compressed, the collected files are uploaded together with the
            // order stored at pick time.
            uploadFile(mediaType, fileList, clickOrderBean);
        }
    }

    /**
     * index and fileList hold the compression state shared by the async callbacks.
     * onActivityResult resets both before each round.
     */
    int index = 0;
    ArrayList<File> fileList = new ArrayList<>();

    public void uploadFile(final String mediaType, ArrayList<File> files, final OrderListBean.OrderBean clickOrderBean) {
        showLoading();
        ApiService.uploadFile(mediaType, files, new Callback<HttpResult<List<UploadFileBean>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<UploadFileBean>>> call, Response<HttpResult<List<UploadFileBean>>> response) {
                // Success needs code 1000 and at least one returned item, and only the first
                // item's URL is posted, however many files went up. Loading stays shown on success
                // because saveFileImage dismisses it when the post finishes.
                if (response.body().getCode() == 1000 && response.body().getData() != null && response.body().getData().size() > 0) {
                    success(response.body().getData().get(0).getMaterial_url(), clickOrderBean);
                } else {
                    dismissLoading();
                    Toast.makeText(MyOrderListActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<UploadFileBean>>> call, Throwable t) {
                dismissLoading();
                Toast.makeText(MyOrderListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void saveFileImage(final String payImg, String orderId) {
        // Links the uploaded image URL to the order on the server.
        ApiService.postPayImg(UserUtils.getUser(this).getUser_id(), orderId, payImg, new Callback<HttpResult<List>>() {
            @Override
            public void onResponse(Call<HttpResult<List>> call, Response<HttpResult<List>> response) {
                dismissLoading();
                Toast.makeText(MyOrderListActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                if (response.body().getCode() == 1000) {
                    // Changes the clicked order's bean in place and redraws, so the row can show
                    // the new image without reloading the page.
                    clickOrderBean.getBase().setPay_img(payImg);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List>> call, Throwable t) {
                dismissLoading();
                Toast.makeText(MyOrderListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }


    final void success(String path, OrderListBean.OrderBean clickOrderBean) {
        // Connects the upload result to the post step, passing the URL with the order's id.
        saveFileImage(path, clickOrderBean.getBase().getOrder_id());
    }
}
