package ezpm.channel4;

/**
 * Marker interface only.
 */
public interface IpcMarker {

}
