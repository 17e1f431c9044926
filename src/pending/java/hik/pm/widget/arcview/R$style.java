package hik.pm.widget.arcview;

/**
 * Holds style resource ids, with no instances.
 */
public final class R$style {
    /**
     * 自定义圆环View默认样式
     */
    public static final int CustomArcViewDefault = 2131951937;
    
    private R$style() {
    }
}
