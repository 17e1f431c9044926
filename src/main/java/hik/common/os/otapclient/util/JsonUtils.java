/*
 * JSON helpers backed by shared, lazily created instances: a Jackson ObjectMapper for parsing and
 * toString, and two Gson setups, one of which writes UTF-8 JSON request bodies. Each getter
 * creates its instance once under the class lock and reuses it afterwards.
 */
package hik.common.os.otapclient.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

public class JsonUtils {
    private static final Charset UTF_8 = StandardCharsets.UTF_8;
    private static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");
    private static Gson gsonWithLongOrDouble;
    private static ObjectMapper mapper;
    private static Gson gson;

    /**
     * Malformed JSON surfaces as IOException, since Jackson's processing exceptions extend it.
     */
    public static <T> T fromJson(String json, Class<T> cls) throws IOException {
        return getMapper().readValue(json, cls);
    }

    private static Gson getGson(){
        synchronized (JsonUtils.class){
            if(gson == null){
                // Lenient parsing and no HTML escaping, so characters such as < and = are written
                // literally.
                gson = new GsonBuilder()
                        .disableHtmlEscaping()
                        .setLenient()
                        .create();
            }
        }
        return gson;
    }

    public static Gson getGson1(){
        synchronized (JsonUtils.class){
            if(gsonWithLongOrDouble == null){
                gsonWithLongOrDouble = new GsonBuilder()
                        .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                        .disableHtmlEscaping()
                        .setLenient()
                        .create();
            }
        }
        return gsonWithLongOrDouble;
    }

    public static <T> RequestBody getJsonBody(T object) throws IOException {
        // The adapter follows the runtime class, so a subclass is written with its own fields; a
        // null object throws NullPointerException here.
        TypeAdapter typeAdapter = getGson().getAdapter(TypeToken.get(object.getClass()));
        Buffer buffer = new Buffer();
        OutputStreamWriter out = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = getGson().newJsonWriter(out);
        typeAdapter.write(jsonWriter, object);
        // Closing the writer flushes its buffered characters into the Buffer; reading first could
        // give an empty or cut-off body.
        jsonWriter.close();
        return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
    }

    public static ObjectMapper getMapper(){
        synchronized (JsonUtils.class){
            if(mapper == null){
                mapper = new ObjectMapper();
            }
        }
        return mapper;
    }

    /**
     * Serialization errors are printed and produce an empty string.
     */
    public static <T> String toString(T obj){
        try {
            return getMapper().writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return "";
    }
}
