/*
 * Marker interface with no methods, so any class may implement it.
 */
package ezpm.listener4;

public interface Listener {
}
