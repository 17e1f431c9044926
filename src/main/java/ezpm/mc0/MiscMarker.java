/*
 * Empty marker interface with no members, used only to tag implementing types.
 */
package ezpm.mc0;

public interface MiscMarker {
}
