/*
 * Empty interface with no members; implementing it adds no behaviour.
 */
package ezpm.markers;

public interface Marker2 {
}
