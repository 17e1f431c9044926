package app.dimens;

import ezpm.density.DensityUtils;

/**
 * Pixel sizes are computed once at class load from dp values; several constants share the same dp.
 */
public abstract class Dimens {
    public static final int smallPadding = (int) DensityUtils.dpToPx(5.0F);
    public static final int mediumPadding = (int) DensityUtils.dpToPx(7.0F);
    public static final int normalPadding = (int) DensityUtils.dpToPx(5.0F);
    public static final int contentPadding = (int) DensityUtils.dpToPx(5.0F);
    public static final int smallSpacing = (int) DensityUtils.dpToPx(3.0F);
    public static final int tinySpacing = (int) DensityUtils.dpToPx(3.0F);
}
