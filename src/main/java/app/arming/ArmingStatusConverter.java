/*
 * Turns an integer code into the ArmingStatus constant whose getValue() equals it, falling back to
 * STATUS_NO_OP when no constant matches.
 */
package app.arming;

import hik.business.os.convergence.feature.device.arming.vo.ArmingStatus;

public final class ArmingStatusConverter {

    public static ArmingStatus fromValue(int i11) {
        ArmingStatus[] values = ArmingStatus.values();
        int length = values.length;
        // Constants are scanned in declaration order, so if two share a value the first one wins;
        // an unknown code such as -1 yields STATUS_NO_OP rather than null.
        for (int i12 = 0; i12 < length; i12++) {
            ArmingStatus armingStatus = values[i12];
            if (armingStatus.getValue() == i11) {
                armingStatus = armingStatus;
            } else {
                armingStatus = null;
            }
            if (armingStatus != null) {
                return armingStatus;
            }
        }
        return ArmingStatus.STATUS_NO_OP;
    }
}
