/*
 * Names the categories of site devices, each with an integer code and the event-rule DeviceType it
 * corresponds to. from looks a category up by code, and Gson serialisation of this enum goes
 * through DeviceCategoryGsonAdapter.
 */
package hik.business.os.convergence.feature.site.detail.model;

import com.google.gson.annotations.JsonAdapter;

import hik.business.os.convergence.feature.site.eventrule.model.DeviceType;

import java.io.Serializable;

/**
 * 站点设备类别及其对应的设备类型
 */
@JsonAdapter(DeviceCategoryGsonAdapter.class)
public enum SiteDeviceCategory implements Serializable {

    /**
     * Several categories share ENCODE, so DeviceType cannot be used to recover a single category.
     */
    UNKNOWN(0, DeviceType.ALL),
    IPC(1, DeviceType.ENCODE),
    NVR(2, DeviceType.ENCODE),
    ALARMHOST(3, DeviceType.ALARMHOST),
    INTERCOM(4, DeviceType.INTERCOM),
    ACCESSCONTROL(5, DeviceType.ACCESSCONTROL),
    IPC_NVR(6, DeviceType.ENCODE),
    BALLMACHINE(7, DeviceType.ENCODE),
    DOOR_BELL(8, DeviceType.DOORBELL),
    StorageBox(9, DeviceType.CLOUD_STORAGE_BOX),
    ThermalCamera(10, DeviceType.ENCODE),
    Switch(11, DeviceType.SWITCH),
    Other(12, DeviceType.OTHERS);

    private final int mValue;
    private final DeviceType mDeviceType;

    SiteDeviceCategory(int i, DeviceType deviceType) {
        mValue = i;
        mDeviceType = deviceType;
    }

    /**
     * Linear scan over all constants; any code without a match returns UNKNOWN instead of
     * throwing. Example: from(2) gives NVR, while from(13) or from(-1) gives UNKNOWN.
     */
    public static SiteDeviceCategory from(int type) {
        for (SiteDeviceCategory category : SiteDeviceCategory.values()) {
            if (category.mValue == type) {
                return category;
            }
        }
        return UNKNOWN;
    }

    public DeviceType getDeviceType() {
        return mDeviceType;
    }

    public int getValue() {
        return mValue;
    }

}
