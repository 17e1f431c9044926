// Stand-in for the Flutter engine API (io.flutter), written for this project from its callers.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public final class JSONUtil {
    private JSONUtil() {
    }

    /**
     * Turns org.json values into plain ones that the message codecs carry: JSONObject into a Map,
     * JSONArray into a List, JSONObject.NULL into null, recursively; anything else stays.
     */
    public static Object unwrap(Object o) {
        if (o == null || JSONObject.NULL.equals(o)) {
            return null;
        }
        if (o instanceof JSONObject) {
            JSONObject json = (JSONObject) o;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, unwrap(json.opt(key)));
            }
            return map;
        }
        if (o instanceof JSONArray) {
            JSONArray json = (JSONArray) o;
            List<Object> list = new ArrayList<>(json.length());
            for (int i = 0; i < json.length(); i++) {
                list.add(unwrap(json.opt(i)));
            }
            return list;
        }
        return o;
    }
}
