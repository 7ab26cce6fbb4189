/*
 * Stand-in for AgentWeb (com.just.agentweb:agentweb, not served by any registry here): the chrome
 * client an AgentWeb page is given, a plain android.webkit.WebChromeClient that also feeds the
 * default progress indicator.
 */
package com.just.agentweb;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * WebChromeClient whose onProgressChanged moves AgentWeb's indicator (when subclasses call super).
 */
public class WebChromeClient extends android.webkit.WebChromeClient {

    private ProgressBar mIndicator;

    void setIndicator(ProgressBar indicator) {
        mIndicator = indicator;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (mIndicator != null) {
            mIndicator.setProgress(newProgress);
            mIndicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }
}
