/*
 * Abstract EventParams subclass whose protected constructor passes null to the superclass.
 */
package ezpm.track.event;

import ezpm.tracking.EventParams;

public abstract class BaseLifecycleEvent extends EventParams {
    protected BaseLifecycleEvent() {
        super(null);
    }
}
