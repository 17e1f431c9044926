/*
 * Provides one shared UnspecifiedMarker instance, which is compared by identity because equals is
 * not overridden.
 */
package app.xml.serializer;

public final class UnspecifiedMarker {

    public static final UnspecifiedMarker INSTANCE = new UnspecifiedMarker();
}
