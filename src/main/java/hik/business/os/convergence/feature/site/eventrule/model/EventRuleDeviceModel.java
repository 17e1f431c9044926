/*
 * Mutable bean for one device row in linkage configuration. It pairs the device's id, name and
 * siteId, its category and type, an enable flag and a selection status with the list of
 * EventRuleChannelModel entries under the device. Accessors store and return values as given, so
 * the list passed to setChannelModels is the same list that getChannelModels returns later, and
 * edits made through either are shared.
 */
package hik.business.os.convergence.feature.site.eventrule.model;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;

import java.util.List;

/**
 * 联动配置界面-设备信息类
 */
public class EventRuleDeviceModel {

    /**
     * 所在辅助通道列表
     */
    private List<EventRuleChannelModel> channelModels;

    /**
     * 设备大类
     */
    private SiteDeviceCategory deviceCategory;

    /**
     * 设备类型
     */
    private int deviceType;

    /**
     * 是否启用
     */
    private boolean enable;

    /**
     * 设备ID
     */
    private String id;

    /**
     * 设备名称
     */
    private String name;

    /**
     * 设备被选中的状态
     */
    private int selectedStatus;

    /**
     * 站点ID
     */
    private String siteId;

    public List<EventRuleChannelModel> getChannelModels() {
        return channelModels;
    }

    public SiteDeviceCategory getDeviceCategory() {
        return deviceCategory;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * An int, unlike the boolean selected flag of EventRuleChannelModel, so more than two states
     * fit. This class defines no constants for these states and checks no range.
     */
    public int getSelectedStatus() {
        return selectedStatus;
    }

    public String getSiteId() {
        return siteId;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setChannelModels(List<EventRuleChannelModel> channelModels) {
        this.channelModels = channelModels;
    }

    public void setDeviceCategory(SiteDeviceCategory deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelectedStatus(int selectedStatus) {
        this.selectedStatus = selectedStatus;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
