package ezpm.tokens;

import androidx.compose.ui.graphics.Color;
import ezpm.builder.Helpers;
import ezpm.hashing.ServiceLocator;
import unnamed.CommonUtils2;

/**
 * Immutable set of eight packed Compose colors for a selector. Enabled colors come first, and the
 * disabled variants for background, text and icon come last.
 */
public final class SelectorColorTokens {

    public final long background;
    public final long hintText;
    public final long text;
    public final long icon;
    public final long focusedBorder;
    public final long backgroundDisabled;
    public final long textDisabled;
    public final long iconDisabled;

    /**
     * All eight parameters are longs, so this order is the only guard against swapped colors.
     */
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
        if (!(other instanceof SelectorColorTokens)) {
            return false;
        }
        SelectorColorTokens that = (SelectorColorTokens) other;
        return Color.equals_impl0(this.background, that.background) &&
                Color.equals_impl0(this.hintText, that.hintText) &&
                Color.equals_impl0(this.text, that.text) &&
                Color.equals_impl0(this.icon, that.icon) &&
                Color.equals_impl0(this.focusedBorder, that.focusedBorder) &&
                Color.equals_impl0(this.backgroundDisabled, that.backgroundDisabled) &&
                Color.equals_impl0(this.textDisabled, that.textDisabled) &&
                Color.equals_impl0(this.iconDisabled, that.iconDisabled);
    }

    @Override
    public final int hashCode() {
        // Folding runs from background through textDisabled in declaration order, starting from
        // background's hash times 31.
        int result = ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(
                ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(
                Color.hashCode_impl(this.background) * 31, 31, this.hintText), 31, this.text), 31, this.icon), 31,
                this.focusedBorder), 31, this.backgroundDisabled), 31, this.textDisabled);
        // iconDisabled sits outside the chain and is added unmultiplied.
        return Color.hashCode_impl(this.iconDisabled) + result;
    }

    @Override
    public final String toString() {
        String backgroundStr = Color.toString_impl(this.background);
        String hintTextStr = Color.toString_impl(this.hintText);
        String textStr = Color.toString_impl(this.text);
        String iconStr = Color.toString_impl(this.icon);
        String focusedBorderStr = Color.toString_impl(this.focusedBorder);
        String backgroundDisabledStr = Color.toString_impl(this.backgroundDisabled);
        String textDisabledStr = Color.toString_impl(this.textDisabled);
        String iconDisabledStr = Color.toString_impl(this.iconDisabled);

        // Each call ends with the label of the next field, which the next call's first value
        // completes. Keep the two in step.
        StringBuilder sb = Helpers.startBuilder("SelectorColorTokens(background=", backgroundStr, ", hintText=",
                hintTextStr, ", text=");
        CommonUtils2.appendFourStrings(sb, textStr, ", icon=", iconStr, ", focusedBorder=");
        CommonUtils2.appendFourStrings(sb, focusedBorderStr, ", backgroundDisabled=", backgroundDisabledStr,
                ", textDisabled=");
        // Appends the last value and the closing parenthesis, then returns the string.
        return CommonUtils2.appendFourStrings(sb, textDisabledStr, ", iconDisabled=", iconDisabledStr, ")");
    }
}
