/*
 * Click listener that closes the held chime type activity by calling finish on it.
 */
package app.chime.ui;

import android.view.View;

import hik.business.os.convergence.feature.device.config.ui.chime.ChimeTypeActivity;

public final class ChimeTypeFinishListener implements View.OnClickListener {
   public final ChimeTypeActivity activity;

   public ChimeTypeFinishListener(ChimeTypeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // The view argument is unused; every click on any attached view ends the activity.
      this.activity.finish();
   }
}
