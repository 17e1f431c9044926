/*
 * Unregistration-side operation that pairs a ListenerKey with its originating RegistrationBuilder.
 */
package app.gms.api;

public final class UnregisterOperation extends UnregisterMethod {

    public final RegistrationBuilder builder;

    public UnregisterOperation(RegistrationBuilder builder, ListenerKey key) {
        super(key);

        this.builder = builder;
    }
}
