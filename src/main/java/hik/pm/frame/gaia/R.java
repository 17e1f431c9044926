package hik.pm.frame.gaia;

public final class R {
    private R() {
    }

    public static final class string extends aapt_all.R.string {
        /**
         * 未知错误
         */
        public static final int frame_gaia_kUnknownError = 2131890401;

        private string() {
        }
    }
}
