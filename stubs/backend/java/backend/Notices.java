/*
 * Part of the server stand-in (see BackendServer): a user's notice detail (reading it marks it
 * read), the platform's video push messages, suggestions (feedback) and the youth-mode password.
 * Seeded from backend/notices.json (push messages, the H5 pages the app names); suggestions are
 * kept in the store's "suggestions".
 */
package backend;

import static backend.Content.is;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

class Notices {

    static void register(BackendServer server) {
        Store store = server.store;
        try {
            store.merge(Store.read("notices.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        // one notice of the signed-in user; reading it marks it read (status "0")
        server.on("inform/message/detail", call -> {
            String me = Accounts.signedIn(store, call).get("userid").getAsString();
            synchronized (store) {
                for (JsonElement e : store.array("notices")) {
                    JsonObject notice = e.getAsJsonObject();
                    if (is(notice, "messageId", call.str("messageId")) && is(notice, "_userId", me)) {
                        notice.addProperty("status", "0");
                        return out(server, notice);
                    }
                }
            }
            throw new Fail(-1, "消息不存在");
        });

        // the platform's video messages to the signed-in user, newest first, paged
        server.on("inform/video/push/message", call -> {
            String me = Accounts.signedIn(store, call).get("userid").getAsString();
            JsonArray mine = new JsonArray();
            synchronized (store) {
                for (JsonElement e : store.array("pushMessages")) {
                    if (is(e.getAsJsonObject(), "_userId", me)) {
                        mine.add(out(server, e.getAsJsonObject()));
                    }
                }
            }
            int size = Math.max(1, call.integer("pageSize", 10));
            int from = (Math.max(1, call.integer("startPage", 1)) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = mine.size() - 1 - from; i >= 0 && page.size() < size; i--) {
                page.add(mine.get(i));
            }
            JsonObject result = new JsonObject();
            result.add("tinformationVideoVoList", page);
            result.addProperty("totalPage", Math.max(1, (mine.size() + size - 1) / size));
            return result;
        });

        server.on("uploadSuggestion", call -> {
            JsonObject user = Accounts.signedIn(store, call);
            JsonObject suggestion = new JsonObject();
            suggestion.addProperty("id", store.newId());
            suggestion.add("userId", user.get("userid"));
            suggestion.addProperty("suggestion", call.required("suggestion"));
            suggestion.addProperty("phone", call.str("phone"));
            suggestion.addProperty("image", call.str("image"));
            synchronized (store) {
                store.array("suggestions").add(suggestion);
            }
            return null;
        });

        // the youth-mode password of the signed-in user: set, or changed given the original
        server.on("setYouthPassword", call -> {
            JsonObject user = Accounts.signedIn(store, call);
            String password = call.required("youthPassword");
            synchronized (store) {
                user.addProperty("youthPassword", password);
            }
            return null;
        });
        server.on("updYouthPassword", call -> {
            JsonObject user = Accounts.signedIn(store, call);
            String password = call.required("youthPassword");
            synchronized (store) {
                if (!is(user, "youthPassword", call.required("originalPassword"))) {
                    throw new Fail(-6, "原密码错误");
                }
                user.addProperty("youthPassword", password);
            }
            return null;
        });
    }

    /** A copy for the app: "_" keys dropped, "/files/NAME" made a URL of this server. */
    private static JsonObject out(BackendServer server, JsonObject o) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> field : o.entrySet()) {
            JsonElement value = field.getValue();
            if (field.getKey().startsWith("_")) {
                continue;
            }
            boolean file = value.isJsonPrimitive() && value.getAsString().startsWith("/files/");
            copy.add(field.getKey(), file ? new JsonPrimitive(server.url() + value.getAsString().substring(1)) : value.deepCopy());
        }
        return copy;
    }
}
