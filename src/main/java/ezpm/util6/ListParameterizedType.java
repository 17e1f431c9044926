/*
 * Describes the generic type List<E> at run time for the element class passed to the constructor,
 * such as List<String>, for code that takes a Type.
 */
package ezpm.util6;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public final class ListParameterizedType implements ParameterizedType {
   @Override
   public final Type[] getActualTypeArguments() {
      return new Class[]{this.elementType};
   }

   @Override
   public final Type getOwnerType() {
      // Null owner, because List is a top-level type.
      return null;
   }

   @Override
   public final Type getRawType() {
      return List.class;
   }

   public ListParameterizedType(Class elementType) {
      this.elementType = elementType;
   }

   public final Class elementType;
}
