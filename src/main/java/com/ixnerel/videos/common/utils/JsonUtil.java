package com.ixnerel.videos.common.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the results of the speech recogniser.
 */
public class JsonUtil {

    /**
     * The recognised text of one dictation result: the best candidate word ("cw"[0]."w") of each
     * entry of "ws", in order. Text that is not such a result gives "".
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        if (json == null) {
            return "";
        }
        try {
            JSONObject result = new JSONObject(json);
            JSONArray words = result.optJSONArray("ws");
            if (words == null) {
                return "";
            }
            for (int i = 0; i < words.length(); i++) {
                JSONObject word = words.optJSONObject(i);
                if (word == null) {
                    continue;
                }
                JSONArray candidates = word.optJSONArray("cw");
                if (candidates == null || candidates.length() == 0) {
                    continue;
                }
                JSONObject best = candidates.optJSONObject(0);
                if (best != null) {
                    ret.append(best.optString("w"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
