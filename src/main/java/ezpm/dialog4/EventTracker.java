package ezpm.dialog4;

import java.util.Map;

/**
 * Event reporting hooks; attrs is a map of event attributes.
 */
public interface EventTracker {
    void logEvent(String eventId, Map<String, String> attrs);

    void beginEvent(String eventId, Map<String, String> attrs);

    void endEvent(String eventId, Map<String, String> attrs);
}
