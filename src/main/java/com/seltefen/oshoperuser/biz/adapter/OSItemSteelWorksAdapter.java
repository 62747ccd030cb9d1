/*
 * Adapts a list of StoreListBean.StoreBean to a RecyclerView, with rows built by
 * OsItemSteelWorksHolder. Each bound row shows a count, a name and a logo loaded through SPicasso.
 * Tapping a row posts its StoreBean on EventBus under "FILTER_STEEL_WORKS_CHOOSE".
 */
package com.seltefen.oshoperuser.biz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seltefen.base.net.picasso.SPicasso;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.beans.StoreListBean;
import com.seltefen.oshoperuser.biz.presenter.OsItemSteelWorksHolder;

import java.util.List;

import org.simple.eventbus.EventBus;

public class OSItemSteelWorksAdapter extends RecyclerView.Adapter<OsItemSteelWorksHolder> {

	/**
	 * Held by reference, not copied; a null list counts as empty in getItemCount.
	 */
	private List<StoreListBean.StoreBean> dataList;
	private Context mContext;
	private LayoutInflater mInflater;

	public OSItemSteelWorksAdapter(Context mContext, List<StoreListBean.StoreBean> dataList) {
		this.mContext = mContext;
		this.dataList = dataList;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public OsItemSteelWorksHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new OsItemSteelWorksHolder(mInflater, parent);
	}

	@Override
	public void onBindViewHolder(OsItemSteelWorksHolder holder, int position) {
		StoreListBean.StoreBean storeBean = dataList.get(position);
		// TextUtils.isEmpty treats both null and "" as empty, so the count is hidden for a bean
		// with no gangchang id.
		holder.getTvCount().setVisibility(TextUtils.isEmpty(storeBean.getGangchang_id()) ? View.GONE : View.VISIBLE);
		// A count of 8 shows as "8条".
		holder.getTvCount().setText(storeBean.getCount() + "条");
		holder.getTvName().setText(storeBean.getGangchang_name());
		// The placeholder icon stays in place until the logo loads.
		SPicasso.with(mContext).load(storeBean.getGangchang_logo()).placeholder(R.drawable.os_default_icon).into(holder.getIvIcon());
		// The tag carries the bean, so the click listener posts the data of the row that was
		// tapped.
		holder.getLlItem().setTag(storeBean);
		holder.getLlItem().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(v.getTag(), "FILTER_STEEL_WORKS_CHOOSE");
			}
		});

	}

	@Override
	public int getItemCount() {
		return dataList != null ? dataList.size() : 0;
	}
}
