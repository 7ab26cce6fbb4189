/*
 * Plugs into an ItemTouchHelper so the last adapter item, the top card, can be swiped in four
 * directions but never dragged. On a completed swipe it moves that item from the end of the
 * BaseQuickAdapter's list to index 0 and redraws all cards, so the stack cycles instead of
 * shrinking. While the card moves, onChildDraw tilts it by its horizontal offset and scales and
 * lifts the cards below by how far it has gone; clearView resets the tilt. The scale step comes
 * from RVItemConstant.SCALE_RATE and the lift from SwipeCardLayoutManager.stackOffset.
 */
package com.ixnerel.videos.view.widget.swipecard;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Swipe handling of a SwipeCardLayoutManager stack: the top card can be flung off in any
 * direction, tilting as it goes while the cards below grow into place; a card swiped off goes
 * to the bottom of the stack, so the cards cycle. The adapter must be a BaseQuickAdapter, whose
 * data list is reordered.
 */
public class SwipeCardCallBack extends ItemTouchHelper.Callback {

    private static final float MAX_ROTATION = 15f;

    private final int mStackOffset;

    public SwipeCardCallBack(Context context) {
        mStackOffset = SwipeCardLayoutManager.stackOffset(context);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // Only the last position counts as the top card; with 5 items, only position 4 gets swipe
        // flags.
        boolean isTop = adapter != null && viewHolder.getBindingAdapterPosition() == adapter.getItemCount() - 1;
        // A stack of fewer than two items cannot be swiped, since there is nothing to cycle.
        if (!isTop || adapter.getItemCount() < 2) {
            return makeMovementFlags(0, 0);
        }
        int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // No drag flags are ever given, so no move is accepted.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter = viewHolder.getBindingAdapter();
        int position = viewHolder.getBindingAdapterPosition();
        if (!(adapter instanceof BaseQuickAdapter) || position == RecyclerView.NO_POSITION) {
            return;
        }
        List<?> data = ((BaseQuickAdapter<?, ?>) adapter).getData();
        // A position beyond the current data is ignored rather than removed.
        if (position >= data.size()) {
            return;
        }
        // Every card's level changes after the move, so the whole set is rebound.
        moveToBottom(data, position);
        adapter.notifyDataSetChanged();
    }

    private static <T> void moveToBottom(List<T> data, int position) {
        // For [A, B, C] with C on top, the list becomes [C, A, B] and B is the new top.
        T item = data.remove(position);
        data.add(0, item);
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        // A card counts as swiped once it has moved 30% of its size; onChildDraw reuses the same
        // ratio as its limit.
        return 0.3f;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            return;
        }
        float limit = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
        if (limit <= 0) {
            return;
        }
        // Distance over limit, capped at 1: for a 1000 px wide list the limit is 300, and dX 180
        // with dY 240 gives distance 300, so fraction 1.
        float fraction = Math.min(1f, (float) Math.sqrt(dX * dX + dY * dY) / limit);
        // Only dX tilts the card, clamped to 15 degrees either way: dX -150 with limit 300 gives
        // -7.5 degrees.
        viewHolder.itemView.setRotation(MAX_ROTATION * Math.max(-1f, Math.min(1f, dX / limit)));

        // The cards below move up one level as the top card leaves.
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            // The last child is the top card, at level 0, and is skipped here; ItemTouchHelper
            // moves it itself.
            int level = childCount - 1 - i;
            if (level <= 0) {
                continue;
            }
            // A level-1 card grows from 1 - SCALE_RATE at fraction 0 to full scale at fraction 1,
            // taking the size of the level above.
            float scale = 1f - level * RVItemConstant.SCALE_RATE + fraction * RVItemConstant.SCALE_RATE;
            child.setScaleX(scale);
            child.setScaleY(scale);
            // All lower cards rise by the same amount, up to one stack offset at fraction 1.
            child.setTranslationY(-fraction * mStackOffset);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The default clearView resets only translation, so the tilt set in onChildDraw is cleared
        // here.
        viewHolder.itemView.setRotation(0f);
    }
}
