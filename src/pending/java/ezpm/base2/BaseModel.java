/*
 * Abstract base adding nothing to AbstractCustomEvent; subclasses get all behaviour from it.
 */
package ezpm.base2;

import ezpm.track.event.AbstractCustomEvent;

public abstract class BaseModel extends AbstractCustomEvent {
}
