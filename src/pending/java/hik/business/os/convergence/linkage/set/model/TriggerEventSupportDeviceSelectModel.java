/*
 * Plain holder for one device offered when picking a rule's trigger events: its id, display name,
 * type, selection status and its channels as TriggerEventSupportChannelSelectModel items. Each
 * getter and setter reads or writes its field unchanged, with no checks on the values.
 */
package hik.business.os.convergence.linkage.set.model;

import java.util.List;

/**
 * 描述：触发事件中支持的设备列表结构
 */
public class TriggerEventSupportDeviceSelectModel {

    private int selectedStatus;

    private String deviceId;

    private String deviceName;

    /**
     * Null until setChannels is called, because nothing in this class creates the list.
     */
    private List<TriggerEventSupportChannelSelectModel> channels;

    private int deviceType;

    public int getSelectedStatus() {
        return selectedStatus;
    }

    public void setSelectedStatus(int selectedStatus) {
        this.selectedStatus = selectedStatus;
    }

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

    public List<TriggerEventSupportChannelSelectModel> getChannels() {
        return channels;
    }

    public void setChannels(List<TriggerEventSupportChannelSelectModel> channels) {
        this.channels = channels;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
