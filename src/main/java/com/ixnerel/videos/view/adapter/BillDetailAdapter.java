/*
 * Shows bill-detail entries in item_bill_detail rows, built on BaseAdapter and BaseHolder. Each
 * row shows the creation time through DateUtils.convertTimeToMsg, the coupon amount, the message
 * image with ic_launcher as the fallback, and the message title. Entries of source type 7 show the
 * change view and the check view, and their title is built by StringFormatUtil.formatContent and
 * parsed as HTML. Other entries get a plain black title, a hidden check view and no change view.
 */
package com.ixnerel.videos.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.ImageLoaderUtils;
import com.ixnerel.videos.common.utils.StringFormatUtil;
import com.ixnerel.videos.model.bean.bean.MyBillDetailBean;
import com.ixnerel.videos.view.widget.RoundImageView;

import java.util.List;

public class BillDetailAdapter extends BaseAdapter<MyBillDetailBean> {
    private Context mContext;

    public BillDetailAdapter(Context context, List<MyBillDetailBean> data) {
        super(data);
        mContext = context;
    }

    @Override
    protected BaseHolder<MyBillDetailBean> newHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but does not attach, leaving RecyclerView to add the row.
        return new BillDetailHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bill_detail, parent, false));
    }

    protected class BillDetailHolder extends BaseHolder<MyBillDetailBean> {
        @BindView(R.id.iv_bill_icon)
        RoundImageView ivBillIcon;
        @BindView(R.id.tv_bill_name)
        TextView tvBillName;
        @BindView(R.id.tv_bill_time)
        TextView tvBillTime;
        @BindView(R.id.tv_bill_price)
        TextView tvBillPrice;
        @BindView(R.id.tv_check)
        TextView tvCheck;
        @BindView(R.id.tv_change)
        TextView tvChange;
        /**
         * The layout's title colors and check visibility, read from the inflated views at the
         * first refresh so type-7 rows can put them back after this holder showed another type.
         */
        private ColorStateList mNameColors;
        private int mCheckVisibility;

        public BillDetailHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void refresh() {
            ivBillIcon.setType(0);
            // They are read before any branch changes the views; reading them later would store
            // values an earlier bind had already changed.
            if (mNameColors == null) {
                mNameColors = tvBillName.getTextColors();
                mCheckVisibility = tvCheck.getVisibility();
            }
            tvBillTime.setText(DateUtils.convertTimeToMsg(mData.getCreateTime()));
            tvBillPrice.setText(mData.getCouponNum());
            if (mData.getSourceType() == 7) {
                tvChange.setVisibility(View.VISIBLE);
                tvCheck.setVisibility(mCheckVisibility);
                tvBillName.setTextColor(mNameColors);
                // The title goes to formatContent together with a color string, and Html.fromHtml
                // turns the result into styled text.
                tvBillName.setText(Html.fromHtml(StringFormatUtil.formatContent(mData.getMessageTitle(), "#1480FF")));
            } else {
                // The check view is hidden and the title set to black here; type 7 restores the layout defaults.
                tvCheck.setVisibility(View.INVISIBLE);
                tvBillName.setText(mData.getMessageTitle());
                tvBillName.setTextColor(mContext.getResources().getColor(R.color.text_black_33));
                tvChange.setVisibility(View.GONE);
            }
            // The image is loaded on every bind, with ic_launcher passed as the fallback drawable.
            ImageLoaderUtils.loadImage(mContext, ivBillIcon, mData.getMessageImg(), R.drawable.ic_launcher);
        }
    }
}
