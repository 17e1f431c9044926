package app.toast;

import androidx.compose.ui.graphics.Color;

import app.device.CommonUtils2;
import ezpm.builder.Helpers;
import ezpm.hashing.ServiceLocator;
import app.format.CodeUtils;

/**
 * Holds five Compose colors in their packed long form, so equality, hashing and text all go
 * through Color's helpers for the packed value.
 */
public final class HzToastColors {
    public final long backgroundColor;
    public final long textColor;
    public final long fallbackIconColor;
    public final long iconOnColor;
    public final long closeIconColor;

    public HzToastColors(long backgroundColor, long textColor, long fallbackIconColor, long iconOnColor, long closeIconColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.fallbackIconColor = fallbackIconColor;
        this.iconOnColor = iconOnColor;
        this.closeIconColor = closeIconColor;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HzToastColors)) {
            return false;
        }
        HzToastColors hzToastColors = (HzToastColors) obj;
        // Equal only when all five colors match, compared in declared field order.
        return Color.equals_impl0(this.backgroundColor, hzToastColors.backgroundColor) && Color.equals_impl0(this.textColor, hzToastColors.textColor) && Color.equals_impl0(this.fallbackIconColor, hzToastColors.fallbackIconColor) && Color.equals_impl0(this.iconOnColor, hzToastColors.iconOnColor) && Color.equals_impl0(this.closeIconColor, hzToastColors.closeIconColor);
    }

    public final int hashCode() {
        // Background color is multiplied by 31 and then combined with text, fallback icon and
        // icon-on colors in that order; closeIconColor is added last without a factor.
        return Color.hashCode_impl(this.closeIconColor) + ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(Color.hashCode_impl(this.backgroundColor) * 31, 31, this.textColor), 31, this.fallbackIconColor), 31, this.iconOnColor);
    }

    public final String toString() {
        String color_str = Color.toString_impl(this.backgroundColor);
        String color_str2 = Color.toString_impl(this.textColor);
        String color_str3 = Color.toString_impl(this.fallbackIconColor);
        String color_str4 = Color.toString_impl(this.iconOnColor);
        String color_str5 = Color.toString_impl(this.closeIconColor);
        // Output reads "HzToastColors(backgroundColor=…, …, closeIconColor=…)"; each label must
        // stay next to its own value across the three builder calls.
        StringBuilder builder = CommonUtils2.concatFiveStrings("HzToastColors(backgroundColor=", color_str, ", textColor=", color_str2, ", fallbackIconColor=");
        Helpers.appendFourStrings(builder, color_str3, ", iconOnColor=", color_str4, ", closeIconColor=");
        return CodeUtils.appendTwo(builder, color_str5, ")");
    }
}
