package hik.common.os.hikcentral.widget.timebar;

/**
 * The time bar's zoom levels, from the coarsest (ONE, one hour per main scale) to the finest
 * (Minute); ScaleHandler steps between neighbouring levels.
 */
enum ScaleType {
    ONE,
    HALF,
    QUARTER,
    TWELFTH,
    Minute
}
