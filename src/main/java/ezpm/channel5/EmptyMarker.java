/*
 * Stateless marker type with no members, useful only by identity or type.
 */
package ezpm.channel5;

public final class EmptyMarker {
}
