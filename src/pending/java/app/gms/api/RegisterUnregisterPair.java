/*
 * Immutable grouping of a registration operation, its matching unregistration, and an extra
 * Runnable, all set at construction.
 */
package app.gms.api;

public final class RegisterUnregisterPair {
    public final ListenerOperation registration;
    public final UnregisterMethod unregistration;
    public final Runnable runnable;

    public RegisterUnregisterPair(ListenerOperation registration, UnregisterMethod unregistration, Runnable runnable){
        this.registration=registration;
        this.unregistration=unregistration;
        this.runnable=runnable;
    }
}
