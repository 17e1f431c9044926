/*
 * Declares an empty final class with no fields or methods of its own.
 */
package ezpm.di;

public final class Placeholder {
}
