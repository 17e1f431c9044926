/*
 * Lookup from data binding variable ids to their names, filled once at class load; id 0 is "_all"
 * and ids 1 to 9 follow the names in alphabetical order.
 */
package ezpm.databinding;

import android.util.SparseArray;

public abstract class DataBindingNames {
   public static final SparseArray BINDING_NAMES = new SparseArray(10);

   static {
      BINDING_NAMES.put(0, "_all");
      BINDING_NAMES.put(1, "cameraChecked");
      BINDING_NAMES.put(2, "channelsOffline");
      BINDING_NAMES.put(3, "choiceChannelEnable");
      BINDING_NAMES.put(4, "choiceChannelName");
      BINDING_NAMES.put(5, "nvrChecked");
      BINDING_NAMES.put(6, "supportDevIndexCap");
      BINDING_NAMES.put(7, "viewModel");
      BINDING_NAMES.put(8, "vm");
      BINDING_NAMES.put(9, "webViewLoad");
   }
}
