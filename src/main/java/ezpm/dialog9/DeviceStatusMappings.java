/*
 * Builds two tables at class load, one for network type and one for battery status. Each table is
 * indexed by enum ordinal and gives the case number that switches read, so an enum constant
 * becomes a small number. Any constant that is not listed keeps 0.
 */
package ezpm.dialog9;

import com.hikvision.hikconnect.axiom2.http.bean.constant.BatteryStatusEnum;
import com.hikvision.hikconnect.axiom2.http.bean.constant.OblatixNetworkTypeEnum;

/**
 * Ordinal lookup tables used by switches over network type and battery status.
 */
public abstract class DeviceStatusMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized to the whole enum so every ordinal is in range; for example, WIFI's slot gets 2
        // and MOBILE's gets 3.
        int[] networkMapping = new int[OblatixNetworkTypeEnum.values().length];
        // Each store has its own try block. A constant missing at run time then fails with
        // NoSuchFieldError only there, which leaves that slot 0 while the class still initializes.
        try {
            networkMapping[OblatixNetworkTypeEnum.WIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            networkMapping[OblatixNetworkTypeEnum.WIFI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            networkMapping[OblatixNetworkTypeEnum.MOBILE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = networkMapping;
        int[] batteryMapping = new int[BatteryStatusEnum.values().length];
        try {
            batteryMapping[BatteryStatusEnum.lowPower.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            batteryMapping[BatteryStatusEnum.normal.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = batteryMapping;
    }
}
