/*
 * Part of the server stand-in (see BackendServer): the signed-in user's child archives (add, read,
 * update, delete, the home child). Seeded from backend/children.json; children are kept in the
 * store's "children", each with the parent's id in "userId".
 */
package backend;

import static backend.Content.all;
import static backend.Content.is;
import static backend.Content.out;
import static backend.Content.str;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class Children {

    static void register(BackendServer server) {
        Store store = server.store;
        try {
            store.merge(Store.read("children.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        // the children of a parent (the app sends its own user id as parentsId), the home child first
        server.on("getChildrenList", call -> {
            String me = me(store, call);
            String parent = call.str("parentsId") == null ? me : call.str("parentsId");
            JsonArray list = new JsonArray();
            List<JsonObject> children = all(store, "children", c -> parent.equals(str(c, "userId")));
            children.sort(Comparator.comparing((JsonObject c) -> !is(c, "status", "1")));
            for (JsonObject child : children) {
                list.add(out(server, child));
            }
            return list;
        });

        server.on("addChildren", call -> {
            String me = me(store, call);
            JsonObject child = call.body.deepCopy();
            // times in ms, as the child's detail reads them
            String now = String.valueOf(System.currentTimeMillis());
            synchronized (store) {
                child.addProperty("id", store.newId());
                child.addProperty("userId", me);
                child.addProperty("createTime", now);
                child.addProperty("updateTime", now);
                store.array("children").add(child);
            }
            return out(server, child);
        });

        server.on("getChildrenData", call -> out(server, child(store, call, call.str("childrenId"))));

        // the fields sent replace the stored ones; id and parent stay
        server.on("updateChildrenData", call -> {
            JsonObject child = child(store, call, call.required("id"));
            synchronized (store) {
                for (Map.Entry<String, JsonElement> field : call.body.entrySet()) {
                    if (!field.getValue().isJsonNull() && !field.getKey().equals("id") && !field.getKey().equals("userId")) {
                        child.add(field.getKey(), field.getValue().deepCopy());
                    }
                }
                child.addProperty("updateTime", String.valueOf(System.currentTimeMillis()));
            }
            return out(server, child);
        });

        // "id" may name several children joined by commas
        server.on("deleteChildren", call -> {
            String me = me(store, call);
            List<String> ids = Arrays.asList(call.required("id").split(","));
            synchronized (store) {
                JsonArray children = store.array("children");
                for (int i = children.size() - 1; i >= 0; i--) {
                    JsonObject c = children.get(i).getAsJsonObject();
                    if (me.equals(str(c, "userId")) && ids.contains(str(c, "id"))) {
                        children.remove(i);
                    }
                }
            }
            return null;
        });

        // the home child: "status" 1 on it, 0 on the user's others
        server.on("updateChildrenStatus", call -> {
            JsonObject home = child(store, call, call.required("id"));
            synchronized (store) {
                for (JsonObject c : all(store, "children", c -> str(home, "userId").equals(str(c, "userId")))) {
                    c.addProperty("status", c == home ? "1" : "0");
                }
            }
            return null;
        });
    }

    private static String me(Store store, Call call) throws Fail {
        return Accounts.signedIn(store, call).get("userid").getAsString();
    }

    /** One child of the signed-in user. */
    static JsonObject child(Store store, Call call, String id) throws Fail {
        String me = me(store, call);
        for (JsonObject c : all(store, "children", c -> me.equals(str(c, "userId")) && String.valueOf(id).equals(str(c, "id")))) {
            return c;
        }
        throw new Fail(-1, "孩子不存在");
    }
}
