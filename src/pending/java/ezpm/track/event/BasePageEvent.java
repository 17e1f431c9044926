/*
 * Abstract EventParams subclass; the protected constructor supplies null as the superclass
 * argument.
 */
package ezpm.track.event;

import ezpm.tracking.EventParams;

public abstract class BasePageEvent extends EventParams {
    protected BasePageEvent() {
        super(null);
    }
}
