/*
 * Part of the server stand-in (see BackendServer): its in-memory state, seeded from
 * backend/data.json on the class path. Each collection is a JSON array the handlers change in place.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class Store {

    private final JsonObject data;
    /** Passwords by phone; never sent back. */
    final Map<String, String> passwords = new HashMap<>();
    /** SMS codes by message id: {phone, code}. */
    final Map<String, String[]> smsCodes = new HashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1000);

    Store(JsonObject data) {
        this.data = data;
        for (JsonElement e : array("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.has("password")) {
                passwords.put(user.get("phone").getAsString(), user.remove("password").getAsString());
            }
        }
    }

    public static Store load() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/backend/data.json")) {
            if (in == null) {
                throw new IOException("backend/data.json is not on the class path");
            }
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    /** A top-level collection of the seed (created empty when the seed has none). */
    public synchronized JsonArray array(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** A top-level object of the seed, or null. */
    public synchronized JsonElement get(String name) {
        return data.get(name);
    }

    public synchronized void set(String name, JsonElement value) {
        data.add(name, value);
    }

    public int newId() {
        return nextId.incrementAndGet();
    }

    /** The first element of a collection whose field equals the value, or null. */
    public synchronized JsonObject find(String collection, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : array(collection)) {
            JsonObject o = e.getAsJsonObject();
            JsonElement f = o.get(field);
            if (f != null && !f.isJsonNull() && value.equals(f.getAsString())) {
                return o;
            }
        }
        return null;
    }
}
