/*
 * Connects VideoVipPayModuleDialog to its layout. It stores the amount text and the two channel
 * icons in the dialog's fields, and routes clicks on five views (both icons, both channel rows and
 * the confirm button) to the dialog's single onClick, which tells them apart by view id. Each
 * clicked view is kept in its own field so unbind can detach exactly the listeners it attached.
 */
package com.ixnerel.videos.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class VideoVipPayModuleDialog_ViewBinding implements Unbinder {
    private VideoVipPayModuleDialog target;
    private View weChatView;
    private View aliView;
    private View confirmView;
    private View wechatPayView;
    private View aliPayView;

    public VideoVipPayModuleDialog_ViewBinding(final VideoVipPayModuleDialog target, View view) {
        this.target = target;
        target.tvPayAmount = Utils.findRequiredViewAsType(view, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
        // The WeChat icon is both a bound field and a click source, so it is found once, cast with
        // castView and given a listener.
        View view1 = Utils.findRequiredView(view, R.id.iv_we_chat, "field 'ivWeChat' and method 'onClick'");
        // castView throws if the found view is not an ImageView, naming ivWeChat in the message.
        target.ivWeChat = Utils.castView(view1, R.id.iv_we_chat, "field 'ivWeChat'", ImageView.class);
        weChatView = view1;
        // Each listener is a separate debouncing instance that forwards the raw view, so onClick's
        // switch on getId decides the action.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.iv_ali, "field 'ivAli' and method 'onClick'");
        target.ivAli = Utils.castView(view1, R.id.iv_ali, "field 'ivAli'", ImageView.class);
        aliView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.tv_confirm, "method 'onClick'");
        confirmView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The row layouts are click targets only; tapping a row and tapping its icon land in the
        // same switch case.
        view1 = Utils.findRequiredView(view, R.id.layout_wechat_pay, "method 'onClick'");
        wechatPayView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.layout_ali_pay, "method 'onClick'");
        aliPayView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VideoVipPayModuleDialog target = this.target;
        // Clearing twice throws, so each binding must be paired with exactly one unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvPayAmount = null;
        target.ivWeChat = null;
        target.ivAli = null;
        // Listeners are removed before the view references are dropped, since these fields are the
        // only handles to the views here.
        weChatView.setOnClickListener(null);
        weChatView = null;
        aliView.setOnClickListener(null);
        aliView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        wechatPayView.setOnClickListener(null);
        wechatPayView = null;
        aliPayView.setOnClickListener(null);
        aliPayView = null;
    }
}
