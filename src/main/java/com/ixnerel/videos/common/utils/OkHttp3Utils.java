/*
 * Reports one play of a video to the app server as a JSON POST, sent without waiting for the
 * answer. getInstance builds the only instance lazily, with double-checked locking. That instance
 * holds one OkHttpClient with fixed timeouts, and every call shares it. updatePlayerNum fills a
 * MoviePlayerNumReq, appends the path to NetManager.url, and enqueues the call.
 */
package com.ixnerel.videos.common.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ixnerel.videos.common.net.NetManager;
import com.ixnerel.videos.model.bean.req.MoviePlayerNumReq;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Plain OkHttp calls to the app server that need no answer, outside the Retrofit services.
 */
public class OkHttp3Utils {

    private static final String TAG = "OkHttp3Utils";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Server path that counts one play of a video; body {"videoId": …}.
     */
    static final String PATH_UPDATE_PLAYER_NUM = "videosRevision/addPlayNum";

    /**
     * The field is volatile so that a thread seeing a non-null instance in the unlocked check also
     * sees its fully built client.
     */
    private static volatile OkHttp3Utils instance;

    private final OkHttpClient client;

    private OkHttp3Utils() {
        // Connecting may take up to 15 s and each read or write up to 20 s before onFailure is
        // called.
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttp3Utils getInstance() {
        if (instance == null) {
            synchronized (OkHttp3Utils.class) {
                if (instance == null) {
                    instance = new OkHttp3Utils();
                }
            }
        }
        return instance;
    }

    /**
     * Tells the server that the video was played once more, in the background; the outcome is
     * only logged.
     */
    public void updatePlayerNum(String videoId) {
        MoviePlayerNumReq req = new MoviePlayerNumReq();
        req.setVideoId(videoId);
        Request request = new Request.Builder()
                .url(NetManager.url + PATH_UPDATE_PLAYER_NUM)
                .post(RequestBody.create(JSON_TYPE, JSON.toJSONString(req)))
                .build();
        // enqueue returns at once; both callbacks run on an OkHttp background thread, so they must
        // not touch views.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "play count of " + videoId + " not sent: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                Log.d(TAG, "play count of " + videoId + ": HTTP " + response.code());
                // Closing the unread response releases its connection so the client can reuse it.
                response.close();
            }
        });
    }
}
