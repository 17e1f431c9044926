/*
 * Binds one MutableState to a composable that also needs a receiver scope, as a Kotlin Function3.
 * Mode 0 casts the scope to ColumnScope for the sub-device list column content; any other mode
 * casts it to LazyItemScope for a list item.
 */
package ezpm.alarm.ui;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import hik.common.os.alarm.ui.subdeviceupgrade.SubDeviceListPageKt;

import kotlin.jvm.functions.Function3;

public final class StateScopeComposable implements Function3 {
   public final int mode;
   public final MutableState state;

   public StateScopeComposable(MutableState state, int mode) {
      this.mode = mode;
      this.state = state;
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      int mode = this.mode;
      MutableState state = this.state;
      Object result;
      switch (mode) {
         case 0:
            // The scope cast depends on mode, so an instance must be invoked inside the scope its
            // mode expects, or the cast throws ClassCastException.
            result = SubDeviceListPageKt.subDeviceListColumnContent(state, (ColumnScope)scope, (Composer)composer, (Integer)changed);
            break;
         default:
            result = SubDeviceListPageKt.subDeviceListStateItem(state, (LazyItemScope)scope, (Composer)composer, (Integer)changed);
      }

      return result;
   }
}
