/*
 * Stand-in for AgentWeb (com.just.agentweb:agentweb, not served by any registry here): the page
 * client an AgentWeb page is given, a plain android.webkit.WebViewClient that also drives the
 * default progress indicator.
 */
package com.just.agentweb;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * WebViewClient whose onPageStarted shows and onPageFinished hides AgentWeb's indicator (when
 * subclasses call super).
 */
public class WebViewClient extends android.webkit.WebViewClient {

    private ProgressBar mIndicator;

    void setIndicator(ProgressBar indicator) {
        mIndicator = indicator;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mIndicator != null) {
            mIndicator.setProgress(0);
            mIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mIndicator != null) {
            mIndicator.setVisibility(View.GONE);
        }
    }
}
