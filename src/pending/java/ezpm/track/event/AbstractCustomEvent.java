/*
 * Abstract CustomTrackEvent subclass whose constructor passes a null event name up.
 */
package ezpm.track.event;

public abstract class AbstractCustomEvent extends CustomTrackEvent {
    protected AbstractCustomEvent() {
        super(null);
    }
}
