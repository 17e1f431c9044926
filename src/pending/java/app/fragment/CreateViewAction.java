/*
 * Queued onCreateView call at order 2. run empties the container that FragmentHost.createView
 * already returned, removing any Play services message shown there. It then adds the delegate's
 * view, built from the captured inflater, parent and bundle. host.delegate must be set by the time
 * it runs.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class CreateViewAction implements LifecycleAction {
    public final ViewGroup parent;
    public final FrameLayout container;
    public final LayoutInflater inflater;
    public final FragmentHost host;
    public final Bundle savedState;

    @Override
    public final int getOrder() {
        return 2;
    }

    public CreateViewAction(FragmentHost host, FrameLayout container, LayoutInflater inflater, ViewGroup parent, Bundle savedState) {
        this.host = host;
        this.container = container;
        this.inflater = inflater;
        this.parent = parent;
        this.savedState = savedState;
    }

    @Override
    public final void run() {
        FrameLayout frameLayout = this.container;
        frameLayout.removeAllViews();
        frameLayout.addView(this.host.delegate.onCreateView(this.inflater, this.parent, this.savedState));
    }
}
