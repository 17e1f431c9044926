/*
 * Holds five colors, each packed in a long, for a MellaRen component's background, icon, text,
 * close icon and action text, and compares them by value. Equality, hashing and text form all go
 * through ColorValues helpers and cover all five fields. Two instances with the same colors are
 * therefore equal and hash alike.
 */
package app.mellaren;

import androidx.compose.ui.graphics.Color;
import ezpm.colors.ColorValues;

import ezpm.builder.Helpers;
import ezpm.hashing.ColorHashHelper;
import app.device.CommonUtils2;
import app.format.CodeUtils;

public final class MellaRenColors {
    public final long background;
    public final long icon;
    public final long text;
    public final long closeIcon;
    public final long actionText;

    public MellaRenColors(long background, long icon, long text, long closeIcon, long actionText) {
        this.background = background;
        this.icon = icon;
        this.text = text;
        this.closeIcon = closeIcon;
        this.actionText = actionText;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MellaRenColors)) {
            return false;
        }
        MellaRenColors other = (MellaRenColors) obj;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!ColorValues.colorEquals(this.background, other.background)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.icon, other.icon)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.text, other.text)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.closeIcon, other.closeIcon)) {
            return false;
        }
        if (!ColorValues.colorEquals(this.actionText, other.actionText)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The background hash is multiplied by 31, then icon, text and closeIcon are folded in one
        // at a time with factor 31, and the actionText hash is added last. Any new field must be
        // added both here and in equals.
        return ColorValues.colorHashCode(this.actionText) + ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorValues.colorHashCode(this.background) * 31, 31, this.icon), 31, this.text), 31, this.closeIcon);
    }

    @Override
    public final String toString() {
        // Each color is converted to text first, and then all are assembled in one builder.
        String r1 = ColorValues.colorToString(this.background);
        String r2 = ColorValues.colorToString(this.icon);
        String r3 = ColorValues.colorToString(this.text);
        String r4 = ColorValues.colorToString(this.closeIcon);
        String r5 = ColorValues.colorToString(this.actionText);
        // Produces HzMellaRenColors(background=…, icon=…, text=…, closeIcon=…, actionText=…), with
        // each color in Color's own text form.
        StringBuilder a = CommonUtils2.concatFiveStrings("HzMellaRenColors(background=", r1, ", icon=", r2, ", text=");
        Helpers.appendFourStrings(a, r3, ", closeIcon=", r4, ", actionText=");
        return CodeUtils.appendTwo(a, r5, ")");
    }
}
