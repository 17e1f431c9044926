/*
 * Wraps one lazily created Gson, built with HTML escaping off and a custom String adapter, for
 * parsing and writing JSON. The parse methods differ in how they fail: formJson returns null
 * silently, fromJson logs and returns null, and fromJsonToList logs and returns null instead of a
 * list.
 */
package hik.common.os.axalarmmodule.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * json 工具
 *
 */
public class JsonUtils {
    private static Gson gson = null;

    /**
     * json转对象
     */
    public static <T> T formJson(String content, Class<T> clz) {
        // Any exception, including one from malformed JSON, is swallowed without logging and null
        // is returned.
        try {
            T t = getGson().fromJson(content, clz);
            return t;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解析json
     *
     * @param json json
     * @param type gson type
     */
    public static <T> T fromJson(String json, Type type) {
        T result = null;
        try {
            // The cast is unchecked here; a type mismatch surfaces as a ClassCastException in the
            // caller.
            result = (T) getGson().fromJson(json, type);
        } catch (Exception e) {
            LogUtil.e("JSON parse error", e.getMessage());
        }
        return result;
    }

    public static <T> List<T> fromJsonToList(String json, Class<T> rpsClass) {
        List<T> resultList = new ArrayList<T>();
        try {
            // Parses into a T[] and copies it, so json must be a JSON array. A null array from
            // Gson makes the loop throw, and the catch turns that into a null return.
            TypeToken<?> token = TypeToken.getArray(rpsClass);
            T[] rps = (T[]) getGson().fromJson(json, token.getType());
            for (T item : rps) {
                resultList.add(item);
            }
            return resultList;
        } catch (Exception e) {
            LogUtil.e("JSON parse error", e.getMessage());
        }

        return null;
    }

    public static Gson getGson() {
        // Locking on the class makes concurrent first callers share a single instance.
        synchronized (JsonUtils.class) {
            if (null == gson) {
                gson = new GsonBuilder()
                        .disableHtmlEscaping()
                        .registerTypeAdapter(String.class, HCTypeAdapters.STRING)
                        .create();
            }
        }
        return gson;
    }

    /**
     * 对象转为json
     */
    public static String toJson(Object src) {
        return getGson().toJson(src);
    }
}
