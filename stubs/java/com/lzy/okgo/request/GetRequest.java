/*
 * Stand-in for OkGo's GetRequest (com.lzy.net:okgo, not served here): a GET of a URL.
 */
package com.lzy.okgo.request;

public class GetRequest<T> {

    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
