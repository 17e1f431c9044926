/*
 * Method-level runtime annotation that tells Axiom2ISAPIConverterFactory whether a service call's
 * bodies are JSON or XML; the empty default selects neither.
 */
package hik.business.os.convergence.alarmhost.service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ConverterFormat {
    String JSON = "json";
    String XML = "xml";

    String value() default "";
}
