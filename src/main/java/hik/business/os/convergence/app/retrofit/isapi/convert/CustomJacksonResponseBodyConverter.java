/*
 * Reads an entire response body as a character stream into the type the ObjectReader was built
 * for.
 */
package hik.business.os.convergence.app.retrofit.isapi.convert;

import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class CustomJacksonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final ObjectReader adapter;

    public CustomJacksonResponseBodyConverter(ObjectReader adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            return this.adapter.readValue(value.charStream());
        } finally {
            value.close();
        }
    }
}
