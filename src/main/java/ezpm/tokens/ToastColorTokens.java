/*
 * Holds, as one immutable value, the thirteen packed colors a toast uses. These are its background
 * and text, icons for the success, failure, warning, suggest, info and loading states, a separate
 * loading background, text and icon, an on-color icon and a close icon. equals, hashCode and
 * toString each walk all thirteen fields in declaration order, passing each color to ColorValues
 * or to the hash and string helpers. Keeping the three methods in step over the same fields keeps
 * equal instances hashing and printing alike.
 */
package ezpm.tokens;

import ezpm.colors.ColorValues;
import androidx.compose.ui.graphics.Color;
import unnamed.CommonUtils2;
import ezpm.builder.Helpers;
import app.format.CodeUtils;
import ezpm.hashing.ColorHashHelper;

public final class ToastColorTokens {

    /**
     * Each field is a packed color long stored exactly as passed. The constructor validates
     * nothing, so any long is accepted.
     */
    public final long background;
    public final long text;
    public final long iconSuccess;
    public final long iconFailure;
    public final long iconWarning;
    public final long iconSuggest;
    public final long iconInfo;
    public final long iconLoading;
    public final long loadingBackground;
    public final long loadingText;
    public final long loadingIcon;
    public final long iconOnColor;
    public final long closeIcon;

    public ToastColorTokens(
            long background,
            long text,
            long iconSuccess,
            long iconFailure,
            long iconWarning,
            long iconSuggest,
            long iconInfo,
            long iconLoading,
            long loadingBackground,
            long loadingText,
            long loadingIcon,
            long iconOnColor,
            long closeIcon
    ) {
        this.background = background;
        this.text = text;
        this.iconSuccess = iconSuccess;
        this.iconFailure = iconFailure;
        this.iconWarning = iconWarning;
        this.iconSuggest = iconSuggest;
        this.iconInfo = iconInfo;
        this.iconLoading = iconLoading;
        this.loadingBackground = loadingBackground;
        this.loadingText = loadingText;
        this.loadingIcon = loadingIcon;
        this.iconOnColor = iconOnColor;
        this.closeIcon = closeIcon;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Fails for null and other types. As the class is final, no subclass can take part in
        // equality.
        if (!(other instanceof ToastColorTokens)) {
            return false;
        }
        ToastColorTokens that = (ToastColorTokens) other;
        // Checks the thirteen colors in field order and returns false at the first one ColorValues
        // reports unequal. A difference in background therefore skips the rest.
        return ColorValues.colorEquals(this.background, that.background) &&
                ColorValues.colorEquals(this.text, that.text) &&
                ColorValues.colorEquals(this.iconSuccess, that.iconSuccess) &&
                ColorValues.colorEquals(this.iconFailure, that.iconFailure) &&
                ColorValues.colorEquals(this.iconWarning, that.iconWarning) &&
                ColorValues.colorEquals(this.iconSuggest, that.iconSuggest) &&
                ColorValues.colorEquals(this.iconInfo, that.iconInfo) &&
                ColorValues.colorEquals(this.iconLoading, that.iconLoading) &&
                ColorValues.colorEquals(this.loadingBackground, that.loadingBackground) &&
                ColorValues.colorEquals(this.loadingText, that.loadingText) &&
                ColorValues.colorEquals(this.loadingIcon, that.loadingIcon) &&
                ColorValues.colorEquals(this.iconOnColor, that.iconOnColor) &&
                ColorValues.colorEquals(this.closeIcon, that.closeIcon);
    }

    @Override
    public final int hashCode() {
        // The innermost value is the background hash times 31. Eleven nested combineColorHash
        // calls then fold in text through iconOnColor in field order, each passed the running
        // value and the multiplier 31.
        int result = ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(
                ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(
                ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(
                ColorHashHelper.combineColorHash(ColorHashHelper.combineColorHash(ColorValues.colorHashCode(this.background) * 31,
                31, this.text), 31, this.iconSuccess), 31, this.iconFailure), 31, this.iconWarning), 31,
                this.iconSuggest), 31, this.iconInfo), 31, this.iconLoading), 31, this.loadingBackground), 31,
                this.loadingText), 31, this.loadingIcon), 31, this.iconOnColor);
        // closeIcon is added outside the chain with no multiplier. Any change to the nesting order
        // changes every hash value.
        return ColorValues.colorHashCode(this.closeIcon) + result;
    }

    @Override
    public final String toString() {
        // All thirteen colors are formatted by ColorValues first, in field order, before the text
        // is assembled.
        String backgroundStr = ColorValues.colorToString(this.background);
        String textStr = ColorValues.colorToString(this.text);
        String iconSuccessStr = ColorValues.colorToString(this.iconSuccess);
        String iconFailureStr = ColorValues.colorToString(this.iconFailure);
        String iconWarningStr = ColorValues.colorToString(this.iconWarning);
        String iconSuggestStr = ColorValues.colorToString(this.iconSuggest);
        String iconInfoStr = ColorValues.colorToString(this.iconInfo);
        String iconLoadingStr = ColorValues.colorToString(this.iconLoading);
        String loadingBackgroundStr = ColorValues.colorToString(this.loadingBackground);
        String loadingTextStr = ColorValues.colorToString(this.loadingText);
        String loadingIconStr = ColorValues.colorToString(this.loadingIcon);
        String iconOnColorStr = ColorValues.colorToString(this.iconOnColor);
        String closeIconStr = ColorValues.colorToString(this.closeIcon);

        // Every literal ends with the next field's label, so each later appendFourStrings call
        // starts with the value for the label the previous call wrote. The calls share one builder
        // and must keep this order.
        StringBuilder sb = Helpers.startBuilder("ToastColorTokens(background=", backgroundStr, ", text=", textStr,
                ", iconSuccess=");
        CommonUtils2.appendFourStrings(sb, iconSuccessStr, ", iconFailure=", iconFailureStr, ", iconWarning=");
        CommonUtils2.appendFourStrings(sb, iconWarningStr, ", iconSuggest=", iconSuggestStr, ", iconInfo=");
        CommonUtils2.appendFourStrings(sb, iconInfoStr, ", iconLoading=", iconLoadingStr, ", loadingBackground=");
        CommonUtils2.appendFourStrings(sb, loadingBackgroundStr, ", loadingText=", loadingTextStr, ", loadingIcon=");
        CommonUtils2.appendFourStrings(sb, loadingIconStr, ", iconOnColor=", iconOnColorStr, ", closeIcon=");
        // appendTwo adds the close icon value and the closing parenthesis and returns the finished
        // text, for example ToastColorTokens(background=..., closeIcon=...).
        return CodeUtils.appendTwo(sb, closeIconStr, ")");
    }
}
