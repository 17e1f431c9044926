/*
 * Creates a shared TrackManager eagerly, when this class is first initialised.
 */
package ezpm.track;

public abstract class TrackManagerHolder {
    public static final TrackManager instance = new TrackManager();
}
