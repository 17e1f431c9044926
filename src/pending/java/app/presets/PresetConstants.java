package app.presets;

/**
 * Two shared ValueWithFlag presets, both built with 1000, differing only in the second argument, 1
 * or 0.
 */
public abstract class PresetConstants {
    public static final ValueWithFlag ENABLED = new ValueWithFlag(
            1000,
            1
    );
    public static final ValueWithFlag DISABLED = new ValueWithFlag(
            1000,
            0
    );
}
