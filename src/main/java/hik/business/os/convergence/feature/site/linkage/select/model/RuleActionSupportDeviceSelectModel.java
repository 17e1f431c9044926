/*
 * Groups one rule-action device's id, name and type with an int selection status and its channel
 * entries, each with its own selected flag. The class only stores values: nothing here derives
 * selectedStatus from the channel flags, so it must be set on its own.
 */
package hik.business.os.convergence.feature.site.linkage.select.model;

import java.util.List;

public class RuleActionSupportDeviceSelectModel {
    private String deviceId;
    private String deviceName;
    private int deviceType;
    private int selectedStatus;
    /**
     * Null until setChannels is called; the setter keeps the given list reference, so later edits
     * to that list show here.
     */
    private List<RuleActionSupportChannelSelectModel> channels;


    public List<RuleActionSupportChannelSelectModel> getChannels() {
        return channels;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getSelectedStatus() {
        return selectedStatus;
    }

    public void setChannels(List<RuleActionSupportChannelSelectModel> channels) {
        this.channels = channels;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setSelectedStatus(int selectedStatus) {
        this.selectedStatus = selectedStatus;
    }
}
