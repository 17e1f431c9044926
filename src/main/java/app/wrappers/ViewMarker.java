/*
 * Empty interface with no methods, usable purely as a type.
 */
package app.wrappers;

public interface ViewMarker {
}
