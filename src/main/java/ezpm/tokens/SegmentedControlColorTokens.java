/*
 * Holds, as one immutable value, the ten packed colors a segmented control uses. These are its
 * container and border, item backgrounds for selected and unselected items in enabled and disabled
 * states, and text colors for the same four states. equals, hashCode and toString each cover all
 * ten fields in declaration order, passing each color to ColorValues or to the hash and string
 * helpers. Any new field must be added to all three, or equal objects may print or hash
 * differently.
 */
package ezpm.tokens;

import ezpm.colors.ColorValues;
import androidx.compose.ui.graphics.Color;
import ezpm.builder.Helpers;
import ezpm.hashing.ColorHashHelper;
import unnamed.CommonUtils2;

public final class SegmentedControlColorTokens {

    /**
     * Every field is a packed color long stored as passed in. The constructor does no checks, so
     * any long is accepted.
     */
    public final long container;
    public final long border;
    public final long itemSelectedBackground;
    public final long itemUnselectedBackground;
    public final long itemDisabledSelectedBackground;
    public final long itemDisabledUnselectedBackground;
    public final long textSelected;
    public final long textUnselected;
    public final long textSelectedDisabled;
    public final long textUnselectedDisabled;

    public SegmentedControlColorTokens(
            long container,
            long border,
            long itemSelectedBackground,
            long itemUnselectedBackground,
            long itemDisabledSelectedBackground,
            long itemDisabledUnselectedBackground,
            long textSelected,
            long textUnselected,
            long textSelectedDisabled,
            long textUnselectedDisabled
    ) {
        this.container = container;
        this.border = border;
        this.itemSelectedBackground = itemSelectedBackground;
        this.itemUnselectedBackground = itemUnselectedBackground;
        this.itemDisabledSelectedBackground = itemDisabledSelectedBackground;
        this.itemDisabledUnselectedBackground = itemDisabledUnselectedBackground;
        this.textSelected = textSelected;
        this.textUnselected = textUnselected;
        this.textSelectedDisabled = textSelectedDisabled;
        this.textUnselectedDisabled = textUnselectedDisabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null and other types fail here. The class is final, so this check never accepts a
        // subclass with its own notion of equality.
        if (!(other instanceof SegmentedControlColorTokens)) {
            return false;
        }
        SegmentedControlColorTokens that = (SegmentedControlColorTokens) other;
        // Compares in field order and stops at the first color that ColorValues reports unequal,
        // so later colors are not examined.
        return ColorValues.colorEquals(this.container, that.container) &&
                ColorValues.colorEquals(this.border, that.border) &&
                ColorValues.colorEquals(this.itemSelectedBackground, that.itemSelectedBackground) &&
                ColorValues.colorEquals(this.itemUnselectedBackground, that.itemUnselectedBackground) &&
                ColorValues.colorEquals(this.itemDisabledSelectedBackground, that.itemDisabledSelectedBackground) &&
                ColorValues.colorEquals(this.itemDisabledUnselectedBackground, that.itemDisabledUnselectedBackground) &&
                ColorValues.colorEquals(this.textSelected, that.textSelected) &&
                ColorValues.colorEquals(this.textUnselected, that.textUnselected) &&
                ColorValues.colorEquals(this.textSelectedDisabled, that.textSelectedDisabled) &&
                ColorValues.colorEquals(this.textUnselectedDisabled, that.textUnselectedDisabled);
    }

    @Override
    public final int hashCode() {
        // The innermost argument is the container hash times 31. Eight enclosing combineColorHash
        // calls then fold in border through textSelectedDisabled in turn, each receiving the
        // running value and the multiplier 31.
        int result = ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(
                ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(
                ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorValues.colorHashCode(this.container) * 31,
                31, this.border), 31, this.itemSelectedBackground), 31, this.itemUnselectedBackground), 31,
                this.itemDisabledSelectedBackground), 31, this.itemDisabledUnselectedBackground), 31, this.textSelected),
                31, this.textUnselected), 31, this.textSelectedDisabled);
        // Adding the last color's hash outside the chain keeps it out of the multiplier. Moving
        // any field within the nesting changes the hash of every instance.
        return ColorValues.colorHashCode(this.textUnselectedDisabled) + result;
    }

    @Override
    public final String toString() {
        // All ten colors are formatted by ColorValues first, in field order, before any text is
        // assembled.
        String containerStr = ColorValues.colorToString(this.container);
        String borderStr = ColorValues.colorToString(this.border);
        String itemSelectedBackgroundStr = ColorValues.colorToString(this.itemSelectedBackground);
        String itemUnselectedBackgroundStr = ColorValues.colorToString(this.itemUnselectedBackground);
        String itemDisabledSelectedBackgroundStr = ColorValues.colorToString(this.itemDisabledSelectedBackground);
        String itemDisabledUnselectedBackgroundStr = ColorValues.colorToString(this.itemDisabledUnselectedBackground);
        String textSelectedStr = ColorValues.colorToString(this.textSelected);
        String textUnselectedStr = ColorValues.colorToString(this.textUnselected);
        String textSelectedDisabledStr = ColorValues.colorToString(this.textSelectedDisabled);
        String textUnselectedDisabledStr = ColorValues.colorToString(this.textUnselectedDisabled);

        // Each string literal ends with the label of the next field, so each appendFourStrings
        // call opens with the value for the label written just before it. The calls share one
        // builder and must run in this order.
        StringBuilder sb = Helpers.startBuilder("SegmentedControlColorTokens(container=", containerStr, ", border=",
                borderStr, ", itemSelectedBackground=");
        CommonUtils2.appendFourStrings(sb, itemSelectedBackgroundStr, ", itemUnselectedBackground=",
                itemUnselectedBackgroundStr, ", itemDisabledSelectedBackground=");
        CommonUtils2.appendFourStrings(sb, itemDisabledSelectedBackgroundStr, ", itemDisabledUnselectedBackground=",
                itemDisabledUnselectedBackgroundStr, ", textSelected=");
        CommonUtils2.appendFourStrings(sb, textSelectedStr, ", textUnselected=", textUnselectedStr,
                ", textSelectedDisabled=");
        // The last call closes the text with a parenthesis and returns it, for example
        // SegmentedControlColorTokens(container=..., textUnselectedDisabled=...).
        return CommonUtils2.appendFourStrings(sb, textSelectedDisabledStr, ", textUnselectedDisabled=",
                textUnselectedDisabledStr, ")");
    }
}
