/*
 * Stand-in for XPopup (com.github.li-xiaojun:XPopup, not served by any registry here): a popup
 * that rises from the bottom of the screen.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lxj.xpopup.animator.PopupAnimator;

/**
 * Bottom popup: full screen width at the bottom; its content slides up when shown and down when
 * dismissed.
 */
public class BottomPopupView extends BasePopupView {

    private static final int DURATION = 250;

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return new SlideFromBottomAnimator(null, DURATION);
    }

    @Override
    int getWindowGravity() {
        return Gravity.BOTTOM;
    }

    /** Moves the content from below its own bottom edge into place and back. */
    private static final class SlideFromBottomAnimator extends PopupAnimator {

        SlideFromBottomAnimator(View target, int duration) {
            super(target, duration);
        }

        @Override
        public void initAnimator() {
            targetView.setTranslationY(hiddenOffset());
        }

        @Override
        public void animateShow() {
            targetView.animate().translationY(0).setDuration(animationDuration).start();
        }

        @Override
        public void animateDismiss() {
            targetView.animate().translationY(hiddenOffset()).setDuration(animationDuration).start();
        }

        private float hiddenOffset() {
            int height = targetView.getHeight();
            return height > 0 ? height : targetView.getResources().getDisplayMetrics().heightPixels;
        }
    }
}
