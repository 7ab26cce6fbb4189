/*
 * Part of the server stand-in (see BackendServer): the diamond wallet. The balance ("diamonds",
 * "freezeDiamonds") and the pay password ("payPassword", the MD5 the app sends) live on the user
 * object, so that other parts may read and spend them. The wallet page (balance, banners, the
 * recharge switch, recharge commodities, the exchange goods), recharge orders (created unpaid:
 * no payment is ever taken here), bills and their months, the pay password (set, check the old
 * one for a change token, change, reset with an SMS code), the exchange (a spend needs the pay
 * password and enough diamonds, and lowers the balance) and the exchange orders (confirm
 * receipt, ask for a refund). Seeded from backend/wallet.json.
 */
package backend;

import static backend.Content.num;
import static backend.Content.str;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Wallet {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendServer server) {
        Store store = server.store;
        try {
            JsonObject seed = Store.read("wallet.json");
            JsonObject balances = seed.remove("balances").getAsJsonObject();
            store.merge(seed);
            for (Map.Entry<String, JsonElement> e : balances.entrySet()) {
                JsonObject user = store.find("users", "phone", e.getKey());
                if (user != null) {
                    e.getValue().getAsJsonObject().entrySet().forEach(f -> user.add(f.getKey(), f.getValue()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        /* Change tokens by token: the user id whose old password was checked. */
        Map<String, String> tokens = new HashMap<>();

        server.on("diamond/getSum", call -> {
            JsonObject user = Accounts.signedIn(store, call);
            JsonObject sum = new JsonObject();
            sum.addProperty("coupon", String.valueOf(diamonds(user)));
            sum.addProperty("freezeCoupon", String.valueOf(num(user, "freezeDiamonds")));
            return sum;
        });
        server.on("diamond/getBanner", call -> store.array("diamondBanners"));
        server.on("diamond/system/custom/config", call -> store.get("diamondConfig"));
        server.on("diamond/getDiamondCommodity", call -> store.array("diamondCommodities"));
        server.on("diamond/getExchange/goodsList", call -> {
            JsonArray list = new JsonArray();
            synchronized (store) {
                store.array("exchangeGoods").forEach(goods -> list.add(Payments.out(server, goods)));
            }
            return list;
        });
        server.on("diamond/getExchange/goodsDetails", call -> Payments.out(server, goods(store, call.required("id"))));

        server.on("diamond/pay/createOrder", call ->
                Payments.createOrder(store, call, "diamond", find(store, "diamondCommodities", call.required("commodity"))));

        server.on("diamond/getNewBillingDetails", call -> {
            String me = str(Accounts.signedIn(store, call), "userid");
            long month = (long) Double.parseDouble(call.str("timeType") == null ? "0" : call.str("timeType"));
            int type = call.integer("queryType", 0);
            List<JsonElement> bills = new ArrayList<>();
            synchronized (store) {
                for (JsonElement e : store.array("bills")) {
                    JsonObject bill = e.getAsJsonObject();
                    long time = num(bill, "createTime");
                    double amount = Double.parseDouble(str(bill, "couponNum"));
                    if (me.equals(str(bill, "_userId")) && (month == 0 || time >= month && time < nextMonth(month))
                            && (type == 0 || type == 1 && amount > 0 || type == 2 && amount < 0)) {
                        bills.add(0, Payments.out(bill));
                    }
                }
            }
            return Payments.page(call, bills, "userCouponWalletList");
        });
        // the months a bill may be asked for: this one and the two before it (their first ms)
        server.on("diamond/month/help", call -> {
            JsonArray months = new JsonArray();
            Calendar c = Calendar.getInstance();
            c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
            c.set(Calendar.MILLISECOND, 0);
            for (int i = 0; i < 3; i++) {
                JsonObject month = new JsonObject();
                month.addProperty("timestamp", c.getTimeInMillis());
                months.add(month);
                c.add(Calendar.MONTH, -1);
            }
            return months;
        });

        // the pay password
        server.on("diamond/judgePassword", call -> {
            JsonObject result = new JsonObject();
            result.addProperty("whetherHave", str(Accounts.signedIn(store, call), "payPassword") == null ? 0 : 1);
            return result;
        });
        // set a first password, or (with an SMS code sent by diamond/sendSMS) a new one
        server.on("diamond/createPassword", call -> {
            JsonObject user = Accounts.signedIn(store, call);
            String password = call.required("payPassword");
            synchronized (store) {
                if (call.str("msgId") != null) {
                    checkCode(store, call.str("msgId"), str(user, "phone"), call.str("code"), true);
                } else if (str(user, "payPassword") != null) {
                    throw new Fail(-1, "已设置支付密码");
                }
                user.addProperty("payPassword", password);
            }
            return "1";
        });
        // a change starts by checking the old password: a right one gives a token for the change
        server.on("diamond/changePassword", call -> {
            JsonObject user = Accounts.signedIn(store, call);
            JsonObject check = new JsonObject();
            synchronized (store) {
                boolean right = call.required("oldPayPassword").equals(str(user, "payPassword"));
                check.addProperty("checkSuc", right ? 1 : 0);
                if (right) {
                    String token = UUID.randomUUID().toString();
                    tokens.put(token, str(user, "userid"));
                    check.addProperty("checkToken", token);
                }
            }
            return check;
        });
        server.on("diamond/changePayPassword", call -> {
            JsonObject user = Accounts.signedIn(store, call);
            String password = call.required("payPassword");
            synchronized (store) {
                if (!str(user, "userid").equals(tokens.remove(call.required("token")))) {
                    throw new Fail(-1, "请重新验证原密码");
                }
                user.addProperty("payPassword", password);
            }
            return "1";
        });
        server.on("diamond/sendSMS", call -> {
            String phone = call.required("phone");
            String msgId = UUID.randomUUID().toString();
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            synchronized (store) {
                store.smsCodes.put(msgId, new String[]{phone, code});
            }
            BackendServer.LOG.info("SMS code for " + phone + ": " + code + " (msgId " + msgId + ")");
            return msgId;
        });
        server.on("diamond/validation", call -> {
            JsonObject result = new JsonObject();
            try {
                checkCode(store, call.required("msgId"), call.required("phone"), call.required("code"), false);
                result.addProperty("validation", true);
            } catch (Fail fail) {
                result.addProperty("validation", false);
            }
            return result;
        });

        // the exchange: may the user take this goods now (stock, diamonds), then take it
        server.on("diamond/whether/conversion", call -> {
            JsonObject user = Accounts.signedIn(store, call);
            synchronized (store) {
                JsonObject goods = goods(store, call.required("id"));
                checkStock(goods, 1);
                if (diamonds(user) < num(goods, "couponPrice")) {
                    throw new Fail(-1, "钻石不足");
                }
            }
            return "1";
        });
        server.on("diamond/confirm/conversion", call -> {
            JsonObject user = Accounts.signedIn(store, call);
            int nums = Math.max(1, call.integer("nums", 1));
            synchronized (store) {
                JsonObject goods = goods(store, call.required("id"));
                checkPayPassword(user, call.str("payPassword"));
                checkStock(goods, nums);
                long price = num(goods, "couponPrice") * nums;
                if (diamonds(user) < price) {
                    throw new Fail(-1, "钻石不足");
                }
                spend(store, user, price, "兑换" + str(goods, "title"));
                if (num(goods, "inventory") > 0) {
                    goods.addProperty("inventory", num(goods, "inventory") - nums);
                }
                JsonObject order = new JsonObject();
                order.addProperty("id", String.valueOf(store.newId()));
                order.addProperty("_userId", str(user, "userid"));
                for (String key : new String[]{"title", "goodImgList", "couponPrice", "parameter", "goodsUrl"}) {
                    order.add(key, goods.get(key));
                }
                order.addProperty("nums", nums);
                order.addProperty("totalPrices", String.valueOf(price));
                order.addProperty("orderType", call.integer("orderType", 1));
                order.addProperty("status", 1);
                order.addProperty("logisticsNumber", "");
                order.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
                for (String key : new String[]{"receiver", "phone", "address"}) {
                    order.addProperty("_" + key, call.str(key));
                }
                store.array("exchangeOrders").add(order);
            }
            return "1";
        });

        // the user's exchange orders: type 0 all, 2 waiting for receipt, 3 completed, 4 refunds
        server.on("diamond/getMyDiamondExchangeOrder", call -> {
            String me = str(Accounts.signedIn(store, call), "userid");
            int type = call.integer("type", 0);
            List<JsonElement> orders = new ArrayList<>();
            synchronized (store) {
                for (JsonElement e : store.array("exchangeOrders")) {
                    JsonObject order = e.getAsJsonObject();
                    long status = num(order, "status");
                    if (me.equals(str(order, "_userId")) && (type == 0 || status == type || type == 4 && status == 5)) {
                        orders.add(0, Payments.out(server, order));
                    }
                }
            }
            return Payments.page(call, orders, "list");
        });
        server.on("diamond/confirmReceipt", call -> {
            JsonObject order = myOrder(store, call, 2);
            order.addProperty("status", 3);
            return Payments.out(server, order);
        });
        server.on("diamond/salesReturn", call -> {
            JsonObject order = myOrder(store, call, 1);
            order.addProperty("status", 4);
            order.addProperty("_realName", call.required("realName"));
            order.addProperty("_realPhone", call.required("realPhone"));
            order.addProperty("_postscript", call.str("postscript"));
            return Payments.out(server, order);
        });
    }

    /** The user's balance of diamonds. */
    static long diamonds(JsonObject user) {
        return num(user, "diamonds");
    }

    /** Refuses a spend whose pay password (MD5, as the app sends it) is not the user's. */
    static void checkPayPassword(JsonObject user, String payPassword) throws Fail {
        if (str(user, "payPassword") == null) {
            throw new Fail(-1, "请先设置支付密码");
        }
        if (!str(user, "payPassword").equals(payPassword)) {
            throw new Fail(-1, "支付密码错误");
        }
    }

    /** Takes diamonds from the user's balance (call with the store locked) and bills it. */
    static void spend(Store store, JsonObject user, long amount, String title) throws Fail {
        if (diamonds(user) < amount) {
            throw new Fail(-1, "钻石不足");
        }
        user.addProperty("diamonds", diamonds(user) - amount);
        JsonObject bill = new JsonObject();
        bill.addProperty("_userId", str(user, "userid"));
        bill.addProperty("messageTitle", title);
        bill.addProperty("messageImg", "");
        bill.addProperty("couponNum", String.valueOf(-amount));
        bill.addProperty("sourceType", 2);
        bill.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        store.array("bills").add(bill);
    }

    private static JsonObject goods(Store store, String id) throws Fail {
        return find(store, "exchangeGoods", id);
    }

    static JsonObject find(Store store, String collection, String id) throws Fail {
        JsonObject item = store.find(collection, "id", id);
        if (item == null) {
            throw new Fail(-1, "商品不存在");
        }
        return item;
    }

    private static void checkStock(JsonObject goods, int nums) throws Fail {
        if (num(goods, "status") == 1 || num(goods, "inventory") > 0 && num(goods, "inventory") < nums) {
            throw new Fail(-1, "库存不足");
        }
    }

    /** One of the signed-in user's exchange orders, in the status the action starts from. */
    private static JsonObject myOrder(Store store, Call call, int status) throws Fail {
        JsonObject user = Accounts.signedIn(store, call);
        JsonObject order = store.find("exchangeOrders", "id", call.required("id"));
        if (order == null || !str(user, "userid").equals(str(order, "_userId")) || num(order, "status") != status) {
            throw new Fail(-1, "订单状态已改变");
        }
        return order;
    }

    private static void checkCode(Store store, String msgId, String phone, String code, boolean useUp) throws Fail {
        String[] sent = msgId == null ? null : store.smsCodes.get(msgId);
        if (sent == null || !sent[0].equals(phone) || !sent[1].equals(code)) {
            throw new Fail(-1, "验证码错误");
        }
        if (useUp) {
            store.smsCodes.remove(msgId);
        }
    }

    private static long nextMonth(long month) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(month);
        c.add(Calendar.MONTH, 1);
        return c.getTimeInMillis();
    }
}
