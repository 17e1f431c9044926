/*
 * Forwards each click to BarScanView with the stored scan activity: kind 0 runs the album handler
 * and any other kind the back handler. Since kind is final, an instance never switches branch.
 */
package app.scan;

import android.view.View;

import hik.common.os.scanqrcode.IScanActivity;
import hik.common.os.scanqrcode.view.BarScanView;

public final class ScanActivityClickListener implements View.OnClickListener {
 public final int kind;
 public final IScanActivity scanActivity;

 public ScanActivityClickListener(IScanActivity scanActivity, int kind) {
    this.kind = kind;
    this.scanActivity = scanActivity;
 }

 @Override
 public final void onClick(View view) {
    switch(this.kind) {
    case 0:
       BarScanView.onAlbumClick(this.scanActivity, view);
       return;
    default:
       BarScanView.onBackClick(this.scanActivity, view);
       return;
    }
 }
}
