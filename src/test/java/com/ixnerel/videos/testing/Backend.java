package com.ixnerel.videos.testing;

import backend.BackendServer;

import com.ixnerel.videos.common.net.NetManager;

import java.io.IOException;

/** The server stand-in on a free port of this machine, with the app's NetManager pointed at it. */
public final class Backend {

    /** The server the app talks to now (Driver.settle waits for it to be quiet). */
    static BackendServer current;

    private Backend() {
    }

    public static BackendServer start() {
        try {
            BackendServer server = new BackendServer(0).start();
            current = server;
            NetManager.url = server.url();
            NetManager.init();
            return server;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The H5 pages the app names on other hosts are served by this server (its seed's files
     * HOST/PATH): the setting videos.pages.url points at its files folder.
     */
    public static void servePages(BackendServer server) {
        System.setProperty("videos.pages.url", server.url() + "files/");
    }

    /**
     * The app's object storage (Alibaba OSS) is this server too: the setting videos.oss.url points
     * the client's endpoint at it (by IP, so the client puts objects path style, /BUCKET/KEY).
     */
    public static void serveObjects(BackendServer server) {
        System.setProperty("videos.oss.url", "http://127.0.0.1:" + server.port());
    }
}
