/*
 * Declares an empty interface; implementing it adds no methods or constants.
 */
package ezpm.coil.util;

public interface CoilMarker {
}
