/*
 * Supplies the footer that the adapter's load-more module shows under a list: one inflated layout
 * whose loading, end and error children are returned by id for each state. The completed and
 * no-more states share the same end text view. When the view is built with whiteColor true, that
 * text is turned opaque white each time it is fetched.
 */
package com.ixnerel.videos.view.widget;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.R;

import java.util.Objects;

public class CustomLoadMoreView extends BaseLoadMoreView {

    /**
     * When true, the end text is recoloured white; the no-argument constructor keeps the layout's
     * own colour.
     */
    private boolean whiteColor = false;

    public CustomLoadMoreView() {
    }

    public CustomLoadMoreView(boolean whiteColor) {
        this.whiteColor = whiteColor;
    }

    @Override
    public View getRootView(ViewGroup parent) {
        // attachToRoot is false because the adapter adds the returned view to its holder itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_load_more, parent, false);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return holder.findView(R.id.loading);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        // In the default colour path a missing tv_end throws NullPointerException through
        // requireNonNull, while the white path returns null instead.
        if (!whiteColor)
            return Objects.requireNonNull(holder.<View>findView(R.id.tv_end));
        TextView complete = holder.findView(R.id.tv_end);
        if (complete != null) {
            complete.setTextColor(Color.parseColor("#ffffffff"));
            return complete;
        } else {
            return holder.findView(R.id.tv_end);
        }
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        if (!whiteColor)
            return Objects.requireNonNull(holder.<View>findView(R.id.tv_end));
        TextView end = holder.findView(R.id.tv_end);
        if (end != null) {
            end.setTextColor(Color.parseColor("#ffffffff"));
            return end;
        } else {
            return holder.findView(R.id.tv_end);
        }

    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.findView(R.id.tv_error);
    }
}
