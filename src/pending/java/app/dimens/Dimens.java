package app.dimens;

import ezpm.router.BannerUtils;

/**
 * Pixel sizes are computed once at class load from dp values; several constants share the same dp.
 */
public abstract class Dimens {
    public static final int smallPadding = (int) BannerUtils.dpToPx(5.0F);
    public static final int mediumPadding = (int) BannerUtils.dpToPx(7.0F);
    public static final int normalPadding = (int) BannerUtils.dpToPx(5.0F);
    public static final int contentPadding = (int) BannerUtils.dpToPx(5.0F);
    public static final int smallSpacing = (int) BannerUtils.dpToPx(3.0F);
    public static final int tinySpacing = (int) BannerUtils.dpToPx(3.0F);
}
