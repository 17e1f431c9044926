/*
 * Builds fourteen fixed tables once, when the class is initialized, plus one map that picks a
 * table by HzProductLine. Each table holds twenty pairs made by TokenPairs.reference, which
 * combines a spacing or font-size token name with a component or core token name. All the work
 * happens in one static initializer. The per-line tables are assigned first and
 * tokensByProductLine last, because it reads them. There are no methods, so callers read the
 * public static final fields directly, usually through tokensByProductLine.get(line). The hc table
 * differs from the others in most entries. The other thirteen repeat one shared set and differ
 * only in the heading font-size entry.
 */
package ezpm.theme2;

import com.hikvision.commonwidget.compose.core.theme.HzProductLine;

import java.util.Map;

import ezpm.tokens.TokenPairs;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Has no instance members and is abstract, so it is never constructed with new. None of the Map
 * fields is a compile-time constant, so the first read of any of them triggers class
 * initialization. That runs the whole static block and builds all fifteen maps together, before
 * the caller sees any value.
 */
public abstract class DesignTokens {

    /**
     * Stored under HzProductLine.hc in tokensByProductLine. It is the only table whose first
     * arguments differ widely from the shared set used by the other lines, for example --s-16
     * instead of --s-14 for si-bar-action-out-l-h.
     */
    public static final java.util.Map<String, TypographyTokenMarker> hcTokens;
    /**
     * Stored under HzProductLine.hcp. Its twenty pairs make up the shared set that most other
     * lines repeat, and it uses --font size/f-size-5 for the heading-03 size.
     */
    public static final java.util.Map<String, TypographyTokenMarker> hcpTokens;
    /**
     * Stored under HzProductLine.hcl. Its content is the same as hcpTokens pair for pair, but it
     * is a separate map built by its own mapOf call.
     */
    public static final java.util.Map<String, TypographyTokenMarker> hclTokens;
    /**
     * Stored under HzProductLine.hitools. It holds the same twenty pairs as hcpTokens, including
     * f-size-5 for the heading size.
     */
    public static final java.util.Map<String, TypographyTokenMarker> hitoolsTokens;
    /**
     * Stored under HzProductLine.ledTool. It holds the same pairs as hcpTokens, so a lookup for
     * this line and for hcp returns equal contents.
     */
    public static final java.util.Map<String, TypographyTokenMarker> ledToolTokens;
    /**
     * Stored under HzProductLine.smartWall. It holds the same twenty pairs as hcpTokens.
     */
    public static final java.util.Map<String, TypographyTokenMarker> smartWallTokens;
    /**
     * Stored under HzProductLine.audio. It holds the same twenty pairs as hcpTokens.
     */
    public static final java.util.Map<String, TypographyTokenMarker> audioTokens;
    /**
     * Stored under HzProductLine.supportBaseline. It holds the same twenty pairs as hcpTokens.
     */
    public static final java.util.Map<String, TypographyTokenMarker> supportBaselineTokens;
    /**
     * Stored under HzProductLine.supportBlue. It holds the same twenty pairs as hcpTokens.
     */
    public static final java.util.Map<String, TypographyTokenMarker> supportBlueTokens;
    /**
     * Stored under HzProductLine.hpp. It holds the same twenty pairs as hcpTokens.
     */
    public static final java.util.Map<String, TypographyTokenMarker> hppTokens;
    /**
     * Stored under HzProductLine.valki. It holds the same twenty pairs as hcpTokens.
     */
    public static final java.util.Map<String, TypographyTokenMarker> valkiTokens;
    /**
     * Stored under HzProductLine.hppCustom. Its pairs match hppTokens and the rest of the shared
     * set one for one.
     */
    public static final java.util.Map<String, TypographyTokenMarker> hppCustomTokens;
    /**
     * Stored under HzProductLine.hcGrardingVision. It follows the shared set except for the
     * heading-03 size, which is f-size-6 here, the same as hc.
     */
    public static final java.util.Map<String, TypographyTokenMarker> hcGrardingVisionTokens;
    /**
     * Stored under HzProductLine.hcLtsConnect. Like hcGrardingVisionTokens, it keeps the shared
     * spacing but uses f-size-6 for the heading-03 size.
     */
    public static final java.util.Map<String, TypographyTokenMarker> hcLtsConnectTokens;

    // Token table for each product line.
    public static final Map<HzProductLine, Map<String, TypographyTokenMarker>> tokensByProductLine;

    static {
        // Each blank final field must be assigned exactly once in this block, or the class will
        // not compile. This table departs from the shared set in most pairs. The action bar height
        // takes --s-16 (others use --s-14), and the divider bar height takes --s-12 (others use
        // --s-9). All four dialog paddings are --s-4. Top-nav top and bottom take --s-3, and left
        // and right take --s-4. The draw divider height is --s-14, against --s-16 elsewhere.
        // Kotlin's mapOf keeps the last pair when keys repeat and preserves the listed order, so
        // any added pair with a repeated key silently replaces the earlier one.
        hcTokens = MapsKt.mapOf(
            TokenPairs.reference("--s-16", "--comp/dialog/si-bar-action-out-l-h"),
            TokenPairs.reference("--s-12", "--comp/dialog/si-bar-title-out-divider-m-h"),
            TokenPairs.reference("--s-4", "--comp/dialog/sp-bar-action-out-l-bottom_m*"),
            TokenPairs.reference("--s-4", "--comp/dialog/sp-bar-action-out-l-left_m*"),
            TokenPairs.reference("--s-4", "--comp/dialog/sp-bar-action-out-l-right_m*"),
            TokenPairs.reference("--s-4", "--comp/dialog/sp-bar-action-out-l-top_m*"),
            TokenPairs.reference("--s-2", "--comp/dialog/sp-bar-title-out-divider-m-bottom_m*"),
            TokenPairs.reference("--s-4", "--comp/dialog/sp-bar-title-out-divider-m-left_m*"),
            TokenPairs.reference("--s-2", "--comp/dialog/sp-bar-title-out-divider-m-right_m*"),
            TokenPairs.reference("--s-2", "--comp/dialog/sp-bar-title-out-divider-m-top_m*"),
            TokenPairs.reference("--s-4", "--comp/dialog/sp-dialog-bottom"),
            TokenPairs.reference("--s-4", "--comp/dialog/sp-dialog-left"),
            TokenPairs.reference("--s-4", "--comp/dialog/sp-dialog-right"),
            TokenPairs.reference("--s-4", "--comp/dialog/sp-dialog-top"),
            TokenPairs.reference("--s-14", "--comp/draw/si-bar-title-out-divider-l-h"),
            TokenPairs.reference("--s-3", "--comp/top nav/sp-top-navigation-bottom"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-left"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-right"),
            TokenPairs.reference("--s-3", "--comp/top nav/sp-top-navigation-top"),
            TokenPairs.reference("--font size/f-size-6", "--core/text/f-heading-03-size")
        );

        // Defines the shared set, in order. The action bar height is --s-14 and the divider bar
        // height is --s-9. Action bar padding is --s-3 top and bottom and --s-6 left and right.
        // Divider bar padding is --s-half except the left side, which is --s-6. Dialog padding is
        // --s-4 at the bottom and --s-6 on the other three sides. The draw divider height is
        // --s-16, all four top-nav paddings are --s-4, and the heading size is f-size-5.
        hcpTokens = MapsKt.mapOf(
            TokenPairs.reference("--s-14", "--comp/dialog/si-bar-action-out-l-h"),
            TokenPairs.reference("--s-9", "--comp/dialog/si-bar-title-out-divider-m-h"),
            TokenPairs.reference("--s-3", "--comp/dialog/sp-bar-action-out-l-bottom_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-action-out-l-left_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-action-out-l-right_m*"),
            TokenPairs.reference("--s-3", "--comp/dialog/sp-bar-action-out-l-top_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-bottom_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-title-out-divider-m-left_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-right_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-top_m*"),
            TokenPairs.reference("--s-4", "--comp/dialog/sp-dialog-bottom"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-left"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-right"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-top"),
            TokenPairs.reference("--s-16", "--comp/draw/si-bar-title-out-divider-l-h"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-bottom"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-left"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-right"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-top"),
            TokenPairs.reference("--font size/f-size-5", "--core/text/f-heading-03-size")
        );

        // Repeats the hcp pairs exactly. Because each table comes from its own mapOf call,
        // changing one table's text here leaves every other product line unchanged. Keeping them
        // in step is therefore done by hand, not by sharing.
        hclTokens = MapsKt.mapOf(
            TokenPairs.reference("--s-14", "--comp/dialog/si-bar-action-out-l-h"),
            TokenPairs.reference("--s-9", "--comp/dialog/si-bar-title-out-divider-m-h"),
            TokenPairs.reference("--s-3", "--comp/dialog/sp-bar-action-out-l-bottom_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-action-out-l-left_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-action-out-l-right_m*"),
            TokenPairs.reference("--s-3", "--comp/dialog/sp-bar-action-out-l-top_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-bottom_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-title-out-divider-m-left_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-right_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-top_m*"),
            TokenPairs.reference("--s-4", "--comp/dialog/sp-dialog-bottom"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-left"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-right"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-top"),
            TokenPairs.reference("--s-16", "--comp/draw/si-bar-title-out-divider-l-h"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-bottom"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-left"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-right"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-top"),
            TokenPairs.reference("--font size/f-size-5", "--core/text/f-heading-03-size")
        );

        // Lists the same twenty pairs in the same order as the hcp table. Any change meant for all
        // lines that use the shared set has to be repeated in each of these blocks.
        hitoolsTokens = MapsKt.mapOf(
            TokenPairs.reference("--s-14", "--comp/dialog/si-bar-action-out-l-h"),
            TokenPairs.reference("--s-9", "--comp/dialog/si-bar-title-out-divider-m-h"),
            TokenPairs.reference("--s-3", "--comp/dialog/sp-bar-action-out-l-bottom_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-action-out-l-left_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-action-out-l-right_m*"),
            TokenPairs.reference("--s-3", "--comp/dialog/sp-bar-action-out-l-top_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-bottom_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-title-out-divider-m-left_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-right_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-top_m*"),
            TokenPairs.reference("--s-4", "--comp/dialog/sp-dialog-bottom"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-left"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-right"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-top"),
            TokenPairs.reference("--s-16", "--comp/draw/si-bar-title-out-divider-l-h"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-bottom"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-left"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-right"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-top"),
            TokenPairs.reference("--font size/f-size-5", "--core/text/f-heading-03-size")
        );

        // Matches the shared set pair for pair, ending with f-size-5 for the heading-03 size.
        ledToolTokens = MapsKt.mapOf(
            TokenPairs.reference("--s-14", "--comp/dialog/si-bar-action-out-l-h"),
            TokenPairs.reference("--s-9", "--comp/dialog/si-bar-title-out-divider-m-h"),
            TokenPairs.reference("--s-3", "--comp/dialog/sp-bar-action-out-l-bottom_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-action-out-l-left_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-action-out-l-right_m*"),
            TokenPairs.reference("--s-3", "--comp/dialog/sp-bar-action-out-l-top_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-bottom_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-title-out-divider-m-left_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-right_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-top_m*"),
            TokenPairs.reference("--s-4", "--comp/dialog/sp-dialog-bottom"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-left"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-right"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-top"),
            TokenPairs.reference("--s-16", "--comp/draw/si-bar-title-out-divider-l-h"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-bottom"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-left"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-right"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-top"),
            TokenPairs.reference("--font size/f-size-5", "--core/text/f-heading-03-size")
        );

        // Matches the shared set pair for pair. For example, dialog left padding is --s-6 and
        // bottom padding is --s-4.
        smartWallTokens = MapsKt.mapOf(
            TokenPairs.reference("--s-14", "--comp/dialog/si-bar-action-out-l-h"),
            TokenPairs.reference("--s-9", "--comp/dialog/si-bar-title-out-divider-m-h"),
            TokenPairs.reference("--s-3", "--comp/dialog/sp-bar-action-out-l-bottom_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-action-out-l-left_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-action-out-l-right_m*"),
            TokenPairs.reference("--s-3", "--comp/dialog/sp-bar-action-out-l-top_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-bottom_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-title-out-divider-m-left_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-right_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-top_m*"),
            TokenPairs.reference("--s-4", "--comp/dialog/sp-dialog-bottom"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-left"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-right"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-top"),
            TokenPairs.reference("--s-16", "--comp/draw/si-bar-title-out-divider-l-h"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-bottom"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-left"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-right"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-top"),
            TokenPairs.reference("--font size/f-size-5", "--core/text/f-heading-03-size")
        );

        // Matches the shared set pair for pair. The title divider padding uses --s-half on three
        // sides and --s-6 on the left.
        audioTokens = MapsKt.mapOf(
            TokenPairs.reference("--s-14", "--comp/dialog/si-bar-action-out-l-h"),
            TokenPairs.reference("--s-9", "--comp/dialog/si-bar-title-out-divider-m-h"),
            TokenPairs.reference("--s-3", "--comp/dialog/sp-bar-action-out-l-bottom_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-action-out-l-left_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-action-out-l-right_m*"),
            TokenPairs.reference("--s-3", "--comp/dialog/sp-bar-action-out-l-top_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-bottom_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-title-out-divider-m-left_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-right_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-top_m*"),
            TokenPairs.reference("--s-4", "--comp/dialog/sp-dialog-bottom"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-left"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-right"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-top"),
            TokenPairs.reference("--s-16", "--comp/draw/si-bar-title-out-divider-l-h"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-bottom"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-left"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-right"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-top"),
            TokenPairs.reference("--font size/f-size-5", "--core/text/f-heading-03-size")
        );

        // Matches the shared set pair for pair, with all four top-nav paddings at --s-4.
        supportBaselineTokens = MapsKt.mapOf(
            TokenPairs.reference("--s-14", "--comp/dialog/si-bar-action-out-l-h"),
            TokenPairs.reference("--s-9", "--comp/dialog/si-bar-title-out-divider-m-h"),
            TokenPairs.reference("--s-3", "--comp/dialog/sp-bar-action-out-l-bottom_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-action-out-l-left_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-action-out-l-right_m*"),
            TokenPairs.reference("--s-3", "--comp/dialog/sp-bar-action-out-l-top_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-bottom_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-title-out-divider-m-left_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-right_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-top_m*"),
            TokenPairs.reference("--s-4", "--comp/dialog/sp-dialog-bottom"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-left"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-right"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-top"),
            TokenPairs.reference("--s-16", "--comp/draw/si-bar-title-out-divider-l-h"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-bottom"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-left"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-right"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-top"),
            TokenPairs.reference("--font size/f-size-5", "--core/text/f-heading-03-size")
        );

        // Matches the shared set pair for pair, including --s-16 for the draw divider height.
        supportBlueTokens = MapsKt.mapOf(
            TokenPairs.reference("--s-14", "--comp/dialog/si-bar-action-out-l-h"),
            TokenPairs.reference("--s-9", "--comp/dialog/si-bar-title-out-divider-m-h"),
            TokenPairs.reference("--s-3", "--comp/dialog/sp-bar-action-out-l-bottom_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-action-out-l-left_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-action-out-l-right_m*"),
            TokenPairs.reference("--s-3", "--comp/dialog/sp-bar-action-out-l-top_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-bottom_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-title-out-divider-m-left_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-right_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-top_m*"),
            TokenPairs.reference("--s-4", "--comp/dialog/sp-dialog-bottom"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-left"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-right"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-top"),
            TokenPairs.reference("--s-16", "--comp/draw/si-bar-title-out-divider-l-h"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-bottom"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-left"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-right"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-top"),
            TokenPairs.reference("--font size/f-size-5", "--core/text/f-heading-03-size")
        );

        // Matches the shared set pair for pair. The action bar padding is --s-3 vertically and
        // --s-6 horizontally.
        hppTokens = MapsKt.mapOf(
            TokenPairs.reference("--s-14", "--comp/dialog/si-bar-action-out-l-h"),
            TokenPairs.reference("--s-9", "--comp/dialog/si-bar-title-out-divider-m-h"),
            TokenPairs.reference("--s-3", "--comp/dialog/sp-bar-action-out-l-bottom_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-action-out-l-left_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-action-out-l-right_m*"),
            TokenPairs.reference("--s-3", "--comp/dialog/sp-bar-action-out-l-top_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-bottom_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-title-out-divider-m-left_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-right_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-top_m*"),
            TokenPairs.reference("--s-4", "--comp/dialog/sp-dialog-bottom"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-left"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-right"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-top"),
            TokenPairs.reference("--s-16", "--comp/draw/si-bar-title-out-divider-l-h"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-bottom"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-left"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-right"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-top"),
            TokenPairs.reference("--font size/f-size-5", "--core/text/f-heading-03-size")
        );

        // Matches the shared set pair for pair, ending with f-size-5.
        valkiTokens = MapsKt.mapOf(
            TokenPairs.reference("--s-14", "--comp/dialog/si-bar-action-out-l-h"),
            TokenPairs.reference("--s-9", "--comp/dialog/si-bar-title-out-divider-m-h"),
            TokenPairs.reference("--s-3", "--comp/dialog/sp-bar-action-out-l-bottom_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-action-out-l-left_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-action-out-l-right_m*"),
            TokenPairs.reference("--s-3", "--comp/dialog/sp-bar-action-out-l-top_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-bottom_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-title-out-divider-m-left_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-right_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-top_m*"),
            TokenPairs.reference("--s-4", "--comp/dialog/sp-dialog-bottom"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-left"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-right"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-top"),
            TokenPairs.reference("--s-16", "--comp/draw/si-bar-title-out-divider-l-h"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-bottom"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-left"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-right"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-top"),
            TokenPairs.reference("--font size/f-size-5", "--core/text/f-heading-03-size")
        );

        // Matches the shared set pair for pair, and so matches hppTokens even though the two lines
        // have separate keys.
        hppCustomTokens = MapsKt.mapOf(
            TokenPairs.reference("--s-14", "--comp/dialog/si-bar-action-out-l-h"),
            TokenPairs.reference("--s-9", "--comp/dialog/si-bar-title-out-divider-m-h"),
            TokenPairs.reference("--s-3", "--comp/dialog/sp-bar-action-out-l-bottom_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-action-out-l-left_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-action-out-l-right_m*"),
            TokenPairs.reference("--s-3", "--comp/dialog/sp-bar-action-out-l-top_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-bottom_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-title-out-divider-m-left_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-right_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-top_m*"),
            TokenPairs.reference("--s-4", "--comp/dialog/sp-dialog-bottom"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-left"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-right"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-top"),
            TokenPairs.reference("--s-16", "--comp/draw/si-bar-title-out-divider-l-h"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-bottom"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-left"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-right"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-top"),
            TokenPairs.reference("--font size/f-size-5", "--core/text/f-heading-03-size")
        );

        // Uses the shared spacing, but its last pair gives --core/text/f-heading-03-size f-size-6
        // instead of f-size-5. The heading-03 size is the only entry that sets this table apart
        // from hcpTokens.
        hcGrardingVisionTokens = MapsKt.mapOf(
            TokenPairs.reference("--s-14", "--comp/dialog/si-bar-action-out-l-h"),
            TokenPairs.reference("--s-9", "--comp/dialog/si-bar-title-out-divider-m-h"),
            TokenPairs.reference("--s-3", "--comp/dialog/sp-bar-action-out-l-bottom_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-action-out-l-left_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-action-out-l-right_m*"),
            TokenPairs.reference("--s-3", "--comp/dialog/sp-bar-action-out-l-top_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-bottom_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-title-out-divider-m-left_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-right_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-top_m*"),
            TokenPairs.reference("--s-4", "--comp/dialog/sp-dialog-bottom"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-left"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-right"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-top"),
            TokenPairs.reference("--s-16", "--comp/draw/si-bar-title-out-divider-l-h"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-bottom"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-left"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-right"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-top"),
            TokenPairs.reference("--font size/f-size-6", "--core/text/f-heading-03-size")
        );

        // Identical to the hcGrardingVision table. It has the shared spacing plus f-size-6 for
        // heading-03, and it is the last per-line table assigned before the lookup map.
        hcLtsConnectTokens = MapsKt.mapOf(
            TokenPairs.reference("--s-14", "--comp/dialog/si-bar-action-out-l-h"),
            TokenPairs.reference("--s-9", "--comp/dialog/si-bar-title-out-divider-m-h"),
            TokenPairs.reference("--s-3", "--comp/dialog/sp-bar-action-out-l-bottom_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-action-out-l-left_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-action-out-l-right_m*"),
            TokenPairs.reference("--s-3", "--comp/dialog/sp-bar-action-out-l-top_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-bottom_m*"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-bar-title-out-divider-m-left_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-right_m*"),
            TokenPairs.reference("--s-half", "--comp/dialog/sp-bar-title-out-divider-m-top_m*"),
            TokenPairs.reference("--s-4", "--comp/dialog/sp-dialog-bottom"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-left"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-right"),
            TokenPairs.reference("--s-6", "--comp/dialog/sp-dialog-top"),
            TokenPairs.reference("--s-16", "--comp/draw/si-bar-title-out-divider-l-h"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-bottom"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-left"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-right"),
            TokenPairs.reference("--s-4", "--comp/top nav/sp-top-navigation-top"),
            TokenPairs.reference("--font size/f-size-6", "--core/text/f-heading-03-size")
        );

        // Must stay after all fourteen assignments above. It reads those fields by simple name,
        // and reading a blank final before it is assigned will not compile. Each key is paired
        // with the field of the same name, so there are fourteen entries in listed order. For
        // example, get(HzProductLine.valki) returns valkiTokens, whose heading-03 pair uses
        // f-size-5, while get(HzProductLine.hcLtsConnect) returns the table with f-size-6. Any
        // HzProductLine value not listed here gets null from get. Callers that need a table must
        // handle that case.
        tokensByProductLine = MapsKt.mapOf(
            TuplesKt.to(HzProductLine.hc, hcTokens),
            TuplesKt.to(HzProductLine.hcp, hcpTokens),
            TuplesKt.to(HzProductLine.hcl, hclTokens),
            TuplesKt.to(HzProductLine.hitools, hitoolsTokens),
            TuplesKt.to(HzProductLine.ledTool, ledToolTokens),
            TuplesKt.to(HzProductLine.smartWall, smartWallTokens),
            TuplesKt.to(HzProductLine.audio, audioTokens),
            TuplesKt.to(HzProductLine.supportBaseline, supportBaselineTokens),
            TuplesKt.to(HzProductLine.supportBlue, supportBlueTokens),
            TuplesKt.to(HzProductLine.hpp, hppTokens),
            TuplesKt.to(HzProductLine.valki, valkiTokens),
            TuplesKt.to(HzProductLine.hppCustom, hppCustomTokens),
            TuplesKt.to(HzProductLine.hcGrardingVision, hcGrardingVisionTokens),
            TuplesKt.to(HzProductLine.hcLtsConnect, hcLtsConnectTokens)
        );
    }
}
