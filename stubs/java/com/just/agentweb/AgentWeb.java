/*
 * Stand-in for AgentWeb (com.just.agentweb:agentweb, not served by any registry here): a fluent
 * builder that puts a plain android.webkit.WebView (with an optional progress bar on top) into a
 * parent view and loads a URL in it.
 */
package com.just.agentweb;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A web page in an activity: AgentWeb.with(activity).setAgentWebParent(..)...createAgentWeb()
 * .ready().go(url).
 */
public class AgentWeb {

    private final WebView mWebView;
    private final WebCreator mWebCreator;
    private final AgentWebSettings mAgentWebSettings;

    private AgentWeb(WebView webView) {
        mWebView = webView;
        mWebCreator = new WebCreator(webView);
        mAgentWebSettings = new AgentWebSettings(webView);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    public AgentWebSettings getAgentWebSettings() {
        return mAgentWebSettings;
    }

    /**
     * Builder: where the page goes, whether it shows a progress bar, and its clients.
     */
    public static class AgentBuilder {

        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private boolean mDefaultIndicator;
        private android.webkit.WebViewClient mWebViewClient;
        private android.webkit.WebChromeClient mWebChromeClient;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        /** The page is added to parent with these layout params. */
        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        /** A thin progress bar at the top of the page while it loads. */
        public AgentBuilder useDefaultIndicator() {
            mDefaultIndicator = true;
            return this;
        }

        public AgentBuilder setWebViewClient(android.webkit.WebViewClient client) {
            mWebViewClient = client;
            return this;
        }

        public AgentBuilder setWebChromeClient(android.webkit.WebChromeClient client) {
            mWebChromeClient = client;
            return this;
        }

        /** Makes the WebView and adds it to the parent. */
        public PreAgentWeb createAgentWeb() {
            FrameLayout frame = new FrameLayout(mActivity);
            WebView webView = new WebView(mActivity);
            webView.getSettings().setDomStorageEnabled(true);
            frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            ProgressBar indicator = null;
            if (mDefaultIndicator) {
                indicator = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
                indicator.setMax(100);
                indicator.setVisibility(View.GONE);
                int height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                        mActivity.getResources().getDisplayMetrics()));
                frame.addView(indicator, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
            }

            android.webkit.WebViewClient viewClient = mWebViewClient != null ? mWebViewClient : new WebViewClient();
            if (viewClient instanceof WebViewClient) {
                ((WebViewClient) viewClient).setIndicator(indicator);
            }
            webView.setWebViewClient(viewClient);
            android.webkit.WebChromeClient chromeClient = mWebChromeClient != null ? mWebChromeClient : new WebChromeClient();
            if (chromeClient instanceof WebChromeClient) {
                ((WebChromeClient) chromeClient).setIndicator(indicator);
            }
            webView.setWebChromeClient(chromeClient);

            if (mParent != null) {
                if (mLayoutParams != null) {
                    mParent.addView(frame, mLayoutParams);
                } else {
                    mParent.addView(frame);
                }
            } else {
                mActivity.setContentView(frame);
            }
            return new PreAgentWeb(new AgentWeb(webView));
        }
    }

    /**
     * The page before its first URL.
     */
    public static class PreAgentWeb {

        private final AgentWeb mAgentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        /** Loads url (nothing for an empty one) and gives the page. */
        public AgentWeb go(String url) {
            if (!TextUtils.isEmpty(url)) {
                mAgentWeb.mWebView.loadUrl(url);
            }
            return mAgentWeb;
        }
    }

    /**
     * Gives the page's WebView.
     */
    public static class WebCreator {

        private final WebView mWebView;

        WebCreator(WebView webView) {
            mWebView = webView;
        }

        public WebView getWebView() {
            return mWebView;
        }
    }

    /**
     * Gives the page's WebSettings.
     */
    public static class AgentWebSettings {

        private final WebView mWebView;

        AgentWebSettings(WebView webView) {
            mWebView = webView;
        }

        public WebSettings getWebSettings() {
            return mWebView.getSettings();
        }
    }
}
