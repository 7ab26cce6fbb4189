/*
 * A popup with a delete action and a toggle action for one uploaded video. setData stores the
 * video and sets the toggle label from its status. A tap on either text view passes the video id,
 * plus the status for the toggle, to the registered listener. Taps do nothing until both a
 * listener and data are set.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.UpVideoBean;

public class MyVideoDialog extends PopupWindow {

    private Context mContext;

    TextView tvDel;
    TextView tvCtr;
    View viewLine;

    /**
     * The current video, read by both click handlers when they are tapped, so a later setData
     * changes which video they act on.
     */
    UpVideoBean videoCtrBean;

    public void setOnTvClickListener(OnTvClickListener listener) {
        this.onTvClickListener = listener;
    }

    /**
     * Optional listener. The click handlers check it for null before forwarding.
     */
    OnTvClickListener onTvClickListener;

    public interface OnTvClickListener {
        void onCtr(View v, int id, String status);

        void onDel(View v, int id);
    }

    public MyVideoDialog(Context context) {
        super(context);
        this.mContext = context;
        setContentView(getContentView(context));
        setFocusable(true); // this menu should be focusable
        setOutsideTouchable(true);
        // A non-null background is what lets outside touches and the back key dismiss a
        // PopupWindow on older platform versions.
        setBackgroundDrawable(new BitmapDrawable()); //set transparent background
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setAnimationStyle(0); //disable animation.
        }
    }

    private View getContentView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_my_video, null);
        tvCtr = view.findViewById(R.id.tv_ctr);
        tvDel = view.findViewById(R.id.tv_del);
        viewLine = view.findViewById(R.id.view_line);
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onTvClickListener != null && videoCtrBean != null){
                    // Delete passes only the id. The toggle below also passes the current status
                    // string so the listener can pick the direction.
                    onTvClickListener.onDel(v,videoCtrBean.getVideoId());
                }
            }
        });
        tvCtr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onTvClickListener != null && videoCtrBean != null){
                    onTvClickListener.onCtr(v,videoCtrBean.getVideoId(),videoCtrBean.getStatus());
                }
            }
        });
        return view;
    }

    public void setData(UpVideoBean videoListBean){
        this.videoCtrBean = videoListBean;
        if(this.videoCtrBean != null && mContext != null){
            // Status "0" and "1" pick the toggle label; any other status hides the toggle and its
            // divider. Both are shown first, so a later setData with "0" or "1" shows them
            // again.
            tvCtr.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            if("0".equals(videoListBean.getStatus())){
                tvCtr.setText(mContext.getString(R.string.sold_out_video));
            }else if("1".equals(videoListBean.getStatus())){
                tvCtr.setText(mContext.getString(R.string.shelves_video));
            }else {
                tvCtr.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            }
        }
    }
}
