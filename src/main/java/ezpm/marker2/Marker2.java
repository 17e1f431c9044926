/*
 * Declares an interface with no members, usable only as a marker type.
 */
package ezpm.marker2;

public interface Marker2 {
}
