/*
 * Fills message rows and turns taps into EventBus posts, so the subscriber of those tags opens or
 * deletes messages, not the adapter. Rows are recycled through a ViewHolder kept as the view tag.
 * Each bind sets the texts, the unread dot and fresh listeners that capture that row's bean.
 */
package com.seltefen.oshoperuser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltefen.base.ui.ptr.BasePtrAdapter;
import com.seltefen.oshoperuser.beans.MessageListPageBean;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Message row: title, text, time and an unread dot (status "0"). Tapping the row posts the
 * message under "MESSAGE_ON_CLICK"; the delete button or a long press posts it under
 * "DELETE_PUSH_MESSAGE".
 */
public class MessageItemAdapter extends BasePtrAdapter {
    private LayoutInflater layoutInflater;

    public MessageItemAdapter(Context context, List dataList) {
        super(context, dataList);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null parent, the layout_ attributes of the row's root are not applied.
            convertView = layoutInflater.inflate(R.layout.item_message, null);
            // The holder looks up the child views once; recycled rows reuse it through getTag.
            convertView.setTag(new ViewHolder(convertView));
        }
        // Every item must be a MessageListPageBean.MessageBean, or the cast throws.
        initializeViews((MessageListPageBean.MessageBean) getItem(position), convertView,
                (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(final MessageListPageBean.MessageBean bean, View row, ViewHolder holder) {
        holder.tvTitle.setText(bean.getTitle());
        holder.tvContent.setText(bean.getContent());
        holder.tvTime.setText(bean.getAdd_time());
        // INVISIBLE rather than GONE keeps the dot's space, so rows line up whether read or not.
        holder.vUnread.setVisibility("0".equals(bean.getStatus()) ? View.VISIBLE : View.INVISIBLE);
        // Listeners are replaced on every bind, so a recycled row never posts the bean of the
        // position it showed before.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(bean, "MESSAGE_ON_CLICK");
            }
        });
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                EventBus.getDefault().post(bean, "DELETE_PUSH_MESSAGE");
                // Returning true consumes the long press, so the click listener does not fire as
                // well.
                return true;
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(bean, "DELETE_PUSH_MESSAGE");
            }
        });
    }

    static class ViewHolder {
        /**
         * ButterKnife fills these package-visible fields in the constructor.
         */
        @BindView(R.id.vUnread)
        View vUnread;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvDelete)
        TextView tvDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
