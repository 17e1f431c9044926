/*
 * Abstract EventContext subclass whose protected constructor passes null up to EventContext.
 */
package ezpm.track.event;

import ezpm.tracking.EventContext;

public abstract class AbstractBaseEvent extends EventContext {
    protected AbstractBaseEvent() {
        super(null);
    }
}
