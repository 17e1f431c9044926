/*
 * Holds one device's row in a paste selection list: its id, serial, name, category, a list of
 * source entries, a selection state code, an expansion flag and capability flags.
 * hasPermissionToPaste folds three of those flags into a single yes or no check for pasting to
 * this device. Every other member only stores or returns a value.
 */
package hik.business.os.convergence.event.rule.model;

import java.util.List;

public class PasteDeviceSelectableModel {
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * 设备id
     */
    private String deviceId;
    /**
     * 设备序列号
     */
    private String deviceSerial;
    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 具体设备或区域列表
     */
    private List<PasteSourceSelectableModel> sources;

    /**
     * Selection state kept as a plain int; this class gives no meaning to its values.
     */
    private int selectState;

    private int deviceCategory;


    private boolean isExpanded;

    private boolean configPermission;

    private boolean cloudEnable;

    /**
     * Read by hasPermissionToPaste, where only the value 2 blocks pasting; any other value,
     * including the default 0, lets the check pass.
     */
    private int supportIsapi;

    private int upgradePackageStatus;

    /**
     * Returns the stored list itself, which stays null until setSources is called.
     */
    public List<PasteSourceSelectableModel> getSources() {
        return sources;
    }

    public void setSources(List<PasteSourceSelectableModel> sources) {
        this.sources = sources;
    }

    public int getSelectState() {
        return selectState;
    }

    public void setSelectState(int selectState) {
        this.selectState = selectState;
    }

    public int getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(int deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public boolean isConfigPermission() {
        return configPermission;
    }

    public void setConfigPermission(boolean configPermission) {
        this.configPermission = configPermission;
    }

    public boolean isCloudEnable() {
        return cloudEnable;
    }

    public void setCloudEnable(boolean cloudEnable) {
        this.cloudEnable = cloudEnable;
    }

    public int getSupportIsapi() {
        return supportIsapi;
    }

    public void setSupportIsapi(int supportIsapi) {
        this.supportIsapi = supportIsapi;
    }

    public int getUpgradePackageStatus() {
        return upgradePackageStatus;
    }

    public void setUpgradePackageStatus(int upgradePackageStatus) {
        this.upgradePackageStatus = upgradePackageStatus;
    }

    /**
     * True only when configPermission and cloudEnable are both true and supportIsapi is not 2;
     * flags true, true with supportIsapi 1 give true, while true, false with 0 give false.
     */
    public boolean hasPermissionToPaste(){
        return configPermission && cloudEnable && supportIsapi != 2;
    }
}
