package com.hikvision.hikconnect.axiom2.setting.zone.test;

import android.content.DialogInterface;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
   public final ZoneTestActivity activity;

   public ExitDialogClickListener(ZoneTestActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int i) {
      int defaultValue = ZoneTestActivity.DEFAULT_INT;
      // The dialog is dismissed first, then the activity is asked to stop detection with a
      // follow-up callback.
      dialog.dismiss();
      ZoneTestActivity activity = this.activity;
      // Once the stop reply arrives the screen closes, as the activity's own exit dialog does.
      activity.stopDetection(() -> {
         activity.finish();
         return kotlin.Unit.INSTANCE;
      });
   }
}
