/*
 * Plain holder for one device offered when picking rule actions: its id, display name, type,
 * selection status and its channels as RuleActionSupportChannelSelectModel items. Each getter and
 * setter reads or writes its field unchanged, and LinkageLimit.makeSourceDeviceKey uses the device
 * id as the key.
 */
package hik.business.os.convergence.linkage.set.model;

import java.util.List;

/**
 * 描述：执行动作中支持的设备列表结构
 */
public class RuleActionSupportDeviceSelectModel {

    private int selectedStatus;

    private String deviceId;

    private String deviceName;

    /**
     * Null until setChannels is called, because nothing in this class creates the list.
     */
    private List<RuleActionSupportChannelSelectModel> channels;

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

    public List<RuleActionSupportChannelSelectModel> getChannels() {
        return channels;
    }

    public void setChannels(List<RuleActionSupportChannelSelectModel> channels) {
        this.channels = channels;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
