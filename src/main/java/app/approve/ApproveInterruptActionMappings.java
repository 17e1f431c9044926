/*
 * Maps each ApproveInterruptAction ordinal to a switch case number: Approved becomes 1 and
 * Rejected becomes 2. Any ordinal left unset stays 0, which matches no case, including a constant
 * that is missing at run time and skipped through NoSuchFieldError.
 */
package app.approve;

import hik.business.os.aichatviewmodel.viewmodel.custom.approveInterrupt.ApproveInterruptAction;

public abstract class ApproveInterruptActionMappings{
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ApproveInterruptAction.values().length];
        try {
            mapping[ApproveInterruptAction.Approved.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ApproveInterruptAction.Rejected.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
