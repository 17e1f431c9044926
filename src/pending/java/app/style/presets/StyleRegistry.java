package app.style.presets;

/**
 * Singleton that links the text styles and shape styles singletons together.
 */
public final class StyleRegistry {
    public static final StyleRegistry INSTANCE = new StyleRegistry();
    public static final TextStyles TEXT_STYLES = TextStyles.INSTANCE;
    public static final ShapeStyles SHAPE_STYLES = ShapeStyles.INSTANCE;
}
