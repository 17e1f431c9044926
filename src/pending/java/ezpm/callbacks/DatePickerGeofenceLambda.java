/*
 * Holds the arguments for one of two composable calls and replays them when Compose invokes it
 * with a Composer and a boxed changed int. The constructor chosen fixes caseIndex: the String and
 * DatePickerColors form routes to DatePickerKt.y, and the Function1 form routes to
 * GeofenceSettingPageKt.reminderSectionContent. The text and colors fields are typed Object so
 * they can hold either a String and colors or two Function1 callbacks.
 */
package ezpm.callbacks;

import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.runtime.Composer;

import hik.common.os.alarm.geofence.ui.GeofenceSettingPageKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DatePickerGeofenceLambda implements Function2 {
    public final int caseIndex;
    public final Object text;
    public final Object colors;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean required;

    // Constructor for Index 0
    public DatePickerGeofenceLambda(String text,
                                    DatePickerColors colors,
                                    boolean enabled,
                                    boolean readOnly,
                                    boolean required) {
        this.caseIndex = 0;
        this.text = text;
        this.colors = colors;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.required = required;
    }

    // Constructor for Index 1
    public DatePickerGeofenceLambda(boolean enabled,
                                    boolean readOnly,
                                    Function1 text,
                                    boolean required,
                                    Function1 colors) {
        this.caseIndex = 1;
        this.enabled = enabled;
        this.readOnly = readOnly;
        // In this form the text field holds the first Function1 and colors holds the second.
        // invoke casts them back in that order, after enabled and readOnly, with required passed
        // between them.
        this.text = text;
        this.required = required;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return switch (caseIndex) {
            case 0 ->
                    DatePickerKt.y(
                            (String) text,
                            (DatePickerColors) colors,
                            enabled,
                            readOnly,
                            required,
                            (Composer) composer,
                            (Integer) changed);
            // Any caseIndex other than 0 reaches here; only the second constructor sets a
            // different value, and it sets 1.
            default ->
                    GeofenceSettingPageKt.reminderSectionContent(
                            enabled,
                            readOnly,
                            (Function1) text,
                            required,
                            (Function1) colors,
                            (Composer) composer,
                            (Integer) changed);
        };
    }
}
