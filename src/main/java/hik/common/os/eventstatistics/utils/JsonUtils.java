/*
 * Converts JSON text into string lists and string maps with one shared Gson instance. It returns
 * empty collections instead of null when the input is blank or cannot be parsed.
 */
package hik.common.os.eventstatistics.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * <br> Class: JsonUtils
 * <br> Description: Json工具类
 * <br>
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    private JsonUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * JSON数组字符串转List
     */
    public static List<String> jsonArrayToList(String jsonArray) {
        List<String> list;
        if (jsonArray != null && !jsonArray.isEmpty()) {
            try {
                list = gson.fromJson(jsonArray, new TypeToken<List<String>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
                list = Collections.emptyList();
            }
        } else {
            list = Collections.emptyList();
        }

        // Gson can return null, for example for the text "null", so this check keeps the result
        // non-null; the empty fallbacks are immutable lists.
        return list == null ? Collections.emptyList() : list;
    }

    /**
     * Expects a JSON object such as {"a":"1"}. A parse failure sets null, which the return turns
     * into an immutable empty map, as it does for null or empty input.
     */
    public static Map<String, String> jsonArrayToMap(String jsonMap) {
        Map<String, String> map;
        if (jsonMap != null && !jsonMap.isEmpty()) {
            try {
                map = gson.fromJson(jsonMap, new TypeToken<Map<String, String>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
                map = null;
            }
        } else {
            map = Collections.emptyMap();
        }

        return map == null ? Collections.emptyMap() : map;
    }
}
