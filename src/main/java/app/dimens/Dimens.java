/*
 * Pixel sizes for paddings and spacings, each converted from dp once when the class loads and
 * fixed after that. Normal and content padding both equal small padding at 5 dp.
 */
package app.dimens;

import ezpm.density.DensityUtils;

public abstract class Dimens {
    public static final int smallPadding = DensityUtils.dpToPx(5.0F);
    public static final int mediumPadding = DensityUtils.dpToPx(7.0F);
    public static final int normalPadding = DensityUtils.dpToPx(5.0F);
    public static final int contentPadding = DensityUtils.dpToPx(5.0F);
    public static final int smallSpacing = DensityUtils.dpToPx(3.0F);
    public static final int tinySpacing = DensityUtils.dpToPx(3.0F);
}
