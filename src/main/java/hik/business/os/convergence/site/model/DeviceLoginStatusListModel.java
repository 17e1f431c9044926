/*
 * Holds a list of device login statuses given at construction; the getter returns that same list
 * reference, and the class adds no logic of its own.
 */
package hik.business.os.convergence.site.model;

import hik.business.os.convergence.bean.DeviceLoginStatus;

import java.util.List;

/**
 * <P>Title: DeviceLoginStatusListModel </P>
 * <P>Description: 设备登录状态Model集合</P>
 *
 */
public class DeviceLoginStatusListModel {
    private List<DeviceLoginStatus> deviceLoginStatuses;

    public DeviceLoginStatusListModel(List<DeviceLoginStatus> deviceLoginStatuses) {
        this.deviceLoginStatuses = deviceLoginStatuses;
    }

    public List<DeviceLoginStatus> getDeviceLoginStatuses() {
        return deviceLoginStatuses;
    }
}
