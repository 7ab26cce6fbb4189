/*
 * Offsets grid items so that the left edge and each gap between columns come to mSpace. The last
 * column gets no right offset, and rows after the first get mSpace on top.
 */
package com.ixnerel.videos.view.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EvenItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpace;
    private int mColumn;
    public EvenItemDecoration(int space, int column) {
        mSpace = space;
        mColumn = column;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition  = parent.getChildAdapterPosition(view);
        // This is int arithmetic, widened afterwards. With space 12 and 3 columns, middleSpace is
        // 16 and left/right come to 12/4, 8/8 and 4/0, so each gap is 4+8=12.
        double middleSpace = (mColumn + 1) * mSpace / mColumn;
        int column = itemPosition % mColumn;
        outRect.left = (int) (mSpace * (column + 1) - column * middleSpace);
        if (column == mColumn - 1) {
            outRect.right = 0;
        } else {
            outRect.right = (int) (middleSpace * (column + 1) - mSpace * (column + 1));
        }
        if (itemPosition>= mColumn) {
            outRect.top = mSpace;
        }
    }
}
