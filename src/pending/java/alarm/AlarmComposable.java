/*
 * A Compose content lambda that captures three strings and a flag. When invoked with a Composer
 * and change bits, it forwards all of them to one of two static AlarmActivity content functions
 * and returns that result.
 */
package alarm;

import androidx.compose.runtime.Composer;

import hik.common.os.alarm.ui.AlarmActivity;

import kotlin.jvm.functions.Function2;

public final class AlarmComposable implements Function2 {
    public final int variant;
    public final String primaryText;
    public final String secondaryText;
    public final String extraText;
    public final boolean flag;

    public AlarmComposable(String primaryText, int variant, String secondaryText, String extraText, boolean flag) {
        this.variant = variant;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.extraText = extraText;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The variant selects which AlarmActivity content is rendered
        switch (this.variant) {
            case 0:
                // changed must arrive as a boxed Integer; it is unboxed and passed through
                // unaltered.
                return AlarmActivity.themedContent(this.primaryText, this.secondaryText, this.extraText, this.flag, (Composer) composer, ((Integer) changed).intValue());
            default:
                // Every variant other than 0 ends up here, including negative values.
                return AlarmActivity.secondaryContent(this.primaryText, this.secondaryText, this.extraText, this.flag, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
