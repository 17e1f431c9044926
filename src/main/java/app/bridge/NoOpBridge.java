/*
 * Holds one shared instance; the class declares no behaviour.
 */
package app.bridge;

public final class NoOpBridge {
    public static final NoOpBridge INSTANCE = new NoOpBridge();
}
