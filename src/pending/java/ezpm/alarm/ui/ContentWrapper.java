/*
 * Adapts a composable content slot that takes a Composer and Compose's change flags into a Kotlin
 * Function2 bound to one stored action. Mode 0 renders the sub-device list action content, and any
 * other mode renders the offline-notify action content.
 */
package ezpm.alarm.ui;

import androidx.compose.runtime.Composer;

import hik.common.os.alarm.ui.offlinenotify.OfflineNotifyPageKt;
import hik.common.os.alarm.ui.subdeviceupgrade.SubDeviceListPageKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentWrapper implements Function2 {
   public final int mode;
   public final Function0 action;

   public ContentWrapper(Function0 action, int mode) {
      this.mode = mode;
      this.action = action;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int mode = this.mode;
      Function0 action = this.action;
      Composer composer = (Composer)composerArg;
      // The second argument is unboxed to the int change flags before the switch, so a null here
      // throws for every mode.
      int changed = (Integer)changedArg;
      Object result;
      switch (mode) {
         case 0:
            result = SubDeviceListPageKt.subDeviceListActionContent(action, composer, changed);
            break;
         default:
            result = OfflineNotifyPageKt.offlineNotifyActionContent(action, composer, changed);
      }

      return result;
   }
}
