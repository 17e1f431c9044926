/*
 * Empty final class, declaring no fields or methods at all.
 */
package ezpm.device7;

public final class PlaceholderModelT {
}
