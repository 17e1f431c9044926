package hik.pm.widget.arcview;

/**
 * Holds the default arc width dimension id, with no instances.
 */
public final class R$dimen {
    public static final int arcViewDefaultWidth = 2131165303;
    
    private R$dimen() {
    }
}
