/*
 * Builds once, at class load, a table from each OneHikIdPageType ordinal to a fixed case number
 * from 1 to 8, so that a switch can branch on page type through plain ints.
 */
package ezpm.onehikid;

import hik.business.os.convergence.feature.account.onehikid.OneHikIdPageType;

// Switch indexes for OneHikIdPageType, keyed by ordinal.
public abstract class PageTypeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by the enum's run-time values, so a slot for any constant not assigned below stays
        // 0, which matches none of the case numbers.
        int[] mapping = new int[OneHikIdPageType.values().length];
        // Each NoSuchFieldError is swallowed, so a constant missing from the enum at run time
        // leaves its slot at 0 instead of failing class loading.
        try {
            mapping[OneHikIdPageType.LOGIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OneHikIdPageType.REGISTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OneHikIdPageType.LOGIN_UPGRADE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OneHikIdPageType.UPDATE_EMAIL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OneHikIdPageType.UPDATE_PASSWORD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OneHikIdPageType.DELETE_ACCOUNT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OneHikIdPageType.REGISTER_UPGRADE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OneHikIdPageType.UPDATE_PHONE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
