/*
 * Stand-in for XPopup (com.github.li-xiaojun:XPopup, not served by any registry here): the
 * animation a popup plays on its content when it shows and when it is dismissed.
 */
package com.lxj.xpopup.animator;

import android.view.View;

/**
 * Animates targetView: initAnimator puts it in its hidden state, animateShow brings it in,
 * animateDismiss takes it out, each over animationDuration ms.
 */
public abstract class PopupAnimator {

    public View targetView;
    public int animationDuration;

    public PopupAnimator(View target, int animationDuration) {
        this.targetView = target;
        this.animationDuration = animationDuration;
    }

    public abstract void initAnimator();

    public abstract void animateShow();

    public abstract void animateDismiss();
}
