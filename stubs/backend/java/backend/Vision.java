/*
 * Part of the server stand-in (see BackendServer): the children's vision tests. Eye-chart results
 * (commitVisionData) are kept per child in the store's "visionRecords" and put on the child's
 * record; a result is graded against the child's age (testResults); the other tests' results
 * (sjTestResults: three-light, fusion, stereo, colour) are kept in "otherTestResults". Also the
 * records for the child's chart (getVisionData), the child's medical record (getCash) and the
 * doctors (getDoctors). Seeded from backend/vision.json.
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
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class Vision {

    /** The other tests by the app's type code: three-light, fusion, stereo, colour, near vision. */
    private static final String[] OTHER = {"sanguang", "ronghe", "liti", "sejue", "jinyong"};
    private static final String[] COLOURS = {"绿色", "蓝色", "黄色", "橙色", "红色"};

    static void register(BackendServer server) {
        Store store = server.store;
        try {
            store.merge(Store.read("vision.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        // one eye-chart result of a child (the child's id comes as userId); the child's record
        // takes the new values
        server.on("commitVisionData", call -> {
            JsonObject child = Children.child(store, call, call.required("userId"));
            JsonObject record = call.body.deepCopy();
            synchronized (store) {
                record.addProperty("id", store.newId());
                record.remove("userId");
                record.addProperty("childrenId", str(child, "id"));
                record.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
                store.array("visionRecords").add(record);
                if (num(record, "leftVision") > 0 || num(record, "rightVision") > 0) {
                    child.addProperty("leftVisionData", num(record, "leftVision"));
                    child.addProperty("rightVisionData", num(record, "rightVision"));
                }
                if (num(record, "twoEyeVision") > 0) {
                    child.addProperty("twoEyeVisionJin", num(record, "twoEyeVision"));
                }
            }
            return null;
        });

        // the grading of a result: each eye's colour by the lines it lies below its age's normal
        // vision, the warning, the share of records it beats, the mean answer time of all tests
        server.on("testResults", call -> {
            JsonObject child = Children.child(store, call, call.required("childrenId"));
            double left = num(call.body, "leftVisionData");
            double right = num(call.body, "rightVisionData");
            double normal = normalVision(age(child));
            int high = colour(Math.max(left, right), normal);
            int low = colour(Math.min(left, right), normal);
            List<JsonObject> records = all(store, "visionRecords", r -> num(r, "leftVision") > 0);
            long beaten = records.stream().filter(r -> num(r, "leftVision") + num(r, "rightVision") < left + right).count();
            double meanTime = records.stream().mapToDouble(r -> num(r, "meanTime")).filter(t -> t > 0).average().orElse(3);
            long tests = records.stream().filter(r -> str(child, "id").equals(str(r, "childrenId"))).count();
            JsonObject result = new JsonObject();
            result.addProperty("maxColor", String.valueOf(high));
            result.addProperty("minColor", String.valueOf(low));
            result.addProperty("warningColor", COLOURS[low] + "预警：");
            result.addProperty("normal", low == 0 ? "双眼视力达到同龄标准" : "视力低于同龄标准" + normal);
            result.addProperty("interpretation", "左眼" + left + "，右眼" + right + "。" + (low == 0
                    ? "视力正常，请保持良好的用眼习惯。" : "建议到医院做进一步的屈光检查。"));
            result.addProperty("explain", low == 0 ? "继续保持每天户外活动两小时" : "减少近距离用眼，定期复查视力");
            result.addProperty("beatExplain", "超过了(" + (records.isEmpty() ? 0 : 100 * beaten / records.size()) + "%)的同龄人");
            result.addProperty("allMeanTime", String.valueOf(Math.round(meanTime * 10) / 10.0));
            result.addProperty("z", String.valueOf(Math.max(0, Math.min(100, Math.round(((left + right) / 2 - 4.0) / 1.1 * 100)))));
            result.addProperty("g", String.valueOf(Math.min(100, tests * 10)));
            result.addProperty("f", String.valueOf(100 - 20 * low));
            return result;
        });

        // another test's result: a guest's (childrenId -1) is only answered, a child's is kept
        server.on("sjTestResults", call -> {
            int type = call.integer("type", -1);
            if (type < 0 || type >= OTHER.length) {
                throw new Fail(-1, "检测类型错误");
            }
            boolean abnormal = "1".equals(call.str("isNormal"));
            if (call.integer("childrenId", -1) != -1) {
                Children.child(store, call, call.str("childrenId"));
                JsonObject record = call.body.deepCopy();
                synchronized (store) {
                    record.addProperty("id", store.newId());
                    record.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
                    record.addProperty("test", OTHER[type]);
                    store.array("otherTestResults").add(record);
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("isNormal", abnormal ? "异常" : "正常");
            result.addProperty("explain", abnormal ? "，建议到医院做进一步检查" : "，请继续保持");
            result.addProperty("report", abnormal ? "检测结果异常：请尽快到眼科医院检查双眼视功能。" : "检测结果正常：双眼视功能良好。");
            result.addProperty("getWater", abnormal ? "5" : "10");
            return result;
        });

        // the chart: status 0 the child's newest records (at most limit), 1 by week, 2 by month
        server.on("getVisionData", call -> {
            JsonObject child = Children.child(store, call, call.required("childrenId"));
            List<JsonObject> records = all(store, "visionRecords", r -> str(child, "id").equals(str(r, "childrenId")) && num(r, "leftVision") > 0);
            int status = call.integer("status", 0);
            JsonArray answer = new JsonArray();
            if (status == 0) {
                int limit = call.integer("limit", 10);
                for (int i = records.size() - 1; i >= 0 && answer.size() < limit; i--) {
                    answer.add(out(server, records.get(i)));
                }
                return answer;
            }
            Map<Integer, double[]> groups = new TreeMap<>();
            Calendar when = Calendar.getInstance();
            for (JsonObject r : records) {
                when.setTimeInMillis((long) num(r, "createTime") * 1000);
                double[] sums = groups.computeIfAbsent(status == 1 ? when.get(Calendar.WEEK_OF_YEAR) : when.get(Calendar.MONTH) + 1, k -> new double[3]);
                sums[0] += num(r, "leftVision");
                sums[1] += num(r, "rightVision");
                sums[2]++;
            }
            for (Map.Entry<Integer, double[]> group : groups.entrySet()) {
                JsonObject average = new JsonObject();
                average.addProperty(status == 1 ? "week" : "month", group.getKey());
                average.addProperty("count", (int) group.getValue()[2]);
                average.addProperty("leftVision", Math.round(group.getValue()[0] / group.getValue()[2] * 10) / 10.0);
                average.addProperty("rightVision", Math.round(group.getValue()[1] / group.getValue()[2] * 10) / 10.0);
                answer.add(average);
            }
            return answer;
        });

        // the child's medical record (an empty one until a doctor fills it)
        server.on("getCash", call -> {
            JsonObject child = Children.child(store, call, call.required("childrenid"));
            JsonObject cash = store.find("cash", "childrenid", str(child, "id"));
            if (cash == null) {
                cash = new JsonObject();
                cash.addProperty("childrenid", str(child, "id"));
            }
            return out(server, cash);
        });

        server.on("getDoctors", call -> out(server, store.array("doctors")));
    }

    private static double num(JsonObject o, String key) {
        String value = str(o, key);
        try {
            return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The child's age in whole years (the app sends the birthday in s or in ms). */
    private static int age(JsonObject child) {
        long birthday = (long) num(child, "birthday");
        Calendar born = Calendar.getInstance();
        born.setTimeInMillis(birthday < 100_000_000_000L ? birthday * 1000 : birthday);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        return now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR) ? age - 1 : age;
    }

    /** The lowest normal vision (5-point scale) at this age. */
    private static double normalVision(int age) {
        return age <= 4 ? 4.7 : age <= 6 ? 4.8 : age <= 8 ? 4.9 : 5.0;
    }

    /** 0 normal, 1 one line below, 2 two lines, 3 three or four lines, 4 more. */
    private static int colour(double vision, double normal) {
        long lines = Math.round((normal - vision) * 10);
        return lines <= 0 ? 0 : lines <= 2 ? (int) lines : lines <= 4 ? 3 : 4;
    }
}
