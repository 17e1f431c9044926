package ezpm.tokens;

import androidx.compose.ui.graphics.Color;
import unnamed.CommonUtils2;
import ezpm.builder.Helpers;
import app.format.CodeUtils;
import ezpm.hashing.ServiceLocator;

/**
 * Immutable set of thirteen packed Compose colors for a toast. It holds the base background and
 * text, per-status icons, a loading variant and a close icon.
 */
public final class ToastColorTokens {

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

    /**
     * All thirteen parameters are longs, so swapped colors compile without error. Callers must
     * match this order exactly.
     */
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
        if (!(other instanceof ToastColorTokens)) {
            return false;
        }
        ToastColorTokens that = (ToastColorTokens) other;
        // Compares all thirteen fields and stops at the first mismatch. A field added here must
        // also join hashCode, and the reverse.
        return Color.equals_impl0(this.background, that.background) &&
                Color.equals_impl0(this.text, that.text) &&
                Color.equals_impl0(this.iconSuccess, that.iconSuccess) &&
                Color.equals_impl0(this.iconFailure, that.iconFailure) &&
                Color.equals_impl0(this.iconWarning, that.iconWarning) &&
                Color.equals_impl0(this.iconSuggest, that.iconSuggest) &&
                Color.equals_impl0(this.iconInfo, that.iconInfo) &&
                Color.equals_impl0(this.iconLoading, that.iconLoading) &&
                Color.equals_impl0(this.loadingBackground, that.loadingBackground) &&
                Color.equals_impl0(this.loadingText, that.loadingText) &&
                Color.equals_impl0(this.loadingIcon, that.loadingIcon) &&
                Color.equals_impl0(this.iconOnColor, that.iconOnColor) &&
                Color.equals_impl0(this.closeIcon, that.closeIcon);
    }

    @Override
    public final int hashCode() {
        // Eleven nested folds, with background's hash times 31 innermost and text through
        // iconOnColor folded outward in declaration order. Reordering changes every hash value.
        int result = ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(
                ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(
                ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(
                ServiceLocator.combineColorHash(ServiceLocator.combineColorHash(Color.hashCode_impl(this.background) * 31,
                31, this.text), 31, this.iconSuccess), 31, this.iconFailure), 31, this.iconWarning), 31,
                this.iconSuggest), 31, this.iconInfo), 31, this.iconLoading), 31, this.loadingBackground), 31,
                this.loadingText), 31, this.loadingIcon), 31, this.iconOnColor);
        // closeIcon is added last without a multiplier, outside the nested chain.
        return Color.hashCode_impl(this.closeIcon) + result;
    }

    @Override
    public final String toString() {
        String backgroundStr = Color.toString_impl(this.background);
        String textStr = Color.toString_impl(this.text);
        String iconSuccessStr = Color.toString_impl(this.iconSuccess);
        String iconFailureStr = Color.toString_impl(this.iconFailure);
        String iconWarningStr = Color.toString_impl(this.iconWarning);
        String iconSuggestStr = Color.toString_impl(this.iconSuggest);
        String iconInfoStr = Color.toString_impl(this.iconInfo);
        String iconLoadingStr = Color.toString_impl(this.iconLoading);
        String loadingBackgroundStr = Color.toString_impl(this.loadingBackground);
        String loadingTextStr = Color.toString_impl(this.loadingText);
        String loadingIconStr = Color.toString_impl(this.loadingIcon);
        String iconOnColorStr = Color.toString_impl(this.iconOnColor);
        String closeIconStr = Color.toString_impl(this.closeIcon);

        // Each call ends with the next field's label, which the first value of the following call
        // fills. Inserting a field means shifting every later label.
        StringBuilder sb = Helpers.startBuilder("ToastColorTokens(background=", backgroundStr, ", text=", textStr,
                ", iconSuccess=");
        CommonUtils2.appendFourStrings(sb, iconSuccessStr, ", iconFailure=", iconFailureStr, ", iconWarning=");
        CommonUtils2.appendFourStrings(sb, iconWarningStr, ", iconSuggest=", iconSuggestStr, ", iconInfo=");
        CommonUtils2.appendFourStrings(sb, iconInfoStr, ", iconLoading=", iconLoadingStr, ", loadingBackground=");
        CommonUtils2.appendFourStrings(sb, loadingBackgroundStr, ", loadingText=", loadingTextStr, ", loadingIcon=");
        CommonUtils2.appendFourStrings(sb, loadingIconStr, ", iconOnColor=", iconOnColorStr, ", closeIcon=");
        // Appends closeIcon and the closing parenthesis, then returns the string.
        return CodeUtils.appendAndBuild(sb, closeIconStr, ")");
    }
}
