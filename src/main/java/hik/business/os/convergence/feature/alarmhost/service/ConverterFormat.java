/*
 * Runtime-retained method annotation whose JSON or XML value tells the dual-format converter
 * factory which serializer a service method uses.
 */
package hik.business.os.convergence.feature.alarmhost.service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ConverterFormat {
    // 两种数据模式json与xml
    String JSON = "json";

    String XML = "xml";

    /**
     * The empty default matches neither constant, so the factory falls back to Retrofit's other
     * converters.
     */
    String value() default "";
}
