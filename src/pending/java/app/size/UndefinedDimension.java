package app.size;

import ezpm.track.ClassNameUtils;

/**
 * Shared marker for an unset dimension; use INSTANCE.
 */
public final class UndefinedDimension extends ClassNameUtils {
    public static final UndefinedDimension INSTANCE = new UndefinedDimension();

    @Override
    public final String toString() {
        return "Dimension.Undefined";
    }
}
