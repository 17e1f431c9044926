/*
 * Provides a shared instance with no state through the static field instance.
 */
package app.coil;

public final class EmptyMarker {

    public static final EmptyMarker instance = new EmptyMarker();
}
