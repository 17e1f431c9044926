/*
 * Builds a multi-line text dump of an object's fields by reflection, walking its class and then
 * each superclass up to Object. Fields marked with FieldToString are printed through a named
 * method, and other fields as their raw value.
 */
package com.growingio.android.sdk.track.utils;

import com.growingio.android.sdk.a_2;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ObjectUtils {

    /**
     * Output looks like "Name {", then one tab-indented "field: value" line per field, then "}";
     * any Throwable along the way makes it return object.toString() instead.
     */
    public static String b(a_2 object) {
        try {
            StringBuilder sb = new StringBuilder();

            Class clazz = object.getClass();
            sb.append(clazz.getSimpleName());
            sb.append(" {\n");

            a(sb, object, clazz);

            // The loop ends after Object, whose superclass is null; Object has no declared fields,
            // so it adds nothing.
            while (clazz.getSuperclass() != null) {
                clazz = clazz.getSuperclass();
                a(sb, object, clazz);
            }

            sb.append("}\n");

            return sb.toString();
        } catch (Throwable e) {
            return object.toString();
        }
    }

    public static void a(StringBuilder sb, a_2 object, Class clazz) throws IllegalAccessException {
        Field[] fields = clazz.getDeclaredFields();

        // Makes private fields readable; on classes where this is refused the exception reaches b,
        // which falls back to toString.
        AccessibleObject.setAccessible(fields, true);
        for (Field field : fields) {
            String fieldName = field.getName();

            // Names containing '$' are skipped, so compiler-made fields such as this$0 do not
            // appear.
            if (fieldName.contains("$")) {
                continue;
            }

            boolean isMethodInvoked = false;

            try {
                if (field.isAnnotationPresent(ObjectUtils.FieldToString.class)) {
                    Annotation[] annotations = field.getAnnotations();

                    for (Annotation annotation : annotations) {
                        if (annotation instanceof ObjectUtils.FieldToString) {
                            Class clazzType = ((ObjectUtils.FieldToString) annotation).clazz();
                            String method = ((ObjectUtils.FieldToString) annotation).method();
                            Class[] parameterTypes = ((ObjectUtils.FieldToString) annotation).parameterTypes();

                            // getMethod finds public methods only; the method is invoked on the
                            // dumped object with the field value as its one argument, so it must
                            // take exactly one parameter, and with the empty default the call
                            // fails and the raw value is printed.
                            Method methodObj = clazzType.getMethod(method, parameterTypes);

                            methodObj.setAccessible(true);

                            sb.append("\t");
                            sb.append(field.getName());
                            sb.append(": ");
                            sb.append(methodObj.invoke(object, field.get(object)));
                            sb.append("\n");

                            isMethodInvoked = true;
                            break;
                        }
                    }
                }

            } catch (Throwable e) {
            }


            // Fall back to the raw field value
            if (!isMethodInvoked) {
                // Static fields are included too; an IllegalAccessException here propagates to b.
                Object fieldValue = field.get(object);

                sb.append("\t");
                sb.append(fieldName);
                sb.append(": ");
                sb.append(fieldValue);

                sb.append("\n");
            }
        }
    }

    /**
     * RUNTIME retention is required for isAnnotationPresent to see the annotation.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface FieldToString {
        Class<?> clazz();

        String method();

        Class<?>[] parameterTypes() default {};
    }
}
