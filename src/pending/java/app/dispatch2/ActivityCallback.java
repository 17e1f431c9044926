/*
 * Wraps a one-argument callback on an ARInfoDisplayActivity as a Kotlin Function1: mode 0 passes
 * the argument as a String to updateScannedSwitchState, mode 1 as a Boolean to
 * applyScanFeatureState, and any other mode as a view-model Event to dispatchViewModelEvent.
 */
package app.dispatch2;

import hik.common.os.arinfodisplay.view.ARInfoDisplayActivity;
import hik.common.os.arinfodisplay.viewmodel.ARInfoDisplayViewModel;

import kotlin.jvm.functions.Function1;

public final class ActivityCallback implements Function1 {
   public final int mode;
   public final ARInfoDisplayActivity activity;

   public ActivityCallback(ARInfoDisplayActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object arg) {
      int mode = this.mode;
      ARInfoDisplayActivity activity = this.activity;
      Object result;
      switch (mode) {
         case 0:
            // The casts are checked only when invoke runs, so an argument of the wrong type throws
            // ClassCastException here.
            result = ARInfoDisplayActivity.updateScannedSwitchState(activity, (String)arg);
            break;
         case 1:
            result = ARInfoDisplayActivity.applyScanFeatureState(activity, (Boolean)arg);
            break;
         default:
            result = ARInfoDisplayActivity.dispatchViewModelEvent(activity, (ARInfoDisplayViewModel.Event)arg);
      }

      return result;
   }
}
