/*
 * Shows a full-width panel of three record filters (all, obtain, consume) and reports the tapped
 * one to a listener as index 0, 1 or 2 along with its label text. Each click also restyles all
 * three labels together, so the chosen one gets the highlight drawable and white text and the
 * others turn gray. Touching whitView dismisses the popup.
 */
package com.ixnerel.videos.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnerel.videos.R;

public class BillTypePopupWindow extends RelativePopupWindow {

    private Context mContext;
    private TextView tvAllRecord;
    private TextView tvObtainRecord;
    private TextView tvConsumeRecord;
    private View whitView;
    public View rootView;

    /**
     * The listener may be null, in which case clicks only restyle. No label is highlighted until
     * the first click, because the constructor applies no initial style.
     */
    public BillTypePopupWindow(Context context, final OnPopItemClickListener onPopItemClickListener) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_bill_type, null);
        tvAllRecord = (TextView) view.findViewById(R.id.tv_mt_all_record);
        tvObtainRecord = (TextView) view.findViewById(R.id.tv_mt_obtain_record);
        tvConsumeRecord = (TextView) view.findViewById(R.id.tv_mt_consume_record);
        whitView = view.findViewById(R.id.view);
        tvAllRecord.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is notified before the restyle. Unlike the period popup, every
                // click here updates both background and text colour, so the two always agree.
                if (onPopItemClickListener != null)
                    onPopItemClickListener.onPopItemClick(v, 0, tvAllRecord.getText().toString());
                setTimeButtonStatus(R.drawable.bg_bill_detail_type, R.drawable.bg_gray_f3_3dp, R.drawable.bg_gray_f3_3dp);
                setTimeButtonColor(mContext.getResources().getColor(R.color.white),
                        mContext.getResources().getColor(R.color.gray_666),
                        mContext.getResources().getColor(R.color.gray_666));
            }
        });
        tvObtainRecord.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onPopItemClickListener != null)
                    onPopItemClickListener.onPopItemClick(v, 1, tvObtainRecord.getText().toString());
                setTimeButtonStatus(R.drawable.bg_gray_f3_3dp, R.drawable.bg_bill_detail_type, R.drawable.bg_gray_f3_3dp);
                setTimeButtonColor(mContext.getResources().getColor(R.color.gray_666),
                        mContext.getResources().getColor(R.color.white),
                        mContext.getResources().getColor(R.color.gray_666));
            }
        });

        tvConsumeRecord.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onPopItemClickListener != null)
                    onPopItemClickListener.onPopItemClick(v, 2, tvConsumeRecord.getText().toString());
                setTimeButtonStatus(R.drawable.bg_gray_f3_3dp, R.drawable.bg_gray_f3_3dp,R.drawable.bg_bill_detail_type );
                setTimeButtonColor(mContext.getResources().getColor(R.color.gray_666),
                        mContext.getResources().getColor(R.color.gray_666),
                        mContext.getResources().getColor(R.color.white));
            }
        });

        // rootView is assigned only after setContentView, so getRootView returns null if it is
        // called during construction.
        setContentView(view);
        rootView = view;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A half-transparent black background (alpha 0x80) sits behind the wrap-height content.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setOutsideTouchable(true);
        // The handler returns true to consume the touch and dismisses on the first touch event of
        // any action.
        whitView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
    }


    public View getRootView() {
        return rootView;
    }

    /**
     * The arguments are drawable resource ids, applied in order to all, obtain and consume.
     */
    private void setTimeButtonStatus(int l, int es, int sr ) {
        tvAllRecord.setBackgroundResource(l);
        tvObtainRecord.setBackgroundResource(es);
        tvConsumeRecord.setBackgroundResource(sr);
    }

    /**
     * The arguments are colour ints resolved by the callers through getColor, not resource ids.
     */
    private void setTimeButtonColor(int l, int es, int sr) {
        tvAllRecord.setTextColor(l);
        tvObtainRecord.setTextColor(es);
        tvConsumeRecord.setTextColor(sr);
    }

    public interface OnPopItemClickListener {
        void onPopItemClick(View view, int selectType, String showText);
    }
}
