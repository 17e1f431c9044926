package ezpm.linkagetemplate;

import app.functional.Mapper;
import io.reactivex.Single;

import java.util.List;

// 列表非空时返回 true
public final class TriggerListChecker implements Mapper {
   @Override
   public final Object apply(Object value) {
      List list = (List)value;
      // Null and empty lists both emit false.
      return Single.just(true ^ (list == null || list.isEmpty()));
   }

}
