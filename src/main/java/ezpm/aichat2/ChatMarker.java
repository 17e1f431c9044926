/*
 * Declares no members, so implementing it only adds a shared type to a class.
 */
package ezpm.aichat2;

public interface ChatMarker {
}
