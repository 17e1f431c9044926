/*
 * Holds the five packed colors of a time picker wheel: selection background, divider, selected and
 * unselected text, and a fade overlay. As an immutable value, its equals, hashCode and toString
 * each cover all five fields in declaration order. Each color is passed to ColorValues or to the
 * hash and string helpers.
 */
package ezpm.tokens;

import ezpm.colors.ColorValues;
import androidx.compose.ui.graphics.Color;
import unnamed.CommonUtils2;
import ezpm.builder.Helpers;
import app.format.CodeUtils;
import ezpm.hashing.ColorHashHelper;

public final class TimePickerWheelColorTokens {

    public final long selectionBackground;
    public final long divider;
    public final long selectedText;
    public final long unselectedText;
    public final long fadeOverlay;

    public TimePickerWheelColorTokens(
            long selectionBackground,
            long divider,
            long selectedText,
            long unselectedText,
            long fadeOverlay
    ) {
        this.selectionBackground = selectionBackground;
        this.divider = divider;
        this.selectedText = selectedText;
        this.unselectedText = unselectedText;
        this.fadeOverlay = fadeOverlay;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null and foreign types are rejected. The comparison below then stops at the first color
        // that differs.
        if (!(other instanceof TimePickerWheelColorTokens)) {
            return false;
        }
        TimePickerWheelColorTokens that = (TimePickerWheelColorTokens) other;
        return ColorValues.colorEquals(this.selectionBackground, that.selectionBackground) &&
                ColorValues.colorEquals(this.divider, that.divider) &&
                ColorValues.colorEquals(this.selectedText, that.selectedText) &&
                ColorValues.colorEquals(this.unselectedText, that.unselectedText) &&
                ColorValues.colorEquals(this.fadeOverlay, that.fadeOverlay);
    }

    @Override
    public final int hashCode() {
        // The selectionBackground hash times 31 is the innermost value. Three nested
        // combineColorHash calls then fold in divider, selectedText and unselectedText, each with
        // the running value and the multiplier 31.
        int result = ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(
                ColorValues.colorHashCode(this.selectionBackground) * 31, 31, this.divider), 31, this.selectedText), 31,
                this.unselectedText);
        // fadeOverlay is added last, outside the multiplier chain.
        return ColorValues.colorHashCode(this.fadeOverlay) + result;
    }

    @Override
    public final String toString() {
        String selectionBackgroundStr = ColorValues.colorToString(this.selectionBackground);
        String dividerStr = ColorValues.colorToString(this.divider);
        String selectedTextStr = ColorValues.colorToString(this.selectedText);
        String unselectedTextStr = ColorValues.colorToString(this.unselectedText);
        String fadeOverlayStr = ColorValues.colorToString(this.fadeOverlay);

        // Literals end with the next label, so each later call continues from the label before it.
        // appendTwo then adds the fade overlay value and the closing parenthesis and returns the
        // final text.
        StringBuilder sb = Helpers.startBuilder("TimePickerWheelColorTokens(selectionBackground=", selectionBackgroundStr,
                ", divider=", dividerStr, ", selectedText=");
        CommonUtils2.appendFourStrings(sb, selectedTextStr, ", unselectedText=", unselectedTextStr, ", fadeOverlay=");
        return CodeUtils.appendTwo(sb, fadeOverlayStr, ")");
    }
}
