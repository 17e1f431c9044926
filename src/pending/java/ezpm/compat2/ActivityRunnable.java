/*
 * Runnable that calls a static ComponentActivity method on the stored activity, chosen by kind: V1
 * for 0 and Y1 for any other value.
 */
package ezpm.compat2;

import androidx.activity.ComponentActivity;

public final class ActivityRunnable implements Runnable {
    public ActivityRunnable(ComponentActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ComponentActivity.V1(activity);
                return;
            default:
                ComponentActivity.Y1(activity);
                return;
        }
    }

    public final int kind;
    public final ComponentActivity activity;
}
