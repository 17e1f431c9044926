/*
 * Holds a mutable route handle and an active flag; SessionResetter clears both.
 */
package ezpm.camera2;

public final class SessionState {

    public RequestHandle route;
    public boolean active;
}
