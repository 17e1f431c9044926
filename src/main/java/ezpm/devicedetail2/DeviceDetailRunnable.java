package ezpm.devicedetail2;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.model.repository.SiteDeviceModelHolder;

/**
 * Bundles several activity tasks. Type 0 queries storage boxes, 1 and 2 query the NVR's cloud
 * support, 3 and above unregister a local broadcast receiver.
 */
public final class DeviceDetailRunnable implements Runnable {
    // selects which of the bundled tasks runs
    public final int type;
    public final DeviceDetailActivity activity;

    public DeviceDetailRunnable(DeviceDetailActivity deviceDetailActivity, int type) {
        this.type = type;
        this.activity = deviceDetailActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DeviceDetailActivity detailActivity = this.activity;
        switch (this.type) {
            case 0:
                DeviceDetailActivity.queryStorageBoxes(detailActivity);
                return;
            case 1: {
                SiteDeviceModelHolder siteDeviceModelHolder = DeviceDetailActivity.deviceModelHolder;
                // Types 1 and 2 differ only in the flag passed to requestCloudSupport.
                detailActivity.requestCloudSupport(false);
                return;
            }
            case 2: {
                SiteDeviceModelHolder siteDeviceModelHolder = DeviceDetailActivity.deviceModelHolder;
                detailActivity.requestCloudSupport(true);
                return;
            }
            case 3: {
                SiteDeviceModelHolder siteDeviceModelHolder = DeviceDetailActivity.deviceModelHolder;
                // Any exception from unregistering is printed and swallowed, so this task never
                // throws to its caller.
                try {
                    LocalBroadcastManager.getInstance(detailActivity).unregisterReceiver(detailActivity.getDevOpsReceiver());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                SiteDeviceModelHolder siteDeviceModelHolder = DeviceDetailActivity.deviceModelHolder;
                try {
                    // Every type other than 0 to 3 unregisters the put-request receiver.
                    LocalBroadcastManager.getInstance(detailActivity).unregisterReceiver(detailActivity.getPutRequestReceiver());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
