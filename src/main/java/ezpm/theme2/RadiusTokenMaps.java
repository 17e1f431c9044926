/*
 * Builds the corner-radius token tables for four radius styles once, when the class loads, and
 * indexes them by RadiusTokenStyle. Each style table is a list of token pairs merged with a shared
 * alias table, so every style map also carries the alias entries, and these win on a shared key.
 * The static block must run in order: aliases first, then the four style tables, then the merged
 * per-style index, the Default lookup and the union of all keys. Everything is built as a Kotlin
 * read-only map or set and is not rebuilt later.
 */
package ezpm.theme2;

import com.hikvision.commonwidget.compose.core.theme.style.RadiusTokenStyle;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import ezpm.tokens.TokenPairs;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

public abstract class RadiusTokenMaps {
    /**
     * Alias entries added to every style map by mergeWithAliases; each pairs an --r-* name either
     * with a --comp/r-* name or with a literal number.
     */
    public static final Map aliases;
    /**
     * Raw Default-style pairs before alias merging; tokensByStyle holds the merged form.
     */
    public static final Map defaultTokens;
    /**
     * Raw Large-style pairs before alias merging.
     */
    public static final Map largeTokens;
    /**
     * Union of the keys of all four merged style maps, so it holds every alias key as well as
     * every style-specific key.
     */
    public static final Set allTokenKeys;
    /**
     * Raw Round-style pairs before alias merging.
     */
    public static final Map roundTokens;
    /**
     * Raw Square-style pairs before alias merging.
     */
    public static final Map squareTokens;
    /**
     * Merged token map for each RadiusTokenStyle, in Default, Large, Round, Square order; unlike
     * the raw tables, these maps include the aliases.
     */
    public static final Map tokensByStyle;
    /**
     * The same map object as the Default entry of tokensByStyle, kept so callers can use it
     * without a lookup.
     */
    public static final Map defaultTokenMap;

    /**
     * Returns a new read-only map with every entry of tokens plus every alias entry, and leaves
     * the argument unchanged. Because aliases are put second, an alias replaces a style entry with
     * the same key. It relies on aliases already being assigned, which holds here because it is
     * only called after the alias table is built in the static block.
     */
    public static Map mergeWithAliases(Map tokens){
        // A mutable builder from the Kotlin standard library; build() below turns it into the
        // read-only result.
        Map newTokens = MapsKt.createMapBuilder();
        newTokens.putAll(tokens);
        newTokens.putAll(aliases);
        return MapsKt.build(newTokens);
    }

    static {
       // Kotlin mapOf keeps the last value when two pairs share a key, so a repeated key in any of
       // these tables collapses to one entry.
       aliases = MapsKt.mapOf(
               TokenPairs.referencePair("--r-1", "--comp/r-1"),
               TokenPairs.referencePair("--r-2", "--comp/r-2"),
               TokenPairs.referencePair("--r-3", "--comp/r-3"),
               TokenPairs.referencePair("--r-4", "--comp/r-4"),
               TokenPairs.referencePair("--r-5", "--comp/r-5"),
               TokenPairs.referencePair("--r-6", "--comp/r-6"),
               TokenPairs.referencePair("--r-none", "--comp/r-none"),
               TokenPairs.referencePair("--r-round", "--comp/r-round"),
               TokenPairs.valuePair("2", "--r-1"),
               TokenPairs.valuePair("4", "--r-2"),
               TokenPairs.valuePair("8", "--r-3"),
               TokenPairs.valuePair("12", "--r-4"),
               TokenPairs.valuePair("16", "--r-5"),
               TokenPairs.valuePair("24", "--r-6"),
               TokenPairs.valuePair("0", "--r-none"),
               TokenPairs.valuePair("9999", "--r-round")
       );
        // Each of the four style tables names the same 26 second-argument tokens in the same
        // order, so the styles differ only in the first argument paired with each. For example,
        // --comp/r-checkbox is paired with the literal 1 here, with 4 in Large, with --base/r-max
        // in Round and with --base/r-m in Square.
        defaultTokens = MapsKt.mapOf(
                TokenPairs.referencePair("--comp/r-1", "--base/r-m"),
                TokenPairs.referencePair("--comp/r-round", "--base/r-max"),
                TokenPairs.referencePair("--comp/r-none", "--base/r-min"),
                TokenPairs.referencePair("--comp/r-1", "--base/r-s"),
                TokenPairs.referencePair("--base/r-min", "--comp/r-alert"),
                TokenPairs.referencePair("--base/r-max", "--comp/r-badge*"),
                TokenPairs.referencePair("--core/r-ctrl", "--comp/r-btn"),
                TokenPairs.referencePair("--core/r-ctrl-s", "--comp/r-btn-s"),
                TokenPairs.valuePair("1", "--comp/r-checkbox"),
                TokenPairs.referencePair("--base/r-min", "--comp/r-checkbox-inner*"),
                TokenPairs.referencePair("--core/r-container", "--comp/r-container-01"),
                TokenPairs.referencePair("--base/r-min", "--comp/r-container-02"),
                TokenPairs.referencePair("--core/r-ctrl", "--comp/r-field"),
                TokenPairs.referencePair("--core/r-ctrl-s", "--comp/r-field-s"),
                TokenPairs.referencePair("--base/r-min", "--comp/r-options"),
                TokenPairs.referencePair("--base/r-min", "--comp/r-options-tree"),
                TokenPairs.referencePair("--base/r-min", "--comp/r-progress"),
                TokenPairs.referencePair("--base/r-max", "--comp/r-scrollbar"),
                TokenPairs.referencePair("--comp/r-2", "--comp/r-tab-f"),
                TokenPairs.referencePair("--core/r-ctrl", "--comp/r-tag"),
                TokenPairs.referencePair("--core/r-ctrl-s", "--comp/r-tag-s"),
                TokenPairs.referencePair("--base/padding ctrl/sp-padding-ctrl-h-none*", "--comp/sp-option-container-padding*"),
                TokenPairs.referencePair("--base/gap/sp-gap-none*", "--comp/sp-option-row-gap*"),
                TokenPairs.referencePair("--base/r-m", "--core/r-container"),
                TokenPairs.referencePair("--base/r-m", "--core/r-ctrl"),
                TokenPairs.referencePair("--base/r-s", "--core/r-ctrl-s")
        );
        // Compared with Default, --base/r-m pairs with --comp/r-4 instead of --comp/r-1, and
        // --base/r-s pairs with --comp/r-3.
        largeTokens = MapsKt.mapOf(
                TokenPairs.referencePair("--comp/r-4", "--base/r-m"),
                TokenPairs.referencePair("--comp/r-round", "--base/r-max"),
                TokenPairs.referencePair("--comp/r-none", "--base/r-min"),
                TokenPairs.referencePair("--comp/r-3", "--base/r-s"),
                TokenPairs.referencePair("--base/r-m", "--comp/r-alert"),
                TokenPairs.referencePair("--base/r-max", "--comp/r-badge*"),
                TokenPairs.referencePair("--core/r-ctrl", "--comp/r-btn"),
                TokenPairs.referencePair("--core/r-ctrl-s", "--comp/r-btn-s"),
                TokenPairs.valuePair("4", "--comp/r-checkbox"),
                TokenPairs.referencePair("--base/r-max", "--comp/r-checkbox-inner*"),
                TokenPairs.referencePair("--core/r-container", "--comp/r-container-01"),
                TokenPairs.referencePair("--core/r-container", "--comp/r-container-02"),
                TokenPairs.referencePair("--core/r-ctrl", "--comp/r-field"),
                TokenPairs.referencePair("--core/r-ctrl-s", "--comp/r-field-s"),
                TokenPairs.referencePair("--base/r-m", "--comp/r-options"),
                TokenPairs.referencePair("--base/r-min", "--comp/r-options-tree"),
                TokenPairs.referencePair("--base/r-max", "--comp/r-progress"),
                TokenPairs.referencePair("--base/r-max", "--comp/r-scrollbar"),
                TokenPairs.referencePair("--core/r-ctrl", "--comp/r-tab-f"),
                TokenPairs.referencePair("--core/r-ctrl", "--comp/r-tag"),
                TokenPairs.referencePair("--core/r-ctrl-s", "--comp/r-tag-s"),
                TokenPairs.referencePair("--base/padding ctrl/sp-padding-ctrl-v-s*", "--comp/sp-option-container-padding*"),
                TokenPairs.referencePair("--base/gap/sp-gap-s*", "--comp/sp-option-row-gap*"),
                TokenPairs.referencePair("--base/r-m", "--core/r-container"),
                TokenPairs.referencePair("--base/r-m", "--core/r-ctrl"),
                TokenPairs.referencePair("--base/r-s", "--core/r-ctrl-s")
        );
        // Here --base/r-m and --base/r-s both pair with --comp/r-round, and the checkbox, options,
        // progress and scrollbar entries pair with --base/r-max.
        roundTokens = MapsKt.mapOf(
                TokenPairs.referencePair("--comp/r-round", "--base/r-m"),
                TokenPairs.referencePair("--comp/r-round", "--base/r-max"),
                TokenPairs.referencePair("--comp/r-none", "--base/r-min"),
                TokenPairs.referencePair("--comp/r-round", "--base/r-s"),
                TokenPairs.referencePair("--base/r-min", "--comp/r-alert"),
                TokenPairs.referencePair("--base/r-max", "--comp/r-badge*"),
                TokenPairs.referencePair("--core/r-ctrl", "--comp/r-btn"),
                TokenPairs.referencePair("--core/r-ctrl-s", "--comp/r-btn-s"),
                TokenPairs.referencePair("--base/r-max", "--comp/r-checkbox"),
                TokenPairs.referencePair("--base/r-max", "--comp/r-checkbox-inner*"),
                TokenPairs.referencePair("--core/r-container", "--comp/r-container-01"),
                TokenPairs.referencePair("--core/r-container", "--comp/r-container-02"),
                TokenPairs.referencePair("--core/r-ctrl", "--comp/r-field"),
                TokenPairs.referencePair("--core/r-ctrl-s", "--comp/r-field-s"),
                TokenPairs.referencePair("--base/r-max", "--comp/r-options"),
                TokenPairs.referencePair("--base/r-max", "--comp/r-options-tree"),
                TokenPairs.referencePair("--base/r-max", "--comp/r-progress"),
                TokenPairs.referencePair("--base/r-max", "--comp/r-scrollbar"),
                TokenPairs.referencePair("--comp/r-3", "--comp/r-tab-f"),
                TokenPairs.referencePair("--core/r-ctrl", "--comp/r-tag"),
                TokenPairs.referencePair("--core/r-ctrl-s", "--comp/r-tag-s"),
                TokenPairs.valuePair("0", "--comp/sp-option-container-padding*"),
                TokenPairs.referencePair("--base/gap/sp-gap-xs*", "--comp/sp-option-row-gap*"),
                TokenPairs.referencePair("--comp/r-3", "--core/r-container"),
                TokenPairs.referencePair("--base/r-m", "--core/r-ctrl"),
                TokenPairs.referencePair("--base/r-s", "--core/r-ctrl-s")
        );
        // Here --base/r-m, --base/r-s and --base/r-min all pair with --comp/r-none, while
        // --base/r-max still pairs with --comp/r-round.
        squareTokens = MapsKt.mapOf(
                TokenPairs.referencePair("--comp/r-none", "--base/r-m"),
                TokenPairs.referencePair("--comp/r-round", "--base/r-max"),
                TokenPairs.referencePair("--comp/r-none", "--base/r-min"),
                TokenPairs.referencePair("--comp/r-none", "--base/r-s"),
                TokenPairs.referencePair("--core/r-container", "--comp/r-alert"),
                TokenPairs.referencePair("--base/r-max", "--comp/r-badge*"),
                TokenPairs.referencePair("--core/r-ctrl", "--comp/r-btn"),
                TokenPairs.referencePair("--core/r-ctrl-s", "--comp/r-btn-s"),
                TokenPairs.referencePair("--base/r-m", "--comp/r-checkbox"),
                TokenPairs.referencePair("--base/r-min", "--comp/r-checkbox-inner*"),
                TokenPairs.referencePair("--core/r-container", "--comp/r-container-01"),
                TokenPairs.referencePair("--base/r-min", "--comp/r-container-02"),
                TokenPairs.referencePair("--core/r-ctrl", "--comp/r-field"),
                TokenPairs.referencePair("--core/r-ctrl-s", "--comp/r-field-s"),
                TokenPairs.referencePair("--base/r-min", "--comp/r-options"),
                TokenPairs.referencePair("--base/r-min", "--comp/r-options-tree"),
                TokenPairs.referencePair("--base/r-min", "--comp/r-progress"),
                TokenPairs.referencePair("--base/r-min", "--comp/r-scrollbar"),
                TokenPairs.referencePair("--core/r-ctrl", "--comp/r-tab-f"),
                TokenPairs.referencePair("--core/r-ctrl", "--comp/r-tag"),
                TokenPairs.referencePair("--core/r-ctrl-s", "--comp/r-tag-s"),
                TokenPairs.valuePair("0", "--comp/sp-option-container-padding*"),
                TokenPairs.referencePair("--base/gap/sp-gap-none*", "--comp/sp-option-row-gap*"),
                TokenPairs.referencePair("--base/r-m", "--core/r-container"),
                TokenPairs.referencePair("--base/r-m", "--core/r-ctrl"),
                TokenPairs.referencePair("--base/r-s", "--core/r-ctrl-s")
        );
        // Merging happens only here, after all five tables exist; the array order becomes the
        // iteration order of tokensByStyle, because Kotlin mapOf preserves insertion order.
        Pair[] pairArr =  {
                TuplesKt.to(RadiusTokenStyle.Default, mergeWithAliases(defaultTokens)),
                TuplesKt.to(RadiusTokenStyle.Large, mergeWithAliases(largeTokens)),
                TuplesKt.to(RadiusTokenStyle.Round, mergeWithAliases(roundTokens)),
                TuplesKt.to(RadiusTokenStyle.Square, mergeWithAliases(squareTokens))
        };
        tokensByStyle = MapsKt.mapOf(pairArr);
        // getValue throws NoSuchElementException for a missing key; Default is one of the four
        // keys just added, so this lookup succeeds.
        defaultTokenMap = (Map) MapsKt.getValue(tokensByStyle, RadiusTokenStyle.Default);
        // The set drops duplicates, so a key present in several styles, such as any alias key,
        // appears only once.
        Set set = SetsKt.createSetBuilder();
        // The cast only adapts the raw values() collection to a typed loop; each value is one
        // merged style map.
        for(Map tokens: (Collection<Map>) tokensByStyle.values()){
            set.addAll(tokens.keySet());
        }
        // Built last, after all four merged maps have contributed their keys.
        allTokenKeys = SetsKt.build(set);
    }
}
