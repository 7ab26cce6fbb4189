/*
 * Shows a full-width bottom sheet with fire-pool figures, a line chart and a field for entering
 * diamonds. Taps go either to the OnFireBottomClick given at construction or to an info popup.
 * Callers fill the sheet through setStaticData, which also stores the bean that the two info icons
 * read, and through setLineChartData, which draws the chart and shows its last value. Until
 * setStaticData has received a non-null bean, taps on the info icons do nothing.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DataUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.FirePoolBean;
import com.ixnerel.videos.view.popupwindow.FireDialogPopupWindow;
import com.ixnerel.videos.view.widget.CustomWebView;

import java.util.List;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class FireBottomDialog extends BottomDialogBuild {

    private FireDialogPopupWindow fireDialogPopupWindow;

    /**
     * The height is passed on unchanged as the sheet height. The popup is created once here and
     * reused by both info icons.
     */
    public FireBottomDialog(Context context, int height, OnFireBottomClick onFireBottomClick) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, height);
        fireDialogPopupWindow = new FireDialogPopupWindow(context);
        mListener = onFireBottomClick;
    }


    @BindView(R.id.tv_bonfire)
    TextView tvBonfire;
    @BindView(R.id.tv_total_fire)
    TextView tvTotalFire;
    @BindView(R.id.et_input_diamonds)
    EditText etInputDiamonds;
    @BindView(R.id.line_chart)
    LineChartView llChart;
    @BindView(R.id.tv_hot_day)
    TextView tvHotDay;
    @BindView(R.id.tv_how_to_play)
    CustomWebView tvIntro;
    @BindView(R.id.iv_bonfire_pool)
    ImageView ivBonfirePool;
    @BindView(R.id.iv_total_index)
    ImageView ivTotalIndex;
    @BindView(R.id.tv_hot_index)
    TextView tvHotIndex;
    @BindView(R.id.nsv_content)
    NestedScrollView nsvContent;


    private FirePoolBean mFireBean;

    @Override
    public void show() {
        super.show();
        // Each show scrolls the content back to the top.
        nsvContent.scrollTo(0, 0);
    }

    @OnClick({R.id.iv_close, R.id.iv_add_fire, R.id.tv_check_my_fire, R.id.iv_bonfire_pool, R.id.iv_total_index})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_add_fire:
                // The input is trimmed first, so blank or whitespace-only text shows a toast and
                // never reaches the listener. Otherwise the trimmed text is passed on as a string
                // without any numeric check.
                if (etInputDiamonds.getText().toString().trim().isEmpty()) {
                    ToastUtil.showShortTimeMsg(mContext.getString(R.string.input_error));
                    return;
                }
                mListener.onAddFireClick(etInputDiamonds.getText().toString().trim());
                break;
            case R.id.iv_bonfire_pool:
                // mFireBean stays null until setStaticData has run with a bean.
                if (mFireBean == null) {
                    return;
                }
                fireDialogPopupWindow.setContent(mFireBean.getBonfirePondInstructions());
                fireDialogPopupWindow.showPopupWindow(ivBonfirePool);
                break;
            case R.id.iv_total_index:
                if (mFireBean == null) {
                    return;
                }
                fireDialogPopupWindow.setContent(mFireBean.getTotalFirepower());
                fireDialogPopupWindow.showPopupWindow(ivTotalIndex);
                break;
            case R.id.tv_check_my_fire:
                mListener.onDetailClick();
                break;
        }
    }

    private OnFireBottomClick mListener;

    public interface OnFireBottomClick {
        void onAddFireClick(String diamonds);

        void onDetailClick();
    }

    /**
     * A null bean is ignored, and the earlier texts and stored bean stay. Each number is joined
     * with a string resource; for example tvHotDay shows days, then the hot_day text, then times
     * formatted by DataUtils.formatBigNum.
     */
    public void setStaticData(FirePoolBean firePoolBean) {
        if (firePoolBean == null) {
            return;
        }
        mFireBean = firePoolBean;
        tvBonfire.setText(firePoolBean.getFirePool() + mContext.getString(R.string.diamond));
        tvTotalFire.setText(firePoolBean.getTotalHotValue() + mContext.getString(R.string.fire));
        tvHotDay.setText(firePoolBean.getDays() + mContext.getString(R.string.hot_day) + DataUtils.formatBigNum(firePoolBean.getTimes() + ""));
        tvIntro.setHtml(firePoolBean.getText());
    }

    /**
     * Only the first line's values set the hot index text, so data must hold at least one line for
     * get(0). For example, a last Y of 42.0 casts to 42, compares equal and shows "42", while 42.5
     * casts to 42, differs and shows "42.5".
     */
    public void setLineChartData(LineChartData data) {
        List<PointValue> values = data.getLines().get(0).getValues();
        if (values.size() > 0) {
            int hotValue = (int) values.get(values.size() - 1).getY();
            // Show the last value without decimals when it is a whole number
            if (hotValue == values.get(values.size() - 1).getY()) {
                tvHotIndex.setText(hotValue + "");
            } else {
                tvHotIndex.setText(values.get(values.size() - 1).getY() + "");
            }
        }
        llChart.setLineChartData(data);
        // 线条超过限度 给顶部和底部增加范围
        Viewport tempViewport = llChart.getMaximumViewport();
        // The top is raised by UIUtils.dip2px of 75. The bottom is lowered by dip2px of 20 only
        // when it is above 100, so a bottom of 50 stays 50.
        tempViewport.top = tempViewport.top + UIUtils.dip2px(App.getInstance(), 75);
        tempViewport.bottom = tempViewport.bottom > 100 ? tempViewport.bottom - UIUtils.dip2px(App.getInstance(), 20) : tempViewport.bottom;
        llChart.setInteractive(false);
        llChart.setCurrentViewport(tempViewport);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_fire_bottom;
    }

}
