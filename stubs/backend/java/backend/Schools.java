/*
 * Part of the server stand-in (see BackendServer): the schools a child's archive can name, each
 * with its grades and their classes, from the seed's "schools".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Schools {

    static void register(BackendServer server) {
        Store store = server.store;

        server.on("schoolList", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.array("schools")) {
                JsonObject school = new JsonObject();
                school.add("id", e.getAsJsonObject().get("id"));
                school.add("schoolName", e.getAsJsonObject().get("schoolName"));
                list.add(school);
            }
            return list;
        });

        server.on("schoolClassList", call -> {
            JsonObject school = store.find("schools", "id", call.required("schoolId"));
            return school == null ? new JsonArray() : school.get("grades");
        });
    }
}
