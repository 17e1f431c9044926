package hik.common.os.appupdate;

public final class R {

    public static final class color extends aapt_all.R.color {
        public static final int main_color_transparent = 2131101337;

        private color() {
        }
    }

    public static final class drawable extends aapt_all.R.drawable {
        public static final int common_close = 2131232601;
        public static final int create_site_button_bg_selector = 2131232718;
        public static final int create_site_rc_button_bg_selector = 2131232720;
        public static final int login_lock_tips_button_bg_selector = 2131234505;
        public static final int login_lock_tips_dialog_bg_shape = 2131234507;
        public static final int upgrade_dialog_bg_1 = 2131235716;

        private drawable() {
        }
    }

    public static final class id extends aapt_all.R.id {
        public static final int new_version_content = 2131300306;
        public static final int new_version_name = 2131300307;
        public static final int upgrade_btn = 2131303049;
        public static final int upgrade_cancel_iv = 2131303051;
        public static final int upgrade_more_info = 2131303056;

        private id() {
        }
    }

    public static final class layout extends aapt_all.R.layout {
        public static final int oscvg_update_dialog = 2131494231;

        private layout() {
        }
    }

    public static final class string extends aapt_all.R.string {
        public static final int acu_has_new_version_name = 2131886180;
        public static final int acu_upgrade_now_button = 2131886181;
        public static final int ax_alarm_low_power_upgrade_tip = 2131888103;
        public static final int hpp_learnmore_button = 2131896007;

        private string() {
        }
    }

    public static final class style extends aapt_all.R.style {
        public static final int UpdateDialog = 2131952551;

        private style() {
        }
    }

    private R() {
    }
}
