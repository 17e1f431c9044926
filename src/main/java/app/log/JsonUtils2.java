/*
 * Holds one shared Gson whose untyped JSON numbers parse as Long when integral, otherwise as
 * Double.
 */
package app.log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

public abstract class JsonUtils2 {
    public static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
}
