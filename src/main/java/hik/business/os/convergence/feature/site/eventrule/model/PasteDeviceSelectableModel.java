/*
 * Describes one device in the paste selection tree: its identity, category and serial, capability
 * ints, a row-expanded flag, an int select state and the list of PasteSourceSelectableModel
 * sources beneath it. PasteSiteSelectableModel holds a list of these models. The only derived
 * value is hasPermissionToPaste, which combines two stored flags with
 * DeviceTypeUtils.supportsIsapiAndOtap applied to this model. Every other member stores or returns
 * a field unchanged, and lists are kept by reference.
 */
package hik.business.os.convergence.feature.site.eventrule.model;

import ezpm.util6.DeviceTypeUtils;

import hik.business.os.convergence.feature.site.detail.model.ProtocolCapModel;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;

import java.util.List;

/**
 * Only getSupportIsapi and getSupportOtap are marked as ProtocolCapModel overrides; the other
 * getters are plain bean accessors.
 */
public class PasteDeviceSelectableModel implements ProtocolCapModel {

    /**
     * 是否有云存储
     */
    private boolean cloudEnable;

    /**
     * 是否有配置权限
     */
    private boolean configPermission;

    /**
     * 源设备大类
     */
    private SiteDeviceCategory deviceCategory;

    /**
     * 源设备ID
     */
    private String deviceId;

    /**
     * 源设备名称
     */
    private String deviceName;

    /**
     * 源设备序列号
     */
    private String deviceSerial;

    /**
     * 是否展开
     */
    private boolean isExpanded;

    /**
     * 选中态
     */
    private int selectState;

    /**
     * 源设备下属的源
     */
    private List<PasteSourceSelectableModel> sources;

    /**
     * 是否支持Isapi
     */
    private int supportIsapi;

    /**
     * Paired with supportIsapi, and both default to 0 when not set.
     */
    private int supportOtap;

    /**
     * 设备升级包状态
     */
    private int upgradePackageStatus;

    public SiteDeviceCategory getDeviceCategory() {
        return deviceCategory;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    /**
     * An int, unlike the boolean selected flag of PasteSourceSelectableModel, so a device can
     * report more than two states. This class neither defines nor checks those states.
     */
    public int getSelectState() {
        return selectState;
    }

    public List<PasteSourceSelectableModel> getSources() {
        return sources;
    }

    @Override
    public int getSupportIsapi() {
        return supportIsapi;
    }

    @Override
    public int getSupportOtap() {
        return supportOtap;
    }

    public int getUpgradePackageStatus() {
        return upgradePackageStatus;
    }

    /**
     * 设备是否拥有复制粘贴权限
     */
    public boolean hasPermissionToPaste() {
        // All three conditions must hold. With configPermission true and cloudEnable false, the
        // result is false without consulting DeviceTypeUtils, because && stops at the first false
        // operand. With both flags true, the result is the negation of supportsIsapiAndOtap.
        return configPermission && cloudEnable && !DeviceTypeUtils.supportsIsapiAndOtap(this);
    }

    public boolean isCloudEnable() {
        return cloudEnable;
    }

    public boolean isConfigPermission() {
        return configPermission;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setCloudEnable(boolean cloudEnable) {
        this.cloudEnable = cloudEnable;
    }

    public void setConfigPermission(boolean configPermission) {
        this.configPermission = configPermission;
    }

    public void setDeviceCategory(SiteDeviceCategory deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setSelectState(int selectState) {
        this.selectState = selectState;
    }

    public void setSources(List<PasteSourceSelectableModel> sources) {
        this.sources = sources;
    }

    public void setSupportIsapi(int supportIsapi) {
        this.supportIsapi = supportIsapi;
    }

    public void setSupportOtap(int supportOtap) {
        this.supportOtap = supportOtap;
    }

    public void setUpgradePackageStatus(int upgradePackageStatus) {
        this.upgradePackageStatus = upgradePackageStatus;
    }
}
