/*
 * Converts a response body into CustomResponse<T> by reading a code/msg/data envelope whose data
 * field is typed at runtime. CResponseType builds the ParameterizedType CResponse<targetType>, so
 * Jackson reads data as that type instead of as a generic map. The body text is read once as a
 * String. That text is parsed, then kept as the raw response next to the extracted data.
 */
package hik.business.os.convergence.app.retrofit.isapi.convert;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;

import hik.pm.business.hppfoundation.error.OblatixException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 解析带 code、msg、data 的响应，code 不为 "200" 时抛出 OblatixException
 */
class CustomResponseBodyConverter<T> implements Converter<ResponseBody, CustomResponse<T>> {

    private ObjectMapper mapper;
    private Type targetType;

    public CustomResponseBodyConverter(ObjectMapper mapper, Type targetType) {
        this.mapper = mapper;
        this.targetType = targetType;
    }

    @Nullable
    @Override
    public CustomResponse<T> convert(ResponseBody value) throws IOException {
        // If targetType is Foo, this describes CResponse<Foo>, so data is bound as a Foo instance.
        CResponseType responseType = new CResponseType(targetType);
        JavaType javaType = mapper.getTypeFactory().constructType(responseType);
        ObjectReader reader = mapper.readerFor(javaType);
        // string() reads the whole body. The same text serves both as parser input and as the raw
        // value stored in the result.
        String res = value.string();
        CResponse<T> responseObject = reader.readValue(res);
        // Only the exact string "200" counts as success. Any other code raises OblatixException
        // carrying that code and msg, so callers never see a failed envelope as a value.
        if (responseObject.code.equals("200")) {
            return new CustomResponse<>(res, responseObject.data);
        }
        throw new OblatixException(responseObject.code, responseObject.msg);
    }

    /**
     * Hand-built ParameterizedType whose raw type is always CResponse, whose single argument is
     * the data type, and which has no owner type.
     */
    public static class CResponseType implements ParameterizedType {

        private Type dataType;

        public CResponseType(Type dataType) {
            this.dataType = dataType;
        }

        @NonNull
        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{dataType};
        }

        @Nullable
        @Override
        public Type getOwnerType() {
            return null;
        }

        @NonNull
        @Override
        public Type getRawType() {
            return CResponse.class;
        }
    }

    @Keep
    public static class CResponse<T> {
        public String code;
        public String msg;
        public T data;
    }
}
