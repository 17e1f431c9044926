/*
 * Turns six kinds of view tree events into snapshot refreshes on one shared ScreenshotCallback,
 * using its lastEventTime as a 3000 ms window. Each handler reads the same stamp. Inside the
 * window it calls refreshNow at once. Outside it, it restamps the time and posts a kind-3
 * DispatchRunnable to the callback's handler. tracker must be set before the listener is
 * registered with a ViewTreeObserver, because every handler dereferences it.
 */
package app.window.snapshot;

import android.view.View;
import android.view.ViewTreeObserver;

import com.growingio.android.sdk.track.view.ViewStateChangedEvent$StateType;

import ezpm.dispatch11.ScreenshotCallback;
import ezpm.ui2.DispatchRunnable;

/**
 * One instance can be added under all five ViewTreeObserver listener interfaces it implements, so
 * layout, scroll, focus and attach events all feed the same timing state.
 */
public final class ViewStateListener implements ViewTreeObserver.OnWindowFocusChangeListener, ViewTreeObserver.OnWindowAttachListener, ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalFocusChangeListener {
    /**
     * Owns lastEventTime and handler. All handlers share it, so an event of one type changes how
     * the next event of any type is treated.
     */
    public ScreenshotCallback tracker;

    @Override
    public final void onGlobalFocusChanged(View view, View view2) {
        ScreenshotCallback screenshotCallback = this.tracker;
        ViewStateChangedEvent$StateType viewStateChangedEvent$StateType = ViewStateChangedEvent$StateType.FOCUS_CHANGED;
        // Example: with the stamp at 10,000 ms, an event at 12,500 ms gives a gap of 2,500, which
        // is below 3000, so refreshNow runs and the stamp stays. At 13,000 ms the gap is exactly
        // 3000, which is not below, so the stamp moves to 13,000 and the runnable is posted.
        if (System.currentTimeMillis() - screenshotCallback.lastEventTime < 3000) {
            if (viewStateChangedEvent$StateType == ViewStateChangedEvent$StateType.MANUAL_CHANGED) {
                screenshotCallback.scheduleRefresh(1000);
            } else {
                screenshotCallback.refreshNow();
            }
        } else {
            // Only this branch moves the stamp, so a steady stream of events inside the window
            // keeps calling refreshNow without extending the window.
            screenshotCallback.lastEventTime = System.currentTimeMillis();
            screenshotCallback.handler.post(new DispatchRunnable(screenshotCallback, 3));
        }
    }

    @Override
    public final void onGlobalLayout() {
        ScreenshotCallback screenshotCallback = this.tracker;
        ViewStateChangedEvent$StateType viewStateChangedEvent$StateType = ViewStateChangedEvent$StateType.LAYOUT_CHANGED;
        // Layout passes can arrive often, and each one inside the window runs refreshNow directly
        // instead of posting.
        if (System.currentTimeMillis() - screenshotCallback.lastEventTime < 3000) {
            if (viewStateChangedEvent$StateType == ViewStateChangedEvent$StateType.MANUAL_CHANGED) {
                screenshotCallback.scheduleRefresh(1000);
            } else {
                screenshotCallback.refreshNow();
            }
        } else {
            screenshotCallback.lastEventTime = System.currentTimeMillis();
            screenshotCallback.handler.post(new DispatchRunnable(screenshotCallback, 3));
        }
    }

    @Override
    public final void onScrollChanged() {
        ScreenshotCallback screenshotCallback = this.tracker;
        ViewStateChangedEvent$StateType viewStateChangedEvent$StateType = ViewStateChangedEvent$StateType.SCROLL_CHANGED;
        if (System.currentTimeMillis() - screenshotCallback.lastEventTime < 3000) {
            if (viewStateChangedEvent$StateType == ViewStateChangedEvent$StateType.MANUAL_CHANGED) {
                screenshotCallback.scheduleRefresh(1000);
            } else {
                screenshotCallback.refreshNow();
            }
        } else {
            screenshotCallback.lastEventTime = System.currentTimeMillis();
            screenshotCallback.handler.post(new DispatchRunnable(screenshotCallback, 3));
        }
    }

    @Override
    public final void onWindowAttached() {
        ScreenshotCallback screenshotCallback = this.tracker;
        ViewStateChangedEvent$StateType viewStateChangedEvent$StateType = ViewStateChangedEvent$StateType.WINDOW_ATTACH;
        // Attach and detach are timed against the same stamp, so a detach within 3000 ms of an
        // attach calls refreshNow instead of posting again.
        if (System.currentTimeMillis() - screenshotCallback.lastEventTime < 3000) {
            if (viewStateChangedEvent$StateType == ViewStateChangedEvent$StateType.MANUAL_CHANGED) {
                screenshotCallback.scheduleRefresh(1000);
            } else {
                screenshotCallback.refreshNow();
            }
        } else {
            screenshotCallback.lastEventTime = System.currentTimeMillis();
            screenshotCallback.handler.post(new DispatchRunnable(screenshotCallback, 3));
        }
    }

    @Override
    public final void onWindowDetached() {
        ScreenshotCallback screenshotCallback = this.tracker;
        ViewStateChangedEvent$StateType viewStateChangedEvent$StateType = ViewStateChangedEvent$StateType.WINDOW_DETACH;
        if (System.currentTimeMillis() - screenshotCallback.lastEventTime < 3000) {
            if (viewStateChangedEvent$StateType == ViewStateChangedEvent$StateType.MANUAL_CHANGED) {
                screenshotCallback.scheduleRefresh(1000);
            } else {
                screenshotCallback.refreshNow();
            }
        } else {
            screenshotCallback.lastEventTime = System.currentTimeMillis();
            screenshotCallback.handler.post(new DispatchRunnable(screenshotCallback, 3));
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        ScreenshotCallback screenshotCallback = this.tracker;
        ViewStateChangedEvent$StateType viewStateChangedEvent$StateType = ViewStateChangedEvent$StateType.WINDOW_FOCUS_CHANGED;
        // The focus flag z is not read, so gaining and losing window focus are handled alike.
        if (System.currentTimeMillis() - screenshotCallback.lastEventTime < 3000) {
            if (viewStateChangedEvent$StateType == ViewStateChangedEvent$StateType.MANUAL_CHANGED) {
                screenshotCallback.scheduleRefresh(1000);
            } else {
                screenshotCallback.refreshNow();
            }
        } else {
            screenshotCallback.lastEventTime = System.currentTimeMillis();
            screenshotCallback.handler.post(new DispatchRunnable(screenshotCallback, 3));
        }
    }
}
