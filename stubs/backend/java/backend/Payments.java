/*
 * Part of the server stand-in (see BackendServer): orders to pay, VIP cards and the free screen
 * film. An order (VIP fee, video package, diamonds, CYTS goods) is created and kept unpaid: there is no pay
 * server here, so no order is ever paid and nothing is granted for one. The video package
 * profits, the VIP card (is it used, open VIP with it: the card's months and channel go on the
 * user), and the film a VIP may claim (the user's "getmembrane" counts the films left): phone
 * brands and models, a model not listed, the film's delivery order. Seeded from
 * backend/payments.json.
 */
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Payments {

    static void register(BackendServer server) {
        Store store = server.store;
        try {
            store.merge(Store.read("payments.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        server.on("pay/createOrder", call -> "1".equals(call.str("orderPropType")) ? Cyts.createOrder(store, call)
                : createOrder(store, call, "vip", Wallet.find(store, "vipFees", call.required("commodity"))));
        server.on("vip/pay/createOrder", call -> {
            String id = call.required("commodity");
            synchronized (store) {
                for (JsonElement month : store.array("videoPackages")) {
                    for (JsonElement item : month.getAsJsonObject().getAsJsonArray("list")) {
                        if (id.equals(Content.str(item.getAsJsonObject(), "id"))) {
                            return createOrder(store, call, "videoPackage", item.getAsJsonObject());
                        }
                    }
                }
            }
            throw new Fail(-1, "商品不存在");
        });
        server.on("vip/videoPackageProfit", call -> {
            String me = Content.str(Accounts.signedIn(store, call), "userid");
            JsonArray profits = new JsonArray();
            synchronized (store) {
                for (JsonElement e : store.array("packageProfits")) {
                    if (me.equals(Content.str(e.getAsJsonObject(), "_userId"))) {
                        profits.add(out(e));
                    }
                }
            }
            return profits;
        });

        // VIP cards: "1" when the card is used
        server.on("vipCard/whetherToUse", call -> {
            Accounts.signedIn(store, call);
            return Content.num(card(store, call), "used") == 1 ? "1" : "0";
        });
        server.on("vipCard/openVip", call -> {
            JsonObject user = Accounts.signedIn(store, call);
            synchronized (store) {
                JsonObject card = card(store, call);
                if (Content.num(card, "used") == 1) {
                    throw new Fail(-1, "会员卡已使用");
                }
                card.addProperty("used", 1);
                card.addProperty("userId", Content.str(user, "userid"));
                Calendar until = Calendar.getInstance();
                long current = Content.num(user, "eyeviptime");
                if ("1".equals(Content.str(user, "eyevip")) && current > until.getTimeInMillis()) {
                    until.setTimeInMillis(current);
                }
                until.add(Calendar.MONTH, (int) Content.num(card, "months"));
                user.addProperty("eyevip", "1");
                user.addProperty("eyeviptime", String.valueOf(until.getTimeInMillis()));
                user.addProperty("vipCardChannel", Content.str(card, "channel"));
                return user;
            }
        });

        // the free screen film: "1" when the user may still claim one
        server.on("isReceive", call -> Content.num(Accounts.signedIn(store, call), "getmembrane") > 0 ? "1" : "0");
        server.on("getAllBranch", call -> {
            JsonArray brands = new JsonArray();
            synchronized (store) {
                for (JsonElement e : store.array("phoneModels")) {
                    String brand = Content.str(e.getAsJsonObject(), "_brand");
                    if (!brands.contains(new com.google.gson.JsonPrimitive(brand))) {
                        brands.add(brand);
                    }
                }
            }
            return brands;
        });
        server.on("getPhoneType", call -> {
            String brand = call.required("phonetype");
            JsonArray models = new JsonArray();
            synchronized (store) {
                for (JsonElement e : store.array("phoneModels")) {
                    if (brand.equals(Content.str(e.getAsJsonObject(), "_brand"))) {
                        models.add(out(e));
                    }
                }
            }
            return models;
        });
        // a model not listed, sent for the film makers to add
        server.on("uploadPhoneType", call -> {
            JsonObject phone = new JsonObject();
            phone.addProperty("phoneBrand", call.required("phoneBrand"));
            phone.addProperty("phoneType", call.required("phoneType"));
            store.array("uploadedPhones").add(phone);
            return "";
        });
        server.on("uploadOrderGoods", call -> {
            JsonObject user = Accounts.signedIn(store, call);
            synchronized (store) {
                if (Content.num(user, "getmembrane") <= 0) {
                    throw new Fail(-1, "已领取");
                }
                JsonObject order = call.body.deepCopy();
                for (String key : new String[]{"receiver", "phone", "address", "phoneType"}) {
                    call.required(key);
                }
                order.addProperty("id", String.valueOf(store.newId()));
                order.addProperty("userId", Content.str(user, "userid"));
                store.array("filmOrders").add(order);
                user.addProperty("getmembrane", Content.num(user, "getmembrane") - 1);
            }
            return "";
        });
    }

    /** An unpaid order for the signed-in user (kept in "payOrders"); the answer the pay SDK takes. */
    static JsonObject createOrder(Store store, Call call, String kind, JsonObject commodity) throws Fail {
        JsonObject user = Accounts.signedIn(store, call);
        String payType = call.required("payType");
        JsonObject order = new JsonObject();
        String id = String.valueOf(store.newId());
        order.addProperty("id", id);
        order.addProperty("userId", Content.str(user, "userid"));
        order.addProperty("kind", kind);
        order.addProperty("commodity", Content.str(commodity, "id"));
        order.addProperty("price", Content.str(commodity, "price"));
        order.addProperty("payType", payType);
        order.addProperty("status", "unpaid");
        store.array("payOrders").add(order);
        JsonObject answer = new JsonObject();
        if ("wx".equals(payType)) {
            JsonObject wx = new JsonObject();
            wx.addProperty("prepayid", "wx" + id);
            wx.addProperty("timestamp", System.currentTimeMillis() / 1000);
            wx.addProperty("clientSign", UUID.randomUUID().toString().replace("-", ""));
            JsonObject parm = new JsonObject();
            parm.addProperty("appid", "wx-stand-in");
            parm.addProperty("mch_id", "stand-in");
            parm.addProperty("nonce_str", UUID.randomUUID().toString().replace("-", ""));
            wx.add("parm", parm);
            answer.add("wxData", wx);
        } else {
            answer.addProperty("orderStr", "out_trade_no=" + id + "&total_amount=" + Content.str(commodity, "price")
                    + "&subject=" + Content.str(commodity, "name"));
        }
        return answer;
    }

    private static JsonObject card(Store store, Call call) throws Fail {
        JsonObject card = store.find("vipCards", "id", call.required("id"));
        if (card == null) {
            throw new Fail(-1, "无效的会员卡");
        }
        return card;
    }

    /** A copy for the app, without the server's own "_" keys. */
    static JsonObject out(JsonElement e) {
        return out(null, e);
    }

    /** A copy for the app, without "_" keys, a "/files/NAME" value made a URL of this server. */
    static JsonObject out(BackendServer server, JsonElement e) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
            JsonElement value = field.getValue();
            if (server != null && value.isJsonPrimitive() && value.getAsString().startsWith("/files/")) {
                value = new com.google.gson.JsonPrimitive(server.url() + value.getAsString().substring(1));
            }
            if (!field.getKey().startsWith("_")) {
                o.add(field.getKey(), value.deepCopy());
            }
        }
        return o;
    }

    /** The startPage (from 1) / pageSize slice of the items, as {listKey, totalPage}. */
    static JsonObject page(Call call, List<JsonElement> items, String listKey) {
        int size = Math.max(1, call.integer("pageSize", 10));
        int from = (Math.max(1, call.integer("startPage", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            list.add(items.get(i));
        }
        JsonObject result = new JsonObject();
        result.add(listKey, list);
        result.addProperty("totalPage", Math.max(1, (items.size() + size - 1) / size));
        return result;
    }
}
