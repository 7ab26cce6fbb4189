/*
 * Reads the scanned text from the launching intent under "qrCodeKey", shows it, and lets a copy
 * button put it on the system clipboard as plain text. The copy button is hidden whenever the text
 * is null or empty, so nothing empty can be copied.
 */
package com.ixnerel.videos.view.activity.forest_model;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

/**
 * Shows a scanned code that is not one of the app's VIP cards: its raw content, which can be
 * copied.
 */
public class ScanResultOtherActivity extends BaseActivity {

    /**
     * Stays null when the intent carries no extras; setText then shows an empty label.
     */
    private String qrCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result_other);
        if (getIntent().getExtras() != null) {
            // The default "" covers extras that do not hold the key.
            qrCode = getIntent().getExtras().getString("qrCodeKey", "");
        }
        setMyTitle(getString(R.string.scan_result_title));
        TextView tvContent = findViewById(R.id.tv_scan_content);
        TextView tvCopy = findViewById(R.id.tv_scan_copy);
        tvContent.setText(qrCode);
        tvCopy.setVisibility(TextUtils.isEmpty(qrCode) ? View.GONE : View.VISIBLE);
        tvCopy.setOnClickListener(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }

    @Override
    public void onClick(View v) {
        // super runs first so the base class still sees every click; only tv_scan_copy is handled
        // here.
        super.onClick(v);
        if (v.getId() == R.id.tv_scan_copy) {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // getSystemService may return null; then nothing is copied and no success toast
            // appears.
            if (clipboardManager != null) {
                // The clip has no label, only the scanned text.
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, qrCode));
                ToastUtil.showShortTimeMsg(getString(R.string.copy_success));
            }
        }
    }
}
