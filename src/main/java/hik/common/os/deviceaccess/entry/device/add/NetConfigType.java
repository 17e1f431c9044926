package hik.common.os.deviceaccess.entry.device.add;

/**
 * How a device joins the network during the add flow. The event log name is the name the add
 * statistics record for the step.
 */
public enum NetConfigType {
    AP_MODE,
    YS_AP_MODE,
    AP_PORTAL,
    LINE_CONNECT,
    SMART_CONFIG,
    QRCODE_BITMAP,
    SIM_4G,
    BLUETOOTH,
    WIFI_OTHER_UNKNOWN;

    public String getEventLogName() {
        return name();
    }
}
