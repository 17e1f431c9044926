package ezpm.track.event;

import com.growingio.android.sdk.track.events.AppClosedEvent;
import com.growingio.android.sdk.track.events.base.BaseEvent;

import ezpm.tracking.EventContext;

/**
 * An event indicating that the application has been closed.
 */
public final class AppClosedTrackEvent extends EventContext {

    /**
     * Creates an instance of {@link AppClosedTrackEvent}.
     * @param eventName The name of the event.
     */
    public AppClosedTrackEvent(String eventName) {
        // The event name goes to EventContext unchanged.
        super(eventName);
    }

    /**
     * Builds the {@link BaseEvent} instance for this track event.
     * @return The constructed {@link AppClosedEvent} instance.
     */
    @Override
        public final BaseEvent buildEvent() {
        // Each call builds a new AppClosedEvent from this instance.
        return new AppClosedEvent(this);
    }
}
