/*
 * Orders Doubles by comparing their raw bit patterns as signed longs; for non-negative values this
 * gives ascending numeric order.
 */
package app.util;

import java.util.Comparator;

public final class DoubleComparator implements Comparator<Double> {
    public static final DoubleComparator INSTANCE = new DoubleComparator();

    @Override
    public int compare(Double d1, Double d2) {
        long bits1 = Double.doubleToLongBits(d1);
        long bits2 = Double.doubleToLongBits(d2);
        return bits1 > bits2 ? 1 : (bits1 == bits2 ? 0 : -1);
    }
}
