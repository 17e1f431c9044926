/*
 * Single-method sink that accepts one log message string.
 */
package ezpm.trace;

public interface Logger2 {
    void log(String message);
}
