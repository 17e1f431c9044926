/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package app.flow;

public interface EmptyMarker {
}
