/*
 * Part of the server stand-in (see BackendServer): the training plans (seed plans.json): all plans,
 * a plan's detail with its projects, a child joining a plan (a VIP plan only for a user who is VIP
 * here), the signed-in user's children with their plans, the week's training calendar, a project
 * signed in for the day, and a plan customized anew from the child's profile. The time a plan's
 * video was watched is Player's.
 */
package backend;

import static backend.Content.all;
import static backend.Content.out;
import static backend.Content.str;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;

final class Plans {

    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final String[] PROFILE = {"sex", "birthday", "glasses", "leftGlass", "rightGlass",
            "fatherLeftGlass", "fatherRightGlass", "motherLeftGlass", "motherRightGlass"};

    private final Store store;

    private Plans(Store store) {
        this.store = store;
    }

    static void register(BackendServer server) {
        Store store = server.store;
        try {
            store.merge(Store.read("plans.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Plans plans = new Plans(store);

        server.on("trainingPlan/getListAll", call -> out(server, store.array("trainingPlans")));

        // the plan's projects; for a child on the plan, the day it is on and the days trained
        server.on("trainingPlan/getDtlProject", call -> {
            JsonObject plan = plans.plan(call);
            JsonObject detail = out(server, plan).getAsJsonObject();
            detail.add("listVo", out(server, plan.get("_projects")));
            JsonObject joined = call.str("childrenId") == null ? null : plans.joined(call.str("childrenId"), str(plan, "id"));
            if (joined == null) {
                detail.addProperty("dayNumber", str(plan, "_days"));
                detail.addProperty("howDay", "0");
            } else {
                detail.addProperty("dayNumber", String.valueOf(ChronoUnit.DAYS.between(LocalDate.parse(str(joined, "joinDay")), LocalDate.now()) + 1));
                detail.addProperty("howDay", String.valueOf(plans.signedDays(joined).size()));
            }
            return detail;
        });

        server.on("trainingPlan/addUserProject", call -> {
            JsonObject user = Accounts.signedIn(store, call);
            JsonObject child = Children.child(store, call, call.required("childrenId"));
            JsonObject plan = plans.plan(call);
            if ("1".equals(str(plan, "vipPlan")) && !"1".equals(str(user, "eyevip"))) {
                throw new Fail(-1, "请先开通会员");
            }
            synchronized (store) {
                if (plans.joined(str(child, "id"), str(plan, "id")) == null) {
                    JsonObject joined = new JsonObject();
                    joined.addProperty("id", store.newId());
                    joined.addProperty("userId", str(user, "userid"));
                    joined.addProperty("childrenId", str(child, "id"));
                    joined.addProperty("trainingPlanId", str(plan, "id"));
                    joined.addProperty("joinDay", LocalDate.now().toString());
                    store.array("userPlans").add(joined);
                }
            }
            return null;
        });

        server.on("trainingPlan/getUserListAll", call -> {
            String me = str(Accounts.signedIn(store, call), "userid");
            JsonArray list = new JsonArray();
            for (JsonObject child : all(store, "children", c -> me.equals(str(c, "userId")))) {
                JsonArray trainingList = new JsonArray();
                for (JsonObject joined : all(store, "userPlans", j -> str(child, "id").equals(str(j, "childrenId")))) {
                    trainingList.add(out(server, store.find("trainingPlans", "id", str(joined, "trainingPlanId"))));
                }
                if (trainingList.size() > 0) {
                    JsonObject item = new JsonObject();
                    item.add("childrenId", child.get("id"));
                    item.addProperty("childrenName", str(child, "nickName"));
                    item.add("photo", out(server, child.get("photo")));
                    item.add("trainingList", trainingList);
                    list.add(item);
                }
            }
            return list;
        });

        // this week, Monday to Sunday: days trained, and days since joining left untrained
        server.on("trainingPlan/calendar", call -> {
            Children.child(store, call, call.required("childrenId"));
            JsonObject joined = plans.joined(call.required("childrenId"), str(plans.plan(call), "id"));
            List<String> trained = joined == null ? List.of() : plans.signedDays(joined);
            LocalDate today = LocalDate.now();
            LocalDate monday = today.with(DayOfWeek.MONDAY);
            JsonArray days = new JsonArray();
            for (int i = 0; i < 7; i++) {
                LocalDate day = monday.plusDays(i);
                boolean behind = joined != null && day.isBefore(today) && !day.isBefore(LocalDate.parse(str(joined, "joinDay")))
                        && !trained.contains(day.toString());
                JsonObject item = new JsonObject();
                item.addProperty("week", WEEK[i]);
                item.addProperty("dayTime", String.valueOf(day.getDayOfMonth()));
                item.addProperty("isTraining", trained.contains(day.toString()) ? "1" : "0");
                item.addProperty("isBehind", behind ? "1" : "0");
                days.add(item);
            }
            return days;
        });

        server.on("trainingPlan/signIn", call -> {
            Children.child(store, call, call.required("childrenId"));
            JsonObject joined = plans.joined(call.required("childrenId"), str(plans.plan(call), "id"));
            if (joined == null) {
                throw new Fail(-1, "未加入该计划");
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("userPlanId", str(joined, "id"));
            sign.addProperty("projectId", call.required("projectId"));
            sign.addProperty("day", LocalDate.now().toString());
            synchronized (store) {
                store.array("planSigns").add(sign);
            }
            return null;
        });

        // the child's profile as sent is kept, and the plan customized for it
        server.on("trainingPlan/customize", call -> {
            JsonObject child = Children.child(store, call, call.required("childrenId"));
            JsonObject plan = plans.plan(call);
            JsonObject custom = call.body.deepCopy();
            synchronized (store) {
                for (String field : PROFILE) {
                    if (call.body.has(field) && !call.body.get(field).isJsonNull()) {
                        child.add(field, call.body.get(field));
                    }
                }
                custom.addProperty("trainingPlanId", str(plan, "id"));
                custom.addProperty("day", LocalDate.now().toString());
                store.array("planCustomizations").add(custom);
            }
            return null;
        });
    }

    private JsonObject plan(Call call) throws Fail {
        JsonObject plan = store.find("trainingPlans", "id", call.required("trainingPlanId"));
        if (plan == null) {
            throw new Fail(-1, "计划不存在");
        }
        return plan;
    }

    private JsonObject joined(String childId, String planId) {
        List<JsonObject> found = all(store, "userPlans", j -> childId.equals(str(j, "childrenId")) && planId.equals(str(j, "trainingPlanId")));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The days on which a project of the plan was signed in. */
    private List<String> signedDays(JsonObject joined) {
        return all(store, "planSigns", s -> str(joined, "id").equals(str(s, "userPlanId"))).stream()
                .map(s -> str(s, "day")).distinct().toList();
    }
}
