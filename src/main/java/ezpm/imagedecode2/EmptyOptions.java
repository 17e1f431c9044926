/*
 * Stateless options object whose callers all share the one INSTANCE.
 */
package ezpm.imagedecode2;

public final class EmptyOptions {
    public static final EmptyOptions INSTANCE = new EmptyOptions();
}
