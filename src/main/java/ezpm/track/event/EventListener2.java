package ezpm.track.event;

import com.growingio.android.sdk.track.events.base.BaseEvent;

/**
 * A listener interface for handling track events.
 */
public interface EventListener2 {

    /**
     * Called when an event occurs.
     * @param event The {@link BaseEvent} that triggered the callback.
     */
    void onEvent(BaseEvent event);
}
