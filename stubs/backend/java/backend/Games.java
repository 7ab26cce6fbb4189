/*
 * Part of the server stand-in (see BackendServer): the eye-training games (seed games.json): the
 * game list, the pictures of the "only both eyes see it" game, the rounds played (game logs, kept
 * per user and child) and a round's result: the comment for its number right and the mean answer
 * time of all rounds of that game played so far.
 */
package backend;

import static backend.Content.all;
import static backend.Content.out;
import static backend.Content.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Locale;

final class Games {

    private Games() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        try {
            store.merge(Store.read("games.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        server.on("game/gameList", call -> out(server, store.array("games")));

        // the options go as a JSON text of picture addresses, which the app compares with correctUrl
        server.on("game/gameDtl", call -> {
            String type = call.required("gameType");
            JsonArray list = new JsonArray();
            for (JsonObject picture : all(store, "gamePictures", p -> type.equals(str(p, "gameType")))) {
                JsonObject item = out(server, picture).getAsJsonObject();
                item.addProperty("answerUrl", out(server, picture.get("_answers")).toString());
                list.add(item);
            }
            return list;
        });

        server.on("game/uploadLog", call -> {
            JsonObject user = Accounts.signedIn(store, call);
            JsonObject child = Children.child(store, call, call.required("childrenId"));
            JsonObject log = call.body.deepCopy();
            synchronized (store) {
                log.addProperty("id", store.newId());
                log.addProperty("_userId", str(user, "userid"));
                log.addProperty("childrenId", str(child, "id"));
                log.addProperty("createTime", LocalDateTime.now().toString());
                store.array("gameLogs").add(log);
            }
            return null;
        });

        // the comment of the highest "min" the number right reaches
        server.on("game/meanTime", call -> {
            Accounts.signedIn(store, call);
            String type = call.required("gameType");
            int right = call.integer("correctNumber", 0);
            JsonObject comment = null;
            for (JsonObject c : all(store, "gameComments", c -> type.equals(str(c, "gameType")))) {
                if (right >= c.get("min").getAsInt() && (comment == null || c.get("min").getAsInt() > comment.get("min").getAsInt())) {
                    comment = c;
                }
            }
            List<JsonObject> logs = all(store, "gameLogs", l -> type.equals(str(l, "gameType")));
            double sum = 0;
            for (JsonObject l : logs) {
                sum += Double.parseDouble(str(l, "meanTime") == null ? "0" : str(l, "meanTime"));
            }
            JsonObject result = new JsonObject();
            result.addProperty("content", comment == null ? "" : str(comment, "content"));
            result.addProperty("allMeanTime", String.format(Locale.ROOT, "%.1f", logs.isEmpty() ? 0 : sum / logs.size()));
            result.addProperty("correctNumber", right);
            return result;
        });
    }
}
