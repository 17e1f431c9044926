/*
 * Enumerates site device types, each tied to a numeric string code from "0" to "10"; UNKNONW holds
 * "0" and is the model's default type.
 */
package hik.business.os.convergence.site.detail.model;

/**
 * 站点设备类型
 */
public enum SiteDeviceType {
    UNKNONW("0"),
    IPC("1"),
    NVR("2"),
    ALARMHOST("3"),
    INTERCOM("4"),
    ACCESSCONTROL("5"),
    IPC_NVR("6"),
    BALLMACHINE("7"),
    DOOR_BELL("8"),
    StorageBox("9"),
    ThermalCamera("10");

    String mValue;

    private SiteDeviceType(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
