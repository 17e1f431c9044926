/*
 * Holds two int codes for a device's link results; permission starts at -1 while isupStatus starts
 * at 0, so a result whose permission was never set stays distinct from one set to 0.
 */
package hik.business.os.convergence.model.bean;

import java.io.Serializable;

/**
 * 设备/ARC关联的结果
 */
public class DeviceArcRelevanceResultBean implements Serializable {
    /** 设备跟ISUP关联状态 */
    private int isupStatus;
    /** 设备跟ARC关联状态，默认 -1 */
    private int permission = -1;

    public int getIsupStatus() {
        return isupStatus;
    }

    public int getPermission() {
        return permission;
    }

    public void setIsupStatus(int isupStatus) {
        this.isupStatus = isupStatus;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }
}
