/*
 * Pairs a device id with the name to give that device. Both are stored as given, without
 * validation, and start as null.
 */
package hik.business.os.convergence.model.bean.param;

public class SetDeviceNameParam {

    private String deviceId;
    private String deviceName;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

}
