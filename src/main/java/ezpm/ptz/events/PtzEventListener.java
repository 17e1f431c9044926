/*
 * A marker interface with no methods, so implementing it adds no obligations.
 */
package ezpm.ptz.events;

public interface PtzEventListener {
}
