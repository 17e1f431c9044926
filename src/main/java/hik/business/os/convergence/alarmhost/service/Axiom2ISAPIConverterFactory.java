/*
 * Chooses per Retrofit service method whether request and response bodies are converted by Gson
 * (JSON) or Simple XML, using the method's ConverterFormat annotation. Both delegate factories are
 * created once per instance and reused for every lookup. When no ConverterFormat is found, or its
 * value is neither "json" nor "xml" (including the empty default), the base Converter.Factory
 * returns null, so Retrofit moves on to the next registered factory.
 */
package hik.business.os.convergence.alarmhost.service;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class Axiom2ISAPIConverterFactory extends Converter.Factory {
    private final Converter.Factory xmlFactory = SimpleXmlConverterFactory.create();
    private final Converter.Factory jsonFactory = GsonConverterFactory.create();

    public static Axiom2ISAPIConverterFactory create() {
        return new Axiom2ISAPIConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // Retrofit passes the service method's annotations here, so a method-level ConverterFormat
        // is visible on the response side.
        for (Annotation annotation : annotations) {
            if (annotation instanceof ConverterFormat) {
                String value = ((ConverterFormat) annotation).value();
                if (ConverterFormat.JSON.equals(value)) {
                    return jsonFactory.responseBodyConverter(type, annotations, retrofit);
                } else if (ConverterFormat.XML.equals(value)) {
                    return xmlFactory.responseBodyConverter(type, annotations, retrofit);
                }
                // Only the first ConverterFormat is considered; an unrecognised value ends the
                // search instead of looking for another one.
                break;
            }
        }
        return super.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Only method annotations are searched, so a ConverterFormat placed anywhere else never
        // selects a request converter.
        for (Annotation annotation : methodAnnotations) {
            if (annotation instanceof ConverterFormat) {
                String value = ((ConverterFormat) annotation).value();
                if (ConverterFormat.JSON.equals(value)) {
                    return jsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations,
                            retrofit);
                } else if (ConverterFormat.XML.equals(value)) {
                    return xmlFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations,
                            retrofit);
                }
                break;
            }
        }
        return super.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
