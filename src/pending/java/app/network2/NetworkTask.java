/*
 * Runs one network-state update against the given manager on whatever thread executes it: mode 0
 * runs the lost update, 1 the available update, and any other value the receiver's update.
 */
package app.network2;

import hik.common.os.deviceaccess.base.network.DeviceAccessNetworkManager;

public final class NetworkTask implements Runnable {

    /**
     * Fixed at construction; values above 1 and negative values all take the receiver path.
     */
    public final int mode;
    public final DeviceAccessNetworkManager manager;

    public NetworkTask(DeviceAccessNetworkManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                DeviceAccessNetworkManager.NetworkCallback.updateOnLost(this.manager);
                break;
            }
            case 1: {
                DeviceAccessNetworkManager.NetworkCallback.updateOnAvailable(this.manager);
                break;
            }
            default: {
                DeviceAccessNetworkManager.NetworkReceiver.updateOnReceive(this.manager);
                break;
            }
        }
    }
}
