package ezpm.track.event;

import ezpm.tracking.EventParams;

/**
 * Abstract EventParams subclass; its protected constructor calls the superclass with null.
 */
public abstract class BaseViewEvent extends EventParams {
    protected BaseViewEvent() {
        super(null);
    }
}
