/*
 * Part of the server stand-in (see BackendServer): the app's content — the newest app version,
 * the home tab setting, the start advertisement, categories, movies, banners — read from the seed.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Content {

    static void register(BackendServer server) {
        Store store = server.store;

        // the newest version of the app; the app offers it when apkVersion > its versionCode
        server.on("getApp", call -> {
            JsonObject app = store.get("app").getAsJsonObject().deepCopy();
            String url = app.get("url").getAsString();
            if (url.startsWith("/")) {
                app.addProperty("url", server.url() + url.substring(1));
            }
            return app;
        });

        server.on("visionTabConfig", call -> store.get("homeTabConfig"));

        server.on("videosRevision/magic3dStartAdvertis", call -> {
            JsonElement ad = store.get("startAdvertisement");
            return ad == null ? new JsonObject() : ad;
        });
    }
}
