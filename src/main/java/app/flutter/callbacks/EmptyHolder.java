/*
 * Declares a final class with no fields or methods, so it holds no state.
 */
package app.flutter.callbacks;

public final class EmptyHolder
{
}
