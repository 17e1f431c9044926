/*
 * Builds static typography token tables for two styles, M and L, from three literal maps: one
 * shared table and one override table per style. The first static block merges the shared table
 * with each style's overrides into tokensByStyle, keyed by TypographyTokenStyle. mediumTokens then
 * reads the M entry from it, and the second static block gathers the token names of every style
 * into one ordered set. Static fields and blocks run in the order they are written, so the three
 * literal maps must come before the first block, and tokensByStyle must be built before
 * mediumTokens and allTokenNames read it.
 */
package ezpm.theme2;

import com.hikvision.commonwidget.compose.core.theme.style.TypographyTokenStyle;

import java.util.LinkedHashSet;
import java.util.Map;

import ezpm.tokens.TokenPairs;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class TypographyTokens {

    /**
     * Shared by both styles. It mixes two kinds of entries built by TokenPairs: referencePair
     * entries, which tie one token name to another, and valuePair entries, which hold literal
     * numbers as strings. The numbers run from 10 to 1024 across f-size-1 to f-size-25, and the
     * list ends with two line-height values. Kotlin's mapOf keeps insertion order, so entries stay
     * in this name order, where f-size-10 sorts before f-size-2. For any repeated key, mapOf keeps
     * the last pair.
     */
    public static final Map sizeTokens = kotlin.collections.MapsKt.mapOf(TokenPairs.referencePair("--font size/f-size-1", "--body 01/f-size-1"), TokenPairs.referencePair("--font size/f-size-10", "--body 01/f-size-10"), TokenPairs.referencePair("--font size/f-size-11", "--body 01/f-size-11"), TokenPairs.referencePair("--font size/f-size-12", "--body 01/f-size-12"), TokenPairs.referencePair("--font size/f-size-13", "--body 01/f-size-13"), TokenPairs.referencePair("--font size/f-size-14", "--body 01/f-size-14"), TokenPairs.referencePair("--font size/f-size-15", "--body 01/f-size-15"), TokenPairs.referencePair("--font size/f-size-16", "--body 01/f-size-16"), TokenPairs.referencePair("--font size/f-size-17", "--body 01/f-size-17"), TokenPairs.referencePair("--font size/f-size-18", "--body 01/f-size-18"), TokenPairs.referencePair("--font size/f-size-19+*", "--body 01/f-size-19+*"), TokenPairs.referencePair("--font size/f-size-2", "--body 01/f-size-2"), TokenPairs.referencePair("--font size/f-size-20+*", "--body 01/f-size-20+*"), TokenPairs.referencePair("--font size/f-size-21+*", "--body 01/f-size-21+*"), TokenPairs.referencePair("--font size/f-size-22+*", "--body 01/f-size-22+*"), TokenPairs.referencePair("--font size/f-size-23+*", "--body 01/f-size-23+*"), TokenPairs.referencePair("--font size/f-size-24+*", "--body 01/f-size-24+*"), TokenPairs.referencePair("--font size/f-size-25+*", "--body 01/f-size-25+*"), TokenPairs.referencePair("--font size/f-size-3", "--body 01/f-size-3"), TokenPairs.referencePair("--font size/f-size-4", "--body 01/f-size-4"), TokenPairs.referencePair("--font size/f-size-5", "--body 01/f-size-5"), TokenPairs.referencePair("--font size/f-size-6", "--body 01/f-size-6"), TokenPairs.referencePair("--font size/f-size-7", "--body 01/f-size-7"), TokenPairs.referencePair("--font size/f-size-8", "--body 01/f-size-8"), TokenPairs.referencePair("--font size/f-size-9", "--body 01/f-size-9"), TokenPairs.valuePair("10", "--font size/f-size-1"), TokenPairs.valuePair("36", "--font size/f-size-10"), TokenPairs.valuePair("42", "--font size/f-size-11"), TokenPairs.valuePair("48", "--font size/f-size-12"), TokenPairs.valuePair("54", "--font size/f-size-13"), TokenPairs.valuePair("60", "--font size/f-size-14"), TokenPairs.valuePair("68", "--font size/f-size-15"), TokenPairs.valuePair("76", "--font size/f-size-16"), TokenPairs.valuePair("84", "--font size/f-size-17"), TokenPairs.valuePair("92", "--font size/f-size-18"), TokenPairs.valuePair("128", "--font size/f-size-19+*"), TokenPairs.valuePair("12", "--font size/f-size-2"), TokenPairs.valuePair("192", "--font size/f-size-20+*"), TokenPairs.valuePair("256", "--font size/f-size-21+*"), TokenPairs.valuePair("384", "--font size/f-size-22+*"), TokenPairs.valuePair("512", "--font size/f-size-23+*"), TokenPairs.valuePair("768", "--font size/f-size-24+*"), TokenPairs.valuePair("1024", "--font size/f-size-25+*"), TokenPairs.valuePair("14", "--font size/f-size-3"), TokenPairs.valuePair("16", "--font size/f-size-4"), TokenPairs.valuePair("18", "--font size/f-size-5"), TokenPairs.valuePair("20", "--font size/f-size-6"), TokenPairs.valuePair("24", "--font size/f-size-7"), TokenPairs.valuePair("28", "--font size/f-size-8"), TokenPairs.valuePair("32", "--font size/f-size-9"), TokenPairs.valuePair("150", "--line height*/f-line-height-l*"), TokenPairs.valuePair("125", "--line height*/f-line-height-m*"));
    /**
     * Line heights, sizes and weights for style M. Most sizes point at a size token rather than a
     * number, but label size is the literal 14.
     */
    public static final Map mediumStyleOverrides = kotlin.collections.MapsKt.mapOf(TokenPairs.valuePair("20", "--body 01/f-body-01-line-height"), TokenPairs.referencePair("--body 01/f-size-3", "--body 01/f-body-01-size"), TokenPairs.valuePair("22", "--body 02/f-body-02-line-height"), TokenPairs.referencePair("--font size/f-size-4", "--body 02/f-body-02-size"), TokenPairs.valuePair("24", "--body 03/f-body-03-line-height"), TokenPairs.referencePair("--font size/f-size-5", "--body 03/f-body-03-size"), TokenPairs.valuePair("24", "--body loose 01/f-body-loose-01-line-height"), TokenPairs.referencePair("--body 01/f-size-3", "--body loose 01/f-body-loose-01-size"), TokenPairs.valuePair("28", "--body loose 02/f-body-loose-02-line-height"), TokenPairs.referencePair("--font size/f-size-4", "--body loose 02/f-body-loose-02-size"), TokenPairs.valuePair("20", "--heading 01/f-heading-01-line-height"), TokenPairs.referencePair("--body 01/f-size-3", "--heading 01/f-heading-01-size"), TokenPairs.valuePair("600", "--heading 01/f-heading-01-weight"), TokenPairs.valuePair("22", "--heading 02/f-heading-02-line-height"), TokenPairs.referencePair("--font size/f-size-4", "--heading 02/f-heading-02-size"), TokenPairs.valuePair("600", "--heading 02/f-heading-02-weight"), TokenPairs.valuePair("24", "--heading 03/f-heading-03-line-height"), TokenPairs.referencePair("--core/text/f-heading-03-size", "--heading 03/f-heading-03-size"), TokenPairs.valuePair("600", "--heading 03/f-heading-03-weight"), TokenPairs.valuePair("32", "--heading 04/f-heading-04-line-height"), TokenPairs.referencePair("--font size/f-size-7", "--heading 04/f-heading-04-size"), TokenPairs.valuePair("600", "--heading 04/f-heading-04-weight"), TokenPairs.valuePair("36", "--heading 05/f-heading-05-line-height"), TokenPairs.referencePair("--font size/f-size-8", "--heading 05/f-heading-05-size"), TokenPairs.valuePair("600", "--heading 05/f-heading-05-weight"), TokenPairs.valuePair("48", "--heading 06/f-heading-06-line-height"), TokenPairs.referencePair("--font size/f-size-10", "--heading 06/f-heading-06-size"), TokenPairs.valuePair("600", "--heading 06/f-heading-06-weight"), TokenPairs.valuePair("20", "--helper/f-helper-line-height"), TokenPairs.referencePair("--body 01/f-size-3", "--helper/f-helper-size"), TokenPairs.valuePair("20", "--label/f-label-line-height"), TokenPairs.valuePair("14", "--label/f-label-size"), TokenPairs.valuePair("12", "--minor 01/f-minor-01-line-height"), TokenPairs.referencePair("--font size/f-size-1", "--minor 01/f-minor-01-size"), TokenPairs.valuePair("16", "--minor 02/f-minor-02-line-height"), TokenPairs.referencePair("--font size/f-size-2", "--minor 02/f-minor-02-size"));
    /**
     * Holds the same 36 token names as the medium table, and most entries match it. Heading 01, 02
     * and 03 sizes point at f-size-4, f-size-5 and f-size-6. Minor 01 and 02 use line heights 16
     * and 20, with sizes f-size-2 and f-size-3. In the medium table, minor 01 is 12 with f-size-1.
     */
    public static final Map largeStyleOverrides = kotlin.collections.MapsKt.mapOf(TokenPairs.valuePair("20", "--body 01/f-body-01-line-height"), TokenPairs.referencePair("--body 01/f-size-3", "--body 01/f-body-01-size"), TokenPairs.valuePair("22", "--body 02/f-body-02-line-height"), TokenPairs.referencePair("--font size/f-size-4", "--body 02/f-body-02-size"), TokenPairs.valuePair("24", "--body 03/f-body-03-line-height"), TokenPairs.referencePair("--font size/f-size-5", "--body 03/f-body-03-size"), TokenPairs.valuePair("24", "--body loose 01/f-body-loose-01-line-height"), TokenPairs.referencePair("--body 01/f-size-3", "--body loose 01/f-body-loose-01-size"), TokenPairs.valuePair("28", "--body loose 02/f-body-loose-02-line-height"), TokenPairs.referencePair("--font size/f-size-4", "--body loose 02/f-body-loose-02-size"), TokenPairs.valuePair("20", "--heading 01/f-heading-01-line-height"), TokenPairs.referencePair("--font size/f-size-4", "--heading 01/f-heading-01-size"), TokenPairs.valuePair("600", "--heading 01/f-heading-01-weight"), TokenPairs.valuePair("22", "--heading 02/f-heading-02-line-height"), TokenPairs.referencePair("--font size/f-size-5", "--heading 02/f-heading-02-size"), TokenPairs.valuePair("600", "--heading 02/f-heading-02-weight"), TokenPairs.valuePair("24", "--heading 03/f-heading-03-line-height"), TokenPairs.referencePair("--font size/f-size-6", "--heading 03/f-heading-03-size"), TokenPairs.valuePair("600", "--heading 03/f-heading-03-weight"), TokenPairs.valuePair("32", "--heading 04/f-heading-04-line-height"), TokenPairs.referencePair("--font size/f-size-7", "--heading 04/f-heading-04-size"), TokenPairs.valuePair("600", "--heading 04/f-heading-04-weight"), TokenPairs.valuePair("36", "--heading 05/f-heading-05-line-height"), TokenPairs.referencePair("--font size/f-size-8", "--heading 05/f-heading-05-size"), TokenPairs.valuePair("600", "--heading 05/f-heading-05-weight"), TokenPairs.valuePair("48", "--heading 06/f-heading-06-line-height"), TokenPairs.referencePair("--font size/f-size-10", "--heading 06/f-heading-06-size"), TokenPairs.valuePair("600", "--heading 06/f-heading-06-weight"), TokenPairs.valuePair("20", "--helper/f-helper-line-height"), TokenPairs.referencePair("--body 01/f-size-3", "--helper/f-helper-size"), TokenPairs.valuePair("20", "--label/f-label-line-height"), TokenPairs.valuePair("14", "--label/f-label-size"), TokenPairs.valuePair("16", "--minor 01/f-minor-01-line-height"), TokenPairs.referencePair("--font size/f-size-2", "--minor 01/f-minor-01-size"), TokenPairs.valuePair("20", "--minor 02/f-minor-02-line-height"), TokenPairs.referencePair("--body 01/f-size-3", "--minor 02/f-minor-02-size"));

    /**
     * Declared final without a value, so the static block below must assign it exactly once before
     * any later initializer reads it.
     */
    public static final Map tokensByStyle;

    // Each style gets the shared size tokens merged with its own overrides.
    static {
        // One slot per style. The array is passed as the vararg argument to mapOf below.
        Pair[] stylePairs = new Pair[2];
        Map mediumBuilder = MapsKt.createMapBuilder();
        mediumBuilder.putAll(sizeTokens);
        // Overrides are added after the shared tokens, so for any key present in both, the style's
        // own value replaces the shared one. Reversing these two calls would let the shared table
        // win.
        mediumBuilder.putAll(mediumStyleOverrides);
        // Turns the builder into the finished map that is stored against style M.
        stylePairs[0] = TuplesKt.to(TypographyTokenStyle.M, MapsKt.build(mediumBuilder));
        Map largeBuilder = MapsKt.createMapBuilder();
        largeBuilder.putAll(sizeTokens);
        // Same layering as for M: the shared tokens first, then the L overrides on top.
        largeBuilder.putAll(largeStyleOverrides);
        stylePairs[1] = TuplesKt.to(TypographyTokenStyle.L, MapsKt.build(largeBuilder));
        // The result has exactly two keys, M and L, in that order.
        tokensByStyle = MapsKt.mapOf(stylePairs);
    }

    /**
     * getValue throws if the key is absent, but M is always put at slot 0 above, so this lookup
     * succeeds. It must stay below the static block: placed earlier, the qualified read would see
     * tokensByStyle still null and the call would fail during class initialization.
     */
    public static final Map mediumTokens = (Map) MapsKt.getValue(TypographyTokens.tokensByStyle, TypographyTokenStyle.M);

    /**
     * Assigned in the static block below, after tokensByStyle exists.
     */
    public static final java.util.LinkedHashSet allTokenNames;

    // Union of the token names defined by every style.
    static {
        // LinkedHashSet drops repeated names and keeps first-seen order. M's names come first in
        // M's map order, followed by any L name not already added.
        LinkedHashSet names = new LinkedHashSet<>();
        // The values of tokensByStyle are the merged per-style maps, visited in the map's order:
        // M, then L.
        for (Map styleTokens : (Iterable<Map>) tokensByStyle.values()) {
            // Only the keys are collected; values such as the literal numbers are ignored.
            CollectionsKt.addAll(names, (Iterable) styleTokens.keySet());
        }
        // The set is assigned only after both styles have been added, so allTokenNames is never
        // seen partly filled.
        allTokenNames = names;
    }
}
