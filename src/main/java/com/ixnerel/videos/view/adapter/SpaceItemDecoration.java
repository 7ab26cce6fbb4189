/*
 * Gives RecyclerView grid items equal gaps between columns and a top gap on every row except the
 * first, with no extra space at the outer left or right edges.
 */
package com.ixnerel.videos.view.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;
    private int spanCount;
    private int dividerWidth;

    public SpaceItemDecoration(Context context, int spanCount, int spacing) {
        this.mContext = context;
        this.spanCount = spanCount;
        this.dividerWidth = spacing;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed has no adapter position, so its offsets are left at zero.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // For spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right offsets of 0/20, 10/10
        // and 20/0, so each inner gap adds up to 30.
        int column = position % spanCount;
        outRect.left = (dividerWidth * column / spanCount);
        outRect.right =(dividerWidth - ((column + 1) * dividerWidth / spanCount));
        //第一行不需要设置Top
        if(position >= spanCount){
            outRect.top = dividerWidth;
        }
    }
}
