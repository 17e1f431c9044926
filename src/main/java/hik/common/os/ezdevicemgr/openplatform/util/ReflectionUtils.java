package hik.common.os.ezdevicemgr.openplatform.util;

import hik.common.os.ezdevicemgr.openplatform.annotation.HttpParam;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns a request object into its open platform parameters: every field marked with HttpParam, of
 * the object's class and its superclasses, under the annotation's name. Fields whose value is null
 * are left out, so an unset parameter is not sent.
 */
public final class ReflectionUtils {

  private ReflectionUtils() {
  }

  /** One request parameter: its name and its value. */
  public static class NameObjectParam {
    public final String name;
    public final Object object;

    public NameObjectParam(String name, Object object) {
      this.name = name;
      this.object = object;
    }
  }

  public static List<NameObjectParam> convObjectToParams(Object obj) {
    List<NameObjectParam> params = new ArrayList<>();
    if (obj == null) {
      return params;
    }
    for (Class<?> cls = obj.getClass(); cls != null && cls != Object.class;
        cls = cls.getSuperclass()) {
      for (Field field : cls.getDeclaredFields()) {
        HttpParam httpParam = field.getAnnotation(HttpParam.class);
        if (httpParam == null || Modifier.isStatic(field.getModifiers())) {
          continue;
        }
        try {
          field.setAccessible(true);
          Object value = field.get(obj);
          if (value != null) {
            params.add(new NameObjectParam(httpParam.name(), value));
          }
        } catch (IllegalAccessException e) {
          LogUtil.printErrStackTrace("ReflectionUtils", e);
        }
      }
    }
    return params;
  }
}
