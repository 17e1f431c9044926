/*
 * Declares no members, so implementing it adds only a type tag.
 */
package ezpm.tokens;

public interface ColorTokenMarker {
}
