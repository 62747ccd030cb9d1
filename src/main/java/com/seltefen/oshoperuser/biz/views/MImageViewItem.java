/*
 * Displays one image, loaded through SPicasso and center-cropped to 320 by 320, and reports taps
 * on it to an optional ClickListener together with the position and path stored earlier.
 * addClickListener and loadImage each set state that onClick reads, so both should be called
 * before the user can tap.
 */
package com.seltefen.oshoperuser.biz.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seltefen.base.net.picasso.SPicasso;
import com.seltefen.oshoperuser.R;

public class MImageViewItem extends LinearLayout implements View.OnClickListener {

    private ImageView ivItem;
    private ClickListener mListener;
    private int mPosition;
    private String mPath;

    public MImageViewItem(Context context) {
        super(context);
        initView();
    }

    private void initView(){
        View root = LayoutInflater.from(getContext()).inflate(R.layout.m_image_view_item, this);
        ivItem = root.findViewById(R.id.ivItem);
        ivItem.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (mListener != null){
            mListener.onClick(mPosition, mPath);
        }
    }

    /**
     * Returns this so the call can be chained after construction; a null listener makes taps do
     * nothing.
     */
    public MImageViewItem addClickListener(int position, ClickListener clickListener){
        mListener = clickListener;
        mPosition = position;
        return this;
    }

    public interface ClickListener {
        void onClick(int position, String data);
    }

    public void loadImage(String path){
        // A null or empty path is replaced by the non-empty string "fake", which is both what gets
        // loaded and what the listener later receives instead of the original value.
        this.mPath = TextUtils.isEmpty(path) ? "fake" : path;
        SPicasso.with(getContext())
                .load(mPath)
                .centerCrop()
                .resize(320, 320)
                .placeholder(R.drawable.os_img_default)
                .into(ivItem);
    }
}
