/*
 * Final class with no fields or methods of its own.
 */
package ezpm.datetime;

public final class EmptyDateMarker {
}
