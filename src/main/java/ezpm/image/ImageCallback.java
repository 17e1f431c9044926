package ezpm.image;

/**
 * Marker interface with no members; implementing it adds no methods.
 */
public interface ImageCallback {
}
