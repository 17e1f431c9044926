/*
 * Wraps one shared Gson instance for JSON conversion. The parsing helpers catch failures and
 * return an empty map or null instead of throwing, so callers must check the result.
 */
package hik.common.os.commondownload.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;

/**
 * Gson解析工具类
 */
public class JsonUtils {

    /**
     * Throwing here also blocks creation through reflection.
     */
    private JsonUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    /**
     * 将Json 或 Json 字符串 转 全为 string 的 map
     */
    public static Map<String, String> jsonArrayToMap(String jsonArray) {
        // Null or empty input, a parse failure and a JSON null literal all end as an immutable
        // empty map.
        if (jsonArray == null || jsonArray.isEmpty()) return Collections.emptyMap();

        Map<String,String> map = null;
        try {
            map = gson.fromJson(jsonArray, new TypeToken<Map<String,String>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (map == null) return Collections.emptyMap();
        return map;
    }

    /**
     * 将对象转换为Json字符串
     */
    public static String toJson(Object obj) {
        Gson gson = getGson();
        return gson.toJson(obj);
    }

    /**
     * 将Json 或 Json 字符串转对象
     */
    public static <T> T formJson(String json, Class<T> clazz) {

        // Any parse exception is swallowed, so malformed JSON and a null result both return null.
        T t = null;
        try {
            t = getGson().fromJson(json, clazz);
        } catch (Exception ignored) {
        }
        return t;
    }

    public static <T> T fromJson(String json, Type type) {
        T t = null;
        try {
            t = getGson().fromJson(json, type);
        } catch (Exception ignored) {
        }
        return t;
    }
}
