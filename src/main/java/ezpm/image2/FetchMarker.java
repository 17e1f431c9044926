/*
 * An empty marker interface that declares no methods at all.
 */
package ezpm.image2;

public interface FetchMarker {

}
