package hik.common.hi.framework.modulecompiler.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a module's IHiApplicationDelegate; the module's HiApplicationDelegate$$HiProxy names the
 * class that carries it.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface HiApplicationDelegateAnnotation {
}
