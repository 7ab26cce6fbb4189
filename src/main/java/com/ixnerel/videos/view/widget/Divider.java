/*
 * Spaces and paints the gaps between RecyclerView items. getItemOffsets reserves them: a one-row
 * horizontal list gets width before every item but the first, other lists share width among
 * columns and get height above every row but the first. onDraw fills, in the paint colour, the
 * strips between each child and its decorated bounds above, left and right; a transparent colour
 * draws nothing.
 */
package com.ixnerel.videos.view.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration that puts gaps between the items of a list or grid and paints them: height is
 * the gap between rows, width the gap between columns (both in pixels), color the paint of the
 * gaps. There is no gap before the first row or column nor after the last. Built with
 * Divider.builder().height(..).width(..).color(..).build().
 */
public class Divider extends RecyclerView.ItemDecoration {

    private final int mHeight;
    private final int mWidth;
    private final Paint mPaint = new Paint();

    private Divider(Builder builder) {
        mHeight = builder.height;
        mWidth = builder.width;
        mPaint.setColor(builder.color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private int height;
        private int width;
        private int color = Color.TRANSPARENT;

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Divider build() {
            return new Divider(this);
        }
    }

    /**
     * A grid reports its span count; any other layout counts as one column.
     */
    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    private boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        return layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = spanCount(parent);
        // One-row horizontal list: a gap only on the left, none before item 0.
        if (isHorizontal(parent) && spanCount == 1) {
            outRect.set(position == 0 ? 0 : mWidth, 0, 0, 0);
            return;
        }
        // The column comes from the position alone, one span per item.
        int column = position % spanCount;
        // Each item takes a share of the column gaps so that all columns keep the same width.
        outRect.left = column * mWidth / spanCount;
        // Example: width 30, 3 columns: columns get left/right 0/20, 10/10, 20/0, so each item
        // loses 20 and both column gaps are 30.
        outRect.right = mWidth - (column + 1) * mWidth / spanCount;
        // Positions below spanCount form the first row, which gets no top gap.
        outRect.top = position >= spanCount ? mHeight : 0;
        outRect.bottom = 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Transparent means spacing only, so drawing is skipped.
        if (mPaint.getColor() == Color.TRANSPARENT) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Bounds include the offsets from getItemOffsets and the margins; the strips between
            // them and the child are the gaps.
            layoutManager.getDecoratedBoundsWithMargins(child, bounds);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            // The top strip spans the whole decorated width, so the corners between columns are
            // filled too.
            if (bounds.top < top) {
                c.drawRect(bounds.left, bounds.top, bounds.right, top, mPaint);
            }
            if (bounds.left < left) {
                c.drawRect(bounds.left, top, left, bottom, mPaint);
            }
            if (bounds.right > right) {
                c.drawRect(right, top, bounds.right, bottom, mPaint);
            }
        }
    }
}
