/*
 * Part of the server stand-in (see BackendServer): the square's follow feed and the author's home
 * page — the author, their videos, their fans and follow counts and their rights (from the video
 * packages they hold, as Content answers the user's own; square.json seeds the authors' packages).
 * Videos are the seed's "squareVideos", follows its "follows" (kept by Content's addFocus / cancelFocus).
 */
package backend;

import static backend.Content.num;
import static backend.Content.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class Square {


    private final BackendServer server;
    private final Store store;

    private Square(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(BackendServer server) {
        try {
            server.store.merge(Store.read("square.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        new Square(server).register();
    }

    private void register() {
        // the videos of the users the signed-in user follows, newest first
        server.on("videosRevision/seekFocus/userVideo", call -> {
            String me = str(Accounts.signedIn(store, call), "userid");
            List<JsonObject> videos = all("squareVideos", v -> follows(me, str(v, "userId")));
            videos.sort((a, b) -> Long.compare(num(b, "createTime"), num(a, "createTime")));
            return page(call, videos, me, "uploadVideosVoList");
        });

        // an author's home page, as anyone (a guest too) sees it
        server.on("videosRevision/seek/homePageUser", call -> {
            JsonObject author = author(call);
            String me = viewer(call);
            JsonObject page = new JsonObject();
            page.add("userName", author.get("username"));
            page.add("userImg", out(author.get("userimg")));
            page.add("eyevip", author.get("eyevip"));
            page.add("vipCardChannel", author.get("vipCardChannel"));
            page.addProperty("isFollow", follows(me, str(author, "userid")) ? 1 : 0);
            return page;
        });
        server.on("videosRevision/seek/homePageVideo", call -> {
            String id = str(author(call), "userid");
            return page(call, all("squareVideos", v -> id.equals(str(v, "userId"))), viewer(call), "list");
        });
        server.on("videosRevision/seek/homePageFocusAndFansNums", call -> {
            String id = str(author(call), "userid");
            JsonObject counts = new JsonObject();
            counts.addProperty("fansNums", String.valueOf(all("follows", f -> id.equals(str(f, "focusedUserId"))).size()));
            counts.addProperty("focusNums", String.valueOf(all("follows", f -> id.equals(str(f, "userId"))).size()));
            return counts;
        });
        server.on("videosRevision/seek/homePageRightsAndInterests", call -> Content.rights(store, str(author(call), "userid")));
    }

    private JsonObject author(BackendServer.Call call) throws BackendServer.Fail {
        JsonObject author = store.find("users", "userid", call.required("authorId"));
        if (author == null) {
            throw new BackendServer.Fail(-5, "用户不存在");
        }
        return author;
    }

    /** The signed-in user's id, or null for a guest. */
    private String viewer(BackendServer.Call call) {
        try {
            return str(Accounts.signedIn(store, call), "userid");
        } catch (BackendServer.Fail guest) {
            return null;
        }
    }

    private boolean follows(String userId, String focusedUserId) {
        return userId != null && !all("follows", f -> userId.equals(str(f, "userId")) && focusedUserId.equals(str(f, "focusedUserId"))).isEmpty();
    }

    /** A page of square videos (startPage from 1, pageSize 10), as the viewer sees them, under listKey with totalPage. */
    private JsonObject page(BackendServer.Call call, List<JsonObject> videos, String me, String listKey) {
        int size = Math.max(1, call.integer("pageSize", 10));
        int from = (Math.max(1, call.integer("startPage", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (JsonObject video : videos.subList(Math.min(from, videos.size()), Math.min(from + size, videos.size()))) {
            JsonObject o = out(video).getAsJsonObject();
            JsonObject author = store.find("users", "userid", str(video, "userId"));
            o.add("userName", author == null ? new JsonPrimitive("") : author.get("username"));
            o.add("userImg", author == null ? new JsonPrimitive("") : out(author.get("userimg")));
            o.addProperty("isFollow", follows(me, str(video, "userId")) ? 1 : 0);
            String videoId = str(video, "videoId");
            List<JsonObject> collected = all("collections", c -> me != null && me.equals(str(c, "userId")) && videoId.equals(str(c, "videoId")));
            o.addProperty("collection", collected.isEmpty() ? "2" : "1");
            o.add("collectorId", collected.isEmpty() ? null : collected.get(0).get("id"));
            list.add(o);
        }
        JsonObject result = new JsonObject();
        result.add(listKey, list);
        result.addProperty("totalPage", Math.max(1, (videos.size() + size - 1) / size));
        return result;
    }

    private List<JsonObject> all(String name, Predicate<JsonObject> test) {
        List<JsonObject> items = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.array(name)) {
                if (test.test(e.getAsJsonObject())) {
                    items.add(e.getAsJsonObject());
                }
            }
        }
        return items;
    }

    /** A copy for the app: "_" keys dropped, "/files/NAME" made a URL of this server. */
    private JsonElement out(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return new JsonPrimitive("");
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                if (!field.getKey().startsWith("_")) {
                    o.add(field.getKey(), out(field.getValue()));
                }
            }
            return o;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/")) {
            return new JsonPrimitive(server.url() + e.getAsString().substring(1));
        }
        return e.deepCopy();
    }
}
