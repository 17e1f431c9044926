/*
 * Retrofit asks this factory about each service method's return type. It claims only OblatixCall,
 * reports the type argument as the body type to convert, and wraps the created Call in an
 * OblatixCall.
 */
package com.cydalin.http.core.adapter.call;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets service methods return OblatixCall<T>. The response type T is what the converter parses.
 */
public final class OblatixCallAdapterFactory extends CallAdapter.Factory {

    public static final CallAdapter.Factory INSTANCE = new OblatixCallAdapterFactory();

    private Type getCallResponseType(Type type) {
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
        }
        // For OblatixCall<? extends Foo> this yields Foo. A raw OblatixCall throws.
        return CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) type);
    }

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try the next registered adapter factory for other return
        // types such as Call<Foo>.
        if (CallAdapter.Factory.getRawType(type) != OblatixCall.class) {
            return null;
        }

        Type responseType = getCallResponseType(type);

        // Example: for OblatixCall<List<Foo>>, responseType is List<Foo>, so the converter parses
        // the body into a List<Foo>.
        return new CallAdapter<OblatixCall<?>, Object>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public OblatixCall<?> adapt(Call call) {
                return new OblatixCall<>(call);
            }
        };
    }
}
