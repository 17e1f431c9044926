/*
 * Declares no members; a class can implement it without adding methods.
 */
package ezpm.callbacks5;

public interface ViewCallback {
}
