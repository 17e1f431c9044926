package hik.pm.business.hppfoundation.device;

// Placeholder codes: the device-type codes that the SADP list hands to the Flutter and web pages
// (deviceEnumType) and that extra_device.json maps models to are in no file. Each code is the
// constant's position in the order BatchConfigJsPresenter's switch shows (NONE first, 0 = none;
// the page's types end at BOX), SPEAKER last.
/**
 * The device type that DeviceModelRegistry resolves from a SADP device's type number and model.
 */
public enum DeviceType {
    NONE(0),
    IPC(1),
    NVR(2),
    DVR(3),
    BOX(4),
    ACCESS_CONTROL(5),
    RADAR(6),
    VIDEO_INTERCOM(7),
    ALARM_HOST(8),
    SWITCH(9),
    SPEAKER(10);

    private final int type;

    DeviceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * The constant of a code; an unknown code gives NONE.
     */
    public static DeviceType from(int type) {
        for (DeviceType t : values()) {
            if (t.type == type) {
                return t;
            }
        }
        return NONE;
    }
}
