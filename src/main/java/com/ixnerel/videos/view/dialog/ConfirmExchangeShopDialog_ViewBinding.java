/*
 * Attaches a ConfirmExchangeShopDialog to its inflated layout. The constructor looks up the six
 * views that the dialog's annotated fields name, assigns them, and sends clicks on the close icon
 * to onViewClick. unbind() reverses this once by nulling the dialog's fields and the close
 * listener, and it throws if called again.
 */
package com.ixnerel.videos.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.PassWordEditText;

public class ConfirmExchangeShopDialog_ViewBinding implements Unbinder {
    private ConfirmExchangeShopDialog target;

    /**
     * Held so unbind can detach the close icon's listener.
     */
    private View viewClose;

    public ConfirmExchangeShopDialog_ViewBinding(final ConfirmExchangeShopDialog target,
                                                 View source) {
        this.target = target;

        View view;
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvChangeCount = Utils.findRequiredViewAsType(source, R.id.tv_exchange_count, "field 'tvChangeCount'", TextView.class);
        target.tvUseDiamond = Utils.findRequiredViewAsType(source, R.id.tv_change_use_diamond, "field 'tvUseDiamond'", TextView.class);
        target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
        target.tvFreezeDiamond = Utils.findRequiredViewAsType(source, R.id.tv_freeze_diamond, "field 'tvFreezeDiamond'", TextView.class);
        // A missing id or a view of another type makes the lookup throw, so the layout must
        // contain all six views with these types.
        target.passWordEditText = Utils.findRequiredViewAsType(source, R.id.password_set_view, "field 'passWordEditText'", PassWordEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
        viewClose = view;
        // Clicks are debounced, so a rapid double tap on the close icon reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmExchangeShopDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a second call fails at the check above.
        this.target = null;

        target.tvShopName = null;
        target.tvChangeCount = null;
        target.tvUseDiamond = null;
        target.tvDiamond = null;
        target.tvFreezeDiamond = null;
        target.passWordEditText = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
