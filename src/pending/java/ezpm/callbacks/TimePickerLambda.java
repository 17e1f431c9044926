/*
 * A three-argument callback invoked with an input value, a Composer and a changed-flags integer,
 * which forwards to one of five helpers chosen by variant. The three Object fields and the invoke
 * input change meaning per variant: the input is a Function2 in variant 0, an IntList in variant 1
 * and a Modifier in the rest. Dedicated constructors fix variants 1, 3 and 4, so variants 0 and 2
 * are reachable only through the general constructor.
 */
package ezpm.callbacks;

import androidx.collection.IntList;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.selection.ToggleableKt;
import androidx.compose.foundation.text.TextFieldScrollKt;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.material3.AnalogTimePickerState;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.state.ToggleableState;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TimePickerLambda implements Function3 {
    public final int variant;
    public final Object primary;
    /**
     * Passed in every variant, though its position in the target's argument list varies.
     */
    public final boolean enabled;
    public final Object tertiary;    // Object phụ/cuối cùng

    public final Object secondary;   // Object ở giữa

    /**
     * Fixes variant 3. The third argument goes into tertiary and the fourth into secondary, the
     * reverse of the general constructor, which matches the casts in case 3.
     */
    public TimePickerLambda(TextFieldScrollerPosition primary, boolean enabled, OverscrollEffect tertiary, MutableInteractionSource secondary) {
        this.variant = 3;
        this.primary = primary;
        this.enabled = enabled;
        this.tertiary = tertiary;
        this.secondary = secondary;
    }

    /**
     * The third argument is stored in secondary and the fourth in tertiary. What each must be
     * depends on the variant; variant 2, for example, needs a ToggleableState, a Role and a
     * Function0.
     */
    public TimePickerLambda(Object primary, boolean enabled, Object secondary, Object tertiary, int variant) {
        this.variant = variant;
        this.primary = primary;
        this.enabled = enabled;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final Object invoke(Object input, Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0:
                // Each case unboxes the changed integer first, so a null or non-Integer third
                // argument throws before any target is called.
                int changed = ((Integer) changedObject).intValue();
                return TimePickerKt.I((TextFieldValue) this.primary, this.enabled, (MutableInteractionSource) this.secondary, (TextFieldColors) this.tertiary, (Function2) input, (Composer) composerObject, changed);

            case 1:
                int changed1 = ((Integer) changedObject).intValue();
                return TimePickerKt.D((TimePickerColors) this.primary, (IntList) input, (AnalogTimePickerState) this.secondary, this.enabled, (FocusManager) this.tertiary, (Composer) composerObject, changed1);

            case 2:
                int changed2 = ((Integer) changedObject).intValue();
                return ToggleableKt.a((ToggleableState) this.primary, this.enabled, (Role) this.secondary, (Function0) this.tertiary, (Modifier) input, (Composer) composerObject, changed2);

            case 3:
                int changed3 = ((Integer) changedObject).intValue();
                return TextFieldScrollKt.b((TextFieldScrollerPosition) this.primary, this.enabled, (OverscrollEffect) this.tertiary, (MutableInteractionSource) this.secondary, (Modifier) input, (Composer) composerObject, changed3);

            // Variant 4 and any unlisted value land here, where primary must be a String.
            default:
                int changed4 = ((Integer) changedObject).intValue();
                return ClickableKt.c(this.enabled, (String) this.primary, (Role) this.secondary, (Function0) this.tertiary, (Modifier) input, (Composer) composerObject, changed4);
        }
    }

    /**
     * Fixes variant 1, with primary taking the colors, secondary the state and tertiary the focus
     * manager.
     */
    public TimePickerLambda(TimePickerColors primary, AnalogTimePickerState secondary, boolean enabled, FocusManager tertiary) {
        this.variant = 1;
        this.primary = primary;
        this.secondary = secondary;
        this.enabled = enabled;
        this.tertiary = tertiary;
    }

    public TimePickerLambda(boolean enabled, String primary, Role secondary, Function0 tertiary) {
        this.variant = 4;
        this.enabled = enabled;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
