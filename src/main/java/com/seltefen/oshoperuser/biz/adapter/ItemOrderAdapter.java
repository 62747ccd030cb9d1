/*
 * Builds one order card per OrderListBean.OrderBean. The base block supplies the texts, the goods
 * list is rebuilt as child rows, and the op flags decide which action buttons appear. Every bind
 * gives each button a fresh listener that posts the current order on the default EventBus, and the
 * button bar is hidden when no button is left. isShowHasPayInfo is fixed at construction and only
 * toggles the paid-amount block.
 */
package com.seltefen.oshoperuser.biz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltefen.base.ui.ptr.BasePtrAdapter;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.beans.GoodsBean;
import com.seltefen.oshoperuser.beans.OrderDetailBean;
import com.seltefen.oshoperuser.beans.OrderListBean;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Order row of "我的订单": number, status, goods lines, totals and the action buttons the server's
 * op flags allow. Each button posts the row's OrderBean under the tag MyOrderListActivity handles;
 * "REBUY_ORDER" is its confirm-receipt handler. The row click is the screen's.
 */
public class ItemOrderAdapter extends BasePtrAdapter {
    private LayoutInflater layoutInflater;
    /**
     * True for the "待付款/补款" list, which also shows the paid and the actual amounts.
     */
    private boolean isShowHasPayInfo;

    public ItemOrderAdapter(Context context, List dataList, boolean isShowHasPayInfo) {
        super(context, dataList);
        this.isShowHasPayInfo = isShowHasPayInfo;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_order, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        // Rows are recycled, so initializeViews must reset every view it touches, visibility
        // included, for the order now at this position.
        initializeViews((OrderListBean.OrderBean) getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(OrderListBean.OrderBean order, ViewHolder holder) {
        OrderListBean.OrderBean.OrderBaseBean base = order.getBase();
        holder.tvOrderSn.setText("订单编号：" + base.getOrder_sn_main());
        holder.tvStatus.setText(base.getStatus());
        holder.tvStoreName.setText(base.getStore_name());
        // A recycled card still holds the previous order's goods rows, so they are cleared before
        // the new ones are added.
        holder.llGoods.removeAllViews();
        for (GoodsBean goods : order.getList()) {
            // Each GoodsBean becomes one child row, built by the shared goodsRow helper from
            // OsOrderDetailGoodsItemAdapter.
            holder.llGoods.addView(OsOrderDetailGoodsItemAdapter.goodsRow(layoutInflater, goods, null, holder.llGoods));
        }
        // For example, total_quantity 12 and order_amount 3600 render as 共12吨  合计：¥3600.
        holder.tvTotalPrice.setText("共" + base.getTotal_quantity() + "吨  合计：¥" + base.getOrder_amount());
        holder.llHasPay.setVisibility(isShowHasPayInfo ? View.VISIBLE : View.GONE);
        // Both texts are filled whether or not llHasPay is visible.
        holder.tvHasPayed.setText("已付：¥" + base.getOrder_payed());
        holder.tvTrueTotal.setText("实际金额：¥" + base.getAmount());

        OrderDetailBean.OpBean op = order.getOp();
        // Each flag is compared with 1, so any other value hides the button.
        show(holder.tvCancelOrder, op.getIs_cancel() == 1, order, "CANCEL_ORDER");
        show(holder.tvSureGet, op.getIs_surearr() == 1, order, "REBUY_ORDER");
        show(holder.tvUploadPayImage, op.getIs_pay() == 1, order, "UPLOAD_PAY_IMG_ORDER");
        show(holder.tvReBuyGoods, op.getIs_buyagain() == 1, order, "REBUY_ORDER_GOODS");
        show(holder.tvComment, op.getIs_evaluation() == 1, order, "COMMENT_ORDER");
        // This button follows the base's evaluation_status string rather than an op flag, and only
        // the exact text "1" shows it.
        show(holder.tvEvaluateDetail, "1".equals(base.getEvaluation_status()), order, "TO_EVALUATE_DETAIL");
        show(holder.tvDelete, op.getIs_del() == 1, order, "DELETE_ORDER");
        // The label is set after show, so it changes even when the button is hidden. An empty or
        // null pay_img gives the upload prompt, and any other value gives the waiting-for-review
        // text.
        holder.tvUploadPayImage.setText(TextUtils.isEmpty(base.getPay_img()) ? "上传支付凭证" : "凭证已上传，等待审核");
        // This must run after all seven show calls, because it reads their visibility. A new
        // action button also has to be added to this check, or the bar may be hidden while that
        // button is meant to be visible.
        holder.llBtn.setVisibility(holder.tvCancelOrder.getVisibility() == View.GONE && holder.tvSureGet.getVisibility() == View.GONE
                && holder.tvUploadPayImage.getVisibility() == View.GONE && holder.tvReBuyGoods.getVisibility() == View.GONE
                && holder.tvComment.getVisibility() == View.GONE && holder.tvEvaluateDetail.getVisibility() == View.GONE
                && holder.tvDelete.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the button when allowed; its click posts the order under the tag.
     */
    private void show(TextView button, boolean visible, final OrderListBean.OrderBean order, final String tag) {
        // setOnClickListener replaces the previous listener rather than adding one, so a recycled
        // button never posts an older order.
        button.setVisibility(visible ? View.VISIBLE : View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only subscribers registered for this exact tag receive the order.
                EventBus.getDefault().post(order, tag);
            }
        });
    }

    static class ViewHolder {
        @BindView(R.id.tvOrderSn)
        TextView tvOrderSn;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvStoreName)
        TextView tvStoreName;
        @BindView(R.id.llGoods)
        LinearLayout llGoods;
        @BindView(R.id.tvTotalPrice)
        TextView tvTotalPrice;
        @BindView(R.id.llHasPay)
        LinearLayout llHasPay;
        @BindView(R.id.tvHasPayed)
        TextView tvHasPayed;
        @BindView(R.id.tvTrueTotal)
        TextView tvTrueTotal;
        @BindView(R.id.llBtn)
        LinearLayout llBtn;
        @BindView(R.id.tvCancelOrder)
        TextView tvCancelOrder;
        @BindView(R.id.tvSureGet)
        TextView tvSureGet;
        @BindView(R.id.tvUploadPayImage)
        TextView tvUploadPayImage;
        @BindView(R.id.tvReBuyGoods)
        TextView tvReBuyGoods;
        @BindView(R.id.tvComment)
        TextView tvComment;
        @BindView(R.id.tvEvaluateDetail)
        TextView tvEvaluateDetail;
        @BindView(R.id.tvDelete)
        TextView tvDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
