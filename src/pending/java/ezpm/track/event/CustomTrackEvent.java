package ezpm.track.event;

import com.growingio.android.sdk.track.events.CustomEvent;
import com.growingio.android.sdk.track.events.base.BaseEvent;

import ezpm.tracking.EventParams;

/**
 * A user-defined custom event.
 */
public class CustomTrackEvent extends EventParams {

    /**
     * Never assigned here; the constructor's name goes to EventParams instead.
     */
    public String eventName2;

    /**
     * Constructs a custom track event with the specified event name.
     * @param eventName The name of the custom event.
     */
    public CustomTrackEvent(String eventName){
        super(eventName);
    }

    /**
     * Builds the {@link BaseEvent} instance for this track event.
     * @return The constructed {@link CustomEvent} instance.
     */
    @Override
    public final BaseEvent buildEvent() {
        // Each call returns a new CustomEvent built from this instance.
        return new CustomEvent(this);
    }
}
