package wheel.model;

/**
 * Marker interface
 */
public interface Marker2 {
}
