/*
 * Shows a list of strings in game_item rows with alternating black and white backgrounds, and
 * reports a tapped row's position through OnItemClickListener.
 */
package com.ixnerel.videos.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnerel.videos.R;

import java.util.List;

public class GameRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so getItemCount and binding read the caller's list as it is at each call.
     */
    private List<String> list;

    Context context;
    private OnItemClickListener mListener;
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        mListener = listener;
    }

    public GameRecycleAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    //创建Holder
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_item, parent, false);
        return new Holder(view);
    }

    @Override
    //绑定布局
    public void onBindViewHolder(RecyclerView.ViewHolder holder,  int position) {

        // With no listener, a row gets no text, background or click handler, so
        // setOnItemClickListener must be called before binding.
        if (mListener == null){
            return;
        }

        // Even positions get a black background, odd positions a white one. Every position
        // shows its string.
        if (position % 2 == 0){
            // The cast holds because onCreateViewHolder only ever creates Holder instances.
            Holder holder1 = (Holder) holder;
            holder1.item_str_tv.setBackgroundColor(context.getResources().getColor(R.color.black));
            holder1.item_str_tv.setText(list.get(position));
        } else {
            Holder holder2 = (Holder) holder;
            holder2.item_str_tv.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder2.item_str_tv.setText(list.get(position));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position the row had when it was bound.
                mListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {

        TextView item_str_tv;

        public Holder(View itemView) {
            super(itemView);
            // The text view is looked up once per holder, so every bind reuses it.
            item_str_tv = itemView.findViewById(R.id.item_str_tv);
        }
    }
}
