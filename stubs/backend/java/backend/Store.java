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
        merge(data);
    }

    /**
     * Adds a seed's collections and objects to the state (a collection already held grows by the
     * seed's elements) and moves the id counter past the highest id the seed holds.
     */
    public synchronized void merge(JsonObject seed) {
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                if (!data.has(entry.getKey())) {
                    data.add(entry.getKey(), entry.getValue());
                } else if (data.get(entry.getKey()) != entry.getValue()) {
                    data.getAsJsonArray(entry.getKey()).addAll(entry.getValue().getAsJsonArray());
                }
                for (JsonElement e : entry.getValue().getAsJsonArray()) {
                    JsonElement id = e.isJsonObject() ? e.getAsJsonObject().get("id") : null;
                    if (id != null && id.isJsonPrimitive() && id.getAsString().matches("\\d{1,9}")) {
                        nextId.accumulateAndGet(Integer.parseInt(id.getAsString()), Math::max);
                    }
                }
            } else if (data.has(entry.getKey()) && data.get(entry.getKey()).isJsonObject() && entry.getValue().isJsonObject()
                    && data.get(entry.getKey()) != entry.getValue()) {
                entry.getValue().getAsJsonObject().entrySet().forEach(f -> data.getAsJsonObject(entry.getKey()).add(f.getKey(), f.getValue()));
            } else {
                data.add(entry.getKey(), entry.getValue());
            }
        }
        for (JsonElement e : array("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.has("password")) {
                passwords.put(user.get("phone").getAsString(), user.remove("password").getAsString());
            }
        }
    }

    public static Store load() throws IOException {
        return new Store(read("data.json"));
    }

    /** A seed file under backend/ on the class path (each part of the server may bring its own). */
    public static JsonObject read(String name) throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/backend/" + name)) {
            if (in == null) {
                throw new IOException("backend/" + name + " is not on the class path");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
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
