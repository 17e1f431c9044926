/*
 * Shares one Gson instance, configured so untyped numbers parse as Long or Double and
 * BaseObjectBean<Unit> goes through BaseRetrofit's UnitTypeConvert, and wraps it in static convert
 * helpers.
 */
package hik.business.os.convergence.component.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import app.device.MapTypeToken;

import hik.business.os.convergence.app.retrofit.BaseRetrofit;
import hik.business.os.convergence.model.bean.BaseObjectBean;

import java.lang.reflect.Type;
import java.util.Map;

import kotlin.Unit;

@SuppressWarnings("unused")
public final class JsonUtils {

    /**
     * LONG_OR_DOUBLE applies to Object-typed values: JSON 3 becomes 3L and 3.5 becomes 3.5,
     * instead of Gson's default of Double for every number.
     */
    public static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .registerTypeAdapter(new TypeToken<BaseObjectBean<Unit>>() {
            }.getType(), new BaseRetrofit.UnitTypeConvert())
            .create();

    /**
     * No method in this class reads this enum; every helper uses GSON.
     */
    public enum JsonEngineType {
        GSON,
        FAST_JSON
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }


    public static <T> T fromJsonType(String jsonStr, Type type) {
        return GSON.fromJson(jsonStr, type);
    }

    /**
     * Round-trips through JSON, so keys are the serialized names, nested objects become maps and
     * numbers follow the Long-or-Double rule.
     */
    public static Map<String, Object> toMap(Object object) {
        String json = toJson(object);
        MapTypeToken mapType = new MapTypeToken();
        return (Map) GSON.fromJson(json, mapType);
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }
}
