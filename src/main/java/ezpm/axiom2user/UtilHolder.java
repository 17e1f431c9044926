/*
 * Declares a final class without members, so it holds no state and cannot be extended.
 */
package ezpm.axiom2user;

public final class UtilHolder {
}
