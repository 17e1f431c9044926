/*
 * Declares an empty marker interface with no methods to implement.
 */
package ezpm.aichat2;

public interface ChatPanelMarker {
}
