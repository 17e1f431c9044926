package hik.pm.widget.arcview;

/**
 * Holds attribute resource ids, with no instances.
 */
public final class R$attr {
    /**
     * 圆环View 宽度
     */
    public static final int av_arcViewWidth = 2130968708;
    
    /**
     * 圆环View样式
     */
    public static final int customArcViewStyle = 2130969136;
    
    private R$attr() {
    }
}
