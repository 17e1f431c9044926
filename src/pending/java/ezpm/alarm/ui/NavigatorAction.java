/*
 * Turns one of six navigator-bound handlers into a Kotlin Function0. The mode picks the handler:
 * back actions for the sub-device list, geofence setting, apply-pin-code and offline-notify pages,
 * or the back-demo page's back and navigate actions. invoke returns the handler's result.
 */
package ezpm.alarm.ui;

import hik.common.os.alarm.geofence.ui.GeofenceSettingPageKt;
import hik.common.os.alarm.hpp.ui.ApplyPinCodePageKt;
import hik.common.os.alarm.ui.hoststatus.BackDemoPageKt;
import hik.common.os.alarm.ui.navigation.AlarmNavigator;
import hik.common.os.alarm.ui.offlinenotify.OfflineNotifyPageKt;
import hik.common.os.alarm.ui.subdeviceupgrade.SubDeviceListPageKt;

import kotlin.jvm.functions.Function0;

public final class NavigatorAction implements Function0 {
   public final int mode;
   public final AlarmNavigator navigator;

   public NavigatorAction(AlarmNavigator navigator, int mode) {
      this.mode = mode;
      this.navigator = navigator;
   }

   @Override
   public final Object invoke() {
      int mode = this.mode;
      AlarmNavigator navigator = this.navigator;
      Object result;
      switch (mode) {
         case 0:
            result = SubDeviceListPageKt.subDeviceListOnBack(navigator);
            break;
         case 1:
            result = GeofenceSettingPageKt.geofenceSettingOnBack(navigator);
            break;
         case 2:
            result = ApplyPinCodePageKt.applyPinCodeOnBack(navigator);
            break;
         case 3:
            result = BackDemoPageKt.backDemoOnBack(navigator);
            break;
         case 4:
            result = BackDemoPageKt.backDemoOnNavigate(navigator);
            break;
         // Any mode other than 0 to 4 falls to the offline-notify back action, so an unexpected
         // mode navigates back from that page rather than failing.
         default:
            result = OfflineNotifyPageKt.offlineNotifyOnBack(navigator);
      }

      return result;
   }
}
