/*
 * Builds three int tables, one per enum, that turn a constant's ordinal into a fixed small number
 * that does not depend on the enum's declaration order. Each table is sized from values().length
 * and filled once in the static initializer, so all three fields are ready as soon as the class is
 * initialized. Any slot that is not assigned keeps the array default 0.
 */
package ezpm.topnavigation;

import com.hikvision.commonwidget.compose.components.topnavigation.HzTopNavigationIconHeightMode;
import com.hikvision.commonwidget.compose.components.topnavigation.HzTopNavigationSingleLineTitleAlignment;
import com.hikvision.commonwidget.compose.core.theme.style.RadiusTokenStyle;

public abstract class EnumSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        // Center gets 1 and FollowThemeDirection gets 2, so alignmentMapping[Center.ordinal()]
        // yields 1 whatever position Center has in the enum.
        final int[] alignmentMapping = new int[HzTopNavigationSingleLineTitleAlignment.values().length];
        // If the constant is absent from the enum at run time, NoSuchFieldError is caught and
        // ignored. Its slot stays 0, and the remaining entries and tables are still built.
        try {
            alignmentMapping[HzTopNavigationSingleLineTitleAlignment.Center.ordinal()] = 1;
        } catch (final NoSuchFieldError noSuchFieldError) {
        }
        try {
            alignmentMapping[HzTopNavigationSingleLineTitleAlignment.FollowThemeDirection.ordinal()] = 2;
        } catch (final NoSuchFieldError noSuchFieldError2) {
        }
        $EnumSwitchMapping$0 = alignmentMapping;
        final int[] heightModeMapping = new int[HzTopNavigationIconHeightMode.values().length];
        try {
            heightModeMapping[HzTopNavigationIconHeightMode.TitleAndSubtitle.ordinal()] = 1;
        } catch (final NoSuchFieldError noSuchFieldError3) {
        }
        try {
            heightModeMapping[HzTopNavigationIconHeightMode.Title.ordinal()] = 2;
        } catch (final NoSuchFieldError noSuchFieldError4) {
        }
        try {
            heightModeMapping[HzTopNavigationIconHeightMode.Subtitle.ordinal()] = 3;
        } catch (final NoSuchFieldError noSuchFieldError5) {
        }
        $EnumSwitchMapping$1 = heightModeMapping;
        // The four radius tokens get 1 through 4 in the order listed, and any further constants
        // the enum has keep 0.
        final int[] radiusMapping = new int[RadiusTokenStyle.values().length];
        try {
            radiusMapping[RadiusTokenStyle.Default.ordinal()] = 1;
        } catch (final NoSuchFieldError noSuchFieldError6) {
        }
        try {
            radiusMapping[RadiusTokenStyle.Large.ordinal()] = 2;
        } catch (final NoSuchFieldError noSuchFieldError7) {
        }
        try {
            radiusMapping[RadiusTokenStyle.Round.ordinal()] = 3;
        } catch (final NoSuchFieldError noSuchFieldError8) {
        }
        try {
            radiusMapping[RadiusTokenStyle.Square.ordinal()] = 4;
        } catch (final NoSuchFieldError noSuchFieldError9) {
        }
        $EnumSwitchMapping$2 = radiusMapping;
    }
}
