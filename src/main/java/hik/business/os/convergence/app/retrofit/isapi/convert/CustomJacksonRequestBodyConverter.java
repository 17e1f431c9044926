/*
 * Turns a request value into a Retrofit JSON request body by serializing it to bytes with the
 * given Jackson writer.
 */
package hik.business.os.convergence.app.retrofit.isapi.convert;

import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * Writes a request value as a JSON body with the factory's writer.
 */
final class CustomJacksonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * Parsed once and shared by every body this converter creates.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private final ObjectWriter adapter;

    public CustomJacksonRequestBodyConverter(ObjectWriter adapter) {
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        // Jackson writes these bytes as UTF-8, matching the charset declared in MEDIA_TYPE; a
        // serialization failure is thrown as an IOException to the caller.
        byte[] bytes = adapter.writeValueAsBytes(value);
        return RequestBody.create(MEDIA_TYPE, bytes);
    }
}
