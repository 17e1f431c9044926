/*
 * Gson-based Retrofit converter factory: for each request or response type it looks up Gson's
 * TypeAdapter and hands it, with the Gson instance, to the Oblatix request or response body
 * converter. create() builds one around a default Gson, while create(Gson) takes one the caller
 * has configured.
 */
package com.cydalin.http.core.adapter.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class OblatixGsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    public static OblatixGsonConverterFactory create() {
        return create(new Gson());
    }

    public static OblatixGsonConverterFactory create(Gson gson) {
        // Rejecting null here makes the error show up at setup time instead of on the first
        // request.
        if (gson == null) throw new NullPointerException("gson == null");
        return new OblatixGsonConverterFactory(gson);
    }

    private OblatixGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Never returns null, so it takes every type, and Retrofit never consults a converter
        // factory registered after it.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new OblatixGsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // Response bodies are parsed with the adapter for the type resolved by the call adapter,
        // e.g. Foo for OblatixCall<Foo>.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new OblatixGsonResponseBodyConverter<>(gson, adapter);
    }
}
