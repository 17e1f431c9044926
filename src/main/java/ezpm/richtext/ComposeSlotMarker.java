/*
 * Empty marker interface with no members and no behaviour of its own.
 */
package ezpm.richtext;

public interface ComposeSlotMarker {
}
