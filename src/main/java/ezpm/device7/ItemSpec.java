/*
 * Immutable item description with a size, a label, an enabled switch and an optional extra value.
 */
package ezpm.device7;

public final class ItemSpec {

    public final boolean enabled;
    public final String label;
    public final Integer width;
    public final Integer height;
    public final Integer extra;

    // Bit 8 of flags clears the enabled state.
    public ItemSpec(Integer width, String label, Integer height, int flags) {
        // This path always passes extra as null. flags 8 gives enabled false and flags 0 gives
        // true, and no other bit is read.
        this(width, label, height, (flags & 8) == 0, null);
    }

    public ItemSpec(Integer width, String label, Integer height, boolean enabled, Integer extra) {
        this.enabled = enabled;
        this.label = label;
        this.width = width;
        this.height = height;
        this.extra = extra;
    }
}
