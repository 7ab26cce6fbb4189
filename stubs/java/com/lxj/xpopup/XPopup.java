/*
 * Stand-in for XPopup (com.github.li-xiaojun:XPopup, not served by any registry here): the entry
 * point that configures a custom popup.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Holds the popup builder.
 */
public class XPopup {

    private XPopup() {
    }

    /**
     * Collects popup options and hands them to a custom popup.
     */
    public static class Builder {

        private final Context mContext;
        private Boolean mDismissOnTouchOutside;

        public Builder(Context context) {
            mContext = context;
        }

        /** Whether a tap outside the popup closes it (default: yes). */
        public Builder dismissOnTouchOutside(Boolean dismissOnTouchOutside) {
            mDismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        /** The given popup with this builder's options; call show() on it to show it. */
        public BasePopupView asCustom(BasePopupView popupView) {
            if (mDismissOnTouchOutside != null) {
                popupView.setDismissOnTouchOutside(mDismissOnTouchOutside);
            }
            return popupView;
        }
    }
}
