/*
 * Part of the server stand-in (see BackendServer): what the player reports and earns — play
 * counts of movies (addPlayNum) and square videos (addTimes), the signed-in user's watch time
 * today, the watch reward (a number of rewards a day, once per video, in diamonds; the app asks
 * how many are left before it knows the video), the
 * training plan's watched time (the task reports: Home). Diamonds go to the wallet's balance. Seeded from backend/player.json
 * (the reward's figures and the video files the player is given).
 */
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;

class Player {

    private final Store store;

    private Player(Store store) {
        this.store = store;
    }

    static void register(BackendServer server) {
        try {
            server.store.merge(Store.read("player.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Player player = new Player(server.store);
        server.on("videosRevision/addPlayNum", call -> player.count("movies", "id", "num", call));
        server.on("videosRevision/addTimes", call -> {
            player.count("squareVideos", "videoId", "times", call);
            return new JsonArray();
        });
        server.on("diamond/todayWatchVideoTime", player::watchTime);
        server.on("diamond/whether/watchVideoAward", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("remainRewardTime", player.remainingRewards(Accounts.signedIn(player.store, call), call.str("videoId")));
            return answer;
        });
        server.on("diamond/watchVideo/getAward", player::award);
        server.on("trainingPlan/uploadTime", call -> player.record("trainingTimes", call));
    }

    private String today() {
        return LocalDate.now().toString();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private int setting(String key) {
        return store.get("watchAward").getAsJsonObject().get(key).getAsInt();
    }

    /** One more play of a movie or square video (its count is kept as text, as the lists show it). */
    private String count(String collection, String idField, String countField, Call call) throws Fail {
        synchronized (store) {
            JsonObject video = store.find(collection, idField, call.required("videoId"));
            if (video == null) {
                throw new Fail(-1, "视频不存在");
            }
            video.addProperty(countField, String.valueOf(Long.parseLong(str(video, countField).isEmpty() ? "0" : str(video, countField)) + 1));
            return "";
        }
    }

    private String watchTime(Call call) throws Fail {
        JsonObject user = Accounts.signedIn(store, call);
        synchronized (store) {
            if (!today().equals(str(user, "_watchDay"))) {
                user.addProperty("_watchDay", today());
                user.addProperty("_watchMs", 0);
            }
            user.addProperty("_watchMs", user.get("_watchMs").getAsLong() + Math.max(0, call.integer("watchTime", 0)));
        }
        return "";
    }

    /** Rewards the user may still get today for this video: none once it gave one. */
    private int remainingRewards(JsonObject user, String videoId) {
        int given = 0;
        synchronized (store) {
            for (JsonElement e : store.array("watchRewards")) {
                JsonObject reward = e.getAsJsonObject();
                if (str(reward, "userId").equals(str(user, "userid")) && str(reward, "day").equals(today())) {
                    if (str(reward, "videoId").equals(String.valueOf(videoId))) {
                        return 0;
                    }
                    given++;
                }
            }
        }
        return Math.max(0, setting("dailyTimes") - given);
    }

    private JsonObject award(Call call) throws Fail {
        JsonObject user = Accounts.signedIn(store, call);
        String videoId = call.required("videoId");
        synchronized (store) {
            if (remainingRewards(user, videoId) == 0) {
                throw new Fail(-1, "今日该视频奖励已领取");
            }
            JsonObject reward = new JsonObject();
            reward.addProperty("userId", str(user, "userid"));
            reward.addProperty("videoId", videoId);
            reward.addProperty("day", today());
            store.array("watchRewards").add(reward);
            user.addProperty("diamonds", Wallet.diamonds(user) + setting("award"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("watchAward", setting("award"));
        answer.addProperty("watchAwardText", "观看视频奖励" + setting("award") + "钻石");
        answer.addProperty("signIn", Rewards.signedToday(store, user) ? 1 : 0);
        return answer;
    }

    /** A report kept as it came, with the user who sent it. */
    private String record(String collection, Call call) throws Fail {
        JsonObject report = call.body.deepCopy();
        report.addProperty("_userId", str(Accounts.signedIn(store, call), "userid"));
        synchronized (store) {
            store.array(collection).add(report);
        }
        return "";
    }
}
