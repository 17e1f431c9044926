/*
 * Request body naming a device serial and whether timed clock sync is on. timeSync is public, so
 * it can be written directly as well as through setTimeSync.
 */
package hik.business.os.convergence.model.bean.param;

public class UpdateDeviceTimeSyncParam {

    /**
     * 设备序列号，对于互联的代表主设备序列号，非互联的代表设备序列号
     */
    private String deviceSerial;
    /**
     * 定时同步开关
     */
    public boolean timeSync;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public boolean isTimeSync() {
        return timeSync;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setTimeSync(boolean timeSync) {
        this.timeSync = timeSync;
    }
}
