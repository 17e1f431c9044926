/*
 * Holds a shared instance of a class that has no fields or methods.
 */
package app.http;

public final class NoOpHolder {
    public static final NoOpHolder INSTANCE = new NoOpHolder();
}
