/*
 * Binds NeedsBean items to os_item_mine_needs cards, laying out the content area according to the
 * need's typeid. The mapped type picks a label from TYPE_NAMES and decides which of the text, the
 * image strip and the voice button are visible. Image URLs come from splitting the content string.
 * Taps either open the picture preview through Starter or post the bean on the EventBus for the
 * hosting screen.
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
import com.seltefen.oshoperuser.beans.NeedsBean;
import com.seltefen.oshoperuser.biz.starter.Starter;
import com.seltefen.oshoperuser.biz.views.MImageViewItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * One posted need: its type, state, time and content. Text and quick needs show the text and
 * quantity, image needs their pictures (content is the URLs joined as "a, b"), voice needs a play
 * button that posts the need under "PLAY_VOICE". "查看订单" posts it under "TO_ORDER_LIST_ACTIVITY".
 */
public class OsItemMineNeedsAdapter extends BasePtrAdapter {
    /**
     * Indexed by the mapped type: 0 text, 1 image, 2 voice, 3 quick. This order must match the
     * mapping in initializeViews.
     */
    private static final String[] TYPE_NAMES = {"文字需求", "图片需求", "语音需求", "快速求购"};
    private LayoutInflater layoutInflater;

    public OsItemMineNeedsAdapter(Context context, List dataList) {
        super(context, dataList);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.os_item_mine_needs, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews((NeedsBean) getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(final NeedsBean bean, ViewHolder holder) {
        String type = bean.getTypeid();
        // typeid "2" maps to 2 and shows 语音需求. Any unlisted value, null or "0" included, falls to
        // 0, the text need.
        int typeIndex = "1".equals(type) ? 1 : "2".equals(type) ? 2 : "3".equals(type) ? 3 : 0;
        holder.tvType.setText(TYPE_NAMES[typeIndex]);
        holder.tvStatus.setText(bean.getStatus_name());
        holder.tvTime.setText(bean.getAdd_time());

        holder.tvContent.setVisibility(typeIndex == 0 || typeIndex == 3 ? View.VISIBLE : View.GONE);
        // For example, quantity "5" appends a new line reading 数量：5, while an empty or null
        // quantity adds nothing.
        String quantity = TextUtils.isEmpty(bean.getQuantity()) ? "" : "\n数量：" + bean.getQuantity();
        holder.tvContent.setText(bean.getContent() + quantity);

        // A recycled card may still hold the previous need's pictures, so the strip is cleared on
        // every bind, not just for image needs.
        holder.llImages.removeAllViews();
        holder.llImages.setVisibility(typeIndex == 1 ? View.VISIBLE : View.GONE);
        if (typeIndex == 1) {
            // Splits on the exact comma-space separator, so "a, b" gives two URLs but "a,b" stays
            // one. The fixed-size asList result is copied into an ArrayList, which is final so the
            // click callback can hand it to the preview.
            final ArrayList<String> urls = new ArrayList<>(Arrays.asList(bean.getContent().split(", ")));
            for (int i = 0; i < urls.size(); i++) {
                MImageViewItem item = new MImageViewItem(context);
                // Each item is registered with its index i, and the callback passes its position
                // and the full URL list to the preview.
                item.addClickListener(i, new MImageViewItem.ClickListener() {
                    @Override
                    public void onClick(int position, String data) {
                        Starter.startPreviewActivity(context, position, urls);
                    }
                }).loadImage(urls.get(i));
                holder.llImages.addView(item);
            }
        }

        holder.tvPlayVoice.setVisibility(typeIndex == 2 ? View.VISIBLE : View.GONE);
        holder.tvPlayVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(bean, "PLAY_VOICE");
            }
        });
        // Unlike the other controls, the order link is never hidden here, so it posts for needs of
        // every type.
        holder.tvToOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(bean, "TO_ORDER_LIST_ACTIVITY");
            }
        });
    }

    static class ViewHolder {
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.llImages)
        LinearLayout llImages;
        @BindView(R.id.tvPlayVoice)
        TextView tvPlayVoice;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvToOrder)
        TextView tvToOrder;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
