package hik.business.os.convergence.home.banner;

/**
 * Tags one banner page with a BannerType, whose integer codes serve as RecyclerView view types in
 * BannerViewModelAdapter.
 */
public class BannerViewModel {
    private BannerType type;

    public BannerViewModel(BannerType type) {
        this.type = type;
    }

    public enum BannerType {
        HC_BANNER(0), SITE_BANNER(1), LINKAGE_BANNER(2), INVITE_BANNER(3),
        TEMP_DETECT_BANNER(4), MIGRATE_DEVICE_BANNER(5);

        private int type;

        /**
         * Codes 0 to 5 are distinct, which lets onCreateHolder tell the layouts apart.
         */
        BannerType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

    }

    public BannerType getBannerType() {
        return type;
    }
}
