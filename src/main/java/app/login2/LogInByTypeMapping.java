/*
 * Builds a lookup table from each LogInByType constant's ordinal to a case number from 1 to 5, for
 * switching over login types. Any ordinal left unmapped stays 0.
 */
package app.login2;

import hik.business.os.convergence.feature.account.onehikid.LogInByType;

public abstract class LogInByTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The table is sized from the current values(), so every ordinal is a valid index.
        int[] mapping = new int[LogInByType.values().length];
        // Each entry is guarded on its own, so a constant missing at runtime with NoSuchFieldError
        // leaves only its own slot at 0.
        try {
            mapping[LogInByType.OneHikId.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LogInByType.Syscom.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LogInByType.AzureAD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LogInByType.Google.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LogInByType.Hpc.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
