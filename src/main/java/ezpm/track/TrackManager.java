package ezpm.track;

import android.os.HandlerThread;
import android.os.Looper;

import ezpm.cache2.DeviceNavigator;
import ezpm.config.AppConfigManager;
import ezpm.core.SdkConfig;
import app.core.MessageDispatchHandler;
import ezpm.track.event.EventListener2;
import ezpm.listeners.ListenerContainer;

import java.util.ArrayList;
import java.util.Iterator;

public final class TrackManager extends ListenerContainer {
    public final MessageDispatchHandler handler;
    public DeviceNavigator trackSink;
    public final SdkConfig config;

    public TrackManager() {
        super(5);
        this.config = AppConfigManager.getInstance().sdkConfig;
        // batcher (app.common.EventSender, interval 0 in debug mode else 15): GrowingIO's own event sender, whose handler went with app.core.MessageDispatchHandler case 16; nothing reads it
        // The handler gets its own started thread. getLooper blocks until that thread's looper
        // exists, so the handler is never built on a null looper.
        HandlerThread thread = new HandlerThread("TrackMainThread");
        thread.start();
        Looper looper = thread.getLooper();
        this.handler = new MessageDispatchHandler(this, looper, 9);
        this.handler.sendEmptyMessage(1);
    }

    @Override
    public final void dispatchAction(Object listener, Object event) {
        if (listener == null) {
            Void unused = (Void) event;
            throw null;
        }
        throw new ClassCastException();
    }

    /**
     * Registers a listener at most once, compared by identity. Null entries found during the scan
     * are removed. The scan and the add share one lock, so two concurrent adds cannot both
     * register the same listener.
     */
    public final void addListener(EventListener2 listener) {
        synchronized (this.listeners) {
            boolean add = true;
            Iterator<EventListener2> iterator = this.listeners.iterator();

            // drop empty entries and skip listeners that are already registered
            while (iterator.hasNext()) {
                EventListener2 current = iterator.next();
                if (current == null) {
                    iterator.remove();
                } else if (current == listener) {
                    add = false;
                }
            }

            if (add) {
                this.listeners.add(listener);
            }
        }
    }

    /**
     * Runs inline when the caller is already on the track thread and posts otherwise. Either way
     * the runnable executes on that thread.
     */
    public final void runOnTrackThread(Runnable runnable) {
        MessageDispatchHandler handler = this.handler;
        if (handler.getLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
