/*
 * Stand-in for OkGo (com.lzy.net:okgo, on jcenter only, which is gone): the entry point for a
 * request; here only the GET that the app hands to OkDownload.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

public class OkGo {

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
