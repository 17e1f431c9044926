/*
 * Maps an integer Wi-Fi signal level to a WifiSignalLevel, with 4 or more capped at LEVEL_4 and
 * null, zero or negative values giving NONE.
 */
package app.enums;

import com.hikvision.hikconnect.axiom2.constant.WifiSignalLevel;

public final class WifiSignalLevelConverter {

    public static WifiSignalLevel toWifiSignalLevel(Integer signalLevel) {
        // Null is handled before the comparisons so unboxing cannot throw.
        if (signalLevel == null) {
            return WifiSignalLevel.NONE;
        } else if (signalLevel >= 4) {
            return WifiSignalLevel.LEVEL_4;
        } else if (signalLevel == 3) {
            return WifiSignalLevel.LEVEL_3;
        } else if (signalLevel == 2) {
            return WifiSignalLevel.LEVEL_2;
        } else if (signalLevel == 1) {
            return WifiSignalLevel.LEVEL_1;
        }
        return WifiSignalLevel.NONE;
    }
}
