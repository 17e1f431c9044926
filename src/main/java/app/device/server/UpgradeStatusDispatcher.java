/*
 * Takes an upgrade-result list for a key string. It first pushes every entry through
 * UpgradeProgressPusher, then forwards the same key and list to each callback registered in the
 * DeviceServer's callbacks, logging the list before each call.
 */
package app.device.server;

import app.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public final class UpgradeStatusDispatcher implements ResultCallback {
    public final DeviceServer deviceServer;

    public UpgradeStatusDispatcher(DeviceServer deviceServer) {
        this.deviceServer = deviceServer;
    }

    @Override
    public final void onResult(String str, List list) {
        // Runs before any callback, so the info store already holds the new statuses when
        // callbacks see the list.
        list.forEach(new UpgradeProgressPusher(str));
        for (ResultCallback resultCallback : this.deviceServer.callbacks) {
            StringBuilder sb = new StringBuilder();
            sb.append("DeviceServer 推送下升级状态");
            sb.append(list.toString());
            Logger2.debug("设备升级", sb.toString());
            resultCallback.onResult(str, list);
        }
    }
}
