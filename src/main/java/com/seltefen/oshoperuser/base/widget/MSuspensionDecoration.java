/*
 * Works from the data list it shares with the adapter. getItemOffsets reserves mTitleHeight above
 * every row that starts a group, onDraw paints the header band into that gap, and onDrawOver
 * paints the first visible row's header over the top of the list. Groups are decided from the list
 * alone, so it must match the adapter's order and keep equal tags adjacent.
 */
package com.seltefen.oshoperuser.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

import java.util.List;

/**
 * Letter headers for an indexed list: a header band above the first row of each index group,
 * and the current group's header pinned at the top while scrolling. Rows whose
 * isShowSuspension() is false get no header.
 */
public class MSuspensionDecoration extends RecyclerView.ItemDecoration {

    /**
     * Held by reference, so each draw reads what the list holds at that moment.
     */
    private final List<? extends ISuspensionInterface> mDatas;
    private final Paint mPaint = new Paint();
    private final Rect mBounds = new Rect();
    /**
     * 30dp converted to pixels once; mPadding, half of it, is the text's left inset.
     */
    private final int mTitleHeight;
    private final int mPadding;

    public MSuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                context.getResources().getDisplayMetrics());
        mPadding = mTitleHeight / 2;
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
    }

    private String tagAt(int position) {
        // Out-of-range positions count as having no header, including NO_POSITION (-1) for a child
        // being removed.
        if (position < 0 || position >= mDatas.size()) {
            return null;
        }
        ISuspensionInterface item = mDatas.get(position);
        return item.isShowSuspension() ? item.getSuspensionTag() : null;
    }

    /** True when the row at position starts a new group with a header. */
    private boolean startsGroup(int position) {
        String tag = tagAt(position);
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        // For tags A, A, B, positions 0 and 2 start groups and 1 does not. A row after a
        // headerless row always starts a group, because the tag is compared with null.
        return position == 0 || !tag.equals(tagAt(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The layout position matches the one onDraw uses while items animate.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, startsGroup(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (startsGroup(position)) {
                // The band fills the offset gap directly above the child, outside its top margin.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - mTitleHeight, tagAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // The header of the topmost child is pinned as is, with no push-up from the next group's
        // header.
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        String tag = tagAt(position);
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // Drawn at the top padding over the rows, so it covers them rather than taking space.
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(),
                parent.getPaddingTop(), tag);
    }

    private void drawTitle(Canvas c, int left, int right, int top, String tag) {
        // One Paint serves both band and text, so the colour is set again before each part.
        mPaint.setColor(Color.parseColor("#FFEEEEEE"));
        c.drawRect(left, top, right, top + mTitleHeight, mPaint);
        mPaint.setColor(Color.parseColor("#FF666666"));
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // The baseline is the band centre plus half the text height: with a 90px band, 40px-high
        // text and top 0, y = 45 + 20 = 65, which centres the glyphs vertically.
        c.drawText(tag, left + mPadding, top + mTitleHeight / 2 + mBounds.height() / 2, mPaint);
    }
}
