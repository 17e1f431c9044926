package hik.pm.widget.arcview;

/**
 * Holds string resource ids, with no instances.
 */
public final class R$string {
    public static final int app_name = 2131886487;
    
    private R$string() {
    }
}
