/*
 * Turns an integer code into an OperateAfterUpgrade constant by comparing it with each constant's
 * getValue() in declaration order. The result is never null: a null or unknown code, for example
 * one no constant carries, returns DONE.
 */
package app.upgrade.lookup;

import hik.business.os.convergence.feature.account.upgrade.type.OperateAfterUpgrade;

public final class OperateAfterUpgradeLookup {
    public static OperateAfterUpgrade operateAfterUpgradeFromValue(Integer value) {
        OperateAfterUpgrade[] values = OperateAfterUpgrade.values();
        OperateAfterUpgrade v = null;
        for (int i = 0, length = values.length; i < length; i++) {
            final OperateAfterUpgrade candidate = values[i];

            final int v1 = candidate.getValue();
            // The null test short-circuits before form is unboxed, so a null value just fails
            // every comparison.
            final boolean isEquals = value != null && v1 == value;
            if (isEquals) {
                v = candidate;
                // Stopping at the first hit means that if two constants share a value, the
                // earlier-declared one wins.
                break;
            }
        }

        return v == null ? OperateAfterUpgrade.DONE : v;
    }
}
