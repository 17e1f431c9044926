/*
 * Runs one of two BarScanView actions on the stored view: kind 0 adjusts the result padding, and
 * any other kind resumes scanning after a failure.
 */
package app.scan;

import hik.common.os.scanqrcode.view.BarScanView;

public final class BarScanViewRunnable implements Runnable {
 public final int kind;
 public final BarScanView barScanView;

 public BarScanViewRunnable(BarScanView barScanView, int kind) {
    this.kind = kind;
    this.barScanView = barScanView;
 }

 @Override
 public final void run() {
    switch(this.kind) {
    case 0:
       BarScanView.adjustResultPadding(this.barScanView);
       return;
    default:
       BarScanView.resumeScanAfterFailure(this.barScanView);
    }
 }
}
