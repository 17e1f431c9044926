/*
 * Provides one shared Gson for serialization. A "delegateGson" entry in GSON_CACHE takes priority.
 * Otherwise a default instance is built and cached under "defaultGson"; it writes null fields and
 * leaves HTML characters unescaped. toJson2 serializes through whichever instance getGson returns.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.ConcurrentHashMap;

public abstract class GsonUtils {

    public static final ConcurrentHashMap<String, Object> GSON_CACHE = new ConcurrentHashMap<>();

    public static Gson getGson() {
        Gson gson = (Gson) GSON_CACHE.get("delegateGson");
        if (gson != null) {
            return gson;
        }
        Gson gson2 = (Gson) GSON_CACHE.get("defaultGson");
        if (gson2 == null) {
            gson2 = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
            GSON_CACHE.put("defaultGson", gson2);
        }
        return gson2;
    }

    public static String toJson2(Object obj) {
        return getGson().toJson(obj);
    }
}
