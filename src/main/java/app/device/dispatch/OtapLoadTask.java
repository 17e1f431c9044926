/*
 * Runnable that starts an intercepted OTAP page load in the remote-config activity's config view.
 * It reads the view, URI and site device model from the activity when run executes, not at
 * construction.
 */
package app.device.dispatch;

import hik.business.os.convergence.feature.device.remoteconfig.RemoteConfigActivity;
import hik.common.os.deviceconfigwebview.model.DeviceInfo;
import hik.common.os.otapclient.param.OTAPRequestParam;

public final class OtapLoadTask implements Runnable {
    public final int kind;
    public final RemoteConfigActivity activity;
    public final DeviceInfo deviceInfo;
    public final OTAPRequestParam otapParam;

    public OtapLoadTask(RemoteConfigActivity activity, DeviceInfo deviceInfo,
                        OTAPRequestParam otapParam, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.deviceInfo = deviceInfo;
        this.otapParam = otapParam;
    }

    @Override
    public void run() {
        RemoteConfigActivity a = activity;
        switch (kind) {
            // Kind 0 passes null in place of a client config; every other kind builds a
            // RetrofitClientConfig from the same site device model. Both attach a fresh
            // interceptor on each run.
            case 0 -> a.mDeviceConfigView.loadInterceptOtapUrl(
                    deviceInfo, otapParam, a.URI, false, a, null,
                    SiteDeviceInterceptor.terminalApiPaths,
                    new SiteDeviceInterceptor(a.mSiteDeviceModel));
            default -> a.mDeviceConfigView.loadInterceptOtapUrl(
                    deviceInfo, otapParam, a.URI, false, a,
                    new RetrofitClientConfig(a.mSiteDeviceModel),
                    SiteDeviceInterceptor.terminalApiPaths,
                    new SiteDeviceInterceptor(a.mSiteDeviceModel));
        }
    }
}
