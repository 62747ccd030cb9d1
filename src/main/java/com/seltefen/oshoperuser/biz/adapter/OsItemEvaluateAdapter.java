/*
 * Shows EvaluationBean rows in a pull-to-refresh list built on BasePtrAdapter. getItemView
 * inflates os_item_evaluate only when no row view is recycled and caches a ViewHolder in the view
 * tag. initializeViews then sets the two ratings, the time and the store name from the bean.
 */
package com.seltefen.oshoperuser.biz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltefen.base.ui.ptr.BasePtrAdapter;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.beans.EvaluationBean;

import java.util.List;

public class OsItemEvaluateAdapter extends BasePtrAdapter {
	private Context context;
	private LayoutInflater layoutInflater;

	public OsItemEvaluateAdapter(Context context, List dataList) {
		super(context, dataList);
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup viewGroup) {
		// A reused row already holds its ViewHolder in the tag, so only a new row inflates and
		// binds views.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.os_item_evaluate, null);
			convertView.setTag(new ViewHolder(convertView));
		}
		// The cast requires every item to be an EvaluationBean.
		initializeViews((EvaluationBean) getItem(position), (ViewHolder) convertView.getTag());
		return convertView;
	}

	@Override
	public List getDataList() {
		return null;
	}

	@Override
	public Context getContext() {
		return null;
	}

	private void initializeViews(EvaluationBean evaluation, ViewHolder holder) {
		// getServerscroe feeds the service rating bar and getSendscore feeds the speed bar, each
		// passed to setRating.
		holder.ratingService.setRating(evaluation.getServerscroe());
		holder.ratingSpeed.setRating(evaluation.getSendscore());
		holder.tvTime.setText(evaluation.getEvaluation_time());
		holder.tvWarehouseName.setText(evaluation.getStore_name());
	}

	static class ViewHolder {
		@BindView(R.id.tvWarehouseName)
		TextView tvWarehouseName;
		@BindView(R.id.ratingService)
		RatingBar ratingService;
		@BindView(R.id.ratingSpeed)
		RatingBar ratingSpeed;
		@BindView(R.id.tvTime)
		TextView tvTime;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
