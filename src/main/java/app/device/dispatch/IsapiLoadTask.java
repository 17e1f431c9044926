package app.device.dispatch;

import hik.business.os.convergence.feature.device.remoteconfig.RemoteConfigActivity;
import hik.common.os.deviceconfigwebview.model.DeviceInfo;
import hik.common.os.isapiclient.param.ISAPIRequestParam_Oblatix;

/**
 * The mDeviceConfigView, URI and pendingCallback properties are read from the activity when run()
 * executes, not when the task is built. Later changes to the activity are therefore picked up.
 */
public final class IsapiLoadTask implements Runnable {
    public final int kind;
    public final RemoteConfigActivity activity;
    public final DeviceInfo deviceInfo;
    public final ISAPIRequestParam_Oblatix oblatixParam;

    public IsapiLoadTask(RemoteConfigActivity activity, DeviceInfo deviceInfo,
                         ISAPIRequestParam_Oblatix oblatixParam, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.deviceInfo = deviceInfo;
        this.oblatixParam = oblatixParam;
    }

    @Override
    public void run() {
        // Every kind loads the same ISAPI URL.
        RemoteConfigActivity a = activity;
        // The activity itself is passed as an argument alongside its pendingCallback, so the load
        // is tied to that activity instance.
        a.mDeviceConfigView.loadISAPIUrl(deviceInfo, oblatixParam, a.URI, false,
                a, null, null, a.pendingCallback);
    }
}
