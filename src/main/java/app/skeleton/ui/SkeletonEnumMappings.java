/*
 * Builds three static lookup tables when the class loads. They turn the ordinals of the skeleton
 * mode, direction and layer enums into fixed case numbers starting at 1, which switch statements
 * elsewhere use.
 */
package app.skeleton.ui;

import com.hikvision.commonwidget.compose.components.skeleton.HzSkeletonDirection;
import com.hikvision.commonwidget.compose.components.skeleton.HzSkeletonLayer;
import com.hikvision.commonwidget.compose.components.skeleton.HzSkeletonMode;

public abstract class SkeletonEnumMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        // Each array is sized to the enum's current constant count, and any ordinal not set below
        // keeps 0, which matches no case.
        int[] modes = new int[HzSkeletonMode.values().length];
        try {
            // Each assignment is wrapped so that if a constant is missing from the enum at run
            // time, the NoSuchFieldError is swallowed. That slot then stays 0 instead of failing
            // class initialisation.
            modes[HzSkeletonMode.Mask.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            modes[HzSkeletonMode.Background.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            modes[HzSkeletonMode.Overlay.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = modes;
        int[] directions = new int[HzSkeletonDirection.values().length];
        try {
            directions[HzSkeletonDirection.Horizontal.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            directions[HzSkeletonDirection.Vertical.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            directions[HzSkeletonDirection.Diagonal.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$1 = directions;
        int[] layers = new int[HzSkeletonLayer.values().length];
        try {
            layers[HzSkeletonLayer.Primary.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            layers[HzSkeletonLayer.Secondary.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$2 = layers;
    }
}
