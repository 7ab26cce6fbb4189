/*
 * Lets the user pick how many of one goods item to exchange and shows the resulting cost in kg.
 * Builder.create() inflates the exchange layout and fills it from the GoodsBean passed to setData.
 * It wires the plus, minus and text-entry controls to one shared goodsCount. The buttons keep that
 * count between 1 and 99, while typed input is capped at 99. Each change multiplies the count by
 * the item's price and writes it with a kg suffix. setData must come before create(), because
 * create reads the price, photo and texts from it.
 */
package com.ixnerel.videos.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DataUtils;
import com.ixnerel.videos.common.utils.DimenUtil;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.ExchangeOrderBean;
import com.ixnerel.videos.model.bean.bean.GoodsBean;

public class ExchangeDialog extends Dialog {
    private Context         mContext;
    /**
     * Held per ExchangeDialog, and the last setOnClickListener call on that dialog wins.
     */
    private ExchangeListener mListener;
    /**
     * Window size in dp, applied in show() through DimenUtil.dpToPx, so setParams must come before
     * show to take effect.
     */
    private           int mWidth = -1, mHeight = -1;

    public ExchangeDialog(Context context) {
        super(context);
        mContext = context;
    }

    public void setOnClickListener(ExchangeListener listener) {
        mListener = listener;
    }

    public void setParams(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    @Override
    public void show() {
        super.show();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.getWindow().setLayout(DimenUtil.dpToPx(mContext, mWidth), DimenUtil.dpToPx(mContext, mHeight));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface ExchangeListener {
        void onExchangeClick(ExchangeOrderBean exchangeOrderBean);
    }

    public static class Builder {
        private              Context mContext;
        private boolean      isCancelOutside = false;
        private View         view;
        private GoodsBean    mData;
        private ImageView    ivShopDialogClose;
        private ImageView    ivGoodsPhoto;
        private ImageView    ivAdd;
        private ImageView    ivReduce;
        private TextView     tvGoodsDesc;
        private TextView     tvTips;
        private TextView     tvNeedGrassCount;
        private EditText     etGoodsNum;
        /**
         * Shared by all three controls; it starts at 1 for each Builder and keeps its value if
         * create() is called again on the same Builder.
         */
        private long         goodsCount = 1;
        public Builder(Context context) {
            mContext = context;
        }

        public void setCancelOutside(boolean cancelOutside) {
            this.isCancelOutside = cancelOutside;
        }

        public Builder setData(GoodsBean bean) {
            this.mData = bean;
            return this;
        }

        public ExchangeDialog create() {
            view = LayoutInflater.from(mContext).inflate(R.layout.dialog_exchange, null);
            final ExchangeDialog dialog = new ExchangeDialog(mContext);

            etGoodsNum = view.findViewById(R.id.et_goods_num);
            ivShopDialogClose = view.findViewById(R.id.iv_shop_dialog_close);
            ivGoodsPhoto = view.findViewById(R.id.iv_goods_photo);
            tvGoodsDesc = view.findViewById(R.id.tv_goods_desc);
            tvTips = view.findViewById(R.id.tv_exchange_dialog_tips);
            tvNeedGrassCount = view.findViewById(R.id.tv_need_grass_count);
            ivAdd = view.findViewById(R.id.iv_add);
            ivReduce = view.findViewById(R.id.iv_reduce);
            // The first cost line joins the raw double to the suffix, so price "2.5" shows
            // "2.5kg"; later updates go through DataUtils.format.
            etGoodsNum.setText(goodsCount + "");
            tvNeedGrassCount.setText(goodsCount * Double.parseDouble(mData.getPrice()) + "kg");
            // Puts the cursor after the last digit; this is repeated after every setText, which
            // would otherwise leave the cursor elsewhere.
            etGoodsNum.setSelection(etGoodsNum.getText().toString().length());
            ivShopDialogClose.setOnClickListener((v) -> {
                dialog.dismiss();
            });

            ivAdd.setOnClickListener(v -> {
                // At 99 the plus button only shows the max toast; below that it adds one, so a
                // count of 3 becomes 4 and price "2.5" gives a cost formatted from 10.0.
                if (goodsCount < 99) {
                    goodsCount++;
                    // setText fires the watcher below, which reparses the same value and writes
                    // the cost before the next lines write it again.
                    etGoodsNum.setText(goodsCount + "");
                    etGoodsNum.setSelection(etGoodsNum.getText().toString().length());
                    tvNeedGrassCount.setText(DataUtils.format(goodsCount * Double.parseDouble(mData.getPrice()) + "") + "kg");
                } else {
                    ToastUtil.showShortTimeMsg(mContext.getString(R.string.max_goods_count));
                }
            });

            ivReduce.setOnClickListener(v -> {
                // At 1 the minus button only shows the minimum toast, so the buttons never take
                // the count under 1.
                if (goodsCount > 1) {
                    goodsCount--;
                    etGoodsNum.setText(goodsCount + "");
                    etGoodsNum.setSelection(etGoodsNum.getText().toString().length());
                    tvNeedGrassCount.setText(DataUtils.format(goodsCount * Double.parseDouble(mData.getPrice()) + "") + "kg");
                } else {
                    ToastUtil.showShortTimeMsg(mContext.getString(R.string.minimum));
                }
            });

            etGoodsNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An emptied field sets the count to 0, so the cost becomes 0 times the price;
                    // only typed input can reach 0.
                    if (s.toString().isEmpty()) {
                        goodsCount = 0;
                    } else {
                        goodsCount = Long.parseLong(s.toString());
                        // A typed value above 99, such as 150, is replaced by 99; the setText
                        // re-enters this watcher, which parses 99, passes the check and writes the
                        // cost, and then the outer call writes it again.
                        if (goodsCount > 99) {
                            ToastUtil.showShortTimeMsg(mContext.getString(R.string.max_goods_count));
                            goodsCount = 99;
                            etGoodsNum.setText(goodsCount + "");
                            etGoodsNum.setSelection(etGoodsNum.getText().toString().length());
                        }
                    }
                    tvNeedGrassCount.setText(DataUtils.format(goodsCount * Double.parseDouble(mData.getPrice()) + "") + "kg");
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Must run after the view lookups above, since it writes into ivGoodsPhoto and the two
            // text views.
            refreshDialogUI();
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(isCancelOutside);
            return dialog;
        }

        /**
         * Reads mData on each call, so calling it after a new setData shows that item's photo,
         * description and tips; it leaves count and cost unchanged.
         */
        public void refreshDialogUI() {
            Glide.with(mContext).load(mData.getGoodsPhoto())
                    .into(ivGoodsPhoto);
            tvGoodsDesc.setText(mData.getGoodsDesc());
            tvTips.setText(mData.getGoodsTips());
        }

        public View getRootView() {
            return view;
        }
    }
}
