/*
 * Measures the time from an activity's resume to its first pre-draw pass and logs it, with the
 * view's size and visibility, through NavigationLogger. The DeferredTask carries the view as
 * owner, the activity as dangerousObject and the resume time as runAt.
 */
package ezpm.activitylog;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import ezpm.scheduling.DeferredTask;

public final class FirstPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final DeferredTask resumeState;

    public FirstPreDrawListener(DeferredTask resumeState) {
        this.resumeState = resumeState;
    }

    @Override
    public final boolean onPreDraw() {
        DeferredTask resumeState = this.resumeState;
        ViewTreeObserver observer = ((View) resumeState.owner).getViewTreeObserver();
        // The listener removes itself, so it logs only once. The isAlive check avoids the
        // IllegalStateException that a dead observer throws.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        }
        // runAt is subtracted from elapsedRealtime, so it must be an elapsedRealtime
        // value taken at resume.
        NavigationLogger.log((Activity) resumeState.dangerousObject, "activity.firstPreDraw", "resumeToFirstPreDrawMs=" + (SystemClock.elapsedRealtime() - resumeState.runAt) + " viewWidth=" + ((View) resumeState.owner).getWidth() + " viewHeight=" + ((View) resumeState.owner).getHeight() + " viewShown=" + ((View) resumeState.owner).isShown() + " windowVisibility=" + ((View) resumeState.owner).getWindowVisibility());
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
