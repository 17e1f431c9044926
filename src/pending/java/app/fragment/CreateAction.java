/*
 * Queued onCreate call at order 1. run passes the captured bundle to host.delegate, which must be
 * set by then, and destroy cancels it.
 */
package app.fragment;

import android.os.Bundle;

public final class CreateAction implements LifecycleAction {
    public final FragmentHost host;
    public final Bundle savedState;

    @Override
    public final int getOrder() {
        return 1;
    }

    public CreateAction(FragmentHost host, Bundle savedState) {
        this.host = host;
        this.savedState = savedState;
    }

    @Override
    public final void run() {
        this.host.delegate.onCreate(this.savedState);
    }
}
