/*
 * Carries a device's ISUP connection status as a single int code, Serializable so it can be passed
 * between components.
 */
package hik.business.os.convergence.model.bean;

import java.io.Serializable;

/**
 * Description: 设备ISUP状态实体类
 */
public class DeviceIsUpBean implements Serializable {

    /**
     * 0-Offline  1-Online 3-NO_ISUP
     */
    int isupStatus;

    public int getIsupStatus() {
        return isupStatus;
    }

    public void setIsupStatus(int isupStatus) {
        this.isupStatus = isupStatus;
    }
}
