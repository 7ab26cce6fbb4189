package com.ixnerel.videos.common.net;

import android.os.Build;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.ixnerel.videos.App;
import com.ixnerel.videos.common.utils.DeviceUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.AdvertisementBean;
import com.ixnerel.videos.model.bean.bean.BaseAdvertisementBean;
import com.ixnerel.videos.model.bean.bean.User;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service interfaces against the server at {@link #url}. Every request carries
 * the public parameters (PublicParam) as headers: the client's environment, OS and app version, the
 * time, and the logged-in user's id and login key.
 */
public class NetManager {

    /**
     * The server's base URL, ending with "/". The system property "videos.server.url" sets it; by
     * default it is the server on this machine. After changing it, call init().
     */
    public static String url = System.getProperty("videos.server.url", "http://localhost:8686/");

    private static final String EVN = "release";
    private static final String OS = "android";

    private static Retrofit retrofit;
    private static final Map<Class<?>, Object> services = new HashMap<>();

    /**
     * (Re)builds the client for the current url; services made before are dropped.
     */
    public static synchronized void init() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(withPublicParams(chain.request())))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        // an advertisement declared by its base type (the start ad) is an AdvertisementBean
                        .registerTypeAdapter(BaseAdvertisementBean.class, (JsonDeserializer<BaseAdvertisementBean>)
                                (json, type, context) -> context.deserialize(json, AdvertisementBean.class))
                        .create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        services.clear();
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> service) {
        if (retrofit == null) {
            init();
        }
        Object instance = services.get(service);
        if (instance == null) {
            instance = retrofit.create(service);
            services.put(service, instance);
        }
        return (T) instance;
    }

    private static Request withPublicParams(Request request) {
        User user = PaperUtils.readUserData();
        String loginKey = PaperUtils.readLoginKey();
        return request.newBuilder()
                .header(PublicParam.EVN, EVN)
                .header(PublicParam.OS, OS)
                .header(PublicParam.OS_VER, String.valueOf(Build.VERSION.RELEASE))
                .header(PublicParam.APP_VER, String.valueOf(DeviceUtils.getVersionCode(App.getInstance())))
                .header(PublicParam.DATE, String.valueOf(System.currentTimeMillis()))
                .header(PublicParam.UID, user == null || user.getUserid() == null ? "" : user.getUserid())
                .header(PublicParam.LOGIN_KEY, loginKey == null ? "" : loginKey)
                .build();
    }
}
