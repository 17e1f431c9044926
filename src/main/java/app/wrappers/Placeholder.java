/*
 * Empty final class with no fields, methods or declared constructor.
 */
package app.wrappers;

public final class Placeholder {
}
