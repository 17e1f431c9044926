/*
 * Tracks whether no activity is started, using activity lifecycle events. It registers with
 * ActivityHolder.dispatcher when built and sets paused on a stop once ActivityCounter reports zero
 * started activities. The next start clears the flag, and both transitions walk the callbacks map
 * under its lock.
 */
package app.lifecycle;

import android.os.SystemClock;

import com.growingio.android.sdk.track.listener.event.ActivityLifecycleEvent;

import app.activitystate.ActivityCounter;
import app.lifecycleevent.ActivityHolder;
import ezpm.listeners.ListenerCallback;

import java.util.HashMap;

public final class ActivityLifecycleMonitor implements ListenerCallback {
    /**
     * Guarded by synchronizing on the map itself, so any code that adds entries must lock the same
     * object.
     */
    public final HashMap callbacks = new HashMap<>();
    public boolean paused = false;

    /**
     * Registering in the constructor means lifecycle events reach this instance from the moment it
     * is created.
     */
    public ActivityLifecycleMonitor() {
        ActivityHolder.dispatcher.register(this);
    }

    @Override
    public final void onEvent(ActivityLifecycleEvent lifecycleEvent) {
        ActivityLifecycleEvent.EVENT_TYPE eventType = lifecycleEvent.eventType;
        // Acts only when an earlier stop set paused, so a start while other activities are already
        // running changes nothing.
        if (eventType == ActivityLifecycleEvent.EVENT_TYPE.ON_STARTED) {
            if (this.paused) {
                this.paused = false;
                SystemClock.elapsedRealtime();
                synchronized (this.callbacks) {
                    // Any registered entry fails the listener cast
                    for (Object obj : this.callbacks.values()) {
                        if (obj != null) {
                            throw new ClassCastException();
                        }
                    }
                }
            }
        } else if (eventType == ActivityLifecycleEvent.EVENT_TYPE.ON_STOPPED && ActivityCounter.instance.startedCount() == 0) {
            this.paused = true;
            SystemClock.elapsedRealtime();
            synchronized (this.callbacks) {
                for (Object obj2 : this.callbacks.values()) {
                    if (obj2 != null) {
                        throw new ClassCastException();
                    }
                }
            }
        }
    }
}
