/*
 * Builds, once when the class is loaded, an int array indexed by IxviLixEnum ordinal that turns
 * local, temporary and single into case numbers 1, 2 and 3.
 */
package ezpm.usermanage;

import com.hikvision.hikconnect.axiom2.setting.usermanage.model.IxviLixEnum;

// Ordinal-to-case table for switches over IxviLixEnum.
public abstract class IxviLixMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from values().length so every ordinal is a valid index; constants not listed keep
        // the default 0.
        int[] is = new int[IxviLixEnum.values().length];
        // If a constant is missing from the enum loaded at runtime, NoSuchFieldError is swallowed
        // and its slot stays 0, so the later entries are still filled.
        try {
            is[IxviLixEnum.local.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[IxviLixEnum.temporary.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[IxviLixEnum.single.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
