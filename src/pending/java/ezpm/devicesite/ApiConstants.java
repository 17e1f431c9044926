package ezpm.devicesite;

public interface ApiConstants {

    /**
     * Interface fields are implicitly public, static and final. This is a shared reference to
     * SiteInfoProvider.INSTANCE.
     */
    public static final SiteInfoProvider INFO_PROVIDER = SiteInfoProvider.INSTANCE;
}
