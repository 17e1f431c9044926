/*
 * Carries only a time-sync flag, false until set. Unlike the device variant, it names no serial.
 */
package hik.business.os.convergence.model.bean;

import java.io.Serializable;

public class UpdateSiteIsSyncBean implements Serializable {

    private boolean timeSync;

    public boolean isTimeSync() {
        return timeSync;
    }

    public void setTimeSync(boolean timeSync) {
        this.timeSync = timeSync;
    }
}
