/*
 * Empty abstract class with no fields, methods or behavior.
 */
package app.format;

public abstract class AbstractHelper {
}
