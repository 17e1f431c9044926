/*
 * Runnable that closes or restarts an activity. The kind fixed at construction picks the action.
 */
package app.webview;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class FinishActivityTask implements Runnable {
    // Selects how the activity is closed.
    public final int kind;

    public final Activity activity;

    public FinishActivityTask(Activity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 finishes the activity only if it is not already finishing. Kinds 1, 2 and 3
        // always call finish. Any other value, such as 4, recreates the activity through
        // ActivityCompat.
        switch (this.kind) {
            case 0:
                Activity activity = this.activity;
                if (activity.isFinishing()) {
                    return;
                }
                activity.finish();
                return;
            case 1:
                this.activity.finish();
                return;
            case 2:
                this.activity.finish();
                return;
            case 3:
                this.activity.finish();
                return;
            default:
                ActivityCompat.recreate(this.activity);
                return;
        }
    }
}
