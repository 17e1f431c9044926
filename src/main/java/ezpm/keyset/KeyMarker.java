package ezpm.keyset;

/**
 * Declares no methods; it only tags types as keys.
 */
public interface KeyMarker {
}
