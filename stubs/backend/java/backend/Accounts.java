/*
 * Part of the server stand-in (see BackendServer): accounts. Sign-up and password login, SMS codes
 * (made per request and written to this server's log: no SMS is sent), code login, the WeChat
 * login's last step, the profile, the phone number and the delivery addresses.
 */
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

/**
 * Every handler registered here works on the server's one shared Store, and many of them lock that
 * Store around their lookups and changes. An SMS code is kept under its msgId together with the
 * phone it was made for. loginSMS and changePhone use the code up once it matches, while
 * validation only checks it. Each sign-in gives the user a fresh login key and drops the previous
 * one. signedIn then needs the request's uid and loginKey headers to match a user whose key is not
 * empty, so a user who has never signed in is refused.
 */
class Accounts {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** Profile fields a user may change with updateUser. */
    private static final String[] PROFILE = {"username", "userimg", "sex", "youthPassword"};

    static void register(BackendServer server) {
        Store store = server.store;

        server.on("sendSMS", call -> {
            String phone = call.required("phone");
            String msgId = UUID.randomUUID().toString();
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            synchronized (store) {
                store.smsCodes.put(msgId, new String[]{phone, code});
            }
            BackendServer.LOG.info("SMS code for " + phone + ": " + code + " (msgId " + msgId + ")");
            return msgId;
        });

        server.on("loginSMS", call -> {
            String phone = checkCode(store, call, true);
            JsonObject user = store.find("users", "phone", phone);
            if (user == null) {
                user = newUser(store, phone);
                user.addProperty("channel", call.str("channelName"));
            }
            return signIn(user);
        });

        server.on("validation", call -> {
            JsonObject result = new JsonObject();
            try {
                checkCode(store, call, false);
                result.addProperty("validation", true);
            } catch (Fail fail) {
                result.addProperty("validation", false);
            }
            return result;
        });

        server.on("register", call -> {
            String phone = call.required("phone");
            String password = call.required("password");
            synchronized (store) {
                if (store.find("users", "phone", phone) != null) {
                    throw new Fail(-4, "用户已存在");
                }
                JsonObject user = newUser(store, phone);
                store.passwords.put(phone, password);
                return signIn(user);
            }
        });

        server.on("login", call -> {
            String phone = call.required("phone");
            String password = call.required("password");
            synchronized (store) {
                JsonObject user = store.find("users", "phone", phone);
                if (user == null) {
                    throw new Fail(-5, "用户不存在");
                }
                if (!password.equals(store.passwords.get(phone))) {
                    throw new Fail(-6, "用户名或密码错误");
                }
                return signIn(user);
            }
        });

        // forgot password: a new password for the phone, which the app checked with an SMS code first
        server.on("changePassword", call -> {
            String phone = call.required("phone");
            String password = call.required("password");
            synchronized (store) {
                JsonObject user = store.find("users", "phone", phone);
                if (user == null) {
                    throw new Fail(-5, "用户不存在");
                }
                store.passwords.put(phone, password);
                return signIn(user);
            }
        });

        server.on("checkUser", call -> {
            JsonObject user = store.find("users", "userid", call.str("userId"));
            if (user == null) {
                user = store.find("users", "phone", call.str("phone"));
            }
            if (user == null) {
                throw new Fail(-5, "用户不存在");
            }
            return user;
        });

        server.on("qrCodeLogin", call -> {
            String openid = call.required("openid");
            synchronized (store) {
                JsonObject user = store.find("users", "openid", openid);
                if (user == null) {
                    user = newUser(store, "");
                    user.addProperty("openid", openid);
                    if (call.str("nickname") != null) {
                        user.addProperty("username", call.str("nickname"));
                    }
                    user.addProperty("userimg", call.str("headimgurl"));
                    user.addProperty("channel", call.str("channelName"));
                }
                return signIn(user);
            }
        });

        server.on("updateUser", call -> {
            JsonObject user = signedIn(store, call);
            synchronized (store) {
                for (String field : PROFILE) {
                    if (call.body.has(field) && !call.body.get(field).isJsonNull()) {
                        user.add(field, call.body.get(field));
                    }
                }
            }
            return user;
        });

        server.on("urlUpdateUserImg", call -> {
            JsonObject user = signedIn(store, call);
            String url = call.str("userImg") != null ? call.str("userImg") : call.str("userimg");
            if (url == null) {
                url = call.required("url");
            }
            synchronized (store) {
                user.addProperty("userimg", url);
            }
            return user;
        });

        server.on("changePhone", call -> {
            JsonObject user = signedIn(store, call);
            String phone = checkCode(store, call, true);
            synchronized (store) {
                if (store.find("users", "phone", phone) != null) {
                    throw new Fail(-4, "用户已存在");
                }
                String password = store.passwords.remove(user.get("phone").getAsString());
                if (password != null) {
                    store.passwords.put(phone, password);
                }
                user.addProperty("phone", phone);
            }
            return user;
        });

        server.on("getAddress", call -> {
            String userId = call.required("userId");
            JsonArray list = new JsonArray();
            synchronized (store) {
                for (JsonElement e : store.array("addresses")) {
                    if (userId.equals(e.getAsJsonObject().get("userId").getAsString())) {
                        list.add(e);
                    }
                }
            }
            return list;
        });

        server.on("setAddress", call -> {
            JsonObject address = call.body.deepCopy();
            call.required("userId");
            synchronized (store) {
                address.addProperty("id", String.valueOf(store.newId()));
                if ("1".equals(call.str("status"))) {
                    clearDefault(store, call.str("userId"));
                }
                store.array("addresses").add(address);
            }
            return address;
        });

        server.on("updateAddress", call -> {
            synchronized (store) {
                JsonObject address = store.find("addresses", "id", call.required("id"));
                if (address == null) {
                    throw new Fail(-1, "地址不存在");
                }
                if ("1".equals(call.str("status"))) {
                    clearDefault(store, address.get("userId").getAsString());
                }
                for (Map.Entry<String, JsonElement> field : call.body.entrySet()) {
                    if (!field.getValue().isJsonNull() && !"id".equals(field.getKey()) && !"userId".equals(field.getKey())) {
                        address.add(field.getKey(), field.getValue());
                    }
                }
                return address;
            }
        });

        server.on("deleteAddress", call -> {
            synchronized (store) {
                JsonObject address = store.find("addresses", "id", call.required("id"));
                if (address == null) {
                    throw new Fail(-1, "地址不存在");
                }
                store.array("addresses").remove(address);
                return address;
            }
        });
    }

    /**
     * The phone of a valid (msgId, phone, code). A check alone (validation) leaves the code for the
     * call it comes before (e.g. changePhone); that call uses it up.
     */
    private static String checkCode(Store store, Call call, boolean useUp) throws Fail {
        String phone = call.required("phone");
        String msgId = call.required("msgId");
        String code = call.required("code");
        synchronized (store) {
            String[] sent = store.smsCodes.get(msgId);
            if (sent == null || !sent[0].equals(phone) || !sent[1].equals(code)) {
                throw new Fail(-1, "验证码错误");
            }
            if (useUp) {
                store.smsCodes.remove(msgId);
            }
        }
        return phone;
    }

    /** The user whose id and login key the request carries (the app's public parameters). */
    static JsonObject signedIn(Store store, Call call) throws Fail {
        JsonObject user = store.find("users", "userid", call.header("uid"));
        String key = call.header("loginKey");
        JsonElement userKey = user == null ? null : user.get("loginKey");
        if (user == null || key.isEmpty() || userKey == null || !key.equals(userKey.getAsString())) {
            throw new Fail(-5, "用户不存在");
        }
        return user;
    }

    private static JsonObject newUser(Store store, String phone) {
        JsonObject user = new JsonObject();
        int id = store.newId();
        user.addProperty("id", id);
        user.addProperty("userid", String.valueOf(id));
        user.addProperty("username", phone.isEmpty() ? "用户" + id : "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        user.addProperty("phone", phone);
        user.addProperty("userimg", "");
        user.addProperty("sex", "男");
        user.addProperty("eyevip", "0");
        user.addProperty("getmembrane", 2);
        user.addProperty("loginKey", "");
        store.array("users").add(user);
        return user;
    }

    /** A new login key for the user, who is sent back with it. */
    private static JsonObject signIn(JsonObject user) {
        user.addProperty("loginKey", UUID.randomUUID().toString().replace("-", ""));
        return user;
    }

    private static void clearDefault(Store store, String userId) {
        for (JsonElement e : store.array("addresses")) {
            JsonObject o = e.getAsJsonObject();
            if (userId != null && userId.equals(o.get("userId").getAsString())) {
                o.addProperty("status", "0");
            }
        }
    }
}
