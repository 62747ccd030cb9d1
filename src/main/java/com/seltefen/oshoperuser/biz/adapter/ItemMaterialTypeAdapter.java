/*
 * Shows each MaterialListBean.MaterialBean as a one-line cell holding its caizhi name. Recycled
 * cells are reused through a ViewHolder stored in the view's tag.
 */
package com.seltefen.oshoperuser.biz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltefen.base.ui.ptr.BasePtrAdapter;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.beans.MaterialListBean;

import java.util.List;

/**
 * 材质 grid cell: the material's name. The cell click is the screen's.
 */
public class ItemMaterialTypeAdapter extends BasePtrAdapter {
    private LayoutInflater layoutInflater;

    public ItemMaterialTypeAdapter(Context context, List dataList) {
        super(context, dataList);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated only when no recycled one is offered; the holder's bound TextView
        // is then reused on every later bind.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_material_type, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Casts straight to MaterialBean, so the list must hold only that type. The name is shown
        // exactly as given, null included.
        holder.tvName.setText(((MaterialListBean.MaterialBean) getItem(position)).getCaizhi_name());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
