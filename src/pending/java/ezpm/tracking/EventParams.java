/*
 * Adds a free-form attributes map to the shared event context.
 */
package ezpm.tracking;

import java.util.Map;

public abstract class EventParams extends EventContext {
    public Map attributes;

    public EventParams(String eventName) {
        super(eventName);
    }
}
