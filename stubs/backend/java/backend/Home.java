/*
 * Part of the server stand-in (see BackendServer): search (movies, square videos and their
 * authors, hot searches), the movie detail's sequels, recommendations and the phone's 3D
 * parameters, reports, the fire (hot value) of a movie with its pool and trend, the diamonds a
 * boost spends (balance, pay password), the forest task a search completes, and the service
 * organizations. Seed:
 * backend/home.json.
 *
 * A boost needs the user's pay password, kept as its MD5 (the app sends the MD5 of what the user
 * types); it moves the diamonds from the user's balance to the movie's hot value.
 */
package backend;

import static backend.Content.num;
import static backend.Content.str;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

class Home {

    /** How many movies the detail recommends. */
    private static final int RECOMMEND = 4;

    private final BackendServer server;
    private final Store store;

    private Home(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(BackendServer server) {
        try {
            server.store.merge(Store.read("home.json"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        new Home(server).register();
    }

    private void register() {
        // search
        server.on("hotSearch", call -> store.get("hotSearches"));
        server.on("videosRevision/UserHotSearch", call -> store.get("dynamicHotSearches"));
        server.on("searchVideos", call -> {
            String word = call.required("keyWord");
            JsonObject user = user(call);
            return movies(m -> matches(m, word, "name", "bottomLabel", "labelName"), user);
        });
        server.on("videosRevision/search/userVideo", call -> {
            String word = call.required("keyWord");
            JsonObject user = user(call);
            JsonArray videos = new JsonArray();
            for (JsonObject v : all("squareVideos", v -> matches(v, word, "name", "introduction"))) {
                videos.add(square(v, user));
            }
            JsonArray authors = new JsonArray();
            for (JsonObject u : all("users", u -> matches(u, word, "username"))) {
                JsonObject author = new JsonObject();
                author.addProperty("userId", str(u, "userid"));
                author.addProperty("userName", str(u, "username"));
                author.add("userImg", out(u.get("userimg")));
                author.addProperty("isFollow", user != null && follows(str(user, "userid"), str(u, "userid")) ? 1 : 0);
                authors.add(author);
            }
            JsonObject result = new JsonObject();
            result.add("uploadVideosVoList", videos);
            result.add("userList", authors);
            result.addProperty("totalPage", 1);
            return result;
        });
        // the forest task the user is doing: its status as the app reports it, then the user's tasks
        server.on("task/tasks", call -> {
            String me = str(Accounts.signedIn(store, call), "userid");
            synchronized (store) {
                JsonObject report = call.body.deepCopy();
                report.addProperty("_userId", me);
                store.array("taskReports").add(report);
                JsonObject task = store.find("forestTasks", "id", call.required("taskId"));
                if (task == null) {
                    throw new Fail(-1, "任务不存在");
                }
                JsonObject state = Forest.state(store, me, task);
                if (!Content.is(state, "status", "2")) {
                    // a reward taken stays taken for the rest of the cycle
                    state.addProperty("status", call.required("status"));
                }
            }
            return Forest.tasks(server, me, null);
        });

        // the service organizations (hospitals) the home tab's classify item lists
        server.on("getOrganizationList", call -> store.get("organizations"));

        // the movie detail
        server.on("videosRevision/teleplayVideosList", call -> {
            JsonObject movie = movie(call.required("videoId"));
            String series = str(movie, "_series");
            List<JsonObject> episodes = all("movies", m -> series == null ? m == movie : series.equals(str(m, "_series")));
            episodes.sort(Comparator.comparingLong(m -> num(m, "teleplayNumber")));
            JsonObject user = user(call);
            JsonArray list = new JsonArray();
            for (JsonObject m : episodes) {
                list.add(dto(m, user));
            }
            JsonObject sequels = new JsonObject();
            sequels.add("teleplayVideosList", list);
            sequels.addProperty("teleplayNumber", series == null ? 1 : num(movie, "teleplayNumber"));
            sequels.addProperty("teleplayCount", list.size());
            sequels.addProperty("presentPage", 1);
            sequels.addProperty("totalPage", 1);
            return sequels;
        });
        // others of the movie's category first, then the hottest of the rest
        server.on("videosRevision/revisionRecommend", call -> {
            JsonObject movie = movie(call.required("videoId"));
            List<JsonObject> others = all("movies", m -> m != movie);
            others.sort(Comparator.comparing((JsonObject m) -> !String.valueOf(str(m, "_category")).equals(str(movie, "_category")))
                    .thenComparing(Comparator.comparingLong((JsonObject m) -> num(m, "num")).reversed()));
            JsonObject user = user(call);
            JsonArray list = new JsonArray();
            for (JsonObject m : others.subList(0, Math.min(RECOMMEND, others.size()))) {
                list.add(dto(m, user));
            }
            return list;
        });
        // square videos recommended beside a square video: the others, hottest first
        server.on("videosRevision/getRecommend", call -> {
            String id = call.required("videoId");
            JsonObject user = user(call);
            List<JsonObject> others = all("squareVideos", v -> !id.equals(str(v, "videoId")));
            others.sort(Comparator.comparingLong((JsonObject v) -> num(v, "times")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject v : others) {
                JsonObject o = square(v, user);
                o.add("id", o.get("videoId"));
                o.add("uploadImg", o.get("uploadImage"));
                o.add("uploadUrl", o.get("uploadVideo"));
                list.add(o);
            }
            return list;
        });
        // whether the phone's model (or its prefix) has 3D parameters: "1" or "0"
        server.on("videosRevision/getSustainingPhone", call -> {
            JsonElement phones = store.get("sustainingPhones");
            for (JsonElement phone : phones.getAsJsonArray()) {
                if (phone.getAsString().equals(call.str("phoneModel")) || phone.getAsString().equals(call.str("cutPhoneModel"))) {
                    return "1";
                }
            }
            return "0";
        });

        // reports
        server.on("videosRevision/getAllReportType", call -> store.get("reportTypes"));
        server.on("videosRevision/insertReport", call -> {
            JsonObject user = Accounts.signedIn(store, call);
            String videoId = call.required("videoId");
            String types = call.required("reportId");
            movie(videoId);
            JsonObject report = new JsonObject();
            report.addProperty("id", String.valueOf(store.newId()));
            report.addProperty("userId", str(user, "userid"));
            report.addProperty("videoId", videoId);
            report.addProperty("reportId", types);
            report.addProperty("description", call.str("description"));
            synchronized (store) {
                store.array("reports").add(report);
            }
            return str(report, "id");
        });

        // fire: the pool, the movie's hot value and trend, and a boost with diamonds
        server.on("videoRankList/judgeFrontFire", call -> {
            JsonObject user = Accounts.signedIn(store, call);
            movie(call.required("videoId"));
            long value = value(call);
            if (value > Wallet.diamonds(user)) {
                throw new Fail(-1, "钻石余额不足");
            }
            return null;
        });
        server.on("videoRankList/addDiamond", call -> {
            JsonObject user = Accounts.signedIn(store, call);
            JsonObject movie = movie(call.required("videoId"));
            long value = value(call);
            synchronized (store) {
                Wallet.checkPayPassword(user, call.required("payPassword"));
                Wallet.spend(store, user, value, "视频助力");
                movie.addProperty("hotValue", String.valueOf(num(movie, "hotValue") + value));
                JsonObject fire = new JsonObject();
                fire.addProperty("id", store.newId());
                fire.addProperty("userId", str(user, "userid"));
                fire.addProperty("videoId", str(movie, "id"));
                fire.addProperty("videoName", str(movie, "name"));
                fire.addProperty("inputHotValue", value);
                fire.addProperty("hotValueFluctuate", 0);
                fire.addProperty("startFireIndex", String.valueOf(num(movie, "hotValue") - value));
                fire.addProperty("fireDays", 0);
                fire.addProperty("createTime", System.currentTimeMillis());
                store.array("fires").add(fire);
            }
            return null;
        });
    }

    // ---- state

    private static long value(Call call) throws Fail {
        long value = call.integer("inputHotValue", 0);
        if (value <= 0) {
            throw new Fail(-1, "请输入钻石数");
        }
        return value;
    }

    private JsonObject movie(String id) throws Fail {
        JsonObject movie = store.find("movies", "id", id);
        if (movie == null) {
            throw new Fail(-1, "视频不存在");
        }
        return movie;
    }

    private boolean follows(String userId, String focusedUserId) {
        return !all("follows", f -> userId.equals(str(f, "userId")) && focusedUserId.equals(str(f, "focusedUserId"))).isEmpty();
    }

    private JsonObject collection(JsonObject user, String videoId) {
        List<JsonObject> found = all("collections", c -> str(user, "userid").equals(str(c, "userId")) && videoId.equals(str(c, "videoId")));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The signed-in user, or null for a guest. */
    private JsonObject user(Call call) {
        try {
            return Accounts.signedIn(store, call);
        } catch (Fail fail) {
            return null;
        }
    }

    // ---- bean shapes (as Content gives them)

    private JsonArray movies(Predicate<JsonObject> test, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject m : all("movies", test)) {
            list.add(dto(m, user));
        }
        return list;
    }

    /** A movie as MovieBeanDTO with the user's collection state ("1" collected, "2" not). */
    private JsonObject dto(JsonObject movie, JsonObject user) {
        JsonObject o = out(movie);
        JsonObject collection = user == null ? null : collection(user, str(movie, "id"));
        o.addProperty("collection", collection == null ? "2" : "1");
        o.add("collectorId", collection == null ? JsonNull.INSTANCE : collection.get("id"));
        return o;
    }

    /** A square video as DynamicBean: its author, follow and collection state. */
    private JsonObject square(JsonObject video, JsonObject user) {
        JsonObject o = out(video);
        JsonObject author = store.find("users", "userid", str(video, "userId"));
        o.addProperty("userName", author == null ? "" : str(author, "username"));
        o.add("userImg", author == null ? new JsonPrimitive("") : out(author.get("userimg")));
        o.addProperty("isFollow", user != null && follows(str(user, "userid"), str(video, "userId")) ? 1 : 0);
        JsonObject collection = user == null ? null : collection(user, str(video, "videoId"));
        o.addProperty("collection", collection == null ? "2" : "1");
        o.add("collectorId", collection == null ? JsonNull.INSTANCE : collection.get("id"));
        return o;
    }

    private static JsonObject point(long time, long hot) {
        JsonObject point = new JsonObject();
        point.addProperty("createTime", time);
        point.addProperty("hotValue", String.valueOf(hot));
        return point;
    }

    // ---- JSON helpers

    private static boolean matches(JsonObject o, String word, String... keys) {
        for (String key : keys) {
            String value = str(o, key);
            if (value != null && value.contains(word)) {
                return true;
            }
        }
        return false;
    }

    private List<JsonObject> all(String name, Predicate<JsonObject> test) {
        return Content.all(store, name, test);
    }

    private JsonObject out(JsonObject o) {
        return out((JsonElement) o).getAsJsonObject();
    }

    private JsonElement out(JsonElement e) {
        return Content.out(server, e);
    }
}
