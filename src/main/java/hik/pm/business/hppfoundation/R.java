package hik.pm.business.hppfoundation;

public final class R {
    private R() {
    }

    /**
     * Holds string resource ids as constants. The private constructor keeps it from being
     * instantiated.
     */
    public static final class string extends aapt_all.R.string {
        /**
         * 错误码
         */
        public static final int kOSCVGErrorCode = 2131899330;

        /**
         * 网络异常
         */
        public static final int kOSCVGNetworkException = 2131900975;

        private string() {
        }
    }
}
