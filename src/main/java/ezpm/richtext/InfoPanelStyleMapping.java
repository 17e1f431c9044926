/*
 * Builds a lookup table once, when the class is first loaded, for a switch on InfoPanelType. Each
 * constant's ordinal maps to a case number, from Primary 1 through Warning 5.
 */
package ezpm.richtext;

import com.halilibo.richtext.ui.InfoPanelType;

public abstract class InfoPanelStyleMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from the enum loaded at run time, so every ordinal has a slot; a slot that is
        // never set keeps 0, which matches no case.
        int[] mapping = new int[InfoPanelType.values().length];
        // NoSuchFieldError is caught for each constant separately, so a missing constant leaves
        // its slot at 0 instead of failing class initialisation.
        try {
            mapping[InfoPanelType.Primary.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[InfoPanelType.Secondary.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[InfoPanelType.Success.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[InfoPanelType.Danger.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[InfoPanelType.Warning.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
