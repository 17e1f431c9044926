/*
 * Finishes the held activity when run, when a dialog button is clicked or when a dialog is
 * cancelled. Both dialog callbacks delegate to run and ignore which dialog or button fired.
 */
package ezpm.activityutil;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishActivityListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener, Runnable {
   public final Activity activity;

   public FinishActivityListener(Activity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      this.run();
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.run();
   }

   @Override
   public final void run() {
      this.activity.finish();
   }
}
