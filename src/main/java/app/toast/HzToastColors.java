/*
 * Immutable value holder for the five colors of a toast, each stored as a packed long. Equality,
 * hashing and text output all go through ColorValues helpers rather than plain long operations.
 * The five fields are used in the same order throughout: background, text, fallback icon, icon-on
 * and close icon. Two instances are equal exactly when colorEquals holds for every pair.
 */
package app.toast;

import ezpm.colors.ColorValues;

import app.device.CommonUtils2;
import ezpm.builder.Helpers;
import ezpm.hashing.ColorHashHelper;
import app.format.CodeUtils;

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
        // Compares in declaration order and stops at the first pair that differs.
        return ColorValues.colorEquals(this.backgroundColor, hzToastColors.backgroundColor) && ColorValues.colorEquals(this.textColor, hzToastColors.textColor) && ColorValues.colorEquals(this.fallbackIconColor, hzToastColors.fallbackIconColor) && ColorValues.colorEquals(this.iconOnColor, hzToastColors.iconOnColor) && ColorValues.colorEquals(this.closeIconColor, hzToastColors.closeIconColor);
    }

    public final int hashCode() {
        // The hash is built from the inside out. The background hash is multiplied by 31. Text,
        // fallback icon and icon-on colors are then folded in, in that order, each through
        // combineColorHash with 31. The close icon's hash is added last, outside that chain.
        return ColorValues.colorHashCode(this.closeIconColor) + ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorValues.colorHashCode(this.backgroundColor) * 31, 31, this.textColor), 31, this.fallbackIconColor), 31, this.iconOnColor);
    }

    public final String toString() {
        // Each color is converted to text once, up front, before any string building starts.
        String color_str = ColorValues.colorToString(this.backgroundColor);
        String color_str2 = ColorValues.colorToString(this.textColor);
        String color_str3 = ColorValues.colorToString(this.fallbackIconColor);
        String color_str4 = ColorValues.colorToString(this.iconOnColor);
        String color_str5 = ColorValues.colorToString(this.closeIconColor);
        // All five parts share one builder. Five pieces are added here, then four more, then the
        // last color and the closing parenthesis, giving text like
        // HzToastColors(backgroundColor=…, …, closeIconColor=…).
        StringBuilder builder = CommonUtils2.concatFiveStrings("HzToastColors(backgroundColor=", color_str, ", textColor=", color_str2, ", fallbackIconColor=");
        Helpers.appendFourStrings(builder, color_str3, ", iconOnColor=", color_str4, ", closeIconColor=");
        return CodeUtils.appendTwo(builder, color_str5, ")");
    }
}
