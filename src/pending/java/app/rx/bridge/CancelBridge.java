/*
 * Cancellable that forwards cancel to the stored parent by calling its cancel with a null
 * argument.
 */
package app.rx.bridge;

import app.functional.Cancellable;

public final class CancelBridge implements Cancellable {
    public CancelBridge(ezpm.pz0.a parent) {
        this.parent = parent;
    }

    @Override
    public final void cancel() {
        parent.cancel(null);
    }

    public final ezpm.pz0.a parent;
}
