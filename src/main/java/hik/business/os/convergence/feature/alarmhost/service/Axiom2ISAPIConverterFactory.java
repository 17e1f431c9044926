/*
 * Chooses a Simple XML or a Gson converter for each Retrofit service method, for both request and
 * response bodies, based on the method's ConverterFormat annotation. The first ConverterFormat
 * found decides. A value other than JSON or XML, or no annotation at all, falls back to the base
 * Converter.Factory, which returns null so Retrofit tries its other converters.
 */
package hik.business.os.convergence.feature.alarmhost.service;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 *@desc 同时支持xml与json的转化工厂
 */
public class Axiom2ISAPIConverterFactory extends Converter.Factory {
    /**
     * Both delegate factories are created once per instance and shared by every method this
     * factory handles.
     */
    private final Converter.Factory xmlFactory = SimpleXmlConverterFactory.create();
    private final Converter.Factory jsonFactory = GsonConverterFactory.create();

    public static Axiom2ISAPIConverterFactory create() {
        return new Axiom2ISAPIConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Retrofit passes the service method's annotations here, so a method tagged
        // ConverterFormat("xml") gets the XML converter for its return type.
        for (Annotation a : annotations) {
            if (a instanceof ConverterFormat) {
                String v = ((ConverterFormat) a).value();
                if (ConverterFormat.JSON.equals(v))
                    return jsonFactory.responseBodyConverter(type, annotations, retrofit);
                else if (ConverterFormat.XML.equals(v))
                    return xmlFactory.responseBodyConverter(type, annotations, retrofit);
                // Stops at the first ConverterFormat even when its value is unrecognized, such as
                // the empty default, rather than scanning the remaining annotations.
                return super.responseBodyConverter(type, annotations, retrofit);
            }
        }
        return super.responseBodyConverter(type, annotations, retrofit);
    }

    /**
     * 解析数据，表征转换处理类Converter，根据方法上ConverterFormat注解的值来寻找解析工具
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The same method annotation that picks the response converter is read here, so one tag
        // sets the format for both directions.
        for (Annotation a : methodAnnotations) {
            if (a instanceof ConverterFormat) {
                String v = ((ConverterFormat) a).value();
                if (ConverterFormat.JSON.equals(v))
                    return jsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
                else if (ConverterFormat.XML.equals(v))
                    return xmlFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
                return super.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
            }
        }
        return super.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

}
