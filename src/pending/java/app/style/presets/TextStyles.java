package app.style.presets;

/**
 * Singleton exposing the primary and secondary text tokens from ThemeColorTokens.
 */
public final class TextStyles {
    public static final TextStyles INSTANCE = new TextStyles();
    public static final ThemeColorTokens STYLE_PRIMARY = ThemeColorTokens.TEXT_PRIMARY;
    public static final ThemeColorTokens STYLE_SECONDARY = ThemeColorTokens.TEXT_SECONDARY;
}
