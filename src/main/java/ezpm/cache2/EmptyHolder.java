/*
 * Empty class; an instance carries no state.
 */
package ezpm.cache2;

public final class EmptyHolder {
}
