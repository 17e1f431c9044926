/*
 * Serves as an ObservableOnSubscribe that hands the subscriber's emitter to a DeviceServer2 static
 * method, together with the stored device serial, port, credentials, timeout, retry count and
 * enabled flag. From then on, that method does all the emitting.
 */
package app.device.server;

import hik.business.os.convergence.feature.device.server.DeviceServer2;

public final class DeviceServerAction implements io.reactivex.ObservableOnSubscribe {
    public final int mode;
    public final String deviceSerial;
    public final int port;
    public final String userName;
    public final String password;
    public final int timeout;
    public final int retryCount;
    public final boolean enabled;

    public DeviceServerAction(String deviceSerial, int port, String userName, String password, int timeout, int retryCount, boolean enabled, int mode) {
        this.mode = mode;
        this.deviceSerial = deviceSerial;
        this.port = port;
        this.userName = userName;
        this.password = password;
        this.timeout = timeout;
        this.retryCount = retryCount;
        this.enabled = enabled;
    }

    @Override
    public final void g(io.reactivex.ObservableEmitter emitter) {
        // Mode 0 runs the device login; any other mode runs the login check, with the same
        // arguments in the same order.
        switch (mode) {
            case 0:
                int retryCount = this.retryCount;
                boolean enabled = this.enabled;
                DeviceServer2.subscribeDeviceLogin(deviceSerial, this.port, userName, password, timeout, retryCount, enabled, emitter);
                return;
            default:
                // Reuses the locals declared in case 0, so both branches pass the same stored
                // values.
                retryCount = this.retryCount;
                enabled = this.enabled;
                DeviceServer2.subscribeDeviceLoginCheck(deviceSerial, this.port, userName, password, timeout, retryCount, enabled, emitter);
                return;
        }
    }
}
