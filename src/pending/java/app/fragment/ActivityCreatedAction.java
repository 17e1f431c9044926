/*
 * Queued form of onActivityCreated at order 0, the lowest, so the cancelActionsFrom calls made by
 * destroy, stop and pause never remove it. run forwards the captured activity and both bundles,
 * and host.delegate must be set when it runs.
 */
package app.fragment;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityCreatedAction implements LifecycleAction {
    public final Bundle outState;
    public final Activity activity;
    public final FragmentHost host;
    public final Bundle savedState;

    @Override
    public final int getOrder() {
        return 0;
    }

    public ActivityCreatedAction(FragmentHost host, Activity activity, Bundle savedState, Bundle outState) {
        this.host = host;
        this.activity = activity;
        this.savedState = savedState;
        this.outState = outState;
    }

    @Override
    public final void run() {
        this.host.delegate.onActivityCreated(this.activity, this.savedState, this.outState);
    }
}
