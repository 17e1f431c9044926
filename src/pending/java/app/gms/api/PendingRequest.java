/*
 * Immutable record that bundles a BaseApiCall, its request code and a listener reference, all set
 * once.
 */
package app.gms.api;

public final class PendingRequest {
    public final BaseApiCall task;
    public final int requestCode;
    public final ezpm.ef.k listener;

    public PendingRequest(BaseApiCall task, int requestCode, ezpm.ef.k listener) {
        this.task = task;
        this.requestCode = requestCode;
        this.listener = listener;
    }
}
