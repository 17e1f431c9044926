/*
 * Provides a shared instance with no state through its static field.
 */
package app.holder;

public final class Placeholder {

    public static final Placeholder instance = new Placeholder();
}
