/*
 * Stateless, memberless implementation of the Marker2 marker interface.
 */
package app.marker;

public final class MarkerImpl implements Marker2 {
}
