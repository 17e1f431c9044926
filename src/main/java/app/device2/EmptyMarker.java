/*
 * Declares nothing beyond an empty final class body.
 */
package app.device2;

public final class EmptyMarker {
}
