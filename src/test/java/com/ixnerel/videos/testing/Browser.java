package com.ixnerel.videos.testing;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The web engine behind a WebView (Robolectric's fetches nothing): it loads the page the view was
 * last told to load, only from this machine, and asks for what the page names (its src
 * attributes) through the view's client, as a browser does. It runs no script and fetches nothing
 * the client lets through.
 */
public final class Browser {

    private static final Pattern SOURCE = Pattern.compile("src=\"([^\"]+)\"");

    private Browser() {
    }

    public static void load(WebView view) {
        String url = shadowOf(view).getLastLoadedUrl();
        String host = Uri.parse(url).getHost();
        if (!"localhost".equals(host) && !"127.0.0.1".equals(host)) {
            throw new AssertionError(url + " is not on this machine");
        }
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        WebViewClient client = shadowOf(view).getWebViewClient();
        client.onPageStarted(view, url, null);
        Matcher source = SOURCE.matcher(html);
        while (source.find()) {
            client.shouldInterceptRequest(view, request(Uri.parse(URI.create(url).resolve(source.group(1)).toString())));
        }
        client.onPageFinished(view, url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WebResourceRequest request(Uri uri) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return uri;
            }

            @Override
            public boolean isForMainFrame() {
                return false;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
