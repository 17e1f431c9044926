/*
 * Abstract EventParams subclass whose only constructor forwards null to EventParams.
 */
package ezpm.track.event;

import ezpm.tracking.EventParams;

public abstract class BaseSessionEvent extends EventParams {
    protected BaseSessionEvent() {
        super(null);
    }
}
