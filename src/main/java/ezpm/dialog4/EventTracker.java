package ezpm.dialog4;

import java.util.Map;

/**
 * Event reporting hooks; attrs is a raw Map of event attributes.
 */
public interface EventTracker {
    void logEvent(String eventId, Map attrs);

    void beginEvent(String eventId, Map attrs);

    void endEvent(String eventId, Map attrs);
}
