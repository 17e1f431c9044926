/*
 * Describes Map<String, Object> as a fixed Type, which GsonUtils.toMap uses to read JSON into a
 * map with string keys.
 */
package ezpm.util6;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public final class MapStringObjectType implements ParameterizedType {
   @Override
   public final Type[] getActualTypeArguments() {
      return new Class[]{String.class, Object.class};
   }

   @Override
   public final Type getOwnerType() {
      return null;
   }

   @Override
   public final Type getRawType() {
      return Map.class;
   }
}
