package app.collect;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSortedSet;
import com.google.common.collect.Range;

import java.util.function.BiConsumer;

/**
 * Accumulator that adds one element to a builder, with the builder type chosen by kind.
 */
public final class BuilderAdder implements BiConsumer {
    public final int kind;

    public BuilderAdder(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // 0 is list, 1 is set and 2 is range set. Any other value assumes a sorted set builder.
        switch (this.kind) {
            case 0:
                addToList(obj, obj2);
                return;
            case 1:
                addToSet(obj, obj2);
                return;
            case 2:
                addToRangeSet(obj, obj2);
                return;
            default:
                addToSortedSet(obj, obj2);
                return;
        }
    }

    private static void addToList(Object obj, Object obj2) {
        ((ImmutableList.Builder) obj).add(obj2);
    }

    private static void addToSet(Object obj, Object obj2) {
        ((ImmutableSet.Builder) obj).add(obj2);
    }

    /**
     * The element has to be a Range, or the cast throws ClassCastException.
     */
    private static void addToRangeSet(Object obj, Object obj2) {
        ((ImmutableRangeSet.Builder) obj).add((Range) obj2);
    }

    /**
     * Guava builders reject null elements with NullPointerException.
     */
    private static void addToSortedSet(Object obj, Object obj2) {
        ((ImmutableSortedSet.Builder) obj).add(obj2);
    }
}
