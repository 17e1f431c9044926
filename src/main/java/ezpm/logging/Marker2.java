/*
 * Declares an empty marker type that NamedTimestamp and SentinelValue implement.
 */
package ezpm.logging;

public interface Marker2 {
}
