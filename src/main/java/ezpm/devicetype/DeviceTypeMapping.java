/*
 * Builds, once at class load, a table from RemoteConfigDeviceType ordinals to the case numbers 1
 * through 6, for switching on a device type.
 */
package ezpm.devicetype;

import hik.business.os.remoteconfig.model.RemoteConfigDeviceType;

/**
 * 设备类型处理
 */
public abstract class DeviceTypeMapping {
    // Maps device type ordinals to switch case numbers.
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by the enum's value count, so every ordinal is a valid index; constants not listed
        // below keep the value 0.
        int[] mapping = new int[RemoteConfigDeviceType.values().length];
        // Each lookup sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError and skips only that entry.
        try {
            mapping[RemoteConfigDeviceType.IPC.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[RemoteConfigDeviceType.NVR.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[RemoteConfigDeviceType.DVR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[RemoteConfigDeviceType.STORAGE_BOX.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[RemoteConfigDeviceType.AX_HUB.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[RemoteConfigDeviceType.AX_PRO.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
