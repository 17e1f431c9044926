/*
 * Shares one Gson that reads untyped JSON numbers as Long or Double and reads BaseObjectBean<Unit>
 * with a custom adapter, and uses it to turn JSON or objects into maps.
 */
package ezpm.util6;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import hik.business.os.convergence.app.retrofit.BaseRetrofit;

import java.util.Map;

public abstract class GsonUtils {
    public static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .registerTypeAdapter((new UnitBaseObjectToken()).getType(), new BaseRetrofit.UnitTypeConvert())
            .create();

    /**
     * parse json to map
     */
    public static Object parseJson(String json) {
        return GSON.fromJson(json, Map.class);
    }

    /**
     * 转换为map
     */
    public static Map toMap(Object object) {
        Gson gson = GSON;
        // Serializes to JSON and reads it back as Map<String, Object>, so whole numbers among the
        // values come back as Long.
        return gson.fromJson(gson.toJson(object), new MapStringObjectType());
    }
}
