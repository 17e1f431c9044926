/*
 * Plain holder of one zone's settings: an index, enabled and visible flags, and a mode number.
 */
package app.settings;

public final class ZoneState {

    public int zoneIndex;
    public boolean enabled;
    public boolean visible;
    public int mode;
}
