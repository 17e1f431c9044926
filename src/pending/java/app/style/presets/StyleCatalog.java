package app.style.presets;

/**
 * Static entry point gathering the style registry, the layout styles singleton and the catalog's
 * primary and secondary color tokens.
 */
public abstract class StyleCatalog {
    public static final StyleRegistry REGISTRY = StyleRegistry.INSTANCE;
    public static final ThemeColorTokens PRIMARY = ThemeColorTokens.CATALOG_PRIMARY;
    public static final LayoutStyles LAYOUT_STYLES = LayoutStyles.INSTANCE;
    public static final ThemeColorTokens SECONDARY = ThemeColorTokens.CATALOG_SECONDARY;
}
