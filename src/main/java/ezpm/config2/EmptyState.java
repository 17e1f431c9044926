/*
 * Memberless class whose instances carry no state.
 */
package ezpm.config2;

public final class EmptyState {
}
