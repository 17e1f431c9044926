/*
 * Holds shared JSON converters: a default Gson, a lazily built lenient Gson, and a lazily built
 * Jackson ObjectMapper that fromJson uses to parse a string into the given class.
 */
package hik.common.os.deviceconfigwebview.utils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.IOException;

public class JsonUtils {
  private JsonUtils() {
    throw new UnsupportedOperationException("cannot be instantiated");
  }

  private static final Gson gson = new Gson();
  private static Gson gson1 = null;
  private static ObjectMapper mapper = null;

  public static Gson getGson() {
    return gson;
  }

  public static Gson getGson1() {
    synchronized (JsonUtils.class) {
      if (gson1 == null) {
        // Built once under the class lock. Untyped numbers become Long when integral and Double
        // otherwise, and HTML characters are written unescaped.
        gson1 = new GsonBuilder()
                .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                .disableHtmlEscaping().setLenient()
                .create();
      }
    }

    return gson1;
  }

  public static ObjectMapper getMapper() {
    synchronized (JsonUtils.class) {
      if (mapper == null) {
        mapper = new ObjectMapper();
      }
    }
    return mapper;
  }

  public static <T> T fromJson(String json, Class<T> clazz) throws IOException {
    return getMapper().readValue(json, clazz);
  }
}
