/*
 * Marker interface for event source locations that declares no methods.
 */
package app.xml;

public interface LocationInfo {
}
