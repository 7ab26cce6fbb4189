/*
 * Part of the server stand-in (see BackendServer): the daily sign-in, the lucky draw and the fire
 * put on videos (seed rewards.json). A user signs in once a day; a draw costs the rule's diamonds
 * from the user's "diamonds" and, as recycling a fire does, needs the MD5 pay password the user
 * holds as "payPassword". A recycled fire gives its diamonds and their rise back. The welfare
 * centre's daily tasks are done by what the user did today (signed in, has a fire burning, has an
 * uploaded video); each task's reward and the treasure box are taken once a day.
 */
package backend;

import backend.BackendServer.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Rewards {

    private final Store store;
    private final Random random = new Random();

    private Rewards(Store store) {
        this.store = store;
    }

    static void register(BackendServer server) {
        try {
            server.store.merge(Store.read("rewards.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Rewards r = new Rewards(server.store);
        Store store = server.store;
        server.on("diamond/getDiamondRule", call -> store.get("signInRule"));
        server.on("diamond/whether/signIn", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("signIn", signedToday(store, Accounts.signedIn(store, call)) ? 1 : 0);
            return answer;
        });
        server.on("diamond/singIn", r::signIn);
        server.on("diamond/getUserSingIn", call -> {
            String me = Accounts.signedIn(store, call).get("userid").getAsString();
            LocalDate month = day(Long.parseLong(call.required("timeType")));
            JsonArray days = new JsonArray();
            for (JsonElement e : store.array("signIns")) {
                JsonObject s = e.getAsJsonObject();
                LocalDate d = LocalDate.parse(s.get("day").getAsString());
                if (s.get("userId").getAsString().equals(me) && d.getYear() == month.getYear() && d.getMonth() == month.getMonth()) {
                    days.add(d.getDayOfMonth());
                }
            }
            return days;
        });
        server.on("diamond/getDiamondPrize", call -> {
            JsonObject answer = new JsonObject();
            answer.add("list", store.array("prizes"));
            answer.addProperty("text", "每次抽奖消耗" + cost(store) + "钻石");
            return answer;
        });
        server.on("diamond/getNewDiamondPrizeResult", r::draw);
        server.on("diamond/getDiamondPrizeOrder", call -> {
            JsonArray winners = new JsonArray();
            for (JsonElement e : store.array("prizeOrders")) {
                JsonObject winner = new JsonObject();
                winner.add("userName", e.getAsJsonObject().get("userName"));
                winner.add("prizeName", e.getAsJsonObject().get("prizeName"));
                winners.add(winner);
            }
            return winners;
        });
        server.on("diamond/getDiamondPrizeOrderByUserId", call -> {
            String me = Accounts.signedIn(store, call).get("userid").getAsString();
            JsonArray mine = new JsonArray();
            for (JsonElement e : store.array("prizeOrders")) {
                if (e.getAsJsonObject().get("userId").getAsString().equals(me)) {
                    mine.add(e);
                }
            }
            return mine;
        });
        fire(server, r);
        server.on("welfare/returnText", call -> {
            JsonObject me = Accounts.signedIn(store, call);
            JsonArray tasks = new JsonArray();
            for (JsonElement e : store.array("welfareTasks")) {
                JsonObject task = e.getAsJsonObject().deepCopy();
                int id = task.get("id").getAsInt();
                task.addProperty("status", r.rewardedToday(me, "task" + id) != null ? 2 : r.taskDone(me, id) ? 1 : 0);
                tasks.add(task);
            }
            int total = 0;
            for (JsonElement e : store.array("welfareRewards")) {
                JsonObject reward = e.getAsJsonObject();
                total += r.mine(me, reward) && reward.get("day").getAsString().equals(LocalDate.now().toString()) ? reward.get("diamonds").getAsInt() : 0;
            }
            JsonObject answer = new JsonObject();
            answer.add("dailyTasks", tasks);
            answer.add("snatchTasks", store.array("snatchTasks"));
            answer.addProperty("totalDiamond", total);
            answer.addProperty("time", 1);
            return answer;
        });
        server.on("welfare/receivedReward", call -> {
            JsonObject me = Accounts.signedIn(store, call);
            int id = call.integer("id", 0);
            JsonObject task = store.find("welfareTasks", "id", String.valueOf(id));
            if (task == null || !r.taskDone(me, id)) {
                throw new Fail(-1, "任务未完成");
            }
            return r.reward(me, "task" + id, task.get("diamonds").getAsInt());
        });
        server.on("welfare/taskDiamond", call -> r.reward(Accounts.signedIn(store, call), "box",
                store.get("welfareBoxDiamonds").getAsInt()));
    }

    private boolean mine(JsonObject user, JsonObject record) {
        return record.get("userId").getAsString().equals(user.get("userid").getAsString());
    }

    private boolean taskDone(JsonObject user, int id) {
        if (id == 1) {
            return signedToday(store, user);
        }
        if (id == 3) {
            return !fires(user, null).isEmpty();
        }
        for (JsonElement e : store.array("uploadedVideos")) {
            if (id == 4 && mine(user, e.getAsJsonObject())) {
                return true;
            }
        }
        return false;
    }

    private JsonObject rewardedToday(JsonObject user, String what) {
        for (JsonElement e : store.array("welfareRewards")) {
            JsonObject reward = e.getAsJsonObject();
            if (mine(user, reward) && reward.get("what").getAsString().equals(what) && reward.get("day").getAsString().equals(LocalDate.now().toString())) {
                return reward;
            }
        }
        return null;
    }

    private int reward(JsonObject user, String what, int diamonds) throws Fail {
        if (rewardedToday(user, what) != null) {
            throw new Fail(-1, "今日奖励已领取");
        }
        JsonObject reward = new JsonObject();
        reward.addProperty("userId", user.get("userid").getAsString());
        reward.addProperty("what", what);
        reward.addProperty("day", LocalDate.now().toString());
        reward.addProperty("diamonds", diamonds);
        store.array("welfareRewards").add(reward);
        user.addProperty("diamonds", Wallet.diamonds(user) + diamonds);
        return diamonds;
    }

    private static void fire(BackendServer server, Rewards r) {
        Store store = server.store;
        server.on("videoHotValue/userHotValue", call -> {
            JsonObject me = Accounts.signedIn(store, call);
            Map<String, JsonObject> byVideo = new LinkedHashMap<>();
            for (JsonObject f : r.fires(me, null)) {
                JsonObject movie = store.find("movies", "id", f.get("videoId").getAsString());
                JsonObject v = byVideo.computeIfAbsent(f.get("videoId").getAsString(), id -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", id);
                    o.addProperty("videoId", id);
                    for (String key : new String[]{"name", "introduction", "report"}) {
                        o.add(key, movie.get(key));
                    }
                    Matcher m = Pattern.compile("(\\d+)'(\\d+)").matcher(movie.get("timeLong").getAsString());
                    o.addProperty("timeLong", m.find() ? String.valueOf((Long.parseLong(m.group(1)) * 60 + Long.parseLong(m.group(2))) * 1000) : "");
                    o.addProperty("inputHotValue", 0);
                    o.addProperty("hotValueFluctuate", 0);
                    o.addProperty("firePool", String.valueOf(pool(store, id)));
                    return o;
                });
                v.addProperty("inputHotValue", v.get("inputHotValue").getAsInt() + f.get("inputHotValue").getAsInt());
                v.addProperty("hotValueFluctuate", v.get("hotValueFluctuate").getAsInt() + f.get("hotValueFluctuate").getAsInt());
                v.addProperty("totalHotValue", String.valueOf(v.get("inputHotValue").getAsInt() + v.get("hotValueFluctuate").getAsInt()));
            }
            JsonArray list = new JsonArray();
            byVideo.values().forEach(list::add);
            JsonObject page = new JsonObject();
            page.add("list", list);
            page.addProperty("totalPage", 1);
            return page;
        });
        server.on("videoRankList/firePoolAndTotalHot", call -> {
            JsonObject pool = new JsonObject();
            pool.addProperty("firePool", String.valueOf(pool(store, call.required("videoId"))));
            pool.addProperty("totalHotValue", String.valueOf(pool(store, call.required("videoId"))));
            pool.addProperty("days", 7);
            pool.addProperty("times", r.fires(null, call.required("videoId")).size());
            return pool;
        });
        // the video's hot value after each fire still burning on it, from zero
        server.on("videoRankList/hotIndicatorTendencyChart", call -> {
            JsonArray points = new JsonArray();
            int hot = 0;
            long time = System.currentTimeMillis() - 86_400_000L;
            for (JsonObject f : r.fires(null, call.required("videoId"))) {
                JsonObject point = new JsonObject();
                point.addProperty("createTime", time);
                point.addProperty("hotValue", String.valueOf(hot));
                points.add(point);
                hot += f.get("inputHotValue").getAsInt() + f.get("hotValueFluctuate").getAsInt();
                time = f.has("createTime") ? f.get("createTime").getAsLong() : System.currentTimeMillis();
            }
            JsonObject point = new JsonObject();
            point.addProperty("createTime", time);
            point.addProperty("hotValue", String.valueOf(hot));
            points.add(point);
            JsonObject chart = new JsonObject();
            chart.add("list", points);
            chart.addProperty("max", String.valueOf(hot));
            chart.addProperty("showButton", 1);
            return chart;
        });
        server.on("videoRankList/fireHistory", call -> {
            int total = 0;
            JsonArray list = new JsonArray();
            for (JsonObject f : r.fires(Accounts.signedIn(store, call), call.required("videoId"))) {
                total += f.get("inputHotValue").getAsInt() + f.get("hotValueFluctuate").getAsInt();
                list.add(f);
            }
            JsonObject history = new JsonObject();
            history.addProperty("totalHotValue", String.valueOf(total));
            history.add("list", list);
            return history;
        });
        server.on("videoRankList/recycling", call -> {
            JsonObject me = Accounts.signedIn(store, call);
            r.checkPayPassword(me, call);
            JsonObject fire = store.find("fires", "id", call.required("id"));
            if (fire == null || fire.has("recycled") || !fire.get("userId").getAsString().equals(me.get("userid").getAsString())) {
                throw new Fail(-1, "火力不存在");
            }
            int back = fire.get("inputHotValue").getAsInt() + fire.get("hotValueFluctuate").getAsInt();
            fire.addProperty("recycled", System.currentTimeMillis());
            fire.addProperty("end", String.valueOf(back));
            me.addProperty("diamonds", Wallet.diamonds(me) + back);
            return "回收成功";
        });
        server.on("videoHotValue/getHistoryConfiguration", call -> store.get("recycleHistoryTabs"));
        server.on("videoHotValue/getUserHotValueHistory", call -> {
            JsonObject me = Accounts.signedIn(store, call);
            long since = System.currentTimeMillis() - call.integer("days", 0) * 86_400_000L;
            JsonArray list = new JsonArray();
            for (JsonElement e : store.array("fires")) {
                JsonObject f = e.getAsJsonObject();
                if (f.has("recycled") && f.get("userId").getAsString().equals(me.get("userid").getAsString())
                        && f.get("recycled").getAsLong() >= since) {
                    JsonObject h = new JsonObject();
                    h.add("name", f.get("videoName"));
                    h.addProperty("inputHotValue", f.get("inputHotValue").getAsString());
                    h.addProperty("hotValueFluctuate", f.get("hotValueFluctuate").getAsString());
                    h.add("initial", f.get("startFireIndex"));
                    h.add("end", f.get("end"));
                    h.addProperty("burningDays", f.get("fireDays").getAsInt());
                    h.add("updateTime", f.get("recycled"));
                    list.add(h);
                }
            }
            JsonObject page = new JsonObject();
            page.add("list", list);
            page.addProperty("totalPage", 1);
            return page;
        });
    }

    /** The user's (or anyone's, for null) fires still burning, on one video or on all (null). */
    private List<JsonObject> fires(JsonObject user, String videoId) {
        List<JsonObject> fires = new ArrayList<>();
        for (JsonElement e : store.array("fires")) {
            JsonObject f = e.getAsJsonObject();
            if (!f.has("recycled") && (user == null || f.get("userId").getAsString().equals(user.get("userid").getAsString()))
                    && (videoId == null || f.get("videoId").getAsString().equals(videoId))) {
                fires.add(f);
            }
        }
        return fires;
    }

    private static int pool(Store store, String videoId) {
        int pool = 0;
        for (JsonElement e : store.array("fires")) {
            JsonObject f = e.getAsJsonObject();
            pool += f.get("videoId").getAsString().equals(videoId) && !f.has("recycled") ? f.get("inputHotValue").getAsInt() : 0;
        }
        return pool;
    }

    private void checkPayPassword(JsonObject user, BackendServer.Call call) throws Fail {
        JsonElement password = user.get("payPassword");
        if (password == null || !password.getAsString().equalsIgnoreCase(call.required("payPassword"))) {
            throw new Fail(-1, "支付密码错误");
        }
    }

    static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static int cost(Store store) {
        return store.get("signInRule").getAsJsonObject().get("lotteryConsumption").getAsInt();
    }

    static boolean signedToday(Store store, JsonObject user) {
        String today = LocalDate.now().toString();
        for (JsonElement e : store.array("signIns")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("userId").getAsString().equals(user.get("userid").getAsString()) && s.get("day").getAsString().equals(today)) {
                return true;
            }
        }
        return false;
    }

    private Object signIn(BackendServer.Call call) throws Fail {
        JsonObject user = Accounts.signedIn(store, call);
        if (signedToday(store, user)) {
            throw new Fail(-1, "今日已签到");
        }
        JsonObject signIn = new JsonObject();
        signIn.addProperty("userId", user.get("userid").getAsString());
        signIn.addProperty("day", LocalDate.now().toString());
        store.array("signIns").add(signIn);
        int reward = store.get("signInRule").getAsJsonObject().get("signInDiamonds").getAsInt();
        user.addProperty("diamonds", Wallet.diamonds(user) + reward);
        return "签到成功，获得" + reward + "钻石";
    }

    private Object draw(BackendServer.Call call) throws Fail {
        JsonObject user = Accounts.signedIn(store, call);
        checkPayPassword(user, call);
        long left = Wallet.diamonds(user) - cost(store);
        if (left < 0) {
            throw new Fail(-1, "钻石不足");
        }
        user.addProperty("diamonds", left);
        JsonArray prizes = store.array("prizes");
        int index = random.nextInt(prizes.size());
        JsonObject prize = prizes.get(index).getAsJsonObject();
        JsonObject order = new JsonObject();
        order.addProperty("userId", user.get("userid").getAsString());
        order.add("userName", user.get("username"));
        order.add("prizeLevel", prize.get("prizeLevel"));
        order.add("prizeName", prize.get("prizeName"));
        order.addProperty("prizeTime", System.currentTimeMillis());
        order.addProperty("prizeStatus", 1);
        store.array("prizeOrders").add(order);
        JsonObject result = new JsonObject();
        // the wheel's cells hold the prizes with the start button in the middle (cell 4)
        result.addProperty("winningIndex", index < prizes.size() / 2 ? index : index + 1);
        result.addProperty("surplusDiamonds", String.valueOf(left));
        return result;
    }
}
