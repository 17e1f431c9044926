/*
 * Re-runs one of three whole pages with the same navigator, device serial and flags, as a Kotlin
 * Function2 that takes a Composer and change flags. Mode 0 restarts the sub-device list page, mode
 * 1 the geofence radius page, and any other mode the apply-pin-code page.
 */
package ezpm.alarm.ui;

import androidx.compose.runtime.Composer;

import hik.common.os.alarm.geofence.ui.GeofenceRadiusPageKt;
import hik.common.os.alarm.hpp.ui.ApplyPinCodePageKt;
import hik.common.os.alarm.ui.navigation.AlarmNavigator;
import hik.common.os.alarm.ui.subdeviceupgrade.SubDeviceListPageKt;

import kotlin.jvm.functions.Function2;

public final class NavigatorPageContent implements Function2 {
   public final int mode;
   public final AlarmNavigator navigator;
   public final String deviceSerial;
   /**
    * Passed unchanged to every restart call alongside the per-call change value, which comes from
    * invoke's second argument instead.
    */
   public final int flags;

   public NavigatorPageContent(AlarmNavigator navigator, String deviceSerial, int flags, int mode) {
      this.mode = mode;
      this.navigator = navigator;
      this.deviceSerial = deviceSerial;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int mode = this.mode;
      AlarmNavigator navigator = this.navigator;
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      String deviceSerial = this.deviceSerial;
      switch (mode) {
         case 0:
            return SubDeviceListPageKt.subDeviceListPageRestart(navigator, deviceSerial, this.flags, composer, changed);
         case 1:
            return GeofenceRadiusPageKt.geofenceRadiusPageRestart(navigator, deviceSerial, this.flags, composer, changed);
         default:
            return ApplyPinCodePageKt.applyPinCodePageRestart(navigator, deviceSerial, this.flags, composer, changed);
      }
   }
}
