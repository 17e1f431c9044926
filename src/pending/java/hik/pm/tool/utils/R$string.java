package hik.pm.tool.utils;

/**
 * Holds the same id value as frame_gaia_kUnknownError in the gaia frame package.
 */
public final class R$string {
    /**
     * 未知错误
     */
    public static final int frame_gaia_kUnknownError = 2131890401;

    private R$string() {
    }
}
