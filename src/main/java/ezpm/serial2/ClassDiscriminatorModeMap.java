/*
 * Maps each ClassDiscriminatorMode ordinal to a fixed case number: NONE is 1, POLYMORPHIC is 2 and
 * ALL_JSON_OBJECTS is 3. Switches on these numbers stay stable if the enum order changes.
 */
package ezpm.serial2;

import kotlinx.serialization.json.ClassDiscriminatorMode;

public abstract class ClassDiscriminatorModeMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ClassDiscriminatorMode.values().length];
        // A constant missing at run time throws NoSuchFieldError, which is swallowed and leaves
        // its slot at 0.
        try {
            mapping[ClassDiscriminatorMode.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ClassDiscriminatorMode.POLYMORPHIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ClassDiscriminatorMode.ALL_JSON_OBJECTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
