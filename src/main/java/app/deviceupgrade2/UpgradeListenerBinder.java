/*
 * A presenter base that holds one upgrade status callback registered with the DeviceServer
 * singleton. detach removes that callback from the server's callback list and then clears the
 * field.
 */
package app.deviceupgrade2;

import app.device.server.DeviceServer;
import app.device.server.UpgradeObserver;
import app.ui.BasePresenter2;
import app.ui.BaseView2;

public final class UpgradeListenerBinder extends BasePresenter2 {

    public DeviceUpgradeStatusCallback upgradeCallback;

    /**
     * Exposes the binder's mView through a static call.
     */
    public static final BaseView2 getAttachedView(UpgradeListenerBinder binder) {
        return binder.mView;
    }

    public final void detach() {
        if (this.upgradeCallback != null) {
            UpgradeObserver observer = DeviceServer.getInstance();
            DeviceUpgradeStatusCallback callback = this.upgradeCallback;
            // The cast is needed to reach the callback list, which UpgradeObserver does not expose.
            DeviceServer server = (DeviceServer) observer;
            if (callback != null) {
                server.callbacks.remove(callback);
            }
            // Nulling the field makes a repeated detach a no-op.
            this.upgradeCallback = null;
        }
    }
}
