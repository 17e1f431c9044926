/*
 * Empty abstract base with no members; subclasses gain only the type.
 */
package ezpm.track.event;

public abstract class AbstractTrackEvent {
}
