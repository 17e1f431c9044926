package ezpm.devicesite;

public interface ApiConstants {

    /**
     * Interface fields are implicitly public, static and final. This is a shared reference to
     * SiteOblatixInfoProvider.INSTANCE.
     */
    public static final SiteOblatixInfoProvider INFO_PROVIDER = SiteOblatixInfoProvider.INSTANCE;
}
