/*
 * Part of the server stand-in (see BackendServer): the magic forest (seed backend/forest.json).
 * A user plants the grass once; each watering spends the rule's drops of the user's water, adds
 * its kilograms to the grass and lets it grow for the rule's hours (the countdown the app shows;
 * watering while it grows needs the user's confirmation). Water comes from the daily sign-in of
 * the seven-day calendar and from the rewards of finished forest tasks (the platform's tasks live
 * in "forestTasks", each user's status of a task in its current cycle in "taskStates", which
 * task/tasks in Home sets). Grass buys the exchange goods, sent to one of the user's addresses.
 */
package backend;

import static backend.Content.is;
import static backend.Content.num;
import static backend.Content.str;
import static backend.Rewards.day;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;

final class Forest {

    private final BackendServer server;
    private final Store store;

    private Forest(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(BackendServer server) {
        try {
            server.store.merge(Store.read("forest.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // the seed's task states are of the cycles the server starts in
        for (JsonObject s : Content.all(server.store, "taskStates", s -> !s.has("cycle"))) {
            s.addProperty("cycle", cycle(server.store.find("forestTasks", "id", str(s, "taskId"))));
        }
        Forest f = new Forest(server);
        server.on("grass/grassIndex", call -> f.home(f.forest(call), null));
        server.on("grass/addGrass", call -> {
            JsonObject user = Accounts.signedIn(f.store, call);
            synchronized (f.store) {
                user.addProperty("isPlanted", "1");
                f.forest(call).addProperty("waterGuide", "1");
            }
            return null;
        });
        server.on("grass/waterGrass", f::water);
        server.on("signCalendar", call -> f.calendar(f.forest(call)));
        server.on("signs", f::sign);
        server.on("task/taskHome", call -> f.tasks(call));
        server.on("task/getTasks", f::receive);
        server.on("grass/goodsList", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("grassWeight", weight(f.forest(call)).toPlainString());
            answer.add("bannerList", f.out(f.store.get("grassBanners")));
            answer.add("goodsList", f.out(f.store.get("grassGoods")));
            return answer;
        });
        server.on("createConvertOrders", f::convert);
    }

    private JsonObject rule() {
        return store.get("forestRule").getAsJsonObject();
    }

    /** The signed-in user's forest, made on first use. */
    private JsonObject forest(Call call) throws Fail {
        String me = str(Accounts.signedIn(store, call), "userid");
        synchronized (store) {
            JsonObject forest = store.find("forests", "_userId", me);
            if (forest == null) {
                forest = new JsonObject();
                forest.addProperty("_userId", me);
                forest.addProperty("water", num(rule(), "startWater"));
                forest.addProperty("grassWeight", "0");
                store.array("forests").add(forest);
            }
            return forest;
        }
    }

    private static BigDecimal weight(JsonObject forest) {
        return new BigDecimal(str(forest, "grassWeight"));
    }

    /** The forest as the app shows it; the countdown runs from now to the end of the growth. */
    private JsonObject home(JsonObject forest, String compelContent) {
        JsonObject rule = rule();
        JsonObject home = new JsonObject();
        home.addProperty("grassContent", str(rule, "grassContent"));
        home.addProperty("goodsContent", str(rule, "goodsContent"));
        home.addProperty("explain", str(rule, "explain"));
        home.addProperty("convertNumber", new BigDecimal(str(rule, "convertNumber")));
        home.addProperty("useNumber", num(rule, "useNumber"));
        home.addProperty("waterType0Number", num(forest, "water"));
        home.addProperty("grassWeight", weight(forest));
        home.addProperty("waterGuide", "1".equals(str(forest, "waterGuide")) ? "1" : "0");
        home.addProperty("grassGuide", "0");
        long now = System.currentTimeMillis();
        long until = num(forest, "growUntil");
        home.addProperty("isWaterGrass", until > now ? "0" : "1");
        home.addProperty("startTime", String.valueOf(now));
        home.addProperty("overTime", String.valueOf(Math.max(until, now)));
        if (compelContent != null) {
            home.addProperty("compelContent", compelContent);
        }
        return home;
    }

    /** compel "0": while the grass still grows, only the warning comes back and nothing is spent. */
    private JsonObject water(Call call) throws Fail {
        JsonObject forest = forest(call);
        JsonObject rule = rule();
        synchronized (store) {
            long now = System.currentTimeMillis();
            if ("0".equals(call.str("compel")) && num(forest, "growUntil") > now) {
                return home(forest, str(rule, "compelContent"));
            }
            long water = num(forest, "water");
            if (water < num(rule, "useNumber")) {
                throw new Fail(-1, "水滴不足");
            }
            forest.addProperty("water", water - num(rule, "useNumber"));
            forest.addProperty("grassWeight", weight(forest).add(new BigDecimal(str(rule, "convertNumber"))).toPlainString());
            forest.addProperty("growUntil", now + num(rule, "growHours") * 3600_000L);
            forest.addProperty("waterGuide", "0");
            return home(forest, "");
        }
    }

    private static long millis(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private boolean signed(JsonObject forest, LocalDate day) {
        return forest.has("_signs") && forest.getAsJsonArray("_signs").contains(new com.google.gson.JsonPrimitive(day.toString()));
    }

    /** Seven days, today the fourth: past days signed ("1") or missed ("2"), today and later "0". */
    private JsonObject calendar(JsonObject forest) {
        LocalDate today = LocalDate.now();
        JsonArray days = new JsonArray();
        int streak = 0;
        for (LocalDate d = today.minusDays(1); signed(forest, d); d = d.minusDays(1)) {
            streak++;
        }
        if (signed(forest, today)) {
            streak++;
        }
        for (int i = -3; i <= 3; i++) {
            LocalDate d = today.plusDays(i);
            JsonObject day = new JsonObject();
            day.addProperty("time", String.valueOf(millis(d)));
            day.addProperty("toDays", i == 0 ? "0" : i == 1 ? "1" : "");
            day.addProperty("status", signed(forest, d) ? "1" : i < 0 ? "2" : "0");
            day.addProperty("water", str(rule(), "signWater"));
            days.add(day);
        }
        JsonObject calendar = new JsonObject();
        calendar.addProperty("signInDay", String.valueOf(streak));
        calendar.add("signInCalendarBeans", days);
        return calendar;
    }

    /** Only today can be signed, once; it gives the rule's water. */
    private JsonObject sign(Call call) throws Fail {
        JsonObject forest = forest(call);
        LocalDate d = day(Long.parseLong(call.required("time")));
        synchronized (store) {
            if (!d.equals(LocalDate.now())) {
                throw new Fail(-1, "只能签到今天");
            }
            if (signed(forest, d)) {
                throw new Fail(-1, "今天已签到");
            }
            if (!forest.has("_signs")) {
                forest.add("_signs", new JsonArray());
            }
            forest.getAsJsonArray("_signs").add(d.toString());
            forest.addProperty("water", num(forest, "water") + num(rule(), "signWater"));
            return calendar(forest);
        }
    }

    private JsonArray tasks(Call call) throws Fail {
        return tasks(server, str(Accounts.signedIn(store, call), "userid"), call.required("taskCycle"));
    }

    /**
     * The platform's tasks of a cycle ("0" day, "1" week, "2" month; null for all), each with the
     * user's status in its current cycle (status "0" to do, "1" done, "2" reward taken).
     */
    static JsonArray tasks(BackendServer server, String me, String cycle) {
        JsonArray tasks = new JsonArray();
        for (JsonObject t : Content.all(server.store, "forestTasks", t -> cycle == null || cycle.equals(str(t, "taskCycle")))) {
            JsonObject task = Content.out(server, t).getAsJsonObject();
            task.addProperty("status", str(state(server.store, me, t), "status"));
            tasks.add(task);
        }
        return tasks;
    }

    /** The user's state of the task in the task's current cycle, made (to do) on first use. */
    static JsonObject state(Store store, String me, JsonObject task) {
        String cycle = cycle(task);
        synchronized (store) {
            List<JsonObject> held = Content.all(store, "taskStates", s -> is(s, "userId", me) && is(s, "taskId", str(task, "id")) && is(s, "cycle", cycle));
            if (!held.isEmpty()) {
                return held.get(0);
            }
            JsonObject state = new JsonObject();
            state.addProperty("userId", me);
            state.addProperty("taskId", str(task, "id"));
            state.addProperty("cycle", cycle);
            state.addProperty("status", "0");
            store.array("taskStates").add(state);
            return state;
        }
    }

    /** The task's current cycle: today, this week (from its Monday) or this month (from its first). */
    private static String cycle(JsonObject task) {
        LocalDate today = LocalDate.now();
        return String.valueOf(is(task, "taskCycle", "1") ? today.with(DayOfWeek.MONDAY) : is(task, "taskCycle", "2") ? today.withDayOfMonth(1) : today);
    }

    /** Takes the rewards (water) of the named done tasks ("id#id"); none of them done is refused. */
    private JsonArray receive(Call call) throws Fail {
        String me = str(Accounts.signedIn(store, call), "userid");
        JsonObject forest = forest(call);
        List<String> ids = Arrays.asList(call.required("taskId").split("#"));
        synchronized (store) {
            List<JsonObject> done = Content.all(store, "forestTasks",
                    t -> ids.contains(str(t, "id")) && is(state(store, me, t), "status", "1"));
            if (done.isEmpty()) {
                throw new Fail(-1, "暂无可领取的奖励");
            }
            for (JsonObject t : done) {
                state(store, me, t).addProperty("status", "2");
                forest.addProperty("water", num(forest, "water") + (t.has("_water") ? num(t, "_water") : num(rule(), "taskWater")));
            }
        }
        return tasks(call);
    }

    /** The goods' own price times the quantity comes off the grass; not enough grass is refused. */
    private Object convert(Call call) throws Fail {
        JsonObject forest = forest(call);
        String me = str(forest, "_userId");
        JsonObject goods = Wallet.find(store, "grassGoods", call.required("exchangeGoodsId"));
        JsonObject address = store.find("addresses", "id", call.required("addressId"));
        if (address == null || !me.equals(str(address, "userId"))) {
            throw new Fail(-1, "收货地址不存在");
        }
        int quantity = call.integer("quantity", 0);
        if (quantity < 1) {
            throw new Fail(-1, "数量有误");
        }
        BigDecimal total = new BigDecimal(str(goods, "price")).multiply(BigDecimal.valueOf(quantity));
        synchronized (store) {
            if (total.compareTo(weight(forest)) > 0) {
                throw new Fail(-1, "牧草不足");
            }
            forest.addProperty("grassWeight", weight(forest).subtract(total).toPlainString());
            JsonObject order = new JsonObject();
            order.addProperty("id", String.valueOf(store.newId()));
            order.addProperty("userId", me);
            order.addProperty("goodsId", str(goods, "id"));
            order.addProperty("quantity", quantity);
            order.addProperty("grass", total.toPlainString());
            order.addProperty("addressId", str(address, "id"));
            store.array("grassOrders").add(order);
        }
        return null;
    }

    private com.google.gson.JsonElement out(com.google.gson.JsonElement e) {
        return Content.out(server, e);
    }
}
