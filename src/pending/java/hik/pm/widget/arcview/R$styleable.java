package hik.pm.widget.arcview;

/**
 * Index constants point into the ArcView array, so av_arcViewWidth must stay at index 0.
 */
public final class R$styleable {
    /**
     * Styleable = ArcView
     */
    public static final int[] ArcView = {
        0x7f040084
    };
    
    /**
     * Attribute = av_arcViewWidth
     */
    public static final int ArcView_av_arcViewWidth = 0;
    
    private R$styleable() {
    }
}
