/*
 * Merges two collection builders into one for twelve Guava collection kinds, picked by the code
 * given at construction. Each helper casts both arguments to the same builder type, calls combine
 * on the first with the second, and returns what combine returns. The sorted-multiset case
 * differs: it casts both arguments to Multiset and passes them to ImmutableSortedMultiset.h
 * instead. Kind codes here follow their own numbering: 0 means a list in BuilderAdder and
 * BuilderSupplier but a bimap here, so a kind value cannot be reused across these classes.
 */
package app.collect;

import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableRangeMap;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.ImmutableSortedMap;
import com.google.common.collect.ImmutableSortedMultiset;
import com.google.common.collect.ImmutableSortedSet;
import com.google.common.collect.ImmutableTable;
import com.google.common.collect.Multiset;

import java.util.function.BinaryOperator;

public final class BuilderCombiner implements BinaryOperator {
    /**
     * Selects the merge helper; it is fixed at construction, so one instance always merges the
     * same collection type.
     */
    public final int kind;

    public BuilderCombiner(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Codes 0 to 10 map one-to-one to helpers; any other value, such as 11 or -1, reaches the
        // table case.
        switch (this.kind) {
            case 0:
                return combineBiMap(obj, obj2);
            case 1:
                return combineRangeSet(obj, obj2);
            case 2:
                return combineList(obj, obj2);
            case 3:
                return combineSet(obj, obj2);
            case 4:
                return combineRangeMap(obj, obj2);
            case 5:
                return combineMap(obj, obj2);
            case 6:
                return combineSortedSet(obj, obj2);
            case 7:
                return combineListMultimap(obj, obj2);
            case 8:
                return combineSetMultimap(obj, obj2);
            case 9:
                return combineSortedMap(obj, obj2);
            case 10:
                return combineSortedMultisets(obj, obj2);
            default:
                return combineTable(obj, obj2);
        }
    }

    private static Object combineBiMap(Object obj, Object obj2) {
        // Both arguments must be the builder type the kind names; passing list builders with kind
        // 0, for example, throws ClassCastException at this cast.
        return ((ImmutableBiMap.Builder) obj).combine((ImmutableBiMap.Builder) obj2);
    }

    private static Object combineRangeSet(Object obj, Object obj2) {
        return ((ImmutableRangeSet.Builder) obj).combine((ImmutableRangeSet.Builder) obj2);
    }

    private static Object combineList(Object obj, Object obj2) {
        return ((ImmutableList.Builder) obj).combine((ImmutableList.Builder) obj2);
    }

    private static Object combineSet(Object obj, Object obj2) {
        return ((ImmutableSet.Builder) obj).combine((ImmutableSet.Builder) obj2);
    }

    private static Object combineRangeMap(Object obj, Object obj2) {
        return ((ImmutableRangeMap.Builder) obj).combine((ImmutableRangeMap.Builder) obj2);
    }

    private static Object combineMap(Object obj, Object obj2) {
        return ((ImmutableMap.Builder) obj).combine((ImmutableMap.Builder) obj2);
    }

    private static Object combineSortedSet(Object obj, Object obj2) {
        return ((ImmutableSortedSet.Builder) obj).combine((ImmutableSortedSet.Builder) obj2);
    }

    private static Object combineListMultimap(Object obj, Object obj2) {
        return ((ImmutableListMultimap.Builder) obj).combine((ImmutableListMultimap.Builder) obj2);
    }

    private static Object combineSetMultimap(Object obj, Object obj2) {
        return ((ImmutableSetMultimap.Builder) obj).combine((ImmutableSetMultimap.Builder) obj2);
    }

    private static Object combineSortedMap(Object obj, Object obj2) {
        return ((ImmutableSortedMap.Builder) obj).combine((ImmutableSortedMap.Builder) obj2);
    }

    /**
     * Unlike every other helper here, this takes its arguments as Multiset instances rather than
     * builders and does not call combine.
     */
    private static Object combineSortedMultisets(Object obj, Object obj2) {
        return ImmutableSortedMultiset.h((Multiset) obj, (Multiset) obj2);
    }

    private static Object combineTable(Object obj, Object obj2) {
        return ((ImmutableTable.Builder) obj).combine((ImmutableTable.Builder) obj2);
    }
}
