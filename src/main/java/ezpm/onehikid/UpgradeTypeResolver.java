/*
 * Maps an integer to the OneHikIdUpgradeType whose getValue equals it, scanning the values array
 * in order.
 */
package ezpm.onehikid;

import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.feature.account.onehikid.OneHikIdUpgradeType;

public final class UpgradeTypeResolver {
    // Falls back to NotUpgrade when no type has the given value.
    public static OneHikIdUpgradeType fromValue(int value) {
        OneHikIdUpgradeType[] types = OneHikIdUpgradeType.values;
        int length = types.length;
        OneHikIdUpgradeType type = null;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            OneHikIdUpgradeType candidate = types[i];
            // The first match wins, so if two types shared a value the earlier one in the array
            // would be returned.
            if (candidate.getValue() == value) {
                type = candidate;
                break;
            }
            i++;
        }
        if (type == null) {
            type = OneHikIdUpgradeType.NotUpgrade;
        }
        LoginServer.getInstance();
        return type;
    }
}
