/*
 * Mapper that emits, in a Single, whether a list has elements; a null list and an empty list both
 * give false.
 */
package ezpm.linkagetemplate;

import app.functional.Mapper;
import io.reactivex.Single;

import java.util.List;

// 列表非空时返回 true
public final class EmptyListChecker implements Mapper {
   @Override
   public final Object apply(Object value) {
      List list = (List)value;
      // XOR with true negates the emptiness test.
      return Single.just(true ^ (list == null || list.isEmpty()));
   }

}
