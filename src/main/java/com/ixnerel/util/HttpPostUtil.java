/*
 * Sends one URL-encoded form POST and hands the outcome to a Handler, so the reply arrives on the
 * handler's thread while run blocks the thread it is called on. run builds the body from the
 * paired key and value lists, writes it with a fixed length, and reads the success or error body
 * as UTF-8 text. The connection is disconnected once it has been opened. Any IOException, not only
 * a timeout, becomes MSG_TIMEOUT.
 */
package com.ixnerel.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Posts a form (keys and values paired by index) to a URL on the thread it is run on. The answer
 * text goes to the handler as message {@code what} with the text in obj; a failed connection is
 * reported as message {@link #MSG_TIMEOUT}.
 */
public class HttpPostUtil implements Runnable {

    private static final String TAG = "HttpPostUtil";

    /**
     * Message sent when the server cannot be reached or does not answer in time.
     */
    public static final int MSG_TIMEOUT = 111112;

    /**
     * Used for both the connect and the read timeout, so a server that never answers holds run for
     * at least 15 seconds before MSG_TIMEOUT is sent.
     */
    private static final int TIMEOUT_MS = 15000;

    private final Handler handler;
    private final String url;
    private final List<String> keys;
    private final List<String> values;
    private final int what;

    public HttpPostUtil(Handler handler, String url, List<String> keys, List<String> values, int what) {
        this.handler = handler;
        this.url = url;
        this.keys = keys;
        this.values = values;
        this.what = what;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            byte[] body = formBody().getBytes("UTF-8");
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Sends the body's encoded byte count as its length instead of buffering it; this must
            // be set before getOutputStream.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();

            int code = connection.getResponseCode();
            // Status 400 and above put the body on the error stream, which may be null; the reply
            // is still sent with what, so the receiver sees the server's error text or an empty
            // string, not MSG_TIMEOUT.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String response = in == null ? "" : readAll(in);
            Log.i(TAG, url + " -> " + code);
            Message message = Message.obtain();
            message.what = what;
            message.obj = response;
            handler.sendMessage(message);
        } catch (IOException e) {
            Log.e(TAG, "post to " + url + " failed", e);
            handler.sendEmptyMessage(MSG_TIMEOUT);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Pairs keys and values by index up to the shorter list, so extra entries are dropped, and a
     * null value is sent empty. Example: keys [jmCode, phoneType] with values [null, "A b"] give
     * jmCode=&phoneType=A+b.
     */
    private String formBody() throws IOException {
        StringBuilder sb = new StringBuilder();
        int count = keys == null || values == null ? 0 : Math.min(keys.size(), values.size());
        for (int i = 0; i < count; i++) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            String value = values.get(i);
            sb.append(URLEncoder.encode(keys.get(i), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
        }
        return sb.toString();
    }

    /**
     * Reads to the end of the stream, decodes the bytes as UTF-8, and closes the stream even when
     * reading fails.
     */
    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
