/*
 * A title bar inflated from one layout, with a back area on the left, a title, and several
 * right-side controls: an image menu, a checkbox, a text button, and a text area with a drawable.
 * init looks up each child and hides the title and the back image and text until a setter shows
 * them. Each setter sets the visibility, content and listener of its own control. Back clicks go
 * to onClick, which finishes the host Activity, unless a setter installs a different listener.
 */
package com.seltefen.oshoperuser.base.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltefen.oshoperuser.R;

public class SHeader extends LinearLayout implements View.OnClickListener{
    private TextView tvTitle;
    private RelativeLayout rlGeneralHead;
    private RelativeLayout rlBack;
    private RelativeLayout rlJustBack;
    private RelativeLayout rlRightMenu;
    private ImageView ivBack;
    private TextView tvBack;
    private Button btnRight;
    private ImageView ivRightMenu;
    private CheckBox ivRightMenuSecond;
    private TextView tvRightMenuOnBg;

    /**
     * This must run after inflation. rlBack, btnRight and ivRightMenu start with this header as
     * their listener, but onClick acts only on the back ids, so the right controls do nothing
     * until a setter gives them a listener.
     */
    private void assignViews(View view) {
        rlGeneralHead = view.findViewById(R.id.rlGeneralHead);
        rlBack = view.findViewById(R.id.rlBack);
        rlJustBack = view.findViewById(R.id.rlJustBack);
        rlRightMenu = view.findViewById(R.id.rlRightMenu);
        ivBack = view.findViewById(R.id.ivBack);
        tvBack = view.findViewById(R.id.tvBack);
        tvTitle = view.findViewById(R.id.tv_title);

        tvRightMenuOnBg = view.findViewById(R.id.tvRightMenuOnBg);
        btnRight = view.findViewById(R.id.btn_right);
        ivRightMenu = view.findViewById(R.id.ivRightMenu);
        ivRightMenuSecond = view.findViewById(R.id.ivRightMenuSecond);

        rlBack.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        ivRightMenu.setOnClickListener(this);
    }

    public SHeader(Context context) {
        super(context);
        init();
    }

    public SHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Title, back image and back text start hidden, so a header that is never configured shows
     * none of them.
     */
    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.s_header_layout, this);
        assignViews(view);
        tvTitle.setVisibility(View.GONE);
        tvBack.setVisibility(View.GONE);
        ivBack.setVisibility(View.GONE);
    }

    /**
     * The cast needs the header to be created with an Activity context.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.rlBack||viewId==R.id.rlJustBack) {
            ((Activity)getContext()).finish();
        }
    }
    /**
     * -1 means no icon, and the image and the word beside it are hidden. A null listener keeps the
     * default finish-on-click handler.
     */
    public void setBackButton(int backResId, View.OnClickListener backListener) {
        ivBack.setVisibility(backResId != -1 ? VISIBLE : GONE);
        tvBack.setVisibility(ivBack.getVisibility());
        if (backResId != -1) {
            ivBack.setImageResource(backResId);
        }
        if(backListener != null) {
            rlBack.setOnClickListener(backListener);
        }
    }
    /**
     * backResId and back only decide visibility here. If there is no icon (-1) and the text is
     * empty, both back areas are hidden. Otherwise rlJustBack is shown with backListener, and
     * rlBack is always hidden.
     */
    public void setBackButtonWithText(int backResId,String back, View.OnClickListener backListener) {
        if(backResId == -1&&TextUtils.isEmpty(back)) {
            rlBack.setVisibility(GONE);
            rlJustBack.setVisibility(GONE);
        } else {
            rlBack.setVisibility(GONE);
            rlJustBack.setVisibility(VISIBLE);
            rlJustBack.setOnClickListener(backListener);
        }
    }

    /**
     * A null listener clears rlJustBack's click handler.
     */
    public void showBackButton(View.OnClickListener backListener) {
            rlBack.setVisibility(GONE);
            rlJustBack.setVisibility(VISIBLE);
            rlJustBack.setOnClickListener(backListener);

    }
    /**
     * Text and icon visibility are set separately, so (-1, "Back") shows only the text. With
     * textOnBg set, the resource becomes tvBack's background, and ivBack stays visible with its
     * earlier image.
     */
    public void setBackButtonWithText(int backResId,String back,boolean textOnBg, View.OnClickListener backListener) {
        tvBack.setVisibility(TextUtils.isEmpty(back) ? GONE : VISIBLE);
        ivBack.setVisibility(backResId == -1 ? GONE : VISIBLE);
        if (backResId != -1) {
            if(textOnBg) {
                tvBack.setBackgroundResource(backResId);
            } else {
                ivBack.setImageResource(backResId);
            }
        }
        if(backListener != null) {
            rlBack.setOnClickListener(backListener);
        }
        tvBack.setText(back);
    }
    /**
     * The title view is returned so callers can style it further.
     */
    public TextView setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(VISIBLE);
        return tvTitle;
    }

    public void setRightMenu(int resId, OnClickListener onClickListener) {
        ivRightMenu.setVisibility(resId != -1 ? VISIBLE : GONE);
        if (resId != -1) {
            ivRightMenu.setImageResource(resId);
        }
        if(onClickListener != null) {
            this.ivRightMenu.setOnClickListener(onClickListener);
        }

    }

    /**
     * setChecked runs before any new listener is attached, so this call's state change only
     * reaches a listener that was already set.
     */
    public void setRightMenuSecond(int resId, boolean state,CompoundButton.OnCheckedChangeListener changeListener) {
        ivRightMenuSecond.setVisibility(resId != -1 ? VISIBLE : GONE);
        ivRightMenuSecond.setChecked(state);
        if (resId != -1) {
            ivRightMenuSecond.setButtonDrawable(resId);
        }
        if(changeListener != null) {
            this.ivRightMenuSecond.setOnCheckedChangeListener(changeListener);
        }

    }

    /**
     * The drawable's bounds are 10px smaller than its minimum size on each side, so a 48x48
     * drawable is drawn at 38x38. With -1 only the background is cleared, and an earlier compound
     * drawable stays. rlRightMenu is shown in both cases.
     */
    public void setRightMenuWithDrawableRight(int resId,String text, OnClickListener onClickListener) {
        if (resId != -1) {
            Drawable drawable = getResources().getDrawable(resId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth()-10,
                    drawable.getMinimumHeight()-10);
            tvRightMenuOnBg.setCompoundDrawables(null,null,drawable,null);
            tvRightMenuOnBg.setCompoundDrawablePadding(20);
        } else {
            tvRightMenuOnBg.setBackgroundResource(android.R.color.transparent);
        }
        tvRightMenuOnBg.setText(text);
        if(onClickListener != null) {
            this.tvRightMenuOnBg.setOnClickListener(onClickListener);
        }
        rlRightMenu.setVisibility(VISIBLE);
    }


    public void setRightMenu(int resId,String text,OnClickListener onClickListener) {
        if (resId != -1) {
            btnRight.setBackgroundResource(resId);
        } else {
            btnRight.setBackgroundResource(android.R.color.transparent);
        }
        btnRight.setText(text);
        if(onClickListener != null) {
            this.btnRight.setOnClickListener(onClickListener);
        }
        btnRight.setVisibility(VISIBLE);
    }

    /**
     * Null or empty text hides the area. Otherwise the listener goes on rlRightMenu, not on
     * tvRightMenuOnBg.
     */
    public void setTextOnRightMenu(String text, OnClickListener onClickListener) {
        if(!TextUtils.isEmpty(text)) {
            rlRightMenu.setVisibility(VISIBLE);
            tvRightMenuOnBg.setText(text);
            rlRightMenu.setOnClickListener(onClickListener);
        } else {
            rlRightMenu.setVisibility(GONE);
        }
    }

    /**
     * colorId is a colour resource id that is resolved through getResources; it is not a raw
     * colour value.
     */
    public void setHeadBackGround(int colorId) {
        rlGeneralHead.setBackgroundColor(getResources().getColor(colorId));
    }
    public View getRightMenu() {
        return ivRightMenu;
    }

}
