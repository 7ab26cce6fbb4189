/*
 * Shows a small popup holding one line of text set through setContent. showPopupWindow toggles it:
 * a call while hidden shows it next to the given anchor, and a call while showing hides it.
 */
package com.ixnerel.videos.view.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.UIUtils;

public class FireDialogPopupWindow extends PopupWindow {

    private View contentView;
    private TextView tvContent;
    private Context mContext;

    public FireDialogPopupWindow(Context context) {
        super(context);
        mContext = context;
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_fire_dialog, null);
        tvContent = (TextView) contentView.findViewById(R.id.tv_content);
        setOutsideTouchable(true);
        setContentView(contentView);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void showPopupWindow(View v) {
        // The background is cleared on every call, before the show-or-hide choice is made.
        setBackgroundDrawable(null);
        if (!isShowing()) {
            // Measuring with spec 0 (UNSPECIFIED) gives the anchor a measured width even before
            // layout.
            v.measure(0, 0);
            v.getMeasuredHeight();
            // For example, if the width is 100, the left padding is 10 and dip2px returns 36, the
            // popup drops at x offset 90 and y offset -46.
            showAsDropDown(v, v.getMeasuredWidth() - v.getPaddingLeft(), -(UIUtils.dip2px(mContext, 18.0F) + v.getPaddingLeft()));
        } else {
            dismiss();
        }
    }
}
