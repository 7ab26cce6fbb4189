/*
 * Part of the server stand-in (see BackendServer): the creators (seed uploads.json). A user applies
 * to upload with a form and three ID photos (refused without them); the application waits for a
 * review ("status" 0; the review is the platform staff's, not the app's). An uploader ("uploaders")
 * uploads a video: the day's uploads are counted against "uploadLimit", the labels come from
 * "uploadLabels", the video is kept with its cover's and file's URLs, listed to its owner, put on or
 * off the shelf ("status" "0" / "1") and hidden ("editFlagUserVideo"). The collect-praise campaign
 * takes VIPs as joiners; getVipType tells an uploader who is a VIP (2) from one who is not (1) and
 * from a user who is no uploader (0).
 *
 * Object storage (Alibaba OSS) stands in here too: PUT /BUCKET/KEY (path style, as the OSS SDK
 * addresses an IP endpoint) keeps the object in "objects" (bucket, key, size, base64 bytes),
 * GET /BUCKET/KEY returns it; one context per bucket of "ossBuckets".
 */
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

final class Uploads {

    private static final String[] APPLICATION = {"realName", "idNumber", "phone", "email", "address", "fullFace", "backPhoto", "peopleAndPhoto"};
    private static final String[] VIDEO = {"name", "introduction", "uploadImage", "uploadVideo", "is3d", "timeLong", "label", "classifyId"};

    private final Store store;

    private Uploads(Store store) {
        this.store = store;
    }

    static void register(BackendServer server) {
        try {
            server.store.merge(Store.read("uploads.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Uploads u = new Uploads(server.store);
        Store store = server.store;
        server.on("shareDiamond/campaign", u::joinCampaign);
        server.on("videosRevision/getVipType", call -> {
            JsonObject user = Accounts.signedIn(store, call);
            return !u.uploader(user) ? 0 : Content.isVip(user) ? 2 : 1;
        });
        server.on("videosRevision/getUpload", call -> {
            JsonObject application = u.application(Accounts.signedIn(store, call));
            if (application == null) {
                throw new Fail(-1, "暂无申请");
            }
            return Payments.out(application);
        });
        server.on("videosRevision/applyForUpload", u::apply);
        server.on("videosRevision/getUserUploadLimitNums", call -> u.today(Accounts.signedIn(store, call)) < store.get("uploadLimit").getAsInt() ? "1" : "0");
        server.on("videosRevision/getAllUserLabel", call -> store.array("uploadLabels"));
        server.on("videosRevision/upload/addVideo", u::addVideo);
        server.on("videosRevision/userIdSeekVideo", call -> {
            JsonObject user = Accounts.signedIn(store, call);
            List<JsonElement> videos = new ArrayList<>();
            for (JsonObject v : u.videos(user)) {
                if (!v.has("_hidden")) {
                    videos.add(0, Payments.out(v));
                }
            }
            return Payments.page(call, videos, "list");
        });
        server.on("videosRevision/editUserIdSeekVideo", call -> {
            JsonObject video = u.video(call);
            String status = call.required("status");
            if (!status.equals("0") && !status.equals("1")) {
                throw new Fail(-1, "状态不对");
            }
            video.addProperty("status", status);
            return Payments.out(video);
        });
        server.on("videosRevision/editFlagUserVideo", call -> {
            JsonObject video = u.video(call);
            video.addProperty("_hidden", true);
            return Payments.out(video);
        });
        for (JsonElement bucket : store.array("ossBuckets")) {
            server.context("/" + bucket.getAsString() + "/", u::object);
        }
    }

    private boolean uploader(JsonObject user) {
        for (JsonElement e : store.array("uploaders")) {
            if (e.getAsString().equals(user.get("userid").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** 1 joined now, 0 not a VIP, 2 joined before. */
    private Object joinCampaign(Call call) throws Fail {
        JsonObject user = Accounts.signedIn(store, call);
        if (!Content.isVip(user)) {
            return 0;
        }
        synchronized (store) {
            if (store.find("praiseJoiners", "userId", user.get("userid").getAsString()) != null) {
                return 2;
            }
            JsonObject joiner = new JsonObject();
            joiner.addProperty("id", store.newId());
            joiner.add("userId", user.get("userid"));
            joiner.addProperty("likeNums", "0");
            joiner.addProperty("earnings", "0");
            store.array("praiseJoiners").add(joiner);
        }
        return 1;
    }

    private JsonObject application(JsonObject user) {
        return store.find("applications", "userId", user.get("userid").getAsString());
    }

    /** A new application, or the user's one written over; either waits for its review. */
    private Object apply(Call call) throws Fail {
        JsonObject user = Accounts.signedIn(store, call);
        for (String key : APPLICATION) {
            if (call.str(key) == null || call.str(key).isEmpty()) {
                throw new Fail(-1, key.equals("fullFace") || key.equals("backPhoto") || key.equals("peopleAndPhoto") ? "请上传身份证照片" : "请填写完整信息");
            }
        }
        synchronized (store) {
            JsonObject application = application(user);
            if (application == null) {
                application = new JsonObject();
                application.addProperty("id", store.newId());
                application.add("userId", user.get("userid"));
                store.array("applications").add(application);
            }
            for (String key : APPLICATION) {
                application.addProperty(key, call.str(key));
            }
            application.addProperty("status", 0);
            return "";
        }
    }

    private List<JsonObject> videos(JsonObject user) {
        return Content.all(store, "uploadedVideos", v -> v.get("userId").getAsString().equals(user.get("userid").getAsString()));
    }

    /** How many videos the user uploaded today. */
    private long today(JsonObject user) {
        return videos(user).stream().filter(v -> v.get("_day").getAsString().equals(LocalDate.now().toString())).count();
    }

    private Object addVideo(Call call) throws Fail {
        JsonObject user = Accounts.signedIn(store, call);
        if (!uploader(user)) {
            throw new Fail(-1, "没有上传权限");
        }
        call.required("name");
        call.required("uploadVideo");
        synchronized (store) {
            if (today(user) >= store.get("uploadLimit").getAsInt()) {
                throw new Fail(-1, "今日上传次数已达上限");
            }
            JsonObject video = new JsonObject();
            video.addProperty("videoId", store.newId());
            video.add("userId", user.get("userid"));
            for (String key : VIDEO) {
                video.addProperty(key, call.str(key));
            }
            video.addProperty("times", "0");
            video.addProperty("status", "0");
            video.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            video.addProperty("_day", LocalDate.now().toString());
            store.array("uploadedVideos").add(video);
        }
        return "";
    }

    /** The signed-in user's video that the call names. */
    private JsonObject video(Call call) throws Fail {
        JsonObject user = Accounts.signedIn(store, call);
        String id = call.required("videoId");
        for (JsonObject v : videos(user)) {
            if (v.get("videoId").getAsString().equals(id) && !v.has("_hidden")) {
                return v;
            }
        }
        throw new Fail(-1, "视频不存在");
    }

    /** Object storage: PUT keeps the object, GET gives it back. */
    private void object(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/", 2);
        byte[] bytes;
        try (InputStream in = exchange.getRequestBody()) {
            bytes = in.readAllBytes();
        }
        JsonObject found = null;
        synchronized (store) {
            for (JsonElement e : store.array("objects")) {
                JsonObject o = e.getAsJsonObject();
                if (path.length == 2 && o.get("bucket").getAsString().equals(path[0]) && o.get("key").getAsString().equals(path[1])) {
                    found = o;
                }
            }
            if (exchange.getRequestMethod().equals("PUT") && path.length == 2) {
                if (found == null) {
                    found = new JsonObject();
                    found.addProperty("bucket", path[0]);
                    found.addProperty("key", path[1]);
                    store.array("objects").add(found);
                }
                found.addProperty("size", bytes.length);
                found.addProperty("base64", Base64.getEncoder().encodeToString(bytes));
                bytes = new byte[0];
            } else if (found != null && exchange.getRequestMethod().equals("GET")) {
                bytes = Base64.getDecoder().decode(found.get("base64").getAsString());
            } else {
                found = null;
            }
        }
        exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(found == null ? 0 : found.get("base64").getAsString().hashCode()) + "\"");
        exchange.sendResponseHeaders(found == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
