package hik.pm.frame.gaia;

public final class R$string {
    /**
     * 未知错误
     */
    public static final int frame_gaia_kUnknownError = 2131890401;

    /**
     * Holds the resource id for the unknown-error string, with no instances.
     */
    private R$string() {
    }
}
