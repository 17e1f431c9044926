/*
 * Passes a long click straight to ScanResultPointsView.onRootLongClick and returns its result as
 * the consumed flag.
 */
package ezpm.dispatch14;

import android.view.View;

import hik.common.os.hcc.qrcode.view.ScanResultPointsView;

public final class ScanLongClickListener implements android.view.View.OnLongClickListener {
   @Override
   public final boolean onLongClick(View view) {
      return ScanResultPointsView.onRootLongClick(view);
   }
}
