/*
 * A no-argument callback that uses the id fixed in its constructor to call one of six static
 * DeviceConfigView load methods on the stored view, and returns what that method returns.
 */
package ezpm.deviceconfig.callbacks;

import hik.common.os.deviceconfigwebview.DeviceConfigView;

import kotlin.jvm.functions.Function0;

public final class DeviceConfigViewThunk implements Function0 {
    public final int callbackId;
    public final DeviceConfigView view;

    public DeviceConfigViewThunk(DeviceConfigView deviceConfigView, int callbackId) {
        this.callbackId = callbackId;
        this.view = deviceConfigView;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 4 select specific load variants; every other id, 5 included, falls back to
        // onLoadUrl.
        switch (this.callbackId) {
            case 0:
                return DeviceConfigView.onLoadInterceptOtapUrlRetry(this.view);
            case 1:
                return DeviceConfigView.onLoadInterceptOtapUrl(this.view);
            case 2:
                return DeviceConfigView.onLoadInterceptUrl(this.view);
            case 3:
                return DeviceConfigView.onLoadOTAPUrl(this.view);
            case 4:
                return DeviceConfigView.onLoadISAPIUrl(this.view);
            default:
                return DeviceConfigView.onLoadUrl(this.view);
        }
    }
}
