/*
 * Builds three lookup tables, one per device status enum, that map an enum constant's ordinal to a
 * small branch number so code can switch on network type, internet status or battery status. Each
 * table is filled once in the static initializer and is then read through the public fields.
 */
package app.axiom2.status;

import com.hikvision.hikconnect.axiom2.http.bean.constant.BatteryStatusEnum;
import com.hikvision.hikconnect.axiom2.http.bean.constant.OblatixNetworkTypeEnum;
import com.hikvision.hikconnect.axiom2.http.bean.constant.InternetStatus;

/** Ordinal-to-branch tables used when switching over the device status enums. */
public abstract class Axiom2StatusEnumMappings {
    /**
     * Indexed by network type ordinal: WIRED gives 1, WIFI 2, MOBILE 3, and any other constant
     * gives 0.
     */
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        // Sized to the enum's runtime constant count, so every ordinal is a valid index. Slots
        // that are never assigned keep the default 0. A constant missing at run time raises
        // NoSuchFieldError, which is caught so that its slot stays 0 and class initialization
        // still finishes.
        int[] networkTypes = new int[OblatixNetworkTypeEnum.values().length];
        try {
            networkTypes[OblatixNetworkTypeEnum.WIRED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            networkTypes[OblatixNetworkTypeEnum.WIFI.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            networkTypes[OblatixNetworkTypeEnum.MOBILE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = networkTypes;
        int[] internetStatuses = new int[InternetStatus.values().length];
        try {
            internetStatuses[InternetStatus.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$1 = internetStatuses;
        int[] batteryStatuses = new int[BatteryStatusEnum.values().length];
        try {
            batteryStatuses[BatteryStatusEnum.normal.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$2 = batteryStatuses;
    }
}
