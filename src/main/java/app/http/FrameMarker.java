/*
 * Marker interface with no methods, so implementing it only adds a type.
 */
package app.http;

public interface FrameMarker {}
