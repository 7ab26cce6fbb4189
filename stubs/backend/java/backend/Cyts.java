/*
 * Part of the server stand-in (see BackendServer): the CYTS travel goods (cards) and the cards a
 * user holds in the wallet (seed backend/cyts.json). A goods order goes through pay/createOrder
 * with orderPropType "1" (see Payments): it is kept unpaid like every order here, so no card is
 * ever added by a purchase; the VIP price is for VIP users alone.
 */
package backend;

import static backend.Content.str;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;

final class Cyts {

    private Cyts() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        try {
            store.merge(Store.read("cyts.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.on("goods/cytsGoods", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : Content.all(store, "cytsGoods", g -> true)) {
                JsonObject item = new JsonObject();
                for (String key : new String[] {"id", "goodsName", "goodsPhoto", "price", "vipPrice"}) {
                    item.add(key, g.get(key));
                }
                list.add(Content.out(server, item));
            }
            return list;
        });
        server.on("goods/cytsGoodsDtl", call -> Content.out(server, Wallet.find(store, "cytsGoods", call.required("goodsId"))));
        server.on("goods/cytsUserGoods", call -> {
            String me = str(Accounts.signedIn(store, call), "userid");
            JsonArray cards = new JsonArray();
            for (JsonObject c : Content.all(store, "cytsUserGoods", c -> me.equals(str(c, "_userId")))) {
                JsonObject card = new JsonObject();
                card.add("id", c.get("id"));
                card.add("goodsUrl", c.get("goodsUrl"));
                card.add("overTime", c.get("overTime"));
                cards.add(Content.out(server, card));
            }
            return cards;
        });
        server.on("goods/cytsUserGoodsDtl", call -> {
            JsonObject card = store.find("cytsUserGoods", "id", call.required("id"));
            if (card == null || !str(Accounts.signedIn(store, call), "userid").equals(str(card, "_userId"))) {
                throw new Fail(-1, "卡券不存在");
            }
            return Content.out(server, card);
        });
    }

    /** An order of a goods item at the price asked for (isVipPrice 1: the VIP price, VIP users only). */
    static JsonObject createOrder(Store store, Call call) throws Fail {
        JsonObject user = Accounts.signedIn(store, call);
        JsonObject goods = Wallet.find(store, "cytsGoods", call.required("commodity"));
        boolean vipPrice = call.integer("isVipPrice", 0) == 1;
        if (vipPrice && !"1".equals(str(user, "eyevip"))) {
            throw new Fail(-1, "会员价仅限VIP用户");
        }
        JsonObject commodity = new JsonObject();
        commodity.add("id", goods.get("id"));
        commodity.add("name", goods.get("goodsName"));
        commodity.add("price", goods.get(vipPrice ? "vipPrice" : "price"));
        synchronized (store) {
            JsonObject answer = Payments.createOrder(store, call, "cyts", commodity);
            JsonArray orders = store.array("payOrders");
            orders.get(orders.size() - 1).getAsJsonObject().addProperty("phone", call.required("phone"));
            return answer;
        }
    }
}
