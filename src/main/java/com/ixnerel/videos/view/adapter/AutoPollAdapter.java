/*
 * Plain RecyclerView adapter that shows one item_prize_name row for each PrizeWinnerBean, with the
 * winner's user name and the prize name. Rows are inflated in onCreateViewHolder and filled by
 * AutoViewHolder.bind, and the item count is the list size.
 */
package com.ixnerel.videos.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.PrizeWinnerBean;

import java.util.List;

public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.AutoViewHolder> {

    /**
     * The caller's list is kept as given, so later changes to it show after the caller notifies
     * the adapter.
     */
    private List<PrizeWinnerBean> items;

    public AutoPollAdapter(List<PrizeWinnerBean> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public AutoPollAdapter.AutoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prize_name, parent, false);
        return new AutoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AutoPollAdapter.AutoViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because size() is called on it directly.
        return items.size();
    }

    static class AutoViewHolder extends RecyclerView.ViewHolder {

        AutoViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Both text views are looked up with findViewById on every bind instead of being cached in
         * the holder.
         */
        void bind(final PrizeWinnerBean dataBean) {
            TextView prizeName = itemView.findViewById(R.id.tv_prize_name);
            TextView prizeGift = itemView.findViewById(R.id.tv_prize_gift);
            prizeName.setText(dataBean.getUserName());
            prizeGift.setText(dataBean.getPrizeName());
        }
    }
}
