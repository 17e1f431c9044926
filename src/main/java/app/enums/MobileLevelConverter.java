/*
 * Maps an integer signal level to a MobileLevel constant; 1, 2, 4 and 5 pick the same-numbered
 * level, and null, zero or negative values give LEVEL_0.
 */
package app.enums;

import com.hikvision.hikconnect.axiom2.constant.MobileLevel;

public final class MobileLevelConverter {

    public static MobileLevel toMobileLevel(Integer signalLevel) {
        // Testing null first keeps the later unboxing comparisons from throwing.
        if (signalLevel == null) {
            return MobileLevel.LEVEL_0;
        } else if (signalLevel == 5) {
            return MobileLevel.LEVEL_5;
        } else if (signalLevel == 4) {
            return MobileLevel.LEVEL_4;
        } else if (signalLevel >= 3) {
            return MobileLevel.LEVEL_3;
        } else if (signalLevel == 2) {
            return MobileLevel.LEVEL_2;
        } else if (signalLevel == 1) {
            return MobileLevel.LEVEL_1;
        }
        return MobileLevel.LEVEL_0;
    }
}
