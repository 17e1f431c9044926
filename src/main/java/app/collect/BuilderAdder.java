/*
 * Adds one element to a Guava immutable-collection builder, picking the builder type by the kind
 * code given at construction, so one class can serve as the accumulator for several collectors.
 * Builder and element arrive as Object and are cast inside each helper, so a kind that does not
 * match the builder fails with ClassCastException.
 */
package app.collect;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSortedSet;
import com.google.common.collect.Range;

import java.util.function.BiConsumer;

public final class BuilderAdder implements BiConsumer {
    public final int kind;

    public BuilderAdder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object builder, Object element) {
        // Codes 0 to 2 select the list, set and range-set builders; every other value, such as 3
        // or 7, falls to the sorted-set builder.
        switch (this.kind) {
            case 0:
                addToList(builder, element);
                return;
            case 1:
                addToSet(builder, element);
                return;
            case 2:
                addToRangeSet(builder, element);
                return;
            default:
                addToSortedSet(builder, element);
                return;
        }
    }

    private static void addToList(Object builder, Object element) {
        ((ImmutableList.Builder) builder).add(element);
    }

    private static void addToSet(Object builder, Object element) {
        ((ImmutableSet.Builder) builder).add(element);
    }

    private static void addToRangeSet(Object builder, Object element) {
        ((ImmutableRangeSet.Builder) builder).add((Range) element);
    }

    private static void addToSortedSet(Object builder, Object element) {
        ((ImmutableSortedSet.Builder) builder).add(element);
    }
}
