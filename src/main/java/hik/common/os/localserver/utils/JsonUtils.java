/*
 * Static JSON helpers built around one shared Gson instance, with fastjson available through the
 * engine-selecting overloads. listType and mapType build ParameterizedType values so Gson can read
 * generic List and Map shapes. mapToObject and objectToMap convert between objects and maps by
 * serializing to JSON and parsing the result back.
 */
package hik.common.os.localserver.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * JSON工具类，方便 json 和 实体对象的互转
 */
public class JsonUtils {

    /**
     * Created once in the static block with default settings and shared by every Gson-based method
     * here.
     */
    private static final Gson gson;

    static {
        gson = new GsonBuilder().create();
    }

    /**
     * 把json字符串,转成clazz的实体类对象
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    private JsonUtils() {
        // Throws, so even a reflective call cannot create an instance.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public enum JsonEngineType {
        GSON,
        FAST_JSON
    }

    public static Gson getGlobalGson() {
        return getGson();
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * Describes List<clazz>; for example, listType(User.class) passed to fromJson(json, type)
     * yields a List of User instead of a list of maps.
     */
    public static <T> Type listType(final Class<T> clazz) {
        return new ParameterizedType() {
            @NonNull
            @Override
            public Type[] getActualTypeArguments() {
                return new Class[]{clazz};
            }

            @Nullable
            @Override
            public Type getOwnerType() {
                return null;
            }

            @NonNull
            @Override
            public Type getRawType() {
                return List.class;
            }
        };

    }

    /**
     * Round trip through JSON: the source is serialized, then parsed as the target type, so only
     * what Gson writes carries over.
     */
    public static <T> T mapToObject(Object map, Type T) {
        String json = JsonUtils.toJson(map);
        Gson parser = gson;
        return parser.fromJson(json, T);
    }

    /**
     * Describes Map<kClass, vClass> with no owner type, built the same way as listType.
     */
    public static <K, V> Type mapType(final Class<K> kClass, final Class<V> vClass) {
        return new ParameterizedType() {
            @NonNull
            @Override
            public Type[] getActualTypeArguments() {
                return new Class[]{kClass, vClass};
            }

            @Nullable
            @Override
            public Type getOwnerType() {
                return null;
            }

            @NonNull
            @Override
            public Type getRawType() {
                return Map.class;
            }
        };

    }

    /**
     * Parses with value type Object, so Gson yields Double for numbers and nested maps or lists
     * for objects and arrays; for example, an int field 3 comes back as 3.0.
     */
    public static Map<String, Object> objectToMap(Object src) {
        String val = JsonUtils.toJson(src);
        return (Map) gson.fromJson(val, mapType(String.class, Object.class));
    }

    /**
     * get Json by entity object
     */
    public static String toJson(Object src) {
        return gson.toJson(src);
    }

    /**
     * get Json by entity object
     */
    public static String toString(Object src) {
        return gson.toJson(src);
    }


    public static <T> T fromJson(String json, Type clazz) {
        return gson.fromJson(json, clazz);
    }

    public static String toJson(Object src, JsonEngineType type) {
        // A null type makes the switch throw NullPointerException; GSON uses the shared Gson, and
        // FAST_JSON uses fastjson's toJSONString.
        switch (type) {
            case FAST_JSON:
                return JSON.toJSONString(src);
            case GSON:
            default:
                return gson.toJson(src);
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz, JsonEngineType type) {
        // Same engine choice as the toJson overload: FAST_JSON parses with fastjson's parseObject,
        // and GSON with the shared Gson.
        switch (type) {
            case FAST_JSON:
                return JSON.parseObject(json, clazz);
            case GSON:
            default:
                return gson.fromJson(json, clazz);
        }
    }
}
