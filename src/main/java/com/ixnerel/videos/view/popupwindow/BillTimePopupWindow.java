/*
 * Shows a full-width panel of four period choices (indexes 0 to 3) and highlights whichever one is
 * chosen. The constructor inflates the layout and wires the click handlers. Each handler reports
 * the index and the label text to the caller's listener, then swaps the four backgrounds so that
 * only the tapped label carries the highlight drawable. setMonthTime fills three of the labels
 * from list timestamps and restores a highlight, both background and text colour, for a given
 * index. Touching the whitView area closes the popup.
 */
package com.ixnerel.videos.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.model.bean.bean.MonthDataBean;

import java.util.List;

public class BillTimePopupWindow extends PopupWindow {

    private Context mContext;
    /**
     * This holds the same view that is passed to setContentView. It stays null until the
     * constructor's end and is also returned by getRootView.
     */
    public View rootView;
    private TextView tvThreeMonth;
    private TextView tvCurrentMonth;
    private TextView tvRecentOneMonth;
    private TextView tvRecentTwoMonth;
    /**
     * This is a touch target inside the layout; any touch on it dismisses the popup.
     */
    private View whitView;

    /**
     * The listener may be null. Clicks then still move the highlight but report nothing.
     */
    public BillTimePopupWindow(Context context, final OnPopItemClickListener onPopItemClickListener) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_bill_time, null);
        tvThreeMonth = (TextView) view.findViewById(R.id.tv_mt_three_month);
        tvCurrentMonth = (TextView) view.findViewById(R.id.tv_mt_current_month);
        tvRecentOneMonth = (TextView) view.findViewById(R.id.tv_mt_recent_one_month);
        tvRecentTwoMonth = (TextView) view.findViewById(R.id.tv_mt_recent_two_month);
        whitView = view.findViewById(R.id.view);
        tvThreeMonth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener runs before the restyle, so it reads the label text as shown. The
                // indexes are 0 for tvThreeMonth, 1 for current, 2 for recent one and 3 for recent
                // two, matching setMonthTime's selectType.
                if (onPopItemClickListener != null)
                    onPopItemClickListener.onPopItemClick(v, 0, tvThreeMonth.getText().toString());
                // A click changes backgrounds only. Text colours keep whatever setMonthTime last
                // applied, so they can disagree with the new background until setMonthTime is
                // called again.
                setTimeButtonStatus(R.drawable.bg_bill_detail_type, R.drawable.bg_gray_f3_3dp, R.drawable.bg_gray_f3_3dp, R.drawable.bg_gray_f3_3dp);
            }
        });

        tvCurrentMonth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onPopItemClickListener != null)
                    onPopItemClickListener.onPopItemClick(v, 1, tvCurrentMonth.getText().toString());
                setTimeButtonStatus(R.drawable.bg_gray_f3_3dp, R.drawable.bg_bill_detail_type, R.drawable.bg_gray_f3_3dp, R.drawable.bg_gray_f3_3dp);
            }
        });

        tvRecentOneMonth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onPopItemClickListener != null)
                    onPopItemClickListener.onPopItemClick(v, 2, tvRecentOneMonth.getText().toString());
                setTimeButtonStatus(R.drawable.bg_gray_f3_3dp, R.drawable.bg_gray_f3_3dp, R.drawable.bg_bill_detail_type, R.drawable.bg_gray_f3_3dp);
            }
        });

        tvRecentTwoMonth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onPopItemClickListener != null)
                    onPopItemClickListener.onPopItemClick(v, 3, tvRecentTwoMonth.getText().toString());
                setTimeButtonStatus(R.drawable.bg_gray_f3_3dp, R.drawable.bg_gray_f3_3dp, R.drawable.bg_gray_f3_3dp, R.drawable.bg_bill_detail_type);
            }
        });

        setContentView(view);
        rootView = view;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The ARGB value 0x80000000 is black at alpha 0x80, about half transparent, drawn behind
        // the wrap-height content.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setOutsideTouchable(true);
        // Returning true consumes the event. Dismissal fires on the first touch event of any
        // action, so it does not wait for a release.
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
     * A null or empty list returns before any text or style changes. Labels 1 to 3 take their text
     * from list entries 0, 1 and 2; tvThreeMonth's text is never set here. A selectType outside 0
     * to 3 matches no case, so the current styling stays.
     */
    public void setMonthTime(List<MonthDataBean> walletBeanList, int selectType) {

        if (null == walletBeanList || walletBeanList.size() <= 0)
            return;

        for (int i = walletBeanList.size() ; i > 0; i--){
            // Entry 0 becomes the current-month label, entry 1 the recent-one label and entry 2
            // the recent-two label, each formatted by DateUtils.stampToYearAndMonth.
            tvCurrentMonth.setText(DateUtils.stampToYearAndMonth(walletBeanList.get(0).getTimestamp()));
            tvRecentOneMonth.setText(DateUtils.stampToYearAndMonth(walletBeanList.get(1).getTimestamp()));
            tvRecentTwoMonth.setText(DateUtils.stampToYearAndMonth(walletBeanList.get(2).getTimestamp()));
        }

        // Each case pairs the highlight background with white text on the chosen label and gives
        // the others the gray background and gray_666 text. For example, 2 highlights
        // tvRecentOneMonth.
        switch (selectType) {
            case 0:
                setTimeButtonStatus(R.drawable.bg_bill_detail_type, R.drawable.bg_gray_f3_3dp, R.drawable.bg_gray_f3_3dp, R.drawable.bg_gray_f3_3dp);
                setTimeButtonColor(mContext.getResources().getColor(R.color.white),
                        mContext.getResources().getColor(R.color.gray_666),
                        mContext.getResources().getColor(R.color.gray_666),
                        mContext.getResources().getColor(R.color.gray_666));
                break;
            case 1:
                setTimeButtonStatus(R.drawable.bg_gray_f3_3dp, R.drawable.bg_bill_detail_type, R.drawable.bg_gray_f3_3dp, R.drawable.bg_gray_f3_3dp);
                setTimeButtonColor(mContext.getResources().getColor(R.color.gray_666),
                        mContext.getResources().getColor(R.color.white),
                        mContext.getResources().getColor(R.color.gray_666),
                        mContext.getResources().getColor(R.color.gray_666));
                break;
            case 2:
                setTimeButtonStatus(R.drawable.bg_gray_f3_3dp, R.drawable.bg_gray_f3_3dp, R.drawable.bg_bill_detail_type, R.drawable.bg_gray_f3_3dp);
                setTimeButtonColor(mContext.getResources().getColor(R.color.gray_666),
                        mContext.getResources().getColor(R.color.gray_666),
                        mContext.getResources().getColor(R.color.white),
                        mContext.getResources().getColor(R.color.gray_666));
                break;
            case 3:
                setTimeButtonStatus(R.drawable.bg_gray_f3_3dp, R.drawable.bg_gray_f3_3dp, R.drawable.bg_gray_f3_3dp, R.drawable.bg_bill_detail_type);
                setTimeButtonColor(mContext.getResources().getColor(R.color.gray_666),
                        mContext.getResources().getColor(R.color.gray_666),
                        mContext.getResources().getColor(R.color.gray_666),
                        mContext.getResources().getColor(R.color.white));
                break;
        }

    }

    /**
     * The arguments are drawable resource ids, applied in order to three-month, current, recent
     * one and recent two.
     */
    private void setTimeButtonStatus(int l, int es, int sr, int me) {
        tvThreeMonth.setBackgroundResource(l);
        tvCurrentMonth.setBackgroundResource(es);
        tvRecentOneMonth.setBackgroundResource(sr);
        tvRecentTwoMonth.setBackgroundResource(me);
    }

    /**
     * These are resolved colour ints, not resource ids, because setTextColor takes a colour value.
     * Callers resolve them first through getResources().getColor.
     */
    private void setTimeButtonColor(int l, int es, int sr, int me) {
        tvThreeMonth.setTextColor(l);
        tvCurrentMonth.setTextColor(es);
        tvRecentOneMonth.setTextColor(sr);
        tvRecentTwoMonth.setTextColor(me);
    }

    /**
     * selectType uses the same 0 to 3 indexes that setMonthTime accepts, so a caller can store the
     * reported index and pass it back later.
     */
    public interface OnPopItemClickListener {
        void onPopItemClick(View view, int selectType, String showText);
    }
}
