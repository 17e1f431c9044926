/*
 * Turns an optional map of named numbers into a fixed set of chart layout values. Each value is
 * read once in the constructor and stored in a final field. Every float comes from
 * getFloatOrDefault, which takes the map's entry when it is any Number and otherwise the default
 * written beside it. So a null map, or a missing or non-numeric entry, gives the defaults.
 * columnCount is the only value that is clamped, and legendItemsRightAligned is the only boolean.
 */
package app.chart.layout;

import java.util.Map;

import kotlin.ranges.RangesKt;

public final class ChartLayoutConfig {
    public final float brandBottomSpacing;
    public final float brandLogoSize;
    public final float brandTextFontSize;
    public final float brandTextSpacing;
    public final int columnCount;
    public final float infoRowVerticalPadding;
    public final float legendSpacing;
    public final boolean legendItemsRightAligned;
    public final float pageBottomMargin;
    public final float resultHeaderSpacing;
    /**
     * The source map, stored as passed and possibly null; getFloatOrDefault reads from it,
     * including after construction.
     */
    public final Map values;

    public ChartLayoutConfig(Map map) {
        // Must be assigned before any getFloatOrDefault call below, because that method reads this
        // field; if it were still null, every value would fall back to its default.
        this.values = map;
        this.pageTopMargin = getFloatOrDefault("pageTopMargin", 22.0f);
        this.pageBottomMargin = getFloatOrDefault("pageBottomMargin", 24.0f);
        this.pageHorizontalMargin = getFloatOrDefault("pageHorizontalMargin", 28.0f);
        // The entry is read as a float, truncated by the int cast, then raised to at least 1: 2.9
        // gives 2, 0 or -3 give 1, and an absent key gives 10.
        this.columnCount = RangesKt.coerceAtLeast((int) getFloatOrDefault("columnCount", 10.0f), 1);
        this.cellRadius = getFloatOrDefault("cellRadius", 4.0f);
        this.cellSpacing = getFloatOrDefault("cellSpacing", 3.0f);
        this.cellAspectRatio = getFloatOrDefault("cellAspectRatio", 1.1f);
        this.cellTextFontSize = getFloatOrDefault("cellTextFontSize", 12.0f);
        this.segmentHeaderFontSize = getFloatOrDefault("segmentHeaderFontSize", 12.0f);
        this.segmentHeaderBottomSpacing = getFloatOrDefault("segmentHeaderBottomSpacing", 8.0f);
        this.sectionSpacing = getFloatOrDefault("sectionSpacing", 18.0f);
        this.titleFontSize = getFloatOrDefault("titleFontSize", 18.0f);
        this.titleVerticalPadding = getFloatOrDefault("titleVerticalPadding", 16.0f);
        this.infoFontSize = getFloatOrDefault("infoFontSize", 16.0f);
        this.infoRowVerticalPadding = getFloatOrDefault("infoRowVerticalPadding", 10.0f);
        this.legendFontSize = getFloatOrDefault("legendFontSize", 14.0f);
        this.legendIndicatorSize = getFloatOrDefault("legendIndicatorSize", 8.0f);
        this.legendTextSpacing = getFloatOrDefault("legendTextSpacing", 4.0f);
        this.legendSpacing = getFloatOrDefault("legendSpacing", 12.0f);
        this.brandLogoSize = getFloatOrDefault("brandLogoSize", 20.0f);
        this.brandTextFontSize = getFloatOrDefault("brandTextFontSize", 14.0f);
        this.brandTextSpacing = getFloatOrDefault("brandTextSpacing", 4.0f);
        this.brandBottomSpacing = getFloatOrDefault("brandBottomSpacing", 12.0f);
        this.resultHeaderSpacing = getFloatOrDefault("resultHeaderSpacing", 28.0f);
        this.graphHeaderSpacing = getFloatOrDefault("graphHeaderSpacing", 12.0f);
        this.textLineHeightMultiplier = getFloatOrDefault("textLineHeightMultiplier", 1.2f);
        // Legend items are right-aligned unless the map says otherwise
        boolean z = true;
        Object objValue = map != null ? map.get("legendItemsRightAligned") : null;
        // Only a real Boolean counts; the string "false" or a number such as 0 leaves the default
        // true.
        Boolean boolValue = objValue instanceof Boolean ? (Boolean) objValue : null;
        if (boolValue != null) {
            z = boolValue.booleanValue();
        }
        this.legendItemsRightAligned = z;
    }

    public final float pageTopMargin;
    public final float pageHorizontalMargin;
    public final float cellRadius;
    public final float cellSpacing;
    public final float cellAspectRatio;
    public final float cellTextFontSize;
    public final float segmentHeaderFontSize;
    public final float segmentHeaderBottomSpacing;
    public final float sectionSpacing;
    public final float titleFontSize;
    public final float titleVerticalPadding;
    public final float infoFontSize;
    public final float legendFontSize;
    public final float legendIndicatorSize;
    public final float legendTextSpacing;
    public final float graphHeaderSpacing;
    public final float textLineHeightMultiplier;

    /**
     * Looks up key str in values, and any Number is narrowed with floatValue, so Integer 12 gives
     * 12.0f. A null map, a missing key or a non-Number such as the string "12" returns f
     * unchanged.
     */
    public final float getFloatOrDefault(String str, float f) {
        Object objValue = this.values != null ? this.values.get(str) : null;
        Number number = objValue instanceof Number ? (Number) objValue : null;
        return number != null ? number.floatValue() : f;
    }
}
