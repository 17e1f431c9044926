/*
 * Builds a table from each DisplayForm constant's ordinal to a fixed case number from 1 to 6, so
 * switch code can branch on a small stable integer instead of the ordinal itself. The table is
 * filled once, when the class is first initialized.
 */
package ezpm.upgrade3;

import hik.business.os.convergence.feature.account.upgrade.type.DisplayForm;

public abstract class DisplayFormMapping {
    /**
     * Indexed by ordinal. Any constant not listed below keeps the default 0.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[DisplayForm.values().length];
        // A constant missing at run time raises NoSuchFieldError. That error is swallowed, so only
        // that slot stays 0 and the remaining entries still load.
        try {
            iArr[DisplayForm.ADMIN_UPGRADE_FIRST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[DisplayForm.FORCE_UPGRADE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[DisplayForm.PICK_HPC_COMPANY_LOGIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[DisplayForm.PICK_COMPANY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[DisplayForm.AUTO_LOGIN_UPGRADE_BY_USER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[DisplayForm.AUTO_LOGIN_UPGRADE_RELOGIN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
