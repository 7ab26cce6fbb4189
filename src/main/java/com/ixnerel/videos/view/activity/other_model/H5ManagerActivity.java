package com.ixnerel.videos.view.activity.other_model;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.H5Bean;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.widget.MyTitleBar;

import java.io.Serializable;

/**
 * Generic web page screen (agreements, banners, ad links, parcel tracking). The page comes in the
 * extra "url", either as an H5Bean (url and optional title) or as a plain URL string. Without a
 * title in the bean the page's own title is shown. Its layout activity_h5_web holds the title bar
 * (rl_my_title, bound by H5ManagerActivity_ViewBinding), a progress bar and the web view.
 */
public class H5ManagerActivity extends BaseActivity {

    public static final String KEY_URL = "url";

    @BindView(R.id.rl_my_title)
    MyTitleBar rlMyTitle;

    private WebView webView;
    private ProgressBar progressBar;
    private boolean hasFixedTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_web, true);
        webView = findViewById(R.id.wv_h5);
        progressBar = findViewById(R.id.pb_h5);
        setFinishTextVisible(View.GONE);
        initWebView();
        loadFromIntent();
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

    private void loadFromIntent() {
        String url = null;
        String title = null;
        Serializable extra = getIntent().getSerializableExtra(KEY_URL);
        if (extra instanceof H5Bean) {
            url = ((H5Bean) extra).getUrl();
            title = ((H5Bean) extra).getTitle();
        } else if (extra instanceof String) {
            url = (String) extra;
        }
        hasFixedTitle = !TextUtils.isEmpty(title);
        setMyTitle(hasFixedTitle ? title : "");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(pageUrl(url));
        }
    }

    /**
     * Where a page is loaded from. The setting (system property) videos.pages.url names a folder
     * on this machine, such as the server stand-in's http://localhost:8686/files/: a page on
     * another host is read from HOST/PATH under it. Unset (the default), from the host itself.
     */
    static String pageUrl(String url) {
        String pages = System.getProperty("videos.pages.url");
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (pages == null || host == null || host.equals("localhost") || host.equals("127.0.0.1")) {
            return url;
        }
        return pages + host + uri.getPath();
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    return false;
                }
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                // Other schemes (tel:, app links) are handed to the system.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!hasFixedTitle && title != null && !title.startsWith("http")) {
                    setMyTitle(title);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
