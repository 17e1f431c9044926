/*
 * Adapts six navigator-bound composable slots, top bars, a bottom bar and page contents, into a
 * Kotlin Function2 that Compose calls with a Composer and change flags. Modes 0 and 1 render the
 * sub-device list's top and bottom bars, and 2 and 3 the apply-pin-code top bar and content. Mode
 * 4 renders the back-demo top bar, and any other mode the back-demo content.
 */
package ezpm.alarm.ui;

import androidx.compose.runtime.Composer;

import hik.common.os.alarm.hpp.ui.ApplyPinCodePageKt;
import hik.common.os.alarm.ui.hoststatus.BackDemoPageKt;
import hik.common.os.alarm.ui.navigation.AlarmNavigator;
import hik.common.os.alarm.ui.subdeviceupgrade.SubDeviceListPageKt;

import kotlin.jvm.functions.Function2;

public final class NavigatorComposable implements Function2 {
   public final int mode;
   public final AlarmNavigator navigator;

   public NavigatorComposable(AlarmNavigator navigator, int mode) {
      this.mode = mode;
      this.navigator = navigator;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int mode = this.mode;
      AlarmNavigator navigator = this.navigator;
      Composer composer = (Composer)composerArg;
      // The flags are unboxed before the switch, so a null second argument throws in every branch,
      // the default included.
      int changed = (Integer)changedArg;
      Object result;
      switch (mode) {
         case 0:
            result = SubDeviceListPageKt.subDeviceListTopBar(navigator, composer, changed);
            break;
         case 1:
            result = SubDeviceListPageKt.subDeviceListBottomBar(navigator, composer, changed);
            break;
         case 2:
            result = ApplyPinCodePageKt.applyPinCodeTopBar(navigator, composer, changed);
            break;
         case 3:
            result = ApplyPinCodePageKt.applyPinCodeContent(navigator, composer, changed);
            break;
         case 4:
            result = BackDemoPageKt.backDemoTopBar(navigator, composer, changed);
            break;
         default:
            result = BackDemoPageKt.backDemoContent(navigator, composer, changed);
      }

      return result;
   }
}
