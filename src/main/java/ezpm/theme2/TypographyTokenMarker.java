/*
 * An empty interface in package ezpm.theme2 that declares no members.
 */
package ezpm.theme2;

public interface TypographyTokenMarker {
}
