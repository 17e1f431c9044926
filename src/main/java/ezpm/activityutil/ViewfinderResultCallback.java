/*
 * Forwards each possible result point reported by the ZXing decoder into the viewfinder's
 * pendingResultPoints list.
 */
package ezpm.activityutil;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.hikvision.hikconnect.axiom2.add.qrcode.zixing.ViewfinderView;

public final class ViewfinderResultCallback implements ResultPointCallback {
   public final ViewfinderView viewfinder;

   public ViewfinderResultCallback(ViewfinderView viewfinder) {
      this.viewfinder = viewfinder;
   }

   @Override
   public final void foundPossibleResultPoint(ResultPoint point) {
      ViewfinderView viewfinder = this.viewfinder;
      // Adds while holding the viewfinder's resultLock, so the add is serialized with any other
      // block synchronized on that same lock.
      synchronized (viewfinder.resultLock) {
         viewfinder.pendingResultPoints.add(point);
      }
   }
}
