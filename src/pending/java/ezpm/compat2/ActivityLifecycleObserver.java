/*
 * Lifecycle observer that forwards each state change, with its owner and event, to a static
 * ComponentActivity method picked by kind: kind 0 goes to O1 and any other kind to X1, always with
 * the activity given at construction.
 */
package ezpm.compat2;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityLifecycleObserver implements LifecycleEventObserver {
    public ActivityLifecycleObserver(ComponentActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (kind) {
            case 0:
                ComponentActivity.O1(activity, owner, event);
                return;
            default:
                ComponentActivity.X1(activity, owner, event);
                return;
        }
    }

    public final int kind;
    public final ComponentActivity activity;
}
