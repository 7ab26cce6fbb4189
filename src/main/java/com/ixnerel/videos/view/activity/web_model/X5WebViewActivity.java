/*
 * Shows a URL from the intent in an AgentWeb page and watches the page's resource requests for
 * video addresses. When a request matches the pattern for the current source extra, it starts
 * MovieASPPlayActivity in online mode with that address while the page keeps loading. Web schemes
 * stay in the page; any other scheme goes to an installed app or, if none resolves, to the app
 * market. Back walks the page history before leaving.
 */
package com.ixnerel.videos.view.activity.web_model;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.ixnerel.videos.R;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.movie_model.MovieASPPlayActivity;
import com.ixnerel.videos.view.activity.protection_model.WebActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public class X5WebViewActivity extends BaseActivity {

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    private AgentWeb mAgentWeb;
    private String source;
    /**
     * onPageStarted and shouldInterceptRequest, which the WebView calls on different threads,
     * share this flag; compareAndSet lets exactly one request claim the launch after each page
     * start.
     */
    private final AtomicBoolean playerStarted = new AtomicBoolean(false);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5_web_view);
        // Read before AgentWeb is built because the client compares it against every intercepted
        // request.
        source = getIntent().getStringExtra(WebActivity.SOURCE);
        mAgentWeb = AgentWeb.with(this)//
                .setAgentWebParent(llContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//
                .useDefaultIndicator()//
                .setWebViewClient(mWebViewClient)//
                .setWebChromeClient(mWebChromeClient)//
                .createAgentWeb()//
                .ready()//
                .go(getIntent().getStringExtra(WebActivity.URL));
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptCanOpenWindowsAutomatically(true);

    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (urlCanLoad(url.toLowerCase())) {
                view.loadUrl(url);
            } else {
                startThirdPartyApp(url);
            }
            // Always true, so the WebView never navigates by itself: each URL is either loaded
            // here or sent out as an intent.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new page re-arms the one-launch guard checked in the first branch of
            // shouldInterceptRequest.
            playerStarted.set(false);
        }

        @Override
        public void onLoadResource(WebView webView, String s) {
            super.onLoadResource(webView, s);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            // The intent is built for every request but started only when a branch below matches
            // the URL.
            Intent intent = new Intent(X5WebViewActivity.this, MovieASPPlayActivity.class);
            intent.putExtra("playType", "online");
            intent.putExtra("type2dor3d", 1);
            intent.putExtra("playName", "帮助视频");

            if ("bilibili".endsWith(source)) {
                intent.putExtra("onLine2To3", true);
                // Short-circuiting means compareAndSet runs only after a prefix matches. The first
                // matching request after a page start therefore launches the player, and later
                // matches load normally.
                if ((url.startsWith("https://upos-sz-mirror") || url.startsWith("https://www.bilibili.com/bangumi/play/"))
                        && playerStarted.compareAndSet(false, true)) {
                    intent.putExtra("urlOrPath", url);
                    startActivity(intent);
                }
            } else if ("tencent".endsWith(source)) {
                if (url.startsWith("https://lm")) {
                    intent.putExtra("urlOrPath", url);
                    startActivity(intent);
                } else if (url.startsWith("https://apd") && url.contains("vipzj")) {
                    intent.putExtra("urlOrPath", url);
                    startActivity(intent);
                }
            } else if ("youku".endsWith(source)) {

            } else if ("movieLineage".endsWith(source) || "movieWatch".endsWith(source) || "movie360".endsWith(source)) {
                intent.putExtra("onLine2To3", false);
                // Both the host prefix and the .mp4 suffix must match, so a URL such as a.mp4?t=1
                // fails endsWith and is not launched.
                if (url.startsWith("http://cdn.mov.3dv.cn") && url.endsWith(".mp4")) {
                    intent.putExtra("urlOrPath", url);
                    startActivity(intent);
                }
            } else if ("movie1905".endsWith(source)) {
                Log.d("webview", "url == " + url);
                intent.putExtra("onLine2To3", true);
                if (url.startsWith("https://flv2.bn.netease.com") && url.endsWith(".mp4")) {
                    intent.putExtra("urlOrPath", url);
                    startActivity(intent);
                }
            } else if ("movie360".endsWith(source)) {
                Log.d("webview", "url == " + url);
            }

            // The default response leaves the request to the WebView, so the page still fetches
            // the resource while the player starts.
            return super.shouldInterceptRequest(view, request);
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };




    @Override
    public void onBackPressed() {
        if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
            mAgentWeb.getWebCreator().getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
                mAgentWeb.getWebCreator().getWebView().goBack();
                // Child views are cleared after stepping back, and returning true keeps the
                // default back handling from running for this press.
                mAgentWeb.getWebCreator().getWebView().removeAllViews();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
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



    private boolean urlCanLoad(String url) {
        // These are the schemes the WebView loads itself; an intent: or custom app scheme goes to
        // startThirdPartyApp instead.
        return url.startsWith("http://") || url.startsWith("https://") || url.startsWith("ftp://") || url.startsWith("file://");
    }

    private void startThirdPartyApp(String url) {
        try {
            // With URI_INTENT_SCHEME, an intent: URI yields its own action, package and extras,
            // while any other URI becomes a VIEW intent for it.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // With BROWSABLE set and no component or selector, the page cannot aim the intent at a
            // specific activity; only apps that accept browsable links can receive it.
            intent.setComponent(null);
            intent.setSelector(null);
            // When nothing resolves, the app market is opened on the intent's package name
            // instead.
            if (getPackageManager().resolveActivity(intent, 0) == null) {
                // 没有安装要打开指定scheme的App,先去跳转应用市场
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + intent.getPackage()));
            }
            // A parse error or a failed start lands in the catch, which only logs it.
            startActivity(intent);
        } catch (Exception e) {
            Log.e("webview", e.getMessage());
        }
    }


}
