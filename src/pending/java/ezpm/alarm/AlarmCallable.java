/*
 * Defers one of two lookups on a fixed device model until call() runs. Kind 0 asks
 * AlarmModuleServiceImpl for the device's channels; every other kind asks Axiom2ServiceImpl for
 * its HC device observable. Constructing it does no work.
 */
package ezpm.alarm;

import hik.business.os.convergence.feature.alarmhost.service.AlarmModuleServiceImpl;
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ServiceImpl;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;

import java.util.concurrent.Callable;

public final class AlarmCallable implements Callable {
    public final SiteDeviceModel deviceModel;
    public final int kind;

    public AlarmCallable(SiteDeviceModel siteDeviceModel, int i) {
        this.kind = i;
        this.deviceModel = siteDeviceModel;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Nothing checks the range: kind 1, -1 or 99 all take the default branch.
        switch (this.kind) {
            case 0:
                return AlarmModuleServiceImpl.fetchChannelsForDevice(this.deviceModel);
            default:
                return Axiom2ServiceImpl.createHcDeviceObservable(this.deviceModel);
        }
    }
}
