/*
 * Builds a lookup table from each HzPictureState constant's ordinal to a fixed branch number:
 * Default 1, Loading 2, Success 3, Failure 4.
 */
package com.hikvision.commonwidget.compose.controls.picture;

/** Maps {@link HzPictureState} ordinals to when-branch indexes. */
public abstract class PictureStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized to the current constant count, and any slot not assigned below stays
        // 0. Each assignment is guarded, so a constant that fails to resolve with NoSuchFieldError
        // leaves its slot at 0 and the rest still fill.
        int[] mapping = new int[HzPictureState.values().length];
        try {
            mapping[HzPictureState.Default.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[HzPictureState.Loading.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[HzPictureState.Success.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[HzPictureState.Failure.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
