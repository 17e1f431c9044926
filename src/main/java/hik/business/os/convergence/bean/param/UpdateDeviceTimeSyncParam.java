/*
 * Pairs a device serial with a time-sync flag that is false until set, through plain getters and
 * setters.
 */
package hik.business.os.convergence.bean.param;

public class UpdateDeviceTimeSyncParam {

    private String deviceSerial;
    private boolean timeSync;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public boolean isTimeSync() {
        return timeSync;
    }

    public void setTimeSync(boolean timeSync) {
        this.timeSync = timeSync;
    }
}
