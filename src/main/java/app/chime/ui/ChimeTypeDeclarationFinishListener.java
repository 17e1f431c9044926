/*
 * Click listener that closes the held chime type declaration activity by calling finish on it.
 */
package app.chime.ui;

import android.view.View;

import hik.business.os.convergence.feature.device.config.ui.chime.ChimeTypeDeclarationActivity;

public final class ChimeTypeDeclarationFinishListener implements View.OnClickListener {
   public final ChimeTypeDeclarationActivity activity;

   public ChimeTypeDeclarationFinishListener(ChimeTypeDeclarationActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // The clicked view is ignored, so any view wired to this listener ends the activity.
      this.activity.finish();
   }
}
