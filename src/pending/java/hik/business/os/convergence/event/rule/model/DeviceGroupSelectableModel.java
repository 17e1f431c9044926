/*
 * Holds a group of selectable device entries along with the group's type, a selection state code
 * and a configuration-permission flag. It only stores and returns values, with no checks or
 * defaults beyond Java's.
 */
package hik.business.os.convergence.event.rule.model;

import java.util.List;

public class DeviceGroupSelectableModel {

    /**
     * Selection state as a plain int; this class assigns no meaning to particular values.
     */
    private int mSelectedType;

    private int mGroupType;

    private boolean configPermission;

    /**
     * Starts null, so readers must handle null until setSelectableDeviceModels is called; the
     * setter keeps the given reference, so later changes to that list show through here.
     */
    private List<DeviceSelectableModel> mSelectableDeviceModels = null;

    public int getSelectedType() {
        return mSelectedType;
    }

    public void setSelectedType(int selectedType) {
        mSelectedType = selectedType;
    }

    public List<DeviceSelectableModel> getSelectableDeviceModels() {
        return mSelectableDeviceModels;
    }

    public void setSelectableDeviceModels(List<DeviceSelectableModel> selectableModels) {
        this.mSelectableDeviceModels = selectableModels;
    }

    public int getGroupType() {
        return mGroupType;
    }

    public void setGroupType(int groupType) {
        mGroupType = groupType;
    }


    public boolean isConfigPermission() {
        return configPermission;
    }

    public void setConfigPermission(boolean configPermission) {
        this.configPermission = configPermission;
    }
}
