/*
 * Handles a dialog button click for the manual-add screen. Mode 0 logs a demo-device click and
 * opens AddVirtualDeviceActivity for the current static site id. Every mode then clears the
 * activity's beginner guide dialog reference.
 */
package app.ui.manualadd;

import ezpm.dialog10.ClickCallback2;

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.device.add.manual.ManualAddDeviceActivity;
import hik.business.os.convergence.feature.me.guide.AddVirtualDeviceActivity;

public final class VirtualDeviceGuideListener implements ClickCallback2 {
    public final int mode;
    public final ManualAddDeviceActivity activity;

    public VirtualDeviceGuideListener(ManualAddDeviceActivity manualAddDeviceActivity, int i) {
        this.mode = i;
        this.activity = manualAddDeviceActivity;
    }

    @Override // ezpm.dialog10.ClickCallback2
    public final void onClick() {
        int i = this.mode;
        if (i == 0) {
            FlurryReporter.logEventKey(FlurryAnalysisEnum.GUIDE_ADD_DEMO_DEVICE_CLICK);
            // ManualAddDeviceActivity.siteId is read at click time, so an empty id is passed on as
            // it is.
            AddVirtualDeviceActivity.start(this.activity, ManualAddDeviceActivity.siteId);
            this.activity.setBeginnerGuideDialog(null);
        } else if (i == 1) {
            this.activity.setBeginnerGuideDialog(null);
        } else {
            this.activity.setBeginnerGuideDialog(null);
        }
    }
}
