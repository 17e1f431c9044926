/*
 * Empty marker interface with no methods.
 */
package app.marker;

public interface Marker2 {
}
