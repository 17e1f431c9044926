/*
 * Carries four values shown for a device linked to an ARC: serial, name, permission and isup
 * status. They are copied from a SiteArcRelevanceDevicesBean.DeviceBean and can be changed later
 * through setters.
 */
package hik.business.os.convergence.feature.device.arc.model;

import hik.business.os.convergence.model.bean.SiteArcRelevanceDevicesBean;

/**
 * 布防设备显示model
 */

public class ArcDeviceModel {
    private String deviceSerial;
    private int isup_status;
    private int permission;
    private String deviceName;

    /**
     * The bean is read once and not kept, so later setter calls change only this model and never
     * the bean.
     */
    public ArcDeviceModel(SiteArcRelevanceDevicesBean.DeviceBean deviceBean) {
        this.deviceSerial = deviceBean.getDeviceSerial();
        this.deviceName = deviceBean.getDeviceName();
        this.permission = deviceBean.getPermission();
        this.isup_status = deviceBean.getIsupStatus();
    }

    public int getPermission() {
        return permission;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getIsupStatus() {
        return isup_status;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setIsupStatus(int isup_status) {
        this.isup_status = isup_status;
    }

}
