/*
 * Inflates a share panel with several share-target views, a cancel button and an outside area, and
 * hides itself with GONE when either of the last two is tapped. The share-target views get no
 * listeners here; callers fetch them through the getters and attach their own handlers. All four
 * constructors run init, which looks up every child view, so the getters return the inflated
 * views.
 */
package com.seltefen.oshoperuser.biz.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltefen.oshoperuser.R;

public class SocialShareWidget extends LinearLayout implements View.OnClickListener {
    private LinearLayout rlShare;
    private TextView tvQZoneShare;
    private TextView tvWeChatCircleShare;
    private TextView tvWeChatFavourite;
    private View outShareView;
    private TextView tvSinaShare;
    private TextView tvQQShare;
    private TextView tvWeChatShare;
    private Button btnCancel;

    public TextView getTvWeChatFavourite() {
        return tvWeChatFavourite;
    }

    /**
     * Setters only swap the stored reference: the new view is not added to this layout and gets no
     * listener from this class.
     */
    public void setTvWeChatFavourite(TextView tvWeChatFavourite) {
        this.tvWeChatFavourite = tvWeChatFavourite;
    }

    public SocialShareWidget(Context context) {
        super(context);
        init();
    }

    public SocialShareWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SocialShareWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SocialShareWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.social_share_dialog, this);
        rlShare = root.findViewById(R.id.rlShare);
        tvQZoneShare = root.findViewById(R.id.tvQZoneShare);
        tvWeChatCircleShare = root.findViewById(R.id.tvWeChatCircleShare);
        outShareView = root.findViewById(R.id.outShareView);
        tvSinaShare = root.findViewById(R.id.tvSinaShare);
        tvQQShare = root.findViewById(R.id.tvQQShare);
        tvWeChatShare = root.findViewById(R.id.tvWeChatShare);
        tvWeChatFavourite = root.findViewById(R.id.tvWeChatFavourite);
        btnCancel = root.findViewById(R.id.btnCancel);

        btnCancel.setOnClickListener(this);
        // Only these two views are wired to this class, and both lead to the same hide branch in
        // onClick.
        outShareView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnCancel:
            case R.id.outShareView:
                // Hides the widget instead of removing it from its parent, so it can be shown
                // again with setVisibility(VISIBLE).
                setVisibility(GONE);
                break;
        }
    }

    public TextView getTvWeChatCircleShare() {
        return tvWeChatCircleShare;
    }

    public void setTvWeChatCircleShare(TextView tvWeChatCircleShare) {
        this.tvWeChatCircleShare = tvWeChatCircleShare;
    }

    public TextView getTvQZoneShare() {
        return tvQZoneShare;
    }

    public void setTvQZoneShare(TextView tvQZoneShare) {
        this.tvQZoneShare = tvQZoneShare;
    }

    public TextView getTvSinaShare() {
        return tvSinaShare;
    }

    public void setTvSinaShare(TextView tvSinaShare) {
        this.tvSinaShare = tvSinaShare;
    }

    public TextView getTvQQShare() {
        return tvQQShare;
    }

    public void setTvQQShare(TextView tvQQShare) {
        this.tvQQShare = tvQQShare;
    }

    public TextView getTvWeChatShare() {
        return tvWeChatShare;
    }

    public void setTvWeChatShare(TextView tvWeChatShare) {
        this.tvWeChatShare = tvWeChatShare;
    }

    public View getOutShareView() {
        return outShareView;
    }

    /**
     * Replacing this reference leaves the click listener on the inflated view, so taps there still
     * hide the panel while the new view has no listener from this class.
     */
    public void setOutShareView(View outShareView) {
        this.outShareView = outShareView;
    }
}
