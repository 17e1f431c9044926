package hik.common.os.alarm.kmp;

public final class R {

    public static final class drawable extends aapt_all.R.drawable {
        public static final int ax_alarm_arrow_icon = 2131231785;
        public static final int ax_alarm_info_icon = 2131231892;
        public static final int ax_alarm_nav_location = 2131231925;
        public static final int ax_alarm_select_address_icon = 2131231963;
        public static final int ax_alarm_warn_icon = 2131232018;
        public static final int axiom2_siren_outdoor_blue = 2131232344;
        public static final int daidaoguagnzhu = 2131232727;
        public static final int help = 2131232932;
        public static final int hikconnect_logo = 2131232947;
        public static final int home_icon_close = 2131232960;
        public static final int ic_launcher_background = 2131233282;
        public static final int ic_load_failed = 2131233292;
        public static final int image_default_not_device = 2131233827;
        public static final int keypad = 2131234441;
        public static final int siren = 2131235578;
        public static final int tip = 2131235650;

        private drawable() {
        }
    }

    public static final class id extends aapt_all.R.id {
        public static final int geofence_noti_icon = 2131298600;
        public static final int geofence_noti_text = 2131298601;

        private id() {
        }
    }

    public static final class layout extends aapt_all.R.layout {
        public static final int geofence_notification = 2131493624;

        private layout() {
        }
    }

    public static final class string extends aapt_all.R.string {
        public static final int title_activity_alarm = 2131905404;

        private string() {
        }
    }

    public static final class style extends aapt_all.R.style {
        public static final int Theme_COSAXAlarmModule = 2131952321;

        private style() {
        }
    }

    private R() {
    }
}
