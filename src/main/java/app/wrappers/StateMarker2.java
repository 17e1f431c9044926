package app.wrappers;

/**
 * Empty marker interface with no members, so implementing it adds no behavior.
 */
public interface StateMarker2 {
}
