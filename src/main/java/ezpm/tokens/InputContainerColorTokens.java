/*
 * Groups the eight packed colors an input container uses as one immutable value: its background
 * and its default, focused and error borders, each with a disabled variant. equals, hashCode and
 * toString each walk the fields in declaration order. They hand every color to ColorValues or to
 * the hash and string helpers, so all eight fields take part in each. A field added to the class
 * must be added to all three to keep equal objects hashing alike.
 */
package ezpm.tokens;

import ezpm.colors.ColorValues;
import androidx.compose.ui.graphics.Color;
import ezpm.builder.Helpers;
import ezpm.hashing.ColorHashHelper;
import unnamed.CommonUtils2;

public final class InputContainerColorTokens {

    /**
     * Each color is kept as a packed long and stored as given; the constructor checks and
     * normalizes nothing.
     */
    public final long background;
    public final long backgroundDisabled;
    public final long borderDefault;
    public final long borderDefaultDisabled;
    public final long borderFocused;
    public final long borderFocusedDisabled;
    public final long borderError;
    public final long borderErrorDisabled;

    public InputContainerColorTokens(
            long background,
            long backgroundDisabled,
            long borderDefault,
            long borderDefaultDisabled,
            long borderFocused,
            long borderFocusedDisabled,
            long borderError,
            long borderErrorDisabled
    ) {
        this.background = background;
        this.backgroundDisabled = backgroundDisabled;
        this.borderDefault = borderDefault;
        this.borderDefaultDisabled = borderDefaultDisabled;
        this.borderFocused = borderFocused;
        this.borderFocusedDisabled = borderFocusedDisabled;
        this.borderError = borderError;
        this.borderErrorDisabled = borderErrorDisabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Also rejects null, since instanceof is false for it. Because the class is final, no
        // subclass can be accepted here.
        if (!(other instanceof InputContainerColorTokens)) {
            return false;
        }
        InputContainerColorTokens that = (InputContainerColorTokens) other;
        // Compares in field order and stops at the first color that ColorValues reports unequal,
        // so later colors are not examined.
        return ColorValues.colorEquals(this.background, that.background) &&
                ColorValues.colorEquals(this.backgroundDisabled, that.backgroundDisabled) &&
                ColorValues.colorEquals(this.borderDefault, that.borderDefault) &&
                ColorValues.colorEquals(this.borderDefaultDisabled, that.borderDefaultDisabled) &&
                ColorValues.colorEquals(this.borderFocused, that.borderFocused) &&
                ColorValues.colorEquals(this.borderFocusedDisabled, that.borderFocusedDisabled) &&
                ColorValues.colorEquals(this.borderError, that.borderError) &&
                ColorValues.colorEquals(this.borderErrorDisabled, that.borderErrorDisabled);
    }

    @Override
    public final int hashCode() {
        // Builds the hash from the inside out. The innermost value is the background hash times
        // 31. Each of the six enclosing combineColorHash calls takes the running value, the
        // multiplier 31 and the next color, from backgroundDisabled through borderError.
        int result = ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(
                ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(
                ColorValues.colorHashCode(this.background) * 31, 31, this.backgroundDisabled), 31, this.borderDefault), 31,
                this.borderDefaultDisabled), 31, this.borderFocused), 31, this.borderFocusedDisabled), 31,
                this.borderError);
        // The last color's hash is added outside the chain with no further multiplier. Reordering
        // the nesting changes the hash of every instance.
        return ColorValues.colorHashCode(this.borderErrorDisabled) + result;
    }

    @Override
    public final String toString() {
        String backgroundStr = ColorValues.colorToString(this.background);
        String backgroundDisabledStr = ColorValues.colorToString(this.backgroundDisabled);
        String borderDefaultStr = ColorValues.colorToString(this.borderDefault);
        String borderDefaultDisabledStr = ColorValues.colorToString(this.borderDefaultDisabled);
        String borderFocusedStr = ColorValues.colorToString(this.borderFocused);
        String borderFocusedDisabledStr = ColorValues.colorToString(this.borderFocusedDisabled);
        String borderErrorStr = ColorValues.colorToString(this.borderError);
        String borderErrorDisabledStr = ColorValues.colorToString(this.borderErrorDisabled);

        // Each literal ends with the next field's label, so every later append call starts with
        // the value for the label written before it. The calls share one builder and must run in
        // this order to yield InputContainerColorTokens(background=..., borderErrorDisabled=...).
        StringBuilder sb = Helpers.startBuilder("InputContainerColorTokens(background=", backgroundStr,
                ", backgroundDisabled=", backgroundDisabledStr, ", borderDefault=");
        CommonUtils2.appendFourStrings(sb, borderDefaultStr, ", borderDefaultDisabled=", borderDefaultDisabledStr,
                ", borderFocused=");
        CommonUtils2.appendFourStrings(sb, borderFocusedStr, ", borderFocusedDisabled=", borderFocusedDisabledStr,
                ", borderError=");
        return CommonUtils2.appendFourStrings(sb, borderErrorStr, ", borderErrorDisabled=", borderErrorDisabledStr, ")");
    }
}
