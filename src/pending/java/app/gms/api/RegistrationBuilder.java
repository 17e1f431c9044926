/*
 * Collects the register and unregister functions and a ListenerHolder, then builds a
 * ListenerRegistration from a RegisterOperation and an UnregisterOperation.
 */
package app.gms.api;

import ezpm.jf.e0;

public final class RegistrationBuilder {
    public RemoteFunction registerFunction;
    public RemoteFunction unregisterFunction;
    public ListenerHolder holder;

    public boolean allowUnverified;
    public int featureId;

    public final ListenerRegistration build() {
        e0.b(this.registerFunction != null, "Must set register function");
        e0.b(this.unregisterFunction != null, "Must set unregister function");
        e0.b(this.holder != null, "Must set holder");

        // The holder's key is read once and given to the unregister side, so both halves refer to
        // the listener by the same key; allowUnverified is passed as the register operation's
        // clearOnComplete argument.
        ListenerKey holderKey = this.holder.key;
        e0.k(holderKey, "Key must not be null");

        ListenerHolder hld = this.holder;
        ListenerRegistration pair = new ListenerRegistration(new RegisterOperation(this, hld,
                this.allowUnverified, this.featureId), new UnregisterOperation(this, holderKey));
        return pair;
    }

}
