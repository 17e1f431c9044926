/*
 * When the finish listener fires, reports a failed reset using the owner's current serial and
 * device code.
 */
package app.device.setup;

import ezpm.dialog10.FinishListener;

public final class OnFinishCallback implements FinishListener {

    public final DeviceResetHelper owner;

    public OnFinishCallback(DeviceResetHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.onResetResult(owner.deviceSerial, owner.deviceCode, false);
    }
}
