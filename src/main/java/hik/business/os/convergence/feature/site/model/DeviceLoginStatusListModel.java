/*
 * Wraps a list of device login statuses so it can be passed as one object.
 */
package hik.business.os.convergence.feature.site.model;

import hik.business.os.convergence.model.bean.DeviceLoginStatus;

import java.util.List;

/**
 * 设备登录状态列表
 */
public class DeviceLoginStatusListModel {

    private List<DeviceLoginStatus> deviceLoginStatuses;

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public DeviceLoginStatusListModel(
            List<DeviceLoginStatus> deviceLoginStatuses) {
        this.deviceLoginStatuses = deviceLoginStatuses;
    }

    public List<DeviceLoginStatus> getDeviceLoginStatuses() {
        return deviceLoginStatuses;
    }
}
