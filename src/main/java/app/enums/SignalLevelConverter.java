/*
 * Turns a signal quality number into a SignalLevelEnum: zero is NONE, values up to 160 split into
 * four bands of 40, and anything higher is level 5.
 */
package app.enums;

import com.hikvision.hikconnect.axiom2.constant.SignalLevelEnum;

public final class SignalLevelConverter {

    public static SignalLevelEnum toSignalLevel(int quality) {
        if (quality == 0) {
            return SignalLevelEnum.NONE;
        } else if (quality <= 40) {
            return SignalLevelEnum.LEVEL_1;
        } else if (quality <= 80) {
            return SignalLevelEnum.LEVEL_2;
        } else if (quality <= 120) {
            return SignalLevelEnum.LEVEL_3;
        } else if (quality <= 160) {
            return SignalLevelEnum.LEVEL_4;
        }
        return SignalLevelEnum.LEVEL_5;
    }
}
