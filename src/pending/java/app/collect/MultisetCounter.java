/*
 * Maps an object to an int through one of two static multiset helpers, chosen by the code given at
 * construction.
 */
package app.collect;

import com.google.common.collect.ImmutableMultiset;
import com.google.common.collect.ImmutableSortedMultiset;

import java.util.function.ToIntFunction;

public final class MultisetCounter implements ToIntFunction {
    public final int kind;

    public MultisetCounter(int i) {
        this.kind = i;
    }

    @Override
    public final int applyAsInt(Object obj) {
        // Only code 0 selects the first helper; every other value, negative ones included, selects
        // the second.
        switch (this.kind) {
            case 0: {
                return ImmutableMultiset.b(obj);
            }
            default:
                return ImmutableSortedMultiset.e(obj);
        }
    }
}
