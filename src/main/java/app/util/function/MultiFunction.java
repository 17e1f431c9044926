/*
 * Acts as one java.util.function.Function whose behaviour is fixed at construction by an integer
 * selector and dispatched by a switch on every apply call. The cases fall into three groups:
 * reading values from model beans, looking up fixed map keys or checked-casting to Map or Boolean,
 * and turning Guava builders or mutable collections into immutable Guava collections. No per-call
 * state is kept, so one instance can be applied repeatedly.
 */
package app.util.function;

import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableRangeMap;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.ImmutableSortedMap;
import com.google.common.collect.ImmutableSortedSet;
import com.google.common.collect.ImmutableTable;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.SetMultimap;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

/**
 * Multi-purpose function helper.
 */
public final class MultiFunction implements Function {
    /**
     * Read on every apply call; the switch below maps each value to exactly one conversion.
     */
    public final int selector;

    /**
     * Any int is accepted here; a value with no case fails only later, when apply is called.
     */
    public MultiFunction(int selector) {
        this.selector = selector;
    }

    /**
     * Behavior is fixed per instance by selector. The argument must match the type that case casts
     * to, or a ClassCastException is thrown. A selector with no case of its own throws.
     */
    @Override
    public final Object apply(Object arg) {
        final int s = selector;
        switch (s) {
            // Selectors 0 (onnxruntime's TensorInfo, R8 name a(String)) and 1 (okhttp-digest's AuthenticationCacheInterceptor,
            // R8 name a(String)): those libraries' own lambdas, merged here by R8; nothing in the program builds them.
            case 2: {
                // The result depends only on the bean's channel id; no other field is read here.
                final hik.business.os.convergence.model.bean.SubDeviceInfo subDeviceInfo = (hik.business.os.convergence.model.bean.SubDeviceInfo) arg;
                return hik.business.os.convergence.model.bean.SubDeviceUpgradeStatus.id(subDeviceInfo.getChannelId());
            }
            case 3: {
                final hik.business.os.convergence.model.bean.otap.Prop prop = (hik.business.os.convergence.model.bean.otap.Prop) arg;
                return prop.getSchema();
            }
            case 4: {
                final hik.business.os.convergence.model.bean.otap.PropsSchema propsSchema = (hik.business.os.convergence.model.bean.otap.PropsSchema) arg;
                return propsSchema.getProperties();
            }
            case 5: {
                // Looks up the fixed key forbidTerminalMgr; by the Map contract the result is null
                // when that key has no mapping.
                final Map<String, String> map = (Map<String, String>) arg;
                return ((Map) arg).get("forbidTerminalMgr");
            }
            case 6: {
                // Class.cast checks at run time: a non-Map argument throws ClassCastException,
                // while null passes through and returns null.
                final Class<? extends Map> mapClass = Map.class;
                return (Map) mapClass.cast(arg);
            }
            case 7: {
                // Same lookup as the forbidTerminalMgr case, but for the key default.
                final Map<String, String> map2 = (Map<String, String>) arg;
                return ((Map) arg).get("default");
            }
            case 8: {
                // Like the Map cast, but for Boolean: Boolean.TRUE comes back unchanged and a
                // String argument would throw ClassCastException.
                final Class<? extends Boolean> boolClass = Boolean.class;
                return (Boolean) boolClass.cast(arg);
            }
            case 9: {
                final Character character = (Character) arg;
                return hik.common.os.devicecompatibilitylist.model.ParseUtils.createNode(character);
            }
            case 10: {
                // buildOrThrow throws IllegalArgumentException when two entries share a key or,
                // because this map is bidirectional, share a value.
                final ImmutableBiMap.Builder phoneticsBuilder = (ImmutableBiMap.Builder) arg;
                return phoneticsBuilder.buildOrThrow();
            }
            case 11: {
                final ImmutableRangeSet.Builder subsetBuilder5f = (ImmutableRangeSet.Builder) arg;
                return subsetBuilder5f.build();
            }
            case 12: {
                // The list keeps the builder's insertion order, including any duplicates.
                final ImmutableList.Builder secondChoiceBuilder = (ImmutableList.Builder) arg;
                return secondChoiceBuilder.build();
            }
            case 13: {
                // Duplicate elements collapse to one, kept at the position where each was first
                // added.
                final ImmutableSet.Builder stopWordsBuilder = (ImmutableSet.Builder) arg;
                return stopWordsBuilder.build();
            }
            case 14: {
                final ListMultimap synonymsMap = (ListMultimap) arg;
                // copyOf takes a snapshot, so later changes to the source multimap do not appear
                // in the result.
                return ImmutableListMultimap.copyOf(synonymsMap);
            }
            case 15: {
                final SetMultimap abbreviationsMap = (SetMultimap) arg;
                return ImmutableSetMultimap.copyOf(abbreviationsMap);
            }
            case 16: {
                final TreeMap tokensMap = (TreeMap) arg;
                // copyOfSorted keeps the TreeMap's own comparator, so the result iterates keys in
                // the same order as the source.
                return ImmutableSortedMap.copyOfSorted(tokensMap);
            }
            case 17: {
                final ImmutableRangeMap.Builder externalDictDefaultBuilder = (ImmutableRangeMap.Builder) arg;
                // build throws IllegalArgumentException if any two of the added ranges overlap.
                return externalDictDefaultBuilder.build();
            }
            case 18: {
                final ImmutableMap.Builder nativeDefaultBuilder = (ImmutableMap.Builder) arg;
                // buildOrThrow throws IllegalArgumentException on a duplicate key instead of
                // keeping one of the values.
                return nativeDefaultBuilder.buildOrThrow();
            }
            case 19: {
                final ImmutableSortedSet.Builder forceDefaultBuilder = (ImmutableSortedSet.Builder) arg;
                // Elements are ordered by the builder's comparator, and elements that compare
                // equal are kept once.
                return forceDefaultBuilder.build();
            }
            case 20: {
                final ImmutableListMultimap.Builder builder = (ImmutableListMultimap.Builder) arg;
                // Every key-value pair is kept, repeats included, with values grouped under their
                // key in insertion order.
                return builder.build();
            }
            case 21: {
                final ImmutableSetMultimap.Builder builder2 = (ImmutableSetMultimap.Builder) arg;
                // Repeated key-value pairs collapse to one, and keys keep the order in which they
                // were first added.
                return builder2.build();
            }
            case 22: {
                final LinkedHashMap nativeDefaultMap = (LinkedHashMap) arg;
                // copyOf preserves the LinkedHashMap's insertion order in the immutable map.
                return ImmutableMap.copyOf(nativeDefaultMap);
            }
            case 23: {
                final ImmutableSortedMap.Builder builder3 = (ImmutableSortedMap.Builder) arg;
                // Keys are sorted by the builder's comparator; two keys that compare equal make
                // buildOrThrow throw IllegalArgumentException.
                return builder3.buildOrThrow();
            }
            case 24: {
                final ImmutableTable.Builder familiesBuilder = (ImmutableTable.Builder) arg;
                // build throws IllegalArgumentException if the same row and column pair was put
                // twice.
                return familiesBuilder.build();
            }
            // Selectors 25, 26 (ApproxPolyDpChaikin.createEmptyContoursAlt / createEmptyContours) were written against another
            // version of ApproxPolyDpChaikin (the current one builds its path with fromSegments); nothing builds them.
            // Selectors 27, 28 and the former default (material's MaterialDynamicColors fixed-dim colours, R8 names n1 / b2 / N):
            // that library's own lambdas, merged here by R8; nothing in the program builds them.
            default:
                // The message carries the value, so new MultiFunction(99).apply(x) fails with
                // MultiFunction selector 99.
                throw new IllegalStateException("MultiFunction selector " + s);
        }
    }
}
