/*
 * Maps each ResourceSelectorInterruptStatus ordinal to a case number from 1 (Pending) to 6
 * (Completed), so a switch can branch on a status by a fixed number rather than by its ordinal.
 */
package app.resourceselector;

import hik.business.os.aichatviewmodel.viewmodel.custom.resourceSelectorInterrupt.ResourceSelectorInterruptStatus;

public abstract class ResourceSelectorStatusMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by values() so that every ordinal indexes it. A status not listed here keeps 0.
        int[] mapping = new int[ResourceSelectorInterruptStatus.values().length];
        // Each assignment is guarded on its own. If a constant is missing at run time,
        // NoSuchFieldError skips only that slot and leaves it 0, while the other slots still fill.
        try {
            mapping[ResourceSelectorInterruptStatus.Pending.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ResourceSelectorInterruptStatus.Selecting.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ResourceSelectorInterruptStatus.Submitting.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ResourceSelectorInterruptStatus.SelectionFailed.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ResourceSelectorInterruptStatus.SubmitFailed.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ResourceSelectorInterruptStatus.Completed.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
