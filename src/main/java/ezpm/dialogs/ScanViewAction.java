/*
 * Runs a deferred action for the given activity and mode. Mode 0 opens company certification, logs
 * the verify-button click and returns Boolean.TRUE. Any other mode shows the support and
 * flashlight views on a live scanning activity and returns Unit.
 */
package ezpm.dialogs;

import android.app.Activity;

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.manager.view.BusinessViewManager;
import hik.common.os.scanqrcode.IBarScanner;
import hik.common.os.scanqrcode.IScanActivity;
import hik.common.os.scanqrcode.type.ViewType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** @noinspection ALL */
public final class ScanViewAction implements Function0 {
  public final int mode;
  public final Activity activity;

  public ScanViewAction(Activity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override public final Object invoke() {
    Object result;
    switch (this.mode) {
      case 0:
        BusinessViewManager.openCompanyCertification(this.activity, "");
        FlurryReporter.logPair(FlurryAnalysisEnum.COMPANY_VERIFY_BUTTON_CLICK, FlurryAnalysisEnum.CHECK_IN);
        result = Boolean.TRUE;
        break;
      default:
        Activity host = this.activity;
        // A destroyed or finishing activity is left untouched but still yields Unit.
        if(!host.isDestroyed() && !host.isFinishing()) {
          boolean show = true;
          // The cast needs a host that is an IScanActivity to also implement IBarScanner, or it
          // throws ClassCastException.
          if (host instanceof IScanActivity) {
            ((IBarScanner)host).showView(show, new ViewType[]{ViewType.SUPPORT, ViewType.FLASH_LIGHT});
          }
          result = Unit.INSTANCE;
        } else {
          result = Unit.INSTANCE;
        }
        break;
    }
    return result;
  }
}
