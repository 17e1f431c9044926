/*
 * Declares a final class with no fields or methods of its own.
 */
package ezpm.session2;

public final class SessionMarker {
}
