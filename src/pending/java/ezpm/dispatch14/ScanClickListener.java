/*
 * Routes a click to one of two ScanResultPointsView handlers by kind: 0 goes to onCancelIconClick
 * and any other value to onRootClick. Both handlers receive the stored view and the clicked view.
 */
package ezpm.dispatch14;

import android.view.View;

import hik.common.os.hcc.qrcode.view.ScanResultPointsView;

public final class ScanClickListener implements android.view.View.OnClickListener {
   public final int kind;
   public final ScanResultPointsView view;

   public ScanClickListener(ScanResultPointsView view, int kind) {
      this.kind = kind;
      this.view = view;
   }

   @Override
   public final void onClick(View clicked) {
      switch (kind) {
         case 0:
            ScanResultPointsView.onCancelIconClick(this.view, clicked);
            break;
         default:
            ScanResultPointsView.onRootClick(this.view, clicked);
      }
   }
}
