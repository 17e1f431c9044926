/*
 * Empty marker interface; it declares no methods, so implementing it only tags a type.
 */
package ezpm.events2;

public interface EventMarker
{
}
