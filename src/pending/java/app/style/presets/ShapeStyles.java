package app.style.presets;

/**
 * Singleton exposing the default shape token from ThemeColorTokens as STYLE_DEFAULT.
 */
public final class ShapeStyles {
    public static final ShapeStyles INSTANCE = new ShapeStyles();
    public static final ThemeColorTokens STYLE_DEFAULT = ThemeColorTokens.SHAPE_DEFAULT;
}
