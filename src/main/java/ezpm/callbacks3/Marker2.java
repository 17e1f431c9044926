package ezpm.callbacks3;

/**
 * A marker interface without members.
 */
public interface Marker2 {
}
