/*
 * Connects VideoSignPackDetailDialog to its inflated layout. The constructor looks up the four
 * display views by id and stores them in the dialog's fields, then attaches a click listener to
 * the close icon that forwards to onViewClick. unbind reverses this and may run only once.
 */
package com.ixnerel.videos.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class VideoSignPackDetailDialog_ViewBinding implements Unbinder {
    private VideoSignPackDetailDialog target;
    private View closeView;

    public VideoSignPackDetailDialog_ViewBinding(final VideoSignPackDetailDialog target, View view) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from the layout or the view is not the
        // expected type, naming the field in the message.
        target.tvShopName = Utils.findRequiredViewAsType(view, R.id.tv_exchange_shop, "field 'tvShopName'", TextView.class);
        target.tvDiamondCount = Utils.findRequiredViewAsType(view, R.id.tv_exchange_diamond, "field 'tvDiamondCount'", TextView.class);
        target.tvExchangeCode = Utils.findRequiredViewAsType(view, R.id.tv_exchange_code, "field 'tvExchangeCode'", TextView.class);
        target.ivUserCode = Utils.findRequiredViewAsType(view, R.id.iv_user_qr_code, "field 'ivUserCode'", ImageView.class);
        closeView = Utils.findRequiredView(view, R.id.iv_close, "method 'onViewClick'");
        // The debouncing listener drops repeat clicks that land before its reset is posted back to
        // the main thread, so rapid taps close the dialog once.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VideoSignPackDetailDialog target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvShopName = null;
        target.tvDiamondCount = null;
        target.tvExchangeCode = null;
        target.ivUserCode = null;
        // Detaching the listener drops its reference to the dialog, so the close view no longer
        // keeps the dialog reachable.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
