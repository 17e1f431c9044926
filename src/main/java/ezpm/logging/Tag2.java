/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package ezpm.logging;

public interface Tag2 {
}
