/*
 * Scans an upgrade-result list for the first entry whose device serial equals the serial given at
 * construction, and passes it to the subclass's onDeviceMatched. If no entry matches, nothing is
 * called.
 */
package app.device.server;

import hik.business.os.convergence.feature.site.model.DeviceUpgradeModel;

import java.util.List;
import java.util.Objects;

public abstract class SerialMatchingUpgradeListener implements ResultCallback {
    public final String serial;

    public abstract void onDeviceMatched(DeviceUpgradeModel obj);

    public SerialMatchingUpgradeListener(String str) {
        this.serial = str;
    }

    @Override
    public final void onResult(String str, List list) {
        for (DeviceUpgradeModel deviceUpgradeModel : (List<DeviceUpgradeModel>) list) {
            // Objects.equals lets a null serial match an entry with a null serial.
            if (Objects.equals(deviceUpgradeModel.getDeviceSerial(), this.serial)) {
                onDeviceMatched(deviceUpgradeModel);
                break;
            }
        }
    }
}
