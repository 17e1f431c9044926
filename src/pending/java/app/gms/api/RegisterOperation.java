/*
 * Registration-side ListenerOperation that also keeps the RegistrationBuilder it was created from.
 */
package app.gms.api;

public final class RegisterOperation extends ListenerOperation {

    public final RegistrationBuilder builder;

    public RegisterOperation(RegistrationBuilder builder, ListenerHolder holder, boolean clearOnComplete, int featureId) {
        super(holder, clearOnComplete, featureId);
        this.builder = builder;
    }
}
