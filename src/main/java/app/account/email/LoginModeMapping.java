/*
 * Builds a lookup table from LoginMode ordinals to case numbers 1 to 6, filled once when the class
 * loads.
 */
package app.account.email;

import hik.business.os.convergence.feature.account.loginauth.model.LoginMode;

// Maps LoginMode ordinals to switch case numbers
public abstract class LoginModeMapping {
    /**
     * Ordinals of constants not listed below keep 0, the array's default value.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[LoginMode.values().length];
        // Each entry is guarded separately. If a constant is missing at runtime, NoSuchFieldError
        // skips only that entry and the rest are still filled.
        try {
            mapping[LoginMode.ThirdPartyLogin.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoginMode.HPCLogin.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoginMode.OneHikIdLogin.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoginMode.Epartner.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoginMode.AzureADLogin.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoginMode.GoogleLogin.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
