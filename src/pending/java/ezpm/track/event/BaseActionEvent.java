/*
 * Abstract EventParams subclass; its protected no-argument constructor hands null to EventParams.
 */
package ezpm.track.event;

import ezpm.tracking.EventParams;

public abstract class BaseActionEvent extends EventParams {
    protected BaseActionEvent() {
        super(null);
    }
}
