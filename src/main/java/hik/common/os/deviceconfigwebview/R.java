package hik.common.os.deviceconfigwebview;

public final class R {

    private R() {
    }

    public static final class array extends aapt_all.R.array {
        public static final int webconfig_language_array = 2130903064;
        public static final int webconfig_language_types = 2130903065;

        private array() {
        }
    }


    public static final class attr extends aapt_all.R.attr {
        public static final int bgColor = 2130968767;
        public static final int color_checked = 2130969023;
        public static final int color_tick = 2130969024;
        public static final int color_unchecked = 2130969025;
        public static final int color_unchecked_stroke = 2130969026;
        public static final int denominator = 2130969375;
        public static final int duration = 2130969447;
        public static final int fgColor = 2130969547;
        public static final int fgColorEnd = 2130969548;
        public static final int fgColorStart = 2130969549;
        public static final int fgNormalColorEnd = 2130969550;
        public static final int fgNormalColorStart = 2130969551;
        public static final int isGradient = 2130969788;
        public static final int isNormal = 2130969794;
        public static final int normalTextColor = 2130970224;
        public static final int normalTitleTextSize = 2130970225;
        public static final int numerator = 2130970233;
        public static final int percent = 2130970281;
        public static final int repeat_click = 2130970414;
        public static final int separatorSize = 2130970530;
        public static final int separatorTextColor = 2130970531;
        public static final int startAngle = 2130970637;
        public static final int strokeWidth = 2130970670;
        public static final int stroke_width = 2130970671;
        public static final int subTitle = 2130970675;
        public static final int subTitleMarginTop = 2130970676;
        public static final int subTitleTextColor = 2130970678;
        public static final int subTitleTextSize = 2130970679;
        public static final int titleTextColor1 = 2130970931;
        public static final int titleTextColor2 = 2130970932;
        public static final int titleTextSize1 = 2130970934;
        public static final int titleTextSize2 = 2130970935;
        public static final int webconfigSkeletonGroupCount = 2130971041;
        public static final int webconfigSkeletonShowHeader = 2130971042;

        private attr() {
        }
    }


    public static final class color extends aapt_all.R.color {
        public static final int transparent = 2131101985;
        public static final int webconfig_common_transparent = 2131102047;
        public static final int webconfig_skeleton_block = 2131102048;
        public static final int webconfig_skeleton_card = 2131102049;
        public static final int webconfig_skeleton_divider = 2131102050;
        public static final int webconfig_skeleton_page = 2131102051;
        public static final int webconfig_skeleton_shimmer = 2131102052;
        public static final int webconfig_text_color_theme = 2131102053;
        public static final int webconfig_text_common = 2131102054;
        public static final int webconfig_text_disable = 2131102055;

        private color() {
        }
    }


    public static final class dimen extends aapt_all.R.dimen {
        public static final int dp_48 = 2131165462;

        private dimen() {
        }
    }


    public static final class drawable extends aapt_all.R.drawable {
        public static final int button_ring_bg_shape_n = 2131232531;
        public static final int device_config_image_nvs = 2131232759;
        public static final int hi_portal_dialog_bg_light = 2131232933;
        public static final int ic_icons_video_refresh = 2131233242;
        public static final int icon_failure = 2131233539;
        public static final int toast_loading_rotate = 2131235672;
        public static final int webcofnig_device_choice_selector = 2131235746;
        public static final int webconfig__icons_pop_close_n = 2131235747;
        public static final int webconfig_back_icon = 2131235748;
        public static final int webconfig_btn_normal_shape = 2131235749;
        public static final int webconfig_btn_press_shape = 2131235750;
        public static final int webconfig_btn_shape = 2131235751;
        public static final int webconfig_choice_background_shape = 2131235752;
        public static final int webconfig_common_status_alert_status_remind_solid = 2131235753;
        public static final int webconfig_disable_background_shape = 2131235754;
        public static final int webconfig_download_bg_shape = 2131235755;
        public static final int webconfig_goback_bg = 2131235756;
        public static final int webconfig_ic_common_done = 2131235757;
        public static final int webconfig_ic_icon_angle_right_n = 2131235758;
        public static final int webconfig_ic_icon_camera_24px = 2131235759;
        public static final int webconfig_ic_icon_dvr_nvr_40px = 2131235760;
        public static final int webconfig_ic_icon_ipc_40px = 2131235761;
        public static final int webconfig_ic_icon_nav_back_n = 2131235762;
        public static final int webconfig_left_padding_divider = 2131235763;
        public static final int webconfig_normal_background_shape = 2131235764;
        public static final int webconfig_pop_menu_check_mark = 2131235765;

        private drawable() {
        }
    }


    public static final class id extends aapt_all.R.id {
        public static final int back = 2131296832;
        public static final int back_button = 2131296835;
        public static final int cameraCheckBox = 2131297089;
        public static final int cameraItemView = 2131297090;
        public static final int cameraIv = 2131297091;
        public static final int cameraLayout = 2131297092;
        public static final int cameraName = 2131297095;
        public static final int cameraParamTv = 2131297097;
        public static final int cameraTv = 2131297098;
        public static final int cancel_button = 2131297108;
        public static final int compatibility = 2131297455;
        public static final int confirm = 2131297475;
        public static final int contentView = 2131297524;
        public static final int countdownProgress = 2131297579;
        public static final int deviceNameTv = 2131297815;
        public static final int deviceParamTv = 2131297817;
        public static final int error_iv = 2131298195;
        public static final int id_text = 2131298841;
        public static final int list = 2131299615;
        public static final int list_item = 2131299621;
        public static final int loading_drawable_container = 2131299786;
        public static final int loading_layout = 2131299787;
        public static final int nameTv = 2131300262;
        public static final int nvrCheckBox = 2131300373;
        public static final int nvrIV = 2131300374;
        public static final int nvrItemView = 2131300375;
        public static final int nvrTv = 2131300376;
        public static final int offlineCameras = 2131300384;
        public static final int progressbar = 2131300825;
        public static final int rootLayout = 2131301240;
        public static final int skeleton_layout = 2131301648;
        public static final int tipLayout = 2131302203;
        public static final int tipTv = 2131302205;
        public static final int title = 2131302241;
        public static final int titleBar = 2131302243;
        public static final int toast_root = 2131302288;
        public static final int tv2 = 2131302360;
        public static final int view1 = 2131303196;
        public static final int view2 = 2131303197;
        public static final int waitTips = 2131303255;
        public static final int webView_container = 2131303274;

        private id() {
        }
    }


    public static final class layout extends aapt_all.R.layout {
        public static final int common_loading_dialog = 2131493307;
        public static final int device_config_view = 2131493360;
        public static final int webconfig_activity_nvr_remote_config = 2131494572;
        public static final int webconfig_choice_camera_dialog = 2131494573;
        public static final int webconfig_item_popmenu = 2131494574;
        public static final int webconfig_resource_download_dialog = 2131494575;

        private layout() {
        }
    }


    public static final class string extends aapt_all.R.string {
        public static final int hpp_hcnetsdk1_device_lock_msg = 2131895476;
        public static final int hpp_hcnetsdk1_device_password_error_msg = 2131895477;
        public static final int hpp_invalid_operation_msg = 2131895780;
        public static final int kAllCameraOffline = 2131897874;
        public static final int kCameraName = 2131897877;
        public static final int kChoiceCamera = 2131897879;
        public static final int kChoiceConfigDevice = 2131897880;
        public static final int kChoiceNvrDevice = 2131897881;
        public static final int kChoiceNvrRelationCamera = 2131897882;
        public static final int kOSCVGAgenceChannelSelectChannel = 2131898096;
        public static final int kOSCVGCompatibilityList = 2131898730;
        public static final int kOSCVGDeviceName = 2131899012;
        public static final int kOSCVGDeviceRemoteManage = 2131899048;
        public static final int kOSCVGDownloadFailed = 2131899173;
        public static final int kOSCVGDownloadOnCancel = 2131899178;
        public static final int kOSCVGEnterDevicePwd = 2131899294;
        public static final int kOSCVGEnterUserName = 2131899313;
        public static final int kOSCVGInDownloading = 2131900482;
        public static final int kOSCVGOK = 2131901124;
        public static final int kOSCVGOffline = 2131901149;
        public static final int kOSCVGPassword = 2131901262;
        public static final int kOSCVGPleaseEnterDevicePwd = 2131901326;
        public static final int kOSCVGPleaseEnterUserName = 2131901330;
        public static final int kOSCVGUserName = 2131902614;
        public static final int kRemoteConfigDeviceParam = 2131902821;
        public static final int kRemoteConfigDeviceWithCameraParam = 2131902822;
        public static final int kSeeDevicesForMoteInfo = 2131902826;
        public static final int kSupportRemoteConfigPoint = 2131902836;
        public static final int osdc_nvs_config_device_camera_msg = 2131904675;
        public static final int osdc_nvs_config_device_param_msg = 2131904676;
        public static final int osdc_nvs_select_device_msg = 2131904677;
        public static final int osdc_nvs_select_related_channel_msg = 2131904678;

        private string() {
        }
    }


    public static final class style extends aapt_all.R.style {
        public static final int webconfig_common_loading_dialog = 2131953149;
        public static final int webconfig_style_sweet_dialog = 2131953150;

        private style() {
        }
    }


    public static final class styleable extends aapt_all.R.styleable {
        public static final int DeviceConfigSkeleton_webconfigSkeletonGroupCount = 0;
        public static final int DeviceConfigSkeleton_webconfigSkeletonShowHeader = 1;
        public static final int Webconfig_CountDownProgress_bgColor = 0;
        public static final int Webconfig_CountDownProgress_denominator = 1;
        public static final int Webconfig_CountDownProgress_fgColorEnd = 2;
        public static final int Webconfig_CountDownProgress_fgColorStart = 3;
        public static final int Webconfig_CountDownProgress_fgNormalColorEnd = 4;
        public static final int Webconfig_CountDownProgress_fgNormalColorStart = 5;
        public static final int Webconfig_CountDownProgress_isGradient = 6;
        public static final int Webconfig_CountDownProgress_isNormal = 7;
        public static final int Webconfig_CountDownProgress_normalTextColor = 8;
        public static final int Webconfig_CountDownProgress_normalTitleTextSize = 9;
        public static final int Webconfig_CountDownProgress_numerator = 10;
        public static final int Webconfig_CountDownProgress_percent = 11;
        public static final int Webconfig_CountDownProgress_separatorSize = 12;
        public static final int Webconfig_CountDownProgress_separatorTextColor = 13;
        public static final int Webconfig_CountDownProgress_startAngle = 14;
        public static final int Webconfig_CountDownProgress_strokeWidth = 15;
        public static final int Webconfig_CountDownProgress_subTitle = 16;
        public static final int Webconfig_CountDownProgress_subTitleMarginTop = 17;
        public static final int Webconfig_CountDownProgress_subTitleTextColor = 18;
        public static final int Webconfig_CountDownProgress_subTitleTextSize = 19;
        public static final int Webconfig_CountDownProgress_titleTextColor1 = 20;
        public static final int Webconfig_CountDownProgress_titleTextColor2 = 21;
        public static final int Webconfig_CountDownProgress_titleTextSize1 = 22;
        public static final int Webconfig_CountDownProgress_titleTextSize2 = 23;
        public static final int webconfig_widget_smoothCheckBox_color_checked = 1;
        public static final int webconfig_widget_smoothCheckBox_color_tick = 2;
        public static final int webconfig_widget_smoothCheckBox_color_unchecked = 3;
        public static final int webconfig_widget_smoothCheckBox_color_unchecked_stroke = 4;
        public static final int webconfig_widget_smoothCheckBox_denominator = 5;
        public static final int webconfig_widget_smoothCheckBox_duration = 6;
        public static final int webconfig_widget_smoothCheckBox_fgColor = 7;
        public static final int webconfig_widget_smoothCheckBox_numerator = 8;
        public static final int webconfig_widget_smoothCheckBox_percent = 9;
        public static final int webconfig_widget_smoothCheckBox_repeat_click = 10;
        public static final int webconfig_widget_smoothCheckBox_startAngle = 11;
        public static final int webconfig_widget_smoothCheckBox_stroke_width = 12;
        public static final int webconfig_widget_smoothCheckBox_subTitle = 13;
        public static final int webconfig_widget_smoothCheckBox_bgColor = 0;
        public static final int[] DeviceConfigSkeleton = {R.attr.webconfigSkeletonGroupCount, R.attr.webconfigSkeletonShowHeader};
        public static final int[] Webconfig_CountDownProgress = {R.attr.bgColor, R.attr.denominator, R.attr.fgColorEnd, R.attr.fgColorStart, R.attr.fgNormalColorEnd, R.attr.fgNormalColorStart, R.attr.isGradient, R.attr.isNormal, R.attr.normalTextColor, R.attr.normalTitleTextSize, R.attr.numerator, R.attr.percent, R.attr.separatorSize, R.attr.separatorTextColor, R.attr.startAngle, R.attr.strokeWidth, R.attr.subTitle, R.attr.subTitleMarginTop, R.attr.subTitleTextColor, R.attr.subTitleTextSize, R.attr.titleTextColor1, R.attr.titleTextColor2, R.attr.titleTextSize1, R.attr.titleTextSize2};
        public static final int[] webconfig_widget_smoothCheckBox = {R.attr.bgColor, R.attr.color_checked, R.attr.color_tick, R.attr.color_unchecked, R.attr.color_unchecked_stroke, R.attr.denominator, R.attr.duration, R.attr.fgColor, R.attr.numerator, R.attr.percent, R.attr.repeat_click, R.attr.startAngle, R.attr.stroke_width, R.attr.subTitle};

        private styleable() {
        }
    }
}
