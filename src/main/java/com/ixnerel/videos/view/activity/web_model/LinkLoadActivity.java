/*
 * Opens the URL from the launching intent in a plain WebView with JavaScript enabled. A script
 * bridge logs the text that the page passes in, and the client logs requested mp4 URLs according
 * to the source extra. http and https links stay inside this WebView. The back key walks the page
 * history before the activity closes, and every intercepted request is passed on unchanged.
 */
package com.ixnerel.videos.view.activity.web_model;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.activity.protection_model.WebActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class LinkLoadActivity extends AppCompatActivity {
    private WebView wvLoad;
    private String source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_load);

        initView();
        // initView has to run first because initIntent uses wvLoad; the client reads the source
        // field that initIntent sets on every request.
        initIntent();
    }

    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        source = bundle.getString(WebActivity.SOURCE);
        String url = bundle.getString(WebActivity.URL);
        wvLoad.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach showSource and showDescription through the object named local_obj;
        // both methods only write to the log.
        wvLoad.addJavascriptInterface(new MyJavaInterface(), "local_obj");
        wvLoad.loadUrl(url);
        // 绑定
        wvLoad.setWebViewClient(new MyWebViewClient());
    }

    //设置点击返回键，网页回退
    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        // With page history, back steps the page back and consumes the key; otherwise the default
        // handling runs and ends in onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wvLoad.canGoBack()) {
            wvLoad.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        wvLoad = (WebView) findViewById(R.id.wv_load);

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public final class MyJavaInterface {

        @JavascriptInterface
        public void showSource(String html) {
            Log.d("webview", html);

        }

        @JavascriptInterface
        public void showDescription(String str) throws UnsupportedEncodingException {
            // Decoding turns percent-encoded input such as a%20b+c into "a b c" before it is
            // logged.
            str = URLDecoder.decode(str, "UTF-8");
            Log.d("webview", "tencent url == " + str);

        }

    }


    final class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // After loading an http or https link here, true stops the default navigation; false
            // hands any other scheme back to the WebView.
            if (url.startsWith("http") || url.startsWith("https")) {
                view.loadUrl(url);
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (url.contains("mp4")) {
                if (source.equals("aiqiyi")) {
                    if (url.contains("data.video.iqiyi.com") && (!url.contains("random=ad-"))) {
                        Log.d("webview", "iaiyi Url ===" + url);
                    }
                }

                if (source.equals("tencent")) {
                    Log.d("webview", "url == " + url);
                }
            }
            return super.shouldInterceptRequest(view, url);
        }
    }

}
