/*
 * Part of the server stand-in (see BackendServer): the daily sign-in and the lucky draw (seed
 * rewards.json). A user signs in once a day; a draw costs the rule's diamonds from the user's
 * "diamonds" and needs the MD5 pay password the user holds as "payPassword".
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
import java.util.Random;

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
            answer.addProperty("signIn", r.signedToday(Accounts.signedIn(store, call)) ? 1 : 0);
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
    }

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static int cost(Store store) {
        return store.get("signInRule").getAsJsonObject().get("lotteryConsumption").getAsInt();
    }

    private static int diamonds(JsonObject user) {
        return user.has("diamonds") ? user.get("diamonds").getAsInt() : 0;
    }

    private boolean signedToday(JsonObject user) {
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
        if (signedToday(user)) {
            throw new Fail(-1, "今日已签到");
        }
        JsonObject signIn = new JsonObject();
        signIn.addProperty("userId", user.get("userid").getAsString());
        signIn.addProperty("day", LocalDate.now().toString());
        store.array("signIns").add(signIn);
        int reward = store.get("signInRule").getAsJsonObject().get("signInDiamonds").getAsInt();
        user.addProperty("diamonds", diamonds(user) + reward);
        return "签到成功，获得" + reward + "钻石";
    }

    private Object draw(BackendServer.Call call) throws Fail {
        JsonObject user = Accounts.signedIn(store, call);
        JsonElement password = user.get("payPassword");
        if (password == null || !password.getAsString().equalsIgnoreCase(call.required("payPassword"))) {
            throw new Fail(-1, "支付密码错误");
        }
        int left = diamonds(user) - cost(store);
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
