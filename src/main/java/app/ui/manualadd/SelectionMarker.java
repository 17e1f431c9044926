/*
 * Another empty interface, with no methods or constants to implement.
 */
package app.ui.manualadd;

public interface SelectionMarker {
}
