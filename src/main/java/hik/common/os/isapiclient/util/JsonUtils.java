/*
 * Holds lazily built, shared JSON engines. A Jackson ObjectMapper handles object-to-string and
 * string-to-object conversion. One Gson instance writes OkHttp JSON request bodies, and a second
 * is handed out to callers that want whole numbers kept as longs. Each getter creates its instance
 * once under the class lock and returns that same instance afterwards.
 */
package hik.common.os.isapiclient.util;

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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

/**
 * Description:HTTP客户端发送Json响应Body，服务端返回Json解析工具
 */
public class JsonUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");
    private static Gson gson = null;
    private static Gson supportToLongGson = null;
    private static ObjectMapper mapper = null;

    private static Gson getGson() {
        synchronized (JsonUtils.class){
            if (null == gson) {
                gson = new GsonBuilder()
                        .disableHtmlEscaping() //默认是GSON把HTML 转义的
                        .setLenient() // json宽松模式
                        .create();
            }
            return gson;
        }
    }

    private static ObjectMapper getMapper(){
        synchronized (JsonUtils.class){
            if(null == mapper){
                mapper = new ObjectMapper();
            }
            return mapper;
        }
    }

    /**
     * Uses the same lenient, non-escaping settings as getGson and differs only in the number
     * policy.
     */
    public static Gson getSupportToLongGson() {
        synchronized (JsonUtils.class){
            // 数字按Long或Double解析，避免整数被转为浮点数
            if (null == supportToLongGson) {
                supportToLongGson = new GsonBuilder()
                        .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                        .disableHtmlEscaping() //默认是转义的
                        .setLenient() // json宽松模式
                        .create();
            }
            return supportToLongGson;
        }
    }


    /**
     * Serialises with Jackson. On a JsonProcessingException the stack trace is printed and an
     * empty string is returned.
     */
    public static <T> String toString(T t) {
        String result = "";
        try {
            result = getMapper().writeValueAsString(t);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Jackson parse errors propagate to the caller as IOException.
     */
    public static <T> T fromJson(String reqBody,Class<T> clazz) throws IOException{
        return getMapper().readValue(reqBody, clazz);
    }

    public static <T> RequestBody getJsonBody(T t) throws IOException {

        // The adapter is looked up from the runtime class of t, so t must not be null and fields
        // of a subclass are written too.
        TypeAdapter<T> adapter = (TypeAdapter<T>) getGson().getAdapter(TypeToken.get(t.getClass()));

        Buffer contentBuffer = new Buffer();
        OutputStreamWriter outputStream = new OutputStreamWriter(contentBuffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = getGson().newJsonWriter(outputStream);
        adapter.write(jsonWriter, t);//将JavaBean写入OutputStream
        // Closing the JsonWriter flushes the OutputStreamWriter into the buffer. Reading the bytes
        // before this would miss characters still held by the writer.
        jsonWriter.close();

        return RequestBody.create(JSON_MEDIA_TYPE, contentBuffer.readByteString());
    }
}
