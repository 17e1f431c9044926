/*
 * Declares an interface with no members; implementing it adds no methods.
 */
package ezpm.session2;

public interface SessionObserver {
}
