package hik.pm.tool.utils;

public final class R {
    private R() {
    }

    /**
     * Holds the same id value as frame_gaia_kUnknownError in the gaia frame package.
     */
    public static final class string extends aapt_all.R.string {
        /**
         * 未知错误
         */
        public static final int frame_gaia_kUnknownError = 2131890401;

        private string() {
        }
    }
}
