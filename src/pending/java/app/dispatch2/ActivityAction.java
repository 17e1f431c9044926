/*
 * Wraps one of the activity's no-argument actions on an ARInfoDisplayActivity as a Kotlin
 * Function0, so one class can serve as the callback for several dialogs, popups and readiness
 * hooks. The mode fixed at construction selects which of twelve numbered static methods, or a
 * default, runs. invoke returns whatever that method returns.
 */
package app.dispatch2;

import hik.common.os.arinfodisplay.view.ARInfoDisplayActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityAction implements Function0 {
   public final int mode;
   /**
    * The activity handed to whichever static method the mode selects; it is kept for as long as
    * this action is referenced.
    */
   public final ARInfoDisplayActivity activity;

   public ActivityAction(ARInfoDisplayActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      int mode = this.mode;
      ARInfoDisplayActivity activity = this.activity;
      Object result;
      switch (mode) {
         case 0:
            result = ARInfoDisplayActivity.finishOnVersionTooOld(activity);
            break;
         case 1:
            result = ARInfoDisplayActivity.enableScanNewFeatureOnReady(activity);
            break;
         case 2:
            result = ARInfoDisplayActivity.enableScanNewFeatureOnEvent(activity);
            break;
         case 3:
            result = ARInfoDisplayActivity.enableScanNewFeatureOnSession(activity);
            break;
         case 4:
            result = ARInfoDisplayActivity.enableScanNewFeatureOnStart(activity);
            break;
         case 5:
            result = ARInfoDisplayActivity.createPortInfoPopup(activity);
            break;
         case 6:
            result = ARInfoDisplayActivity.createHelpNotesPopup(activity);
            break;
         case 7:
            result = ARInfoDisplayActivity.createSupportedDevicesPopup(activity);
            break;
         case 8:
            result = ARInfoDisplayActivity.createSupportedDeviceModelsPopup(activity);
            break;
         case 9:
            result = ARInfoDisplayActivity.createIconDescPopup(activity);
            break;
         case 10:
            result = ARInfoDisplayActivity.finishOnArCoreUninstall(activity);
            break;
         case 11:
            result = ARInfoDisplayActivity.finishOnDeviceNotSupportOk(activity);
            break;
         // Any mode outside 0 to 11, negative ones included, falls through to
         // finishOnDeviceNotSupport, so an unexpected number still runs an action rather than
         // failing.
         default:
            result = ARInfoDisplayActivity.finishOnDeviceNotSupport(activity);
      }

      return result;
   }
}
