/*
 * Abstract base with no members of its own; everything comes from BaseLifecycleEvent.
 */
package ezpm.base2;

import ezpm.track.event.BaseLifecycleEvent;

public abstract class BaseController extends BaseLifecycleEvent {
}
