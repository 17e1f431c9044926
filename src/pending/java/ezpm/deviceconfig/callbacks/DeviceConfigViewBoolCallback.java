/*
 * Routes a verification outcome to DeviceConfigView: id 0 passes a Boolean result to
 * onVerifyResult, and any other id passes a Throwable to onVerifyFailure.
 */
package ezpm.deviceconfig.callbacks;

import hik.common.os.deviceconfigwebview.DeviceConfigView;

import kotlin.jvm.functions.Function1;

public final class DeviceConfigViewBoolCallback implements Function1 {
    public final int callbackId;
    public final DeviceConfigView view;

    public DeviceConfigViewBoolCallback(DeviceConfigView deviceConfigView, int callbackId) {
        this.callbackId = callbackId;
        this.view = deviceConfigView;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every non-zero id means failure, so the argument must then be a Throwable.
        if (this.callbackId != 0) {
            return DeviceConfigView.onVerifyFailure(this.view, (Throwable) obj);
        }
        return DeviceConfigView.onVerifyResult(this.view, (Boolean) obj);
    }
}
