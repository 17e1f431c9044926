/*
 * Looks up the Ways constant whose getValue() equals the given code, and returns null when none
 * matches, unlike the arming-status lookup, which falls back to a default.
 */
package app.arming;

import hik.business.os.convergence.feature.device.arming.vo.Ways;

public final class WaysConverter {

    public static Ways fromValue(int i11) {
        Ways[] values = Ways.values();
        int length = values.length;
        for (int i12 = 0; i12 < length; i12++) {
            Ways ways = values[i12];
            if (ways.getValue() == i11) {
                ways = ways;
            } else {
                ways = null;
            }
            if (ways != null) {
                return ways;
            }
        }
        // Callers must handle null here for unknown codes.
        return null;
    }
}
