/*
 * Serves as a Retrofit converter factory built on a single Jackson ObjectMapper that is shared by
 * every converter it creates. The constructor reconfigures the mapper passed in, so these settings
 * also apply to anyone else holding it. Request bodies are written with an ObjectWriter for the
 * declared parameter type. A response type of the form CustomResponse<X> goes to
 * CustomResponseBodyConverter, which unwraps a code/msg/data envelope. Every other response type
 * is read directly into the declared type.
 */
package hik.business.os.convergence.app.retrofit.isapi.convert;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class CustomJacksonConverterFactory extends Converter.Factory {

    private final ObjectMapper mapper;

    private CustomJacksonConverterFactory(ObjectMapper mapper) {
        this.mapper = mapper;
        // Unknown JSON fields are skipped rather than failing the whole read, and null fields are
        // left out of request bodies.
        this.mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        this.mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
    }

    public static CustomJacksonConverterFactory create() {
        return create(new ObjectMapper());
    }


    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type
            , Annotation[] parameterAnnotations, Annotation[] methodAnnotations
            , Retrofit retrofit) {
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        ObjectWriter writer = mapper.writerFor(javaType);
        return new CustomJacksonRequestBodyConverter<>(writer);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations
            , Retrofit retrofit) {
        try {
            // Only a parameterized CustomResponse is unwrapped, and its first type argument
            // becomes the data type. For example, CustomResponse<List<Foo>> reads data as
            // List<Foo>, while a raw CustomResponse falls through to the plain reader.
            if (type instanceof ParameterizedType) {
                Type rawType = ((ParameterizedType) type).getRawType();
                if (rawType == CustomResponse.class) {
                    Type[] actualTypes = ((ParameterizedType) type).getActualTypeArguments();
                    return new CustomResponseBodyConverter<>(mapper, actualTypes[0]);
                }
            }
        } catch (Exception exception) {
            // Any exception here is only printed, and control continues to the plain reader below.
            exception.printStackTrace();
        }
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        ObjectReader reader = mapper.readerFor(javaType);
        return new CustomJacksonResponseBodyConverter<>(reader);
    }

    public static CustomJacksonConverterFactory create(ObjectMapper mapper) {
        // A null mapper is rejected at once instead of failing later at the first conversion.
        if (mapper == null) throw new NullPointerException("mapper == null");
        return new CustomJacksonConverterFactory(mapper);
    }
}
