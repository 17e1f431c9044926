/*
 * A final class with no fields or methods of its own.
 */
package ezpm.onehikid;

public final class EmptyHolder {
}
