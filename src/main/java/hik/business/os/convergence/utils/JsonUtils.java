/*
 * Converts objects to and from JSON text with either Gson or fastjson. A static engine setting
 * picks the engine; it defaults to Gson and nothing here changes it. toJson2 always uses the
 * shared Gson instance. toJsonWithEngine and fromJson2 follow the static setting and build a new
 * Gson on each call.
 */
package hik.business.os.convergence.utils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

/**
 * JSON 序列化/反序列化工具类
 *
 */
public class JsonUtils {
    private static Gson gson = new Gson();
    public enum JsonEngineType{GSON, FAST_JSON};

    private static JsonEngineType engineType = JsonEngineType.GSON;
    public static String toJson2(Object object) {
        return gson.toJson(object);
    }
    public static String toJsonWithEngine(Object object) {
        switch (engineType) {
            case FAST_JSON:
            return JSON.toJSONString(object);
            default:
                return new Gson().toJson(object);

        }
    }
    public static <T> T fromJson2(String json, Class<T> type)
    {
        switch (engineType) {
            case FAST_JSON:
                return JSON.parseObject(json, type);
            default:
                return new Gson().fromJson(json, type);
        }
    }
    /**
     * Ignores the static setting and uses the engine passed in; any value other than FAST_JSON
     * falls through to Gson.
     */
    public static <T> T fromJsonWithEngine(String json, Class<T> type,JsonEngineType engine)
    {
        switch (engine) {
            case FAST_JSON:
                return JSON.parseObject(json, type);
            default:
                return new Gson().fromJson(json, type);
        }
    }
}
