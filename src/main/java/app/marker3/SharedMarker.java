/*
 * Declares an empty marker interface, so implementing it adds no behavior.
 */
package app.marker3;

public interface SharedMarker {
}
