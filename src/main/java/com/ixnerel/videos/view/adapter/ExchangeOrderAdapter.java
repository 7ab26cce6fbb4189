/*
 * Shows a user's exchange orders from MineExchangeOrderBean items: time, first product image,
 * title, unit price, count, order id, parameter line, status text and total. Each row also has a
 * tips line, a logistics line and up to two action buttons. The status code, and for some statuses
 * the order type, decides what those lines and the buttons tv_left and tv_right show. These two
 * buttons and tv_copy are registered as child clicks, so their taps reach the owner's child-click
 * listener. replaceOrder swaps in an updated order by id.
 */
package com.ixnerel.videos.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.ImageLoaderUtils;
import com.ixnerel.videos.common.utils.StringUtil;
import com.ixnerel.videos.model.bean.bean.MineExchangeOrderBean;
import com.ixnerel.videos.view.widget.RoundImageView;

import java.util.List;

public class ExchangeOrderAdapter extends BaseQuickAdapter<MineExchangeOrderBean, BaseViewHolder> implements LoadMoreModule {

    public ExchangeOrderAdapter(List<MineExchangeOrderBean> data) {
        super(R.layout.item_mine_exchange_order, data);
        addChildClickViewIds(R.id.tv_copy, R.id.tv_left, R.id.tv_right);
    }

    /**
     * Maps status codes 1 to 5 to their string resources. Any other code gives an empty string, so
     * the status label is blank.
     */
    private String getStatusValue(int status) {
        switch (status) {
            case 1:
                return getContext().getString(R.string.status_send_shop);
            case 2:
                return getContext().getString(R.string.status_waite_receive_order);
            case 3:
                return getContext().getString(R.string.status_complete_order);
            case 4:
                return getContext().getString(R.string.status_wait_refund);
            case 5:
                return getContext().getString(R.string.status_complete_refund);
        }
        return "";
    }

    @Override
    protected void convert(BaseViewHolder holder, MineExchangeOrderBean item) {
        holder.setText(R.id.tv_time, DateUtils.convertTimeToMsg(item.getCreateTime()));
        RoundImageView shopImage = holder.getView(R.id.riv_shop);
        shopImage.setType(1);
        shopImage.setBorderRadius(5);
        List<String> shopImageList;
        // Only the first image in the comma-separated list is shown. If the list is null or empty,
        // nothing is loaded and the view is left empty.
        shopImage.setImageDrawable(null);
        if (item.getGoodImgList() != null){
            shopImageList = StringUtil.str2List(item.getGoodImgList(), ",");
            if (shopImageList != null && shopImageList.size() > 0) {
                ImageLoaderUtils.loadImage(getContext(), shopImage, shopImageList.get(0));
            }
        }
        holder.setText(R.id.tv_name, item.getTitle());
        holder.setText(R.id.tv_unit_price, item.getCouponPrice());
        // The count is prefixed with x, so a count of 2 shows as x2.
        holder.setText(R.id.tv_shop_count, "x" + item.getNums());
        holder.setText(R.id.tv_order_num, item.getId());
        // The parameter row is written when the text is non-empty and cleared otherwise.
        if (!TextUtils.isEmpty(item.getParameter())){
            holder.setText(R.id.tv_parmer, getContext().getString(R.string.unit_parameter_colon) + item.getParameter());
        } else {
            holder.setText(R.id.tv_parmer, "");
        }
        holder.setText(R.id.tv_order_status, getStatusValue(item.getStatus()));
        holder.setText(R.id.tv_total_diamond, item.getTotalPrices());
        // Both buttons are reused across binds, so every branch below sets the visibility of each.
        TextView tvLeft = holder.getView(R.id.tv_left);
        TextView tvRight = holder.getView(R.id.tv_right);
        // Status 1 clears the tips and logistics lines and makes the right button contact support.
        // The left button appears only for order type 3.
        if (item.getStatus() == 1){
            holder.setText(R.id.tv_tips, "");
            holder.setText(R.id.tv_logistics_number, "");
            tvRight.setText(getContext().getString(R.string.contact_customer));
            if (item.getOrderType() == 3) {
                tvLeft.setText(getContext().getString(R.string.dont_want_receive));
                tvLeft.setVisibility(View.VISIBLE);
            } else {
                tvLeft.setVisibility(View.GONE);
            }
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setBackgroundResource(R.drawable.bg_order_status_default);
            tvRight.setTextColor(getContext().getResources().getColor(R.color.text_333333));
        } else if (item.getStatus() == 2){
            // Status 2 makes the left button check logistics and the right button confirm receipt
            // on the red-outlined background. The logistics number is shown under the tip text.
            tvLeft.setText(getContext().getString(R.string.check_lostis));
            tvRight.setText(getContext().getString(R.string.confirm_receive_order));
            tvLeft.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setBackgroundResource(R.drawable.bg_order_status_red_line);
            holder.setText(R.id.tv_tips, getContext().getString(R.string.lostis_order_tip));
            holder.setText(R.id.tv_logistics_number, item.getLogisticsNumber());
        } else if (item.getStatus() == 3) {
            // Status 3 depends on the order type. Type 1 shows only the exchange-code button, and
            // types 0 and 2 show only the support button. Any other type shows the support button
            // together with the logistics number.
            if (item.getOrderType() == 1) {
                tvLeft.setText(getContext().getString(R.string.check_exchange_code));
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.GONE);
                holder.setText(R.id.tv_logistics_number, getContext().getString(R.string.type_shop_no_return));
                holder.setText(R.id.tv_tips, getContext().getString(R.string.tip_colon));
            } else if (item.getOrderType() == 2 || item.getOrderType() == 0) {
                holder.setText(R.id.tv_logistics_number, getContext().getString(R.string.type_shop_no_return));
                holder.setText(R.id.tv_tips, getContext().getString(R.string.tip_colon));
                tvLeft.setVisibility(View.GONE);
                tvRight.setText(getContext().getString(R.string.contact_customer));
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setBackgroundResource(R.drawable.bg_order_status_default);
                tvRight.setTextColor(getContext().getResources().getColor(R.color.text_333333));
            } else {
                tvLeft.setVisibility(View.GONE);
                tvRight.setText(getContext().getString(R.string.contact_customer));
                tvRight.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_tips, getContext().getString(R.string.lostis_order_tip));
                tvRight.setBackgroundResource(R.drawable.bg_order_status_default);
                holder.setText(R.id.tv_logistics_number, item.getLogisticsNumber());
                tvRight.setTextColor(getContext().getResources().getColor(R.color.text_333333));
            }
        } else {
            // Statuses 4 and 5 and any unknown code share this branch. Only 4 and 5 set the
            // logistics line, so for other codes it keeps the text an earlier bind left.
            if (item.getStatus() == 4) {
                holder.setText(R.id.tv_logistics_number, getContext().getString(R.string.refund_finish_time_tip));
            } else if (item.getStatus() == 5) {
                holder.setText(R.id.tv_logistics_number, getContext().getString(R.string.refund_finish));
            }
            // Every status in this branch shows only the support button on the default background.
            holder.setText(R.id.tv_tips, getContext().getString(R.string.tip_colon));
            tvLeft.setVisibility(View.GONE);
            tvRight.setText(getContext().getString(R.string.contact_customer));
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setBackgroundResource(R.drawable.bg_order_status_default);
            tvRight.setTextColor(getContext().getResources().getColor(R.color.text_333333));
        }
    }

    /** Puts the order in place of the row holding the same order id; with no such row, nothing changes. */
    public void replaceOrder(MineExchangeOrderBean order) {
        // Ids are compared with TextUtils.equals, so two null ids count as a match. The loop stops
        // at the first match, leaving later rows with the same id unchanged.
        for (int i = 0; i < getData().size(); i++) {
            if (TextUtils.equals(getData().get(i).getId(), order.getId())) {
                // Replaces the item at that index in the adapter's list and refreshes that row.
                setData(i, order);
                return;
            }
        }
    }
}
