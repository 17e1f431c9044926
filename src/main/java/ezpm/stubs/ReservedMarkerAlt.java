/*
 * Empty final class with only a public no-argument constructor; it holds no state.
 */
package ezpm.stubs;

public final class ReservedMarkerAlt {
    public ReservedMarkerAlt() {
    }
}
