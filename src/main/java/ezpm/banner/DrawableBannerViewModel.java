package ezpm.banner;

/**
 * One page of an image banner: the drawable resource that the banner adapter loads.
 */
public final class DrawableBannerViewModel {
    public final int imageResId;

    public DrawableBannerViewModel(int imageResId) {
        this.imageResId = imageResId;
    }
}
