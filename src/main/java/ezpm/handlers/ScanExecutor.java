package ezpm.handlers;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.hikvision.hikconnect.axiom2.setting.communication.ezviznetwork.OblatixNetworkActivity;

import app.util4.CommonUtils2;

/**
 * Confirms the periodic test time picker of the network settings screen (built as kind 10 by
 * NetworkClickListener). The picker's columns are hours, minutes and seconds counted from 0, so a
 * row index is its value: rows 1, 2, 5 store 3725 seconds and show "1h2min5s".
 */
public final class ScanExecutor implements OnOptionsSelectListener {
  public final OblatixNetworkActivity activity;
  public final int kind;

  public ScanExecutor(OblatixNetworkActivity activity, int kind) {
    this.activity = activity;
    this.kind = kind;
  }

  @Override
  public final void onOptionsSelect(int options1, int options2, int options3, View v) {
    int seconds = options1 * 3600 + options2 * 60 + options3;
    // Kept on the activity: the save button sends it as periodicTestTime and the picker
    // preselects it when opened again.
    activity.setPollingRate(seconds);
    activity.binding.l.setText(CommonUtils2.formatDuration(seconds));
  }
}
