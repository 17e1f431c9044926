/*
 * Maps each OperateAfterUpgrade constant's ordinal to a case number from 1 to 4, filled once at
 * class initialization so switch code can branch on it. Slots for unlisted constants stay 0.
 */
package ezpm.upgrade3;

import hik.business.os.convergence.feature.account.upgrade.type.OperateAfterUpgrade;

public abstract class OperateAfterUpgradeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[OperateAfterUpgrade.values().length];
        // Each entry sits in its own try block, so a constant that is missing at run time leaves
        // only its own slot at 0.
        try {
            iArr[OperateAfterUpgrade.DONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[OperateAfterUpgrade.PICK_ACCOUNT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[OperateAfterUpgrade.COMBINE_COMPANY_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[OperateAfterUpgrade.UPGRADE_DONE_BY_USER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
