/*
 * Shows a non-cancelable grid of labels, three per row, where the user can pick up to three and
 * confirm. The constructor copies the label list and builds the grid at once, seeding the
 * selection from each bean's own flag. Each tap then keeps three things in step: the adapter's id
 * set, each bean's select flag, and the list handed to the confirm callback. Only the cancel icon
 * and the confirm button close the dialog.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.LabelBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class LabelDialog extends BaseDialogBuild {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_classify)
    RecyclerView rvClassify;

    private OnConfirmClick mClick;
    private LabelAdapter labelAdapter;
    private List<LabelBean> mData = new ArrayList<>();
    /**
     * Holds the beans chosen so far, in the order they were chosen. This same list, not a copy, is
     * passed to the confirm callback.
     */
    private List<LabelBean> mLabelBeanList = new ArrayList<>();

    public LabelDialog(Context context, int width, List<LabelBean> labelBeans) {
        super(context, width);
        // Only the list is copied. The beans are shared with the caller, so selection changes set
        // their flags even when the dialog is cancelled.
        mData.clear();
        mData.addAll(labelBeans);
        // initView uses the bound views, so they must already be bound by the time the super
        // constructor returns.
        initView(context);
    }

    @Override
    public void bindView(View dialogView) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_classify;
    }


    @OnClick({R.id.iv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The dialog closes before the callback runs. With no listener set, confirm just
                // closes it.
                dismiss();
                if (labelAdapter != null && mClick != null) {
                    mClick.onConfirmClick(mLabelBeanList);
                }
                break;
        }
    }


    public interface OnConfirmClick {
        void onConfirmClick(List<LabelBean> label);
    }

    public void setOnConfirmClick(OnConfirmClick confirmClick) {
        mClick = confirmClick;
    }

    @Override
    public void initAfter() {
        super.initAfter();
        // Back presses and outside taps are blocked, which leaves iv_cancel and tv_confirm as the
        // only ways to close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initView(Context context){
        tvTitle.setText(context.getString(R.string.dialog_tag));
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        rvClassify.setLayoutManager(layoutManager);
        labelAdapter = new LabelAdapter(mData);
        // Beans flagged beforehand count toward the limit. If more than three arrive flagged, no
        // new label can be chosen until enough are deselected.
        for (LabelBean bean : mData) {
            if (bean.isSelect()) {
                labelAdapter.getSelects().add(bean.getId());
                mLabelBeanList.add(bean);
            }
        }
        rvClassify.setAdapter(labelAdapter);
        // Toggle selection, allowing at most three labels
        labelAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (labelAdapter.isSelected(position)) {
                labelAdapter.cancelItem(position);
                mLabelBeanList.remove(mData.get(position));
            } else {
                // For example, with two labels chosen a tap selects a third, but with three chosen
                // a fourth tap only shows a toast and changes nothing.
                if (labelAdapter.getSelects().size() < 3) {
                    labelAdapter.selectItem(position);
                    mLabelBeanList.add(mData.get(position));
                } else {
                    ToastUtils.showLongToast(mContext, mContext.getString(R.string.label_max));
                }
            }
        });
    }


    protected class LabelAdapter extends BaseQuickAdapter<LabelBean, BaseViewHolder> {
        /**
         * Holds the ids of selected beans. isSelected checks by id, so two beans that share an id
         * share one selected state.
         */
        HashSet<Integer> selects = new HashSet<>();

        public LabelAdapter(List<LabelBean> data) {
            super(R.layout.item_classify, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LabelBean item) {
            TextView textView = helper.getView(R.id.tv_classify_item);
            textView.setText(item.getLabelName());
            // The colour comes from the bean's own flag, not from selects. A bean that arrives
            // already flagged is added to selects when the dialog is built.
            if (item.isSelect()) {
                textView.setBackgroundResource(R.drawable.bg_red_classify_item);
                textView.setTextColor(getContext().getResources().getColor(R.color.white));
            } else {
                textView.setBackgroundResource(R.drawable.bg_gray_classify_item);
                textView.setTextColor(getContext().getResources().getColor(R.color.gray_999999));
            }
        }


        public final boolean isSelected(int position) {
            boolean result = false;
            LabelBean item = getItem(position);
            if (item != null) {
                result = selects.contains(item.getId());
            }
            return result;
        }

        /**
         * Clears both the id and the bean's flag, because convert colours each item from the flag.
         * It then redraws every item.
         */
        public void cancelItem(int position) {
            LabelBean item = getItem(position);
            if (item != null) {
                selects.remove(item.getId());
                item.setSelect(false);
            }
            notifyDataSetChanged();
        }

        public void selectItem(int position) {
            LabelBean item = getItem(position);
            if (item != null) {
                selects.add(item.getId());
                item.setSelect(true);
            }
            notifyDataSetChanged();
        }

        /**
         * Returns the live set, which initView fills directly.
         */
        public HashSet<Integer> getSelects() {
            return selects;
        }


    }


}
