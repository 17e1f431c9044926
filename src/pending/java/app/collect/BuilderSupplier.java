/*
 * Creates an empty accumulator for a collection kind picked by the code given at construction.
 * Most codes yield Guava immutable-collection builders, but codes 4 and 8 give a mutable
 * LinkedHashMultiset and LinkedHashMap, and the default branch returns whatever Utf8Old.a returns.
 * Every branch except the default calls a factory or constructor, so those codes yield a new
 * object on each get.
 */
package app.collect;

import androidx.emoji2.text.flatbuffer.Utf8Old;

import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableRangeMap;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.ImmutableTable;
import com.google.common.collect.LinkedHashMultiset;

import java.util.LinkedHashMap;
import java.util.function.Supplier;

public final class BuilderSupplier implements Supplier {
    /**
     * Numbering is independent of BuilderAdder and BuilderCombiner: code 1 here gives a range-map
     * builder, while in BuilderAdder it selects a set.
     */
    public final int kind;

    public BuilderSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        // Codes 0 to 10 each pick one accumulator; any other code, such as 11, reaches the default
        // branch.
        switch (this.kind) {
            case 0:
                return ImmutableList.builder();
            case 1:
                return ImmutableRangeMap.builder();
            case 2:
                return ImmutableSet.builder();
            case 3:
                return ImmutableRangeSet.builder();
            case 4:
                return LinkedHashMultiset.create();
            case 5:
                return new ImmutableMap.Builder();
            case 6:
                return listMultimapBuilder();
            case 7:
                return setMultimapBuilder();
            case 8:
                return new LinkedHashMap();
            case 9:
                return new ImmutableBiMap.Builder();
            case 10:
                return new ImmutableTable.Builder();
            default:
                return Utf8Old.a();
        }
    }

    private static Object listMultimapBuilder() {
        return ImmutableListMultimap.builder();
    }

    private static Object setMultimapBuilder() {
        return ImmutableSetMultimap.builder();
    }
}
