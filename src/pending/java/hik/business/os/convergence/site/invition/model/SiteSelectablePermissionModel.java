/*
 * Serializable holder pairing one permission with the devices it applies to; getters return the
 * stored objects themselves, so a caller changing the returned list changes the model.
 */
package hik.business.os.convergence.site.invition.model;

import hik.business.os.convergence.event.rule.model.PermissionValidityType;

import java.io.Serializable;
import java.util.List;

/**
 * One permission in an invitation: its VelraVioType code, a SelectedType for its devices and
 * its validity. Validity defaults to FOR_EVER; the int codes are stored unchecked.
 */
public class SiteSelectablePermissionModel implements Serializable {
    private int mPermissionType;
    private int mSelectedType;
    /**
     * Only this field has a default; the int codes start at 0, which matches no SelectedType or
     * VelraVioType constant.
     */
    private PermissionValidityType mPermissionValidityType = PermissionValidityType.FOR_EVER;

    public PermissionValidityType getPermissionValidityType() {
        return mPermissionValidityType;
    }

    public void setPermissionValidityType(PermissionValidityType permissionValidityType) {
        mPermissionValidityType = permissionValidityType;
    }

    /**
     * Null until set, so callers must handle a null list.
     */
    private List<SelectableDeviceModel> mSelectableDeviceModels = null;

    public int getPermissionType() {
        return mPermissionType;
    }

    public void setPermissionType(int permissionType) {
        this.mPermissionType = permissionType;
    }

    public List<SelectableDeviceModel> getSelectableDeviceModels() {
        return mSelectableDeviceModels;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setSelectableDeviceModels(List<SelectableDeviceModel> selectableDeviceModels) {
        this.mSelectableDeviceModels = selectableDeviceModels;
    }

    public int getSelectedType() {
        return mSelectedType;
    }

    public void setSelectedType(int selectedType) {
        this.mSelectedType = selectedType;
    }
}
