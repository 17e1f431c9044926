package ezpm.lazyvalue;

/**
 * The "not yet computed" mark of a lazy value: CameraSortComparator's lazy delegate holds
 * INSTANCE until its getter has run once, so a getter that returns null is still cached.
 */
public final class Uninitialized {

    public static final Uninitialized INSTANCE = new Uninitialized();

    private Uninitialized() {
    }
}
