package ezpm.keyset;

/**
 * Stateless singleton; KeyEntry uses its type for the pending state.
 */
public final class PlaceholderKey {
    public static final PlaceholderKey INSTANCE = new PlaceholderKey();
}
