/*
 * Declares a single method that accepts one log message string.
 */
package flutter.support;

/**
 * Logger interface
 */
public interface Logger2 {
    void log(String message);
}
