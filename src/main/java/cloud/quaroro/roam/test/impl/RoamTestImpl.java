/*
 * Holds the state of one roaming test, shared between the channel handler and its RoamTestTask:
 * the running flag, the current task, the last lifecycle event and the event listeners. The task
 * serializes roam events, and this class pushes them through the first registered listener's
 * stream handler. Network-change notices are debounced on the executor held in scheduleState.
 * Lifecycle events are recorded here and forwarded to the current task, and the handler passes the
 * stored event to each new task.
 */
package cloud.quaroro.roam.test.impl;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import cloud.quaroro.roam.test.model.RoamTestEvent;
import cloud.quaroro.roam.test.model.event.NetworkChangeInfo;

import com.google.gson.Gson;

import ezpm.base.Marker2;
import app.model.DispatchTask;
import ezpm.listener4.Listener;
import app.log.Logger2;
import ezpm.ping2.TaskRunnable;
import ezpm.roamtest.RoamEventListener;
import ezpm.roamtest.RoamTestStreamHandler;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RoamTestImpl implements Marker2, LifecycleEventObserver {
    public final Gson gson;
    public final CopyOnWriteArrayList listeners;
    public Lifecycle.Event lifecycleEvent;
    public DispatchTask scheduleState;
    /**
     * volatile, so a write from the channel handler is seen by the other threads that read it.
     */
    public volatile boolean running;
    public RoamTestTask task;

    /**
     * The int argument is ignored; this only delegates to the private constructor.
     */
    public RoamTestImpl(int i) {
        this();
    }

    private RoamTestImpl() {
        this.running = false;
        this.listeners = new CopyOnWriteArrayList();
        this.gson = new Gson();
    }

    public final void dispatchEvent(RoamTestEvent roamTestEvent) {
        // With no listeners the event is logged and dropped, not queued.
        if (this.listeners.isEmpty()) {
            Logger2.error("RoamTestImpl ", "dispatchEvent " + roamTestEvent.getMethod() + " mEventHandler is null, event dropped");
            return;
        }
        // Only the first registered listener receives events.
        RoamEventListener eventListener = (RoamEventListener) (Listener) this.listeners.get(0);
        // The sink is checked while holding the stream handler's lock; if the sink is null, the
        // event is logged and dropped.
        synchronized (eventListener.streamHandler.lock) {
            RoamTestStreamHandler streamHandler = eventListener.streamHandler;
            if (streamHandler.eventSink != null) {
                // Deliver the event on the handler's thread
                streamHandler.handler.post(new TaskRunnable(22, eventListener, roamTestEvent));
                return;
            }
            Logger2.error("RoamTestStreamHandler", "mEventSink is null");
        }
    }

    public final void scheduleNetworkChange(NetworkChangeInfo networkChangeInfo) {
        DispatchTask dispatchTask = this.scheduleState;
        ezpm.task.TaskRunnable runnable = new ezpm.task.TaskRunnable(1, this, networkChangeInfo);
        ScheduledThreadPoolExecutor executor = dispatchTask.executor;
        // Once the executor is shut down, which happens when the last listener is removed, changes
        // are dropped without a notice.
        if (executor.isShutdown()) {
            return;
        }
        // Only the latest change within the delay is delivered
        Future future = (ScheduledFuture) dispatchTask.future;
        if (future != null && !future.isDone()) {
            ((ScheduledFuture) dispatchTask.future).cancel(false);
        }
        // Example: a disconnect queued at t=0 and a reconnect at t=150 ms. The first is cancelled
        // with cancel(false), so a run already started still finishes, and only the reconnect
        // runs, at about 350 ms.
        dispatchTask.future = executor.schedule(runnable, 200L, TimeUnit.MILLISECONDS);
    }

    public final void unregisterEventListener2(RoamEventListener roamStreamHandler) {
        CopyOnWriteArrayList eventListeners = this.listeners;
        Logger2.error("RoamTestImpl ", " mEventHandler unregisterEventListener(listener), remain size: " + (eventListeners.size() - 1));
        eventListeners.remove(roamStreamHandler);
        // When the last listener is removed, the debounce executor is shut down and scheduleState
        // is cleared.
        if (eventListeners.isEmpty()) {
            DispatchTask dispatchTask = this.scheduleState;
            if (dispatchTask != null) {
                ScheduledThreadPoolExecutor executor = dispatchTask.executor;
                if (!executor.isShutdown()) {
                    executor.shutdown();
                }
                this.scheduleState = null;
            }
        }
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        Logger2.info("RoamTestImpl ", "onStateChanged: " + event);
        // The event is stored even when no task exists, so the next task is created with it.
        this.lifecycleEvent = event;
        RoamTestTask roamTestTask = this.task;
        if (roamTestTask != null) {
            roamTestTask.onStateChanged(lifecycleOwner, event);
        }
    }
}
