package com.ixnerel.videos.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * A WebView that shows rich text from the server (notice bodies, goods details, the fire rules)
 * as part of a page: images and tables are kept within the view's width, the background is
 * transparent, and there is no zoom.
 */
public class CustomWebView extends WebView {

    private static final String HEAD = "<html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\">"
            + "<style>body{margin:0;padding:0;word-wrap:break-word;}"
            + "img,video,table{max-width:100% !important;height:auto !important;}</style>"
            + "</head><body>";
    private static final String TAIL = "</body></html>";

    public CustomWebView(Context context) {
        this(context, null);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WebSettings settings = getSettings();
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(false);
        settings.setDefaultTextEncodingName("utf-8");
        setBackgroundColor(Color.TRANSPARENT);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * Shows an HTML fragment (the body's content); null shows an empty page.
     */
    public void setHtml(String html) {
        String body = html == null ? "" : html;
        loadDataWithBaseURL(null, HEAD + body + TAIL, "text/html", "utf-8", null);
    }
}
