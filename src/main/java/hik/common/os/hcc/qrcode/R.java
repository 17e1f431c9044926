package hik.common.os.hcc.qrcode;

public final class R {
    private R() {
    }

    public static final class drawable extends aapt_all.R.drawable {
        public static final int qr_scan_flash_off = 2131235432;
        public static final int qr_scan_flash_on = 2131235433;
        public static final int qr_select_point = 2131235434;
        public static final int sr_ic_icon_nav_white_back_n = 2131235614;

        private drawable() {
        }
    }

    public static final class id extends aapt_all.R.id {
        public static final int cancel_iv = 2131297109;
        public static final int decode = 2131297722;
        public static final int decode_failed = 2131297723;
        public static final int decode_succeeded = 2131297724;
        public static final int fl_result_point_root = 2131298495;
        public static final int pointIv = 2131300724;
        public static final int preview_view = 2131300798;
        public static final int quit = 2131300932;
        public static final int restart_preview = 2131301115;
        public static final int return_scan_result = 2131301149;
        public static final int rl_result_root = 2131301210;
        public static final int rl_root = 2131301212;
        public static final int sub_widget_ll = 2131301871;
        public static final int tipTv = 2131302205;
        public static final int viewfinder_view = 2131303226;

        private id() {
        }
    }

    public static final class raw extends aapt_all.R.raw {
        public static final int beep = 2131820544;

        private raw() {
        }
    }

    public static final class layout extends aapt_all.R.layout {
        public static final int qr_scan_result_point_item = 2131494477;
        public static final int qr_scan_result_point_view = 2131494478;
        public static final int qr_scan_view = 2131494479;

        private layout() {
        }
    }

    public static final class string extends aapt_all.R.string {
        public static final int hpp_select_bars_msg = 2131897026;

        private string() {
        }
    }

    public static final class color extends aapt_all.R.color {
        public static final int colorAccent = 2131100044;
        public static final int colorPrimary = 2131100045;
        public static final int colorPrimaryDark = 2131100046;
        public static final int qr_result_view = 2131101864;
        public static final int qr_viewfinder_corner_color = 2131101865;
        public static final int qr_viewfinder_laser_color = 2131101866;
        public static final int qr_viewfinder_laser_result_point = 2131101867;
        public static final int qr_viewfinder_laser_result_point_border = 2131101868;
        public static final int qr_viewfinder_mask = 2131101869;

        private color() {
        }
    }
}
