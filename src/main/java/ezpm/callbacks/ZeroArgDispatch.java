package ezpm.callbacks;

import ezpm.network.NetworkStatusMonitor;
import ezpm.network.NetworkWatcher;

import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.model.repository.SiteDeviceModelHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A Function0 that hands flag and target to one of the actions chosen by mode. target must have
 * the type that mode casts to.
 */
public final class ZeroArgDispatch implements Function0 {
    public final int mode;
    public final Object target;
    public final boolean flag;

    public ZeroArgDispatch(Object obj, boolean z, int i) {
        this.mode = i;
        this.target = obj;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        boolean z = this.flag;
        Object obj = this.target;
        switch (i) {
            // kinds 0, 1, 3, 4, 6: Compose material3 (app bar, exposed dropdown menu) and foundation text field and Room ConnectionPoolImpl own lambdas, merged here by R8; nothing in the program builds them.
            case 2:
                NetworkStatusMonitor networkStatusMonitor = (NetworkStatusMonitor) obj;
                // A false flag always disables and refreshes the watcher, even if it is already
                // disabled. A true flag refreshes only on an actual false-to-true change, so
                // repeated enabling does not refresh again.
                if (!z) {
                    NetworkWatcher networkWatcher = networkStatusMonitor.getWatcher();
                    networkWatcher.setEnabled(false);
                    networkWatcher.refresh();
                } else {
                    NetworkWatcher networkWatcher2 = networkStatusMonitor.getWatcher();
                    if (!networkWatcher2.getEnabled()) {
                        networkWatcher2.setEnabled(true);
                        networkWatcher2.refresh();
                    }
                }
                return Unit.INSTANCE;
            // kind 5: written against another version of FecFunction (no applyEnabled; the current one does the close in closeFec's BaseCall); nothing builds it.
            case 7:
                DeviceDetailActivity deviceDetailActivity = (DeviceDetailActivity) obj;
                SiteDeviceModelHolder siteDeviceModelHolder = DeviceDetailActivity.deviceModelHolder;
                // Only a false flag opens the dev-ops page. A true flag does nothing beyond the
                // null check from getClass.
                if (!z) {
                    deviceDetailActivity.openDevOpsPage();
                } else {
                    deviceDetailActivity.getClass();
                }
                return Unit.INSTANCE;
            // kind 8 and the old default: bodies inline in OSVPPtzPortControlFragment's ptzLockControl success lambda and OSVPPtzPortSpeedFragment's setTracking success lambda; nothing builds them.
            default:
                throw new IllegalStateException("ZeroArgDispatch mode " + i);
        }
    }

    /**
     * Sets the same fields as the first constructor, with flag and target swapped in the parameter
     * list.
     */
    public ZeroArgDispatch(boolean z, Object obj, int i) {
        this.mode = i;
        this.flag = z;
        this.target = obj;
    }
}
