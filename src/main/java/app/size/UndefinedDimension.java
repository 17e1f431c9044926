/*
 * Stateless Dimension for an undefined size, shared through INSTANCE and printed as
 * Dimension.Undefined.
 */
package app.size;

import ezpm.dimension.Dimension;

public final class UndefinedDimension extends Dimension {
    public static final UndefinedDimension INSTANCE = new UndefinedDimension();

    @Override
    public final String toString() {
        return "Dimension.Undefined";
    }
}
