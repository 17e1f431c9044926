package hik.pm.business.sadp;

public final class R {
    private R() {
    }

    /**
     * Holds string resource ids. The private constructor keeps it from being instantiated.
     */
    public static final class string extends aapt_all.R.string {
        /**
         * 设备已加锁
         */
        public static final int hpp_device_locked_msg = 2131892594;

        /**
         * 设备密码错误
         */
        public static final int hpp_hcnetsdk1_device_password_error_msg = 2131895477;

        public static final int kOSCVGPhoneDeviceSameWiFi = 2131901302;

        private string() {
        }
    }
}
