/*
 * Holds eight packed colors for a selector: background, hint text, text, icon and focused border,
 * plus disabled background, text and icon. As an immutable value, its equals, hashCode and
 * toString each cover all eight fields in declaration order. They go through ColorValues and the
 * hash and string helpers, which keeps equal instances hashing and printing alike.
 */
package ezpm.tokens;

import ezpm.colors.ColorValues;
import androidx.compose.ui.graphics.Color;
import ezpm.builder.Helpers;
import ezpm.hashing.ColorHashHelper;
import unnamed.CommonUtils2;

public final class SelectorColorTokens {

    public final long background;
    public final long hintText;
    public final long text;
    public final long icon;
    public final long focusedBorder;
    public final long backgroundDisabled;
    public final long textDisabled;
    public final long iconDisabled;

    public SelectorColorTokens(
            long background,
            long hintText,
            long text,
            long icon,
            long focusedBorder,
            long backgroundDisabled,
            long textDisabled,
            long iconDisabled
    ) {
        this.background = background;
        this.hintText = hintText;
        this.text = text;
        this.icon = icon;
        this.focusedBorder = focusedBorder;
        this.backgroundDisabled = backgroundDisabled;
        this.textDisabled = textDisabled;
        this.iconDisabled = iconDisabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Rejects null and other types. The constructor accepts any long for each color without
        // checks.
        if (!(other instanceof SelectorColorTokens)) {
            return false;
        }
        SelectorColorTokens that = (SelectorColorTokens) other;
        // Stops at the first color that ColorValues finds different, checking in field order from
        // background to iconDisabled.
        return ColorValues.colorEquals(this.background, that.background) &&
                ColorValues.colorEquals(this.hintText, that.hintText) &&
                ColorValues.colorEquals(this.text, that.text) &&
                ColorValues.colorEquals(this.icon, that.icon) &&
                ColorValues.colorEquals(this.focusedBorder, that.focusedBorder) &&
                ColorValues.colorEquals(this.backgroundDisabled, that.backgroundDisabled) &&
                ColorValues.colorEquals(this.textDisabled, that.textDisabled) &&
                ColorValues.colorEquals(this.iconDisabled, that.iconDisabled);
    }

    @Override
    public final int hashCode() {
        // Starts from the background hash times 31. Six nested combineColorHash calls then fold in
        // hintText through textDisabled in field order, each given the running value and the
        // multiplier 31.
        int result = ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(
                ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(
                ColorValues.colorHashCode(this.background) * 31, 31, this.hintText), 31, this.text), 31, this.icon), 31,
                this.focusedBorder), 31, this.backgroundDisabled), 31, this.textDisabled);
        // iconDisabled is added last, without a multiplier. Changing the nesting order alters
        // every hash value.
        return ColorValues.colorHashCode(this.iconDisabled) + result;
    }

    @Override
    public final String toString() {
        String backgroundStr = ColorValues.colorToString(this.background);
        String hintTextStr = ColorValues.colorToString(this.hintText);
        String textStr = ColorValues.colorToString(this.text);
        String iconStr = ColorValues.colorToString(this.icon);
        String focusedBorderStr = ColorValues.colorToString(this.focusedBorder);
        String backgroundDisabledStr = ColorValues.colorToString(this.backgroundDisabled);
        String textDisabledStr = ColorValues.colorToString(this.textDisabled);
        String iconDisabledStr = ColorValues.colorToString(this.iconDisabled);

        // Every literal ends with the next field's label, so each later append call begins with
        // the value for that label. Run on one builder in this order, they produce
        // SelectorColorTokens(background=..., iconDisabled=...).
        StringBuilder sb = Helpers.startBuilder("SelectorColorTokens(background=", backgroundStr, ", hintText=",
                hintTextStr, ", text=");
        CommonUtils2.appendFourStrings(sb, textStr, ", icon=", iconStr, ", focusedBorder=");
        CommonUtils2.appendFourStrings(sb, focusedBorderStr, ", backgroundDisabled=", backgroundDisabledStr,
                ", textDisabled=");
        return CommonUtils2.appendFourStrings(sb, textDisabledStr, ", iconDisabled=", iconDisabledStr, ")");
    }
}
