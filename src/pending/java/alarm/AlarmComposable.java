package alarm;

import androidx.compose.runtime.Composer;

import hik.common.os.alarm.ui.AlarmActivity;

import kotlin.jvm.functions.Function2;

/**
 * Carries four values into one of two AlarmActivity content functions.
 */
public final class AlarmComposable implements Function2 {
    public final int variant;
    public final String primaryText;
    public final String secondaryText;
    public final String extraText;
    public final boolean flag;

    /**
     * The text argument comes before variant in the parameter list.
     */
    public AlarmComposable(String str, int variant, String str2, String str3, boolean z) {
        this.variant = variant;
        this.primaryText = str;
        this.secondaryText = str2;
        this.extraText = str3;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The variant selects which AlarmActivity content is rendered
        switch (this.variant) {
            case 0:
                return AlarmActivity.themedContent(this.primaryText, this.secondaryText, this.extraText, this.flag, (Composer) obj, ((Integer) obj2).intValue());
            // Every variant other than 0 falls through to secondaryContent.
            default:
                return AlarmActivity.secondaryContent(this.primaryText, this.secondaryText, this.extraText, this.flag, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
