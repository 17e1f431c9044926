/*
 * Click listener that closes the held chime type ring setting activity by calling finish on it.
 */
package app.chime.ui;

import android.view.View;

import hik.business.os.convergence.feature.device.config.ui.chime.ChimeTypeRingSettingActivity;

public final class ChimeTypeRingSettingFinishListener implements View.OnClickListener {
   public final ChimeTypeRingSettingActivity activity;

   public ChimeTypeRingSettingFinishListener(ChimeTypeRingSettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // The view argument is unused; every click on any attached view finishes the activity.
      this.activity.finish();
   }
}
