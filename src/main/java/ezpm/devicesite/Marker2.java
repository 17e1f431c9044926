/*
 * Declares an empty marker interface with no methods or constants.
 */
package ezpm.devicesite;

public interface Marker2 {
}
