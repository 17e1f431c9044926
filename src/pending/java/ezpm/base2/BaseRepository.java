/*
 * Abstract base adding no members to AbstractBaseEvent, which supplies all its behaviour.
 */
package ezpm.base2;

import ezpm.track.event.AbstractBaseEvent;

public abstract class BaseRepository extends AbstractBaseEvent {
}
