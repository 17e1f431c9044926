package app.login.callback;

/**
 * Declares no methods; usable only as a type tag.
 */
public interface Marker2 {
}
