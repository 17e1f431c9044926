package ezpm.theme2;

import com.hikvision.commonwidget.compose.core.theme.style.RadiusTokenStyle;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import ezpm.service.ServiceLocator;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

/**
 * Radius token tables for four styles. Each style table is overlaid with the shared aliases and
 * indexed by RadiusTokenStyle, and every key seen in any style is collected into allTokenKeys. All
 * maps and the set are read-only once the class is initialized.
 */
public abstract class RadiusTokenMaps {
    public static final Map aliases;
    public static final Map defaultTokens;
    public static final Map largeTokens;
    public static final Set allTokenKeys;
    public static final Map roundTokens;
    public static final Map squareTokens;
    public static final Map tokensByStyle;
    public static final Map defaultTokenMap;

    /**
     * Copies the style table, then adds aliases; because of the putAll order, an alias wins over a
     * style entry with the same key. Relies on aliases being assigned first, which the static
     * block does before any call; an earlier call would pass null to putAll.
     */
    public static Map mergeWithAliases(Map tokens){
        Map newTokens = MapsKt.createMapBuilder();
        newTokens.putAll(tokens);
        newTokens.putAll(aliases);
        return MapsKt.build(newTokens);
    }

    static {
       // Shared by every style. Links each --r-N name to a --comp/r-N name and gives each --r name
       // its literal, e.g. --r-1 with 2, --r-6 with 24, --r-none with 0, --r-round with 9999.
       aliases = MapsKt.mapOf(
               ServiceLocator.referencePair("--r-1", "--comp/r-1"),
               ServiceLocator.referencePair("--r-2", "--comp/r-2"),
               ServiceLocator.referencePair("--r-3", "--comp/r-3"),
               ServiceLocator.referencePair("--r-4", "--comp/r-4"),
               ServiceLocator.referencePair("--r-5", "--comp/r-5"),
               ServiceLocator.referencePair("--r-6", "--comp/r-6"),
               ServiceLocator.referencePair("--r-none", "--comp/r-none"),
               ServiceLocator.referencePair("--r-round", "--comp/r-round"),
               ServiceLocator.valuePair("2", "--r-1"),
               ServiceLocator.valuePair("4", "--r-2"),
               ServiceLocator.valuePair("8", "--r-3"),
               ServiceLocator.valuePair("12", "--r-4"),
               ServiceLocator.valuePair("16", "--r-5"),
               ServiceLocator.valuePair("24", "--r-6"),
               ServiceLocator.valuePair("0", "--r-none"),
               ServiceLocator.valuePair("9999", "--r-round")
       );
        // Default style. In every pair the second argument is a distinct name and the first is a
        // literal or another name, so entries chain: --base/r-m pairs with --comp/r-1, aliases
        // pair --comp/r-1 with --r-1, and --r-1 with 2. mapOf keeps the last pair on a repeated
        // key, so adding a name twice silently drops the first. The four tables list the same
        // names; keep them aligned so a name found under one style exists under all.
        defaultTokens = MapsKt.mapOf(
                ServiceLocator.referencePair("--comp/r-1", "--base/r-m"),
                ServiceLocator.referencePair("--comp/r-round", "--base/r-max"),
                ServiceLocator.referencePair("--comp/r-none", "--base/r-min"),
                ServiceLocator.referencePair("--comp/r-1", "--base/r-s"),
                ServiceLocator.referencePair("--base/r-min", "--comp/r-alert"),
                ServiceLocator.referencePair("--base/r-max", "--comp/r-badge*"),
                ServiceLocator.referencePair("--core/r-ctrl", "--comp/r-btn"),
                ServiceLocator.referencePair("--core/r-ctrl-s", "--comp/r-btn-s"),
                ServiceLocator.valuePair("1", "--comp/r-checkbox"),
                ServiceLocator.referencePair("--base/r-min", "--comp/r-checkbox-inner*"),
                ServiceLocator.referencePair("--core/r-container", "--comp/r-container-01"),
                ServiceLocator.referencePair("--base/r-min", "--comp/r-container-02"),
                ServiceLocator.referencePair("--core/r-ctrl", "--comp/r-field"),
                ServiceLocator.referencePair("--core/r-ctrl-s", "--comp/r-field-s"),
                ServiceLocator.referencePair("--base/r-min", "--comp/r-options"),
                ServiceLocator.referencePair("--base/r-min", "--comp/r-options-tree"),
                ServiceLocator.referencePair("--base/r-min", "--comp/r-progress"),
                ServiceLocator.referencePair("--base/r-max", "--comp/r-scrollbar"),
                ServiceLocator.referencePair("--comp/r-2", "--comp/r-tab-f"),
                ServiceLocator.referencePair("--core/r-ctrl", "--comp/r-tag"),
                ServiceLocator.referencePair("--core/r-ctrl-s", "--comp/r-tag-s"),
                ServiceLocator.referencePair("--base/padding ctrl/sp-padding-ctrl-h-none*", "--comp/sp-option-container-padding*"),
                ServiceLocator.referencePair("--base/gap/sp-gap-none*", "--comp/sp-option-row-gap*"),
                ServiceLocator.referencePair("--base/r-m", "--core/r-container"),
                ServiceLocator.referencePair("--base/r-m", "--core/r-ctrl"),
                ServiceLocator.referencePair("--base/r-s", "--core/r-ctrl-s")
        );
        // Large style. It has the same names with bigger steps: --base/r-m reaches --comp/r-4 and
        // so 12, and --base/r-s reaches --comp/r-3 and so 8. The checkbox takes the literal 4
        // instead of 1.
        largeTokens = MapsKt.mapOf(
                ServiceLocator.referencePair("--comp/r-4", "--base/r-m"),
                ServiceLocator.referencePair("--comp/r-round", "--base/r-max"),
                ServiceLocator.referencePair("--comp/r-none", "--base/r-min"),
                ServiceLocator.referencePair("--comp/r-3", "--base/r-s"),
                ServiceLocator.referencePair("--base/r-m", "--comp/r-alert"),
                ServiceLocator.referencePair("--base/r-max", "--comp/r-badge*"),
                ServiceLocator.referencePair("--core/r-ctrl", "--comp/r-btn"),
                ServiceLocator.referencePair("--core/r-ctrl-s", "--comp/r-btn-s"),
                ServiceLocator.valuePair("4", "--comp/r-checkbox"),
                ServiceLocator.referencePair("--base/r-max", "--comp/r-checkbox-inner*"),
                ServiceLocator.referencePair("--core/r-container", "--comp/r-container-01"),
                ServiceLocator.referencePair("--core/r-container", "--comp/r-container-02"),
                ServiceLocator.referencePair("--core/r-ctrl", "--comp/r-field"),
                ServiceLocator.referencePair("--core/r-ctrl-s", "--comp/r-field-s"),
                ServiceLocator.referencePair("--base/r-m", "--comp/r-options"),
                ServiceLocator.referencePair("--base/r-min", "--comp/r-options-tree"),
                ServiceLocator.referencePair("--base/r-max", "--comp/r-progress"),
                ServiceLocator.referencePair("--base/r-max", "--comp/r-scrollbar"),
                ServiceLocator.referencePair("--core/r-ctrl", "--comp/r-tab-f"),
                ServiceLocator.referencePair("--core/r-ctrl", "--comp/r-tag"),
                ServiceLocator.referencePair("--core/r-ctrl-s", "--comp/r-tag-s"),
                ServiceLocator.referencePair("--base/padding ctrl/sp-padding-ctrl-v-s*", "--comp/sp-option-container-padding*"),
                ServiceLocator.referencePair("--base/gap/sp-gap-s*", "--comp/sp-option-row-gap*"),
                ServiceLocator.referencePair("--base/r-m", "--core/r-container"),
                ServiceLocator.referencePair("--base/r-m", "--core/r-ctrl"),
                ServiceLocator.referencePair("--base/r-s", "--core/r-ctrl-s")
        );
        // Round style. --base/r-m and --base/r-s both resolve through --comp/r-round to 9999, and
        // most list parts take --base/r-max. Container padding is the literal 0.
        roundTokens = MapsKt.mapOf(
                ServiceLocator.referencePair("--comp/r-round", "--base/r-m"),
                ServiceLocator.referencePair("--comp/r-round", "--base/r-max"),
                ServiceLocator.referencePair("--comp/r-none", "--base/r-min"),
                ServiceLocator.referencePair("--comp/r-round", "--base/r-s"),
                ServiceLocator.referencePair("--base/r-min", "--comp/r-alert"),
                ServiceLocator.referencePair("--base/r-max", "--comp/r-badge*"),
                ServiceLocator.referencePair("--core/r-ctrl", "--comp/r-btn"),
                ServiceLocator.referencePair("--core/r-ctrl-s", "--comp/r-btn-s"),
                ServiceLocator.referencePair("--base/r-max", "--comp/r-checkbox"),
                ServiceLocator.referencePair("--base/r-max", "--comp/r-checkbox-inner*"),
                ServiceLocator.referencePair("--core/r-container", "--comp/r-container-01"),
                ServiceLocator.referencePair("--core/r-container", "--comp/r-container-02"),
                ServiceLocator.referencePair("--core/r-ctrl", "--comp/r-field"),
                ServiceLocator.referencePair("--core/r-ctrl-s", "--comp/r-field-s"),
                ServiceLocator.referencePair("--base/r-max", "--comp/r-options"),
                ServiceLocator.referencePair("--base/r-max", "--comp/r-options-tree"),
                ServiceLocator.referencePair("--base/r-max", "--comp/r-progress"),
                ServiceLocator.referencePair("--base/r-max", "--comp/r-scrollbar"),
                ServiceLocator.referencePair("--comp/r-3", "--comp/r-tab-f"),
                ServiceLocator.referencePair("--core/r-ctrl", "--comp/r-tag"),
                ServiceLocator.referencePair("--core/r-ctrl-s", "--comp/r-tag-s"),
                ServiceLocator.valuePair("0", "--comp/sp-option-container-padding*"),
                ServiceLocator.referencePair("--base/gap/sp-gap-xs*", "--comp/sp-option-row-gap*"),
                ServiceLocator.referencePair("--comp/r-3", "--core/r-container"),
                ServiceLocator.referencePair("--base/r-m", "--core/r-ctrl"),
                ServiceLocator.referencePair("--base/r-s", "--core/r-ctrl-s")
        );
        // Square style. --base/r-m and --base/r-s resolve through --comp/r-none to 0; only the
        // --base/r-max chain, which the badge uses, still reaches --comp/r-round.
        squareTokens = MapsKt.mapOf(
                ServiceLocator.referencePair("--comp/r-none", "--base/r-m"),
                ServiceLocator.referencePair("--comp/r-round", "--base/r-max"),
                ServiceLocator.referencePair("--comp/r-none", "--base/r-min"),
                ServiceLocator.referencePair("--comp/r-none", "--base/r-s"),
                ServiceLocator.referencePair("--core/r-container", "--comp/r-alert"),
                ServiceLocator.referencePair("--base/r-max", "--comp/r-badge*"),
                ServiceLocator.referencePair("--core/r-ctrl", "--comp/r-btn"),
                ServiceLocator.referencePair("--core/r-ctrl-s", "--comp/r-btn-s"),
                ServiceLocator.referencePair("--base/r-m", "--comp/r-checkbox"),
                ServiceLocator.referencePair("--base/r-min", "--comp/r-checkbox-inner*"),
                ServiceLocator.referencePair("--core/r-container", "--comp/r-container-01"),
                ServiceLocator.referencePair("--base/r-min", "--comp/r-container-02"),
                ServiceLocator.referencePair("--core/r-ctrl", "--comp/r-field"),
                ServiceLocator.referencePair("--core/r-ctrl-s", "--comp/r-field-s"),
                ServiceLocator.referencePair("--base/r-min", "--comp/r-options"),
                ServiceLocator.referencePair("--base/r-min", "--comp/r-options-tree"),
                ServiceLocator.referencePair("--base/r-min", "--comp/r-progress"),
                ServiceLocator.referencePair("--base/r-min", "--comp/r-scrollbar"),
                ServiceLocator.referencePair("--core/r-ctrl", "--comp/r-tab-f"),
                ServiceLocator.referencePair("--core/r-ctrl", "--comp/r-tag"),
                ServiceLocator.referencePair("--core/r-ctrl-s", "--comp/r-tag-s"),
                ServiceLocator.valuePair("0", "--comp/sp-option-container-padding*"),
                ServiceLocator.referencePair("--base/gap/sp-gap-none*", "--comp/sp-option-row-gap*"),
                ServiceLocator.referencePair("--base/r-m", "--core/r-container"),
                ServiceLocator.referencePair("--base/r-m", "--core/r-ctrl"),
                ServiceLocator.referencePair("--base/r-s", "--core/r-ctrl-s")
        );
        // Each style gets its own table with the aliases overlaid; a style left out here would
        // make lookups for it return null.
        Pair[] pairArr =  {
                TuplesKt.to(RadiusTokenStyle.Default, mergeWithAliases(defaultTokens)),
                TuplesKt.to(RadiusTokenStyle.Large, mergeWithAliases(largeTokens)),
                TuplesKt.to(RadiusTokenStyle.Round, mergeWithAliases(roundTokens)),
                TuplesKt.to(RadiusTokenStyle.Square, mergeWithAliases(squareTokens))
        };
        tokensByStyle = MapsKt.mapOf(pairArr);
        // getValue throws when the key is absent; Default is always put above, so this succeeds
        // while that pair stays.
        defaultTokenMap = (Map) MapsKt.getValue(tokensByStyle, RadiusTokenStyle.Default);
        Set set = SetsKt.createSetBuilder();
        // Union of keys across all styles; repeated keys collapse in the set.
        for(Map tokens: (Collection<Map>) tokensByStyle.values()){
            set.addAll(tokens.keySet());
        }
        allTokenKeys = SetsKt.build(set);
    }
}
