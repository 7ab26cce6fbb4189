/*
 * Part of the server stand-in (see BackendServer): the app's content, read from the seed — the
 * newest app version, the home tab settings, advertisements and banners, categories and
 * sub-categories, movies (lists, hot list, rank, detail), collections, the square (dynamic)
 * videos with follows, the VIP zone (classifies, flags, today's picks, fees and packages, the
 * play check), the eye-protection menu, the mine tab's counts and notices, and the VIP welfare
 * pages (collect-praise gift, creation welfare).
 *
 * Seed items are kept in the shape of the app's beans; keys starting with "_" are the server's
 * own (category, owner, flags) and are never sent. "/files/NAME" values become URLs of this
 * server. The VIP check answers "not VIP" unless the user's eyevip is "1" and not expired.
 */
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Content {

    private static final Pattern DURATION = Pattern.compile("(\\d+)'(\\d+)");
    /** How many movies the "hot" row of a list shows. */
    private static final int HOT = 3;
    /** The right a video package gives, by the kind its name holds (the VIP page's kinds). */
    private static final String[][] RIGHTS = {{"is3dCartoon", "动漫"}, {"is3dLoveSee", "爱看"}, {"is3dFilms", "电影"},
            {"is3dSport", "运动"}, {"is3dCulture", "文艺"}};

    private final BackendServer server;
    private final Store store;

    private Content(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(BackendServer server) {
        new Content(server).register();
    }

    private void register() {
        // the newest version of the app; the app offers it when apkVersion > its versionCode
        server.on("getApp", call -> out(store.get("app")));
        server.on("visionTabConfig", call -> store.get("homeTabConfig"));

        // start, home and ads
        server.on("videosRevision/magic3dStartAdvertis", call -> {
            JsonElement ad = store.get("startAdvertisement");
            return ad == null ? new JsonObject() : out(ad);
        });
        server.on("videosRevision/getWhetherOpen", call -> store.get("homeScrollTab"));
        server.on("newMagic3dCategoryParent", call -> outAll(youth(call, "categories")));
        server.on("videosRevision/userRotateSearch", call -> store.get("hotSearches"));
        server.on("videosRevision/popUpAdvertis", this::advertisement);
        server.on("videosRevision/videoAdvertis", this::advertisement);
        server.on("videosRevision/clickAdvertis", call -> {
            String id = call.required("advertisDtlId");
            synchronized (store) {
                JsonObject ad = store.find("advertisements", "adverid", id);
                JsonObject start = store.get("startAdvertisement").getAsJsonObject();
                if (ad == null && is(start, "adverid", id)) {
                    ad = start;
                }
                if (ad == null) {
                    // a classify item that is an ad (isAdvertis 1) is counted by its own id
                    ad = store.find("subCategories", "id", id);
                }
                if (ad == null) {
                    throw new Fail(-1, "广告不存在");
                }
                ad.addProperty("_clicks", num(ad, "_clicks") + 1);
            }
            return id;
        });

        // banners: by category id, "recommend", "rank" (1024 is the VIP zone's)
        server.on("videosRevision/revisionBanner", call -> banners(call.required("classifyParentId")));
        server.on("videosRevision/getRecommendBanner", call -> banners("recommend"));
        server.on("videosRevision/advertising", call -> banners("rank"));

        // sub-categories: those of a category, and the recommend tab's (parent 0)
        server.on("videosRevision/revisionCategory", call -> subCategories(call.required("classifyParentId")));
        server.on("videosRevision/getRecommend/secondClassification", call -> subCategories("0"));

        // movie lists, detail and the play check
        server.on("videosRevision/getRecommendVideo", call -> homeList(call, m -> true));
        server.on("videosRevision/parentVideosList", call -> {
            String category = call.required("classifyParentId");
            return homeList(call, m -> is(m, "_category", category));
        });
        server.on("videosRevision/videosDtl", call -> movie(movieById(call.required("videoId")), user(call)));
        server.on("vip/checkPlayVideo", call -> {
            String id = call.required("videoId");
            JsonObject movie = store.find("movies", "id", id);
            if (movie == null && store.find("squareVideos", "videoId", id) == null) {
                throw new Fail(-1, "视频不存在");
            }
            if (movie == null || "FREE".equals(str(movie, "report")) || isVip(user(call))) {
                return true;
            }
            throw new Fail(-1, "开通VIP会员后即可观看");
        });
        server.on("videoRankList/tVdieoRankList", call -> page(call, map(byHot(all("movies")), this::rankEntry), "videosRank"));

        // collections of the signed-in user
        server.on("collectorVideo", call -> {
            JsonObject user = Accounts.signedIn(store, call);
            String videoId = call.required("videoId");
            if (store.find("movies", "id", videoId) == null && store.find("squareVideos", "videoId", videoId) == null) {
                throw new Fail(-1, "视频不存在");
            }
            synchronized (store) {
                JsonObject collection = collection(user, videoId);
                if (collection == null) {
                    collection = new JsonObject();
                    collection.addProperty("id", String.valueOf(store.newId()));
                    collection.addProperty("userId", str(user, "userid"));
                    collection.addProperty("videoId", videoId);
                    store.array("collections").add(collection);
                }
                return str(collection, "id");
            }
        });
        server.on("deleteCollectorVideo", call -> {
            JsonObject user = Accounts.signedIn(store, call);
            synchronized (store) {
                JsonObject collection = store.find("collections", "id", call.required("id"));
                if (collection == null || !is(collection, "userId", str(user, "userid"))) {
                    throw new Fail(-1, "收藏不存在");
                }
                store.array("collections").remove(collection);
                return str(collection, "id");
            }
        });
        server.on("getMagic3DCollector", call -> {
            JsonObject user = Accounts.signedIn(store, call);
            List<JsonElement> movies = new ArrayList<>();
            for (JsonObject c : all("collections", c -> is(c, "userId", str(user, "userid")))) {
                JsonObject movie = store.find("movies", "id", str(c, "videoId"));
                JsonObject video = store.find("squareVideos", "videoId", str(c, "videoId"));
                if (movie != null) {
                    JsonObject o = movie(movie, user);
                    o.addProperty("isPlatformVideo", 1);
                    movies.add(o);
                } else if (video != null) {
                    // a square video, in the movie shape the list shows
                    JsonObject o = square(video, user);
                    o.add("id", o.get("videoId"));
                    o.add("uploadImg", o.get("uploadImage"));
                    o.add("uploadUrl", o.get("uploadVideo"));
                    movies.add(o);
                }
            }
            return page(call, movies, "list").get("list");
        });

        // square (dynamic) videos and follows
        server.on("videosRevision/seekClassify", call -> outAll(youth(call, "squareClassifies")));
        server.on("videosRevision/seek/allVideo", call -> {
            JsonObject classify = store.find("squareClassifies", "id", call.required("classifyParentId"));
            boolean all = classify != null && classify.has("_all");
            String id = call.str("classifyParentId");
            JsonObject user = user(call);
            return page(call, map(all("squareVideos", v -> all || is(v, "_classify", id)), v -> square(v, user)), "list");
        });
        server.on("videosRevision/IdSeekVideo", call -> {
            JsonObject video = store.find("squareVideos", "videoId", call.required("videoId"));
            if (video == null) {
                throw new Fail(-1, "视频不存在");
            }
            return square(video, user(call));
        });
        server.on("videosRevision/addFocus", call -> {
            JsonObject user = Accounts.signedIn(store, call);
            String other = call.required("focusedUserId");
            synchronized (store) {
                if (store.find("users", "userid", other) == null || other.equals(str(user, "userid"))) {
                    throw new Fail(-5, "用户不存在");
                }
                if (follow(str(user, "userid"), other) == null) {
                    JsonObject follow = new JsonObject();
                    follow.addProperty("userId", str(user, "userid"));
                    follow.addProperty("focusedUserId", other);
                    store.array("follows").add(follow);
                }
            }
            return other;
        });
        server.on("videosRevision/cancelFocus", call -> {
            JsonObject user = Accounts.signedIn(store, call);
            String other = call.required("focusedUserId");
            synchronized (store) {
                JsonObject follow = follow(str(user, "userid"), other);
                if (follow != null) {
                    store.array("follows").remove(follow);
                }
            }
            return other;
        });
        server.on("videosRevision/focusAndFansNums", call -> {
            String me = str(Accounts.signedIn(store, call), "userid");
            JsonObject counts = new JsonObject();
            counts.addProperty("fansNums", String.valueOf(all("follows", f -> is(f, "focusedUserId", me)).size()));
            counts.addProperty("focusNums", String.valueOf(all("follows", f -> is(f, "userId", me)).size()));
            return counts;
        });
        // focus (the users I follow) and fans (the users I am followed by), each with whether I
        // follow them (1), both ways (2) or not (0); the Mine tab's fans entry asks for seekFocusedUser
        server.on("videosRevision/seekFocusUser", call -> people(call, "userId", "focusedUserId"));
        server.on("videosRevision/seekFocusedUser", call -> people(call, "focusedUserId", "userId"));
        server.on("videosRevision/getUserUploadPrivilege", call -> {
            String me = str(Accounts.signedIn(store, call), "userid");
            JsonObject privilege = new JsonObject();
            privilege.addProperty("uploadPrivilege", contains(store.get("uploaders"), me) ? "1" : "0");
            return privilege;
        });

        // the VIP zone
        server.on("vip/getVipFlag", call -> outAll(all("vipFlags")));
        server.on("vip/getVipFlagVideo", call -> {
            String flag = call.required("vipHotLabel");
            return movieList(call, m -> contains(m, "_vipFlags", flag));
        });
        server.on("vip/getVipClassify", call -> outAll(youth(call, "vipClassifies")));
        server.on("vip/seekVideo", call -> {
            String classify = call.required("classifyParentId");
            return movieList(call, m -> is(m, "_vipClassify", classify));
        });
        server.on("vip/getTodayVideo", call -> {
            JsonObject user = user(call);
            return map(byHot(all("movies", m -> m.has("_vipClassify"))), m -> movie(m, user));
        });
        server.on("commodity/getCommodityAll", call -> store.get("vipFees"));
        server.on("vip/getVipCommodity", call -> {
            JsonObject packages = new JsonObject();
            packages.add("listResp", store.get("videoPackages"));
            return packages;
        });
        server.on("vip/getVip/rightsAndInterests", call -> rights(store, str(Accounts.signedIn(store, call), "userid")));

        // VIP welfare: collect-praise gift and creation welfare
        server.on("vip/collectPraise/gift", call -> {
            JsonObject user = user(call);
            JsonObject gift = store.get("collectPraise").getAsJsonObject().deepCopy();
            List<JsonObject> joiners = joiners(user);
            gift.addProperty("peopleCounting", joiners.size());
            gift.addProperty("show", 0);
            for (JsonObject joiner : joiners) {
                if (user != null && is(joiner, "userId", str(user, "userid"))) {
                    for (Map.Entry<String, JsonElement> e : joiner.entrySet()) {
                        gift.add(e.getKey(), e.getKey().equals("id") ? new JsonPrimitive(str(joiner, "id")) : e.getValue());
                    }
                    gift.addProperty("show", 1);
                }
            }
            gift.remove("disabled");
            return gift;
        });
        server.on("vip/collectPraise/joiner", call -> page(call, new ArrayList<>(joiners(user(call))), "list"));
        server.on("vip/collectPraise/searchUser", call -> {
            String content = call.required("content");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject joiner : joiners(user(call))) {
                if (str(joiner, "userName").contains(content)) {
                    found.add(joiner);
                }
            }
            return found;
        });
        server.on("vip/collectPraise/clickPraise", call -> {
            JsonObject user = Accounts.signedIn(store, call);
            String id = call.required("id");
            synchronized (store) {
                JsonObject joiner = store.find("praiseJoiners", "id", id);
                if (joiner == null) {
                    throw new Fail(-1, "参与者不存在");
                }
                if (is(joiner, "userId", str(user, "userid")) || liked(user, id)) {
                    throw new Fail(-1, "今天已经点过赞了");
                }
                JsonObject like = new JsonObject();
                like.addProperty("userId", str(user, "userid"));
                like.addProperty("joinerId", id);
                store.array("praiseLikes").add(like);
                joiner.addProperty("likeNums", String.valueOf(num(joiner, "likeNums") + 1));
            }
            for (JsonObject joiner : joiners(user)) {
                if (is(joiner, "id", id)) {
                    return joiner;
                }
            }
            throw new Fail(-1, "参与者不存在");
        });
        server.on("vip/createWelfare", call -> {
            JsonObject user = user(call);
            JsonObject welfare = store.get("createWelfare").getAsJsonObject().deepCopy();
            List<JsonObject> ranks = profitRanks();
            welfare.addProperty("peopleCounting", ranks.size());
            welfare.addProperty("show", 0);
            for (JsonObject rank : ranks) {
                if (user != null && is(rank, "_userId", str(user, "userid"))) {
                    for (String key : new String[]{"ranking", "userImg", "userName", "earnings"}) {
                        welfare.add(key, rank.get(key));
                    }
                    welfare.addProperty("show", 1);
                }
            }
            return out(welfare);
        });
        server.on("vip/createWelfare/benefitsList", call -> page(call, map(profitRanks(), this::out), "list"));

        // the eye-protection (discovery) tab
        // a card naming a movie ("_video") is that movie, shown by its menu image
        server.on("classify/classifyMenu", call -> {
            JsonObject user = user(call);
            JsonArray menu = new JsonArray();
            for (JsonObject section : all("protectionMenu")) {
                JsonObject o = out(section);
                JsonArray cards = new JsonArray();
                for (JsonElement card : section.getAsJsonArray("classifyChildBeans")) {
                    JsonObject movie = store.find("movies", "id", str(card.getAsJsonObject(), "_video"));
                    JsonObject c = movie == null ? new JsonObject() : movie(movie, user);
                    out(card.getAsJsonObject()).entrySet().forEach(f -> c.add(f.getKey(), f.getValue()));
                    cards.add(c);
                }
                o.add("classifyChildBeans", cards);
                menu.add(o);
            }
            return menu;
        });

        // the mine tab
        server.on("whether/getDiaphragm", call -> num(Accounts.signedIn(store, call), "getmembrane"));
        server.on("inform/msg/unread/count", call -> {
            String me = str(Accounts.signedIn(store, call), "userid");
            return all("notices", n -> is(n, "_userId", me) && is(n, "status", "1")).isEmpty() ? "0" : "1";
        });
        // the user's notices, newest first (reading one, inform/message/detail, marks it read)
        server.on("inform/notice", call -> {
            String me = str(Accounts.signedIn(store, call), "userid");
            List<JsonObject> notices = all("notices", n -> is(n, "_userId", me));
            notices.sort(Comparator.comparingLong((JsonObject n) -> Long.parseLong(str(n, "createTime"))).reversed());
            return page(call, map(notices, this::out), "informNoticeMessageVoList");
        });
    }

    // ---- handlers shared by several paths

    /** The advertisement of the requested advertisType (5 home pop-up, 2 movie detail). */
    private Object advertisement(Call call) throws Fail {
        String type = call.required("advertisType");
        List<JsonObject> ads = all("advertisements", a -> is(a, "_type", type));
        if (ads.isEmpty()) {
            throw new Fail(-1, "暂无广告");
        }
        return out(ads.get(0));
    }

    private JsonArray banners(String place) {
        return outAll(all("banners", b -> is(b, "_place", place)));
    }

    private JsonArray subCategories(String parent) {
        return outAll(all("subCategories", s -> is(s, "_parent", parent)));
    }

    /** A page of the movies that pass the test, in seed order, as {list, totalPage}. */
    private JsonObject movieList(Call call, Predicate<JsonObject> test) {
        JsonObject user = user(call);
        return page(call, map(all("movies", test), m -> movie(m, user)), "list");
    }

    /** A home tab's page (HomeFragmentBean): movieList plus the hot row, the most watched of them. */
    private JsonObject homeList(Call call, Predicate<JsonObject> test) {
        JsonObject user = user(call);
        List<JsonObject> hot = byHot(all("movies", test));
        JsonObject result = movieList(call, test);
        result.add("hotList", toArray(map(hot.subList(0, Math.min(HOT, hot.size())), m -> movie(m, user))));
        return result;
    }

    /** Fans or focus of the signed-in user: follows whose {@code mine} is me, listing {@code theirs}. */
    private JsonObject people(Call call, String mine, String theirs) throws Fail {
        String me = str(Accounts.signedIn(store, call), "userid");
        List<JsonElement> people = new ArrayList<>();
        for (JsonObject f : all("follows", f -> is(f, mine, me))) {
            JsonObject user = store.find("users", "userid", str(f, theirs));
            if (user != null) {
                JsonObject person = new JsonObject();
                person.addProperty("userId", str(user, "userid"));
                person.addProperty("userName", str(user, "username"));
                person.add("userImg", out(user.get("userimg")));
                person.addProperty("isFollow", follow(me, str(user, "userid")) == null ? 0 : follow(str(user, "userid"), me) == null ? 1 : 2);
                people.add(person);
            }
        }
        return page(call, people, "focusAndFansNumsVo");
    }

    // ---- bean shapes

    /** A movie as MovieBeanDTO, with the user's collection state ("1" collected, "2" not). */
    private JsonObject movie(JsonObject movie, JsonObject user) {
        JsonObject o = out(movie);
        JsonObject collection = user == null ? null : collection(user, str(movie, "id"));
        o.addProperty("collection", collection == null ? "2" : "1");
        o.add("collectorId", collection == null ? JsonNull.INSTANCE : collection.get("id"));
        return o;
    }

    private JsonObject movieById(String id) throws Fail {
        JsonObject movie = store.find("movies", "id", id);
        if (movie == null) {
            throw new Fail(-1, "视频不存在");
        }
        return movie;
    }

    /** A movie as a RankListBean (platform video: squareType 0). */
    private JsonObject rankEntry(JsonObject movie) {
        JsonObject o = new JsonObject();
        o.addProperty("videoId", str(movie, "id"));
        for (String key : new String[]{"name", "introduction", "uploadTime"}) {
            o.add(key, movie.get(key));
        }
        o.add("uploadImage", out(movie.get("uploadImg")));
        Matcher duration = DURATION.matcher(String.valueOf(str(movie, "timeLong")));
        o.addProperty("videoTime", duration.find() ? (Long.parseLong(duration.group(1)) * 60 + Long.parseLong(duration.group(2))) * 1000 : 0);
        o.add("times", movie.get("num"));
        o.add("is3D", movie.get("status"));
        o.add("isFree", movie.get("report"));
        o.add("hotValue", movie.get("num"));
        o.addProperty("fireButton", 0);
        o.addProperty("squareType", 0);
        return o;
    }

    /** A square video as DynamicBean: its author's name and picture, follow and collection state. */
    private JsonObject square(JsonObject video, JsonObject user) {
        JsonObject o = out(video);
        JsonObject author = store.find("users", "userid", str(video, "userId"));
        o.addProperty("userName", author == null ? "" : str(author, "username"));
        o.add("userImg", author == null ? new JsonPrimitive("") : out(author.get("userimg")));
        String me = user == null ? null : str(user, "userid");
        o.addProperty("isFollow", me != null && follow(me, str(video, "userId")) != null ? 1 : 0);
        JsonObject collection = user == null ? null : collection(user, str(video, "videoId"));
        o.addProperty("collection", collection == null ? "2" : "1");
        o.add("collectorId", collection == null ? JsonNull.INSTANCE : collection.get("id"));
        return o;
    }

    /**
     * The collect-praise joiners as CollectPraiseSendGiftUserBean, most liked first, with their
     * ranking; disabled is 1 while the user may still praise that joiner.
     */
    private List<JsonObject> joiners(JsonObject user) {
        List<JsonObject> joiners = new ArrayList<>();
        for (JsonObject j : byNumber(all("praiseJoiners"), "likeNums")) {
            JsonObject o = out(j);
            JsonObject author = store.find("users", "userid", str(j, "userId"));
            o.addProperty("userName", author == null ? "" : str(author, "username"));
            o.add("userImg", author == null ? new JsonPrimitive("") : out(author.get("userimg")));
            o.addProperty("ranking", String.valueOf(joiners.size() + 1));
            boolean mine = user != null && is(j, "userId", str(user, "userid"));
            o.addProperty("disabled", user == null || mine || liked(user, str(j, "id")) ? 0 : 1);
            joiners.add(o);
        }
        return joiners;
    }

    /** The creation-welfare earners as CreateProfitRankBean, highest first (plus "_userId"). */
    private List<JsonObject> profitRanks() {
        List<JsonObject> ranks = new ArrayList<>();
        for (JsonObject p : byNumber(all("createProfits"), "earnings")) {
            JsonObject author = store.find("users", "userid", str(p, "userId"));
            JsonObject o = new JsonObject();
            o.addProperty("ranking", String.valueOf(ranks.size() + 1));
            o.add("userImg", author == null ? new JsonPrimitive("") : out(author.get("userimg")));
            o.addProperty("userName", author == null ? "" : str(author, "username"));
            o.add("earnings", p.get("earnings"));
            o.add("_userId", p.get("userId"));
            ranks.add(o);
        }
        return ranks;
    }

    // ---- state lookups

    private JsonObject collection(JsonObject user, String videoId) {
        List<JsonObject> found = all("collections", c -> is(c, "userId", str(user, "userid")) && is(c, "videoId", videoId));
        return found.isEmpty() ? null : found.get(0);
    }

    private JsonObject follow(String userId, String focusedUserId) {
        List<JsonObject> found = all("follows", f -> is(f, "userId", userId) && is(f, "focusedUserId", focusedUserId));
        return found.isEmpty() ? null : found.get(0);
    }

    private boolean liked(JsonObject user, String joinerId) {
        return !all("praiseLikes", l -> is(l, "userId", str(user, "userid")) && is(l, "joinerId", joinerId)).isEmpty();
    }

    /** The signed-in user, or null for a guest. */
    private JsonObject user(Call call) {
        try {
            return Accounts.signedIn(store, call);
        } catch (Fail fail) {
            return null;
        }
    }

    /** A VIP: eyevip "1" and an expiry time (ms) still ahead, when one is set. */
    static boolean isVip(JsonObject user) {
        if (user == null || !"1".equals(str(user, "eyevip"))) {
            return false;
        }
        String until = str(user, "eyeviptime");
        return until == null || until.isEmpty() || Long.parseLong(until) > System.currentTimeMillis();
    }

    // ---- collections and JSON helpers

    /** The items of a seed collection, or with youthModel 1 only those marked "_youth". */
    private List<JsonObject> youth(Call call, String name) {
        boolean youth = call.integer("youthModel", 0) == 1;
        return all(name, o -> !youth || o.has("_youth"));
    }

    private List<JsonObject> all(String name) {
        return all(name, o -> true);
    }

    /** A snapshot of the items of a seed collection that pass the test. */
    private List<JsonObject> all(String name, Predicate<JsonObject> test) {
        return all(store, name, test);
    }

    /** The user's rights: each is held while a package of its kind (vip/videoPackageProfit's records) lasts (also the author page's). */
    static JsonObject rights(Store store, String userId) {
        JsonObject rights = new JsonObject();
        for (String[] kind : RIGHTS) {
            long until = 0;
            for (JsonObject held : all(store, "packageProfits", p -> is(p, "_userId", userId) && str(p, "profitName").contains(kind[1]))) {
                until = Math.max(until, num(held, "validityTime"));
            }
            boolean holds = until > System.currentTimeMillis();
            rights.addProperty(kind[0], holds ? 1 : 0);
            rights.addProperty(kind[0] + "Time", holds ? String.valueOf(until) : "");
        }
        return rights;
    }

    /** The elements of a collection that pass the test (also used by the other parts). */
    static List<JsonObject> all(Store store, String name, Predicate<JsonObject> test) {
        List<JsonObject> items = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.array(name)) {
                if (test.test(e.getAsJsonObject())) {
                    items.add(e.getAsJsonObject());
                }
            }
        }
        return items;
    }

    private static List<JsonObject> byHot(List<JsonObject> movies) {
        return byNumber(movies, "num");
    }

    private static List<JsonObject> byNumber(List<JsonObject> items, String key) {
        List<JsonObject> sorted = new ArrayList<>(items);
        sorted.sort(Comparator.comparingLong((JsonObject o) -> num(o, key)).reversed());
        return sorted;
    }

    private static <T extends JsonElement> List<JsonElement> map(List<JsonObject> items, Function<JsonObject, T> f) {
        List<JsonElement> mapped = new ArrayList<>();
        for (JsonObject item : items) {
            mapped.add(f.apply(item));
        }
        return mapped;
    }

    /** The startPage (from 1) / pageSize (default 10) slice of the items, as {listKey, totalPage}. */
    private static JsonObject page(Call call, List<? extends JsonElement> items, String listKey) {
        int size = Math.max(1, call.integer("pageSize", 10));
        int page = Math.max(1, call.integer("startPage", 1));
        long from = (long) (page - 1) * size;
        JsonObject result = new JsonObject();
        result.add(listKey, toArray(from >= items.size() ? new ArrayList<>() : items.subList((int) from, (int) Math.min(items.size(), from + size))));
        result.addProperty("totalPage", Math.max(1, (items.size() + size - 1) / size));
        return result;
    }

    private static JsonArray toArray(List<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) {
            array.add(item);
        }
        return array;
    }

    private JsonArray outAll(List<JsonObject> items) {
        return toArray(map(items, this::out));
    }

    private JsonObject out(JsonObject o) {
        return out((JsonElement) o).getAsJsonObject();
    }

    private JsonElement out(JsonElement e) {
        return out(server, e);
    }

    /** A copy for the app: "_" keys dropped, "/files/NAME" made a URL of this server. */
    static JsonElement out(BackendServer server, JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                if (!field.getKey().startsWith("_")) {
                    o.add(field.getKey(), out(server, field.getValue()));
                }
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                a.add(out(server, item));
            }
            return a;
        }
        if (e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/")) {
            return new JsonPrimitive(server.url() + e.getAsString().substring(1));
        }
        return e.deepCopy();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long num(JsonObject o, String key) {
        String value = str(o, key);
        try {
            return value == null ? 0 : (long) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether the array (or the object's array field) holds the value, compared as text. */
    private static boolean contains(JsonObject o, String key, String value) {
        return o.has(key) && contains(o.get(key), value);
    }

    private static boolean contains(JsonElement array, String value) {
        if (array != null && array.isJsonArray()) {
            for (JsonElement e : array.getAsJsonArray()) {
                if (e.getAsString().equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the field, read as text, equals the value (ids may be numbers or strings). */
    static boolean is(JsonObject o, String key, String value) {
        String field = str(o, key);
        return field != null && field.equals(value);
    }
}
