package app.style.presets;

/**
 * Singleton exposing the compact layout token from ThemeColorTokens as STYLE_COMPACT.
 */
public final class LayoutStyles {
    public static final LayoutStyles INSTANCE = new LayoutStyles();
    public static final ThemeColorTokens STYLE_COMPACT = ThemeColorTokens.LAYOUT_COMPACT;
}
