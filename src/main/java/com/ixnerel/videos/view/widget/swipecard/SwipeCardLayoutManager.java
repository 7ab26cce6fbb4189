package com.ixnerel.videos.view.widget.swipecard;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the adapter's items out as a stack of cards: the last item lies on top, the ones before it
 * show beneath, each level a little smaller and a stack offset lower (RVItemConstant.MAX_CONTENT
 * levels at most), so a wrap_content list is as tall as the whole stack. Only the top card can
 * be swiped away (by the ItemTouchHelper with a SwipeCardCallBack) or tapped (the click
 * listener).
 */
public class SwipeCardLayoutManager extends RecyclerView.LayoutManager {

    private static final float STACK_OFFSET_DP = 12f;

    private final View.OnClickListener mOnClickListener;
    private final int mStackOffset;

    /**
     * The stack is built for recyclerView, whose swipes itemTouchHelper handles; the layout
     * itself needs neither, only the listener for taps on the top card.
     */
    public SwipeCardLayoutManager(Context context, RecyclerView recyclerView, ItemTouchHelper itemTouchHelper,
                                  View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        mStackOffset = stackOffset(context);
    }

    /**
     * Vertical distance in pixels between two levels of the stack.
     */
    static int stackOffset(Context context) {
        return (int) (STACK_OFFSET_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount == 0) {
            return;
        }
        int bottomPosition = Math.max(0, itemCount - RVItemConstant.MAX_CONTENT);
        for (int position = bottomPosition; position < itemCount; position++) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int level = itemCount - 1 - position;
            int left = (getWidth() - width) / 2;
            int top = getPaddingTop() + level * mStackOffset;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);

            view.setScaleX(1f - level * RVItemConstant.SCALE_RATE);
            view.setScaleY(1f - level * RVItemConstant.SCALE_RATE);
            view.setTranslationY(0f);
            view.setRotation(0f);
            view.setTranslationX(0f);
            if (level == 0) {
                view.setOnClickListener(mOnClickListener);
            } else {
                view.setOnClickListener(null);
                view.setClickable(false);
            }
        }
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
