/*
 * Plain mutable holder that pairs an event type code with one GEvent and an untyped list of
 * events.
 */
package app.event.model;

import com.growingio.android.sdk.track.middleware.GEvent;

import java.util.ArrayList;

public final class EventBatch {
    public int eventType;
    public GEvent event;
    public ArrayList events;
}
