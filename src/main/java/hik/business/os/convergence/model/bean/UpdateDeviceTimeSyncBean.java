/*
 * Names one device by serial together with a time-sync flag. The flag starts false, so a bean
 * whose flag is never set carries false.
 */
package hik.business.os.convergence.model.bean;

import java.io.Serializable;

public class UpdateDeviceTimeSyncBean implements Serializable{
    private String deviceSerial;
    private boolean timeSync;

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
