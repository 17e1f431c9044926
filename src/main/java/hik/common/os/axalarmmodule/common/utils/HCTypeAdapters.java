package hik.common.os.axalarmmodule.common.utils;

import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapters registered by JsonUtils and the OTAP Retrofit builders.
 */
public final class HCTypeAdapters {

    private HCTypeAdapters() {
    }

    /**
     * String adapter for device replies: a field declared as String may hold a JSON object or
     * array (HCOtapBaseResp&lt;String&gt;.data), which is read as its JSON text so that it can be
     * parsed a second time into the target class. Numbers and booleans are read as their text,
     * null stays null. Writing is Gson's plain string output.
     */
    public static final TypeAdapter<String> STRING = new TypeAdapter<String>() {
        @Override
        public String read(JsonReader in) throws IOException {
            JsonToken peek = in.peek();
            switch (peek) {
                case NULL:
                    in.nextNull();
                    return null;
                case BOOLEAN:
                    return Boolean.toString(in.nextBoolean());
                case BEGIN_OBJECT:
                case BEGIN_ARRAY:
                    return JsonParser.parseReader(in).toString();
                default:
                    return in.nextString();
            }
        }

        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value);
        }
    };
}
