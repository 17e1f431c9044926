/*
 * Converts between objects and JSON. Jackson reads JSON text into typed objects, while Gson writes
 * objects out, either as a string or as a UTF-8 okhttp request body. Both engines are created
 * lazily on first use and kept in static fields, and their creation is guarded by a lock on the
 * class.
 */
package hik.common.os.platformclient.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

public class JsonUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final MediaType JSON_MEDIA_TYPE =
            MediaType.get("application/json; charset=utf-8");

    private static ObjectMapper mapper;

    private static Gson gson;


    /**
     * Malformed or mismatched content surfaces as the IOException that Jackson throws.
     */
    public static <T> T fromJson(String content, Class<T> valueType) throws IOException {
        return getMapper().readValue(content, valueType);
    }

    private static Gson getGson() {
        synchronized (JsonUtils.class) {
            if (gson == null) {
                gson = new GsonBuilder()
                        .disableHtmlEscaping()
                        .setLenient()
                        .create();
            }
        }
        return gson;
    }

    public static <T> RequestBody getJsonBody(T bean) throws IOException {
        // The adapter comes from the runtime class rather than T, so subclass fields are written
        // too; a null bean throws NullPointerException here.
        TypeAdapter<T> adapter = (TypeAdapter<T>) getGson().getAdapter(TypeToken.get(bean.getClass()));
        Buffer buffer = new Buffer();
        // Characters are encoded straight into an okio buffer as UTF-8, matching the charset
        // declared in the media type.
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = getGson().newJsonWriter(writer);
        adapter.write(jsonWriter, bean);
        // Closing flushes the buffered writer chain into the buffer; reading the bytes before this
        // could return a truncated body.
        jsonWriter.close();

        return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
    }


    private static ObjectMapper getMapper() {
        synchronized (JsonUtils.class) {
            if (mapper == null) {
                mapper = new ObjectMapper();
            }
        }
        return mapper;
    }

    /**
     * Uses the same Gson settings as getJsonBody, so the string matches the body that method would
     * send.
     */
    public static String toString(Object o) {
        return getGson().toJson(o);
    }
}
