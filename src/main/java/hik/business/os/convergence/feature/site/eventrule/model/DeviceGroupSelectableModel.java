/*
 * A mutable holder for one device group: its type code, the devices that can be picked, the
 * selected type, and whether viewing configuration is permitted. The setters apply no checks, so
 * any int is accepted as the group type or selected type.
 */
package hik.business.os.convergence.feature.site.eventrule.model;

import java.util.List;

public class DeviceGroupSelectableModel {

    /**
     * 设备类型：1、录像设备；2、报警设备，3、对讲设备
     */
    private int mGroupType;

    /**
     * 可选择设备列表
     */
    private List<DeviceSelectableModel> mSelectableDeviceModels = null;

    /**
     * 已选择的设备类型
     */
    private int mSelectedType;

    /**
     * 判断是否有查看配置权限
     */
    private boolean configPermission;

    public int getGroupType() {
        return mGroupType;
    }

    /**
     * Returns null until setSelectableDeviceModels is called, so callers must check for null
     * before iterating.
     */
    public List<DeviceSelectableModel> getSelectableDeviceModels() {
        return mSelectableDeviceModels;
    }

    public int getSelectedType() {
        return mSelectedType;
    }

    public boolean isConfigPermission() {
        return configPermission;
    }

    public void setConfigPermission(boolean configPermission) {
        this.configPermission = configPermission;
    }

    public void setGroupType(int groupType) {
        mGroupType = groupType;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getSelectableDeviceModels.
     */
    public void setSelectableDeviceModels(List<DeviceSelectableModel> selectableDeviceModels) {
        mSelectableDeviceModels = selectableDeviceModels;
    }

    public void setSelectedType(int selectedType) {
        mSelectedType = selectedType;
    }
}
