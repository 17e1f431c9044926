package hik.common.os.ezdevicemgr.openplatform.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of a request object (BaseInfo and its subclasses) as an open platform request
 * parameter under the given name; ReflectionUtils reads it at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface HttpParam {
  String name();
}
