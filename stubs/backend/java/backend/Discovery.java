/*
 * Part of the server stand-in (see BackendServer): the discovery tab's series lists
 * (videosRevision/teleplaySeries, LarvaActivity), from discovery.json's "series": each a title
 * picture and the seed movies it holds ("_movies"; none yet shows the "coming" picture).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

class Discovery {

    static void register(BackendServer server) {
        Store store = server.store;
        try {
            store.merge(Store.read("discovery.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        server.on("videosRevision/teleplaySeries", call -> {
            String group = call.required("id");
            JsonArray series = new JsonArray();
            synchronized (store) {
                for (JsonElement e : store.array("series")) {
                    JsonObject s = e.getAsJsonObject();
                    if (!group.equals(s.get("_group").getAsString())) {
                        continue;
                    }
                    JsonArray movies = new JsonArray();
                    for (JsonElement id : s.getAsJsonArray("_movies")) {
                        JsonObject movie = store.find("movies", "id", id.getAsString());
                        if (movie != null) {
                            movies.add(out(server, movie));
                        }
                    }
                    JsonObject o = out(server, s).getAsJsonObject();
                    o.add("movieBeans", movies);
                    series.add(o);
                }
            }
            return series;
        });
    }

    /** A copy for the app: "_" keys dropped, "/files/NAME" made a URL of this server. */
    private static JsonElement out(BackendServer server, JsonObject o) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> field : o.entrySet()) {
            JsonElement v = field.getValue();
            if (field.getKey().startsWith("_")) {
                continue;
            }
            if (v.isJsonPrimitive() && v.getAsString().startsWith("/files/")) {
                v = new JsonPrimitive(server.url() + v.getAsString().substring(1));
            }
            copy.add(field.getKey(), v);
        }
        return copy;
    }
}
