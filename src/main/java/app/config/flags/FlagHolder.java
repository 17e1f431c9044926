/*
 * Holds a single mutable boolean flag, which stays false until a caller sets it.
 */
package app.config.flags;

public final class FlagHolder {

    public boolean enabled;
}
