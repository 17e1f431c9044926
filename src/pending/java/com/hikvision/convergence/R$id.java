package com.hikvision.convergence;

/**
 * Resource identifiers for views and other "id" entries, as emitted by the Android resource
 * compiler. The '$' makes this the nested class R.id, so source code refers to these as R.id.name.
 * Every field is a static final int primitive, so javac copies the value into each class that
 * reads it. A class compiled against one set of numbers therefore keeps using those numbers until
 * it is rebuilt. Because of this, a value edited by hand here does not reach callers that were
 * already compiled, and a view lookup in such a caller can silently fail or return the wrong view.
 */
public final class R$id {

    /**
     * Each value follows the standard packed layout 0xPPTTEEEE: package byte, type byte, then a
     * 16-bit entry index. For example, 2131296758 is 0x7F0901F6, which gives package 0x7F, type
     * 0x09 and entry 0x01F6 (502). All fields in this class share the prefix 0x7F09 (2131296256).
     * Only the low 16 bits differ between them, which is why these ids cannot be told apart from
     * ids of other resource types by range alone.
     */
    public static final int auth_btn = 2131296758;
    public static final int auth_button = 2131296759;
    public static final int auth_guide_title = 2131296760;
    public static final int auth_pwd_status_cb = 2131296761;
    public static final int auth_state_tv = 2131296762;
    public static final int authenticate_status = 2131296763;
    public static final int authenticate_status_icon = 2131296764;
    public static final int authority_content = 2131296765;
    public static final int authority_title = 2131296766;
    public static final int authorizeTv = 2131296767;
    public static final int authorize_tip = 2131296768;
    /**
     * Short generic names such as "auto" get their own entry exactly like view ids. The name must
     * be matched exactly wherever it is referenced.
     */
    public static final int auto = 2131296769;
    public static final int autoApnIv = 2131296770;
    public static final int autoApnLl = 2131296771;
    public static final int autoArmAndDisarmSoundPromotIv = 2131296772;
    public static final int autoComplete = 2131296773;
    public static final int autoCompleteToEnd = 2131296774;
    public static final int autoCompleteToStart = 2131296775;
    public static final int autoDisarmGl = 2131296776;
    public static final int autoLogoutTimeLl = 2131296777;
    public static final int autoLogoutTimeTv = 2131296778;
    public static final int auto_arm_sound_en = 2131296779;
    public static final int auto_arm_voice_en = 2131296780;
    public static final int auto_arm_voice_tip = 2131296781;
    public static final int auto_clear_focus_behavior_tag = 2131296782;
    public static final int auto_connect_hot_button = 2131296783;
    public static final int auto_connect_hot_layout = 2131296784;
    public static final int auto_connect_hot_tips = 2131296785;
    public static final int auto_cruise_img = 2131296786;
    public static final int auto_cruise_text = 2131296787;
    public static final int auto_focus = 2131296788;
    public static final int auto_rotate_btn = 2131296789;
    public static final int auto_rotate_ll = 2131296790;
    public static final int auto_trace_content = 2131296791;
    public static final int auto_trace_title = 2131296792;
    public static final int auto_upgrade_switch = 2131296793;
    public static final int automatic = 2131296794;
    public static final int automation_switch = 2131296795;
    public static final int auxPowerSil = 2131296796;
    public static final int av_status_refresh = 2131296797;
    public static final int avatarText = 2131296798;
    public static final int aw_rl_float = 2131296799;
    public static final int away_ll = 2131296800;
    public static final int ax2_fault_check = 2131296801;
    public static final int ax2_item_root = 2131296802;
    public static final int ax2_setting = 2131296803;
    public static final int ax2_share = 2131296804;
    public static final int ax2_sort = 2131296805;
    public static final int ax2_sub_device = 2131296806;
    public static final int ax2_sub_system = 2131296807;
    public static final int ax2_tag_info = 2131296808;
    public static final int ax2_tag_position = 2131296809;
    public static final int ax_alarm_fault_check = 2131296810;
    public static final int ax_alarm_setting = 2131296811;
    public static final int ax_alarm_setting_config = 2131296812;
    public static final int ax_alarm_share = 2131296813;
    public static final int ax_alarm_sub_device = 2131296814;
    public static final int ax_alarm_sub_system = 2131296815;
    public static final int ax_hybrid_switch_hotspot_button = 2131296816;
    public static final int ax_hybrid_tip = 2131296817;
    public static final int ax_pro_permissions = 2131296818;
    public static final int ax_pro_tip1_text = 2131296819;
    public static final int ax_pro_tip2_text = 2131296820;
    public static final int axiom2_sub_system_horizontal_view = 2131296821;
    public static final int axiom2_sub_system_vertical_view = 2131296822;
    public static final int axiom_content_ll = 2131296823;
    public static final int axiom_sub_sys_back_iv = 2131296824;
    public static final int axiom_sub_sys_name_ll = 2131296825;
    public static final int axiom_sub_sys_name_tv = 2131296826;
    public static final int axiom_sub_sys_select_iv = 2131296827;
    public static final int azure_login = 2131296828;
    public static final int azure_login_webview = 2131296829;
    public static final int azure_login_webview_progress = 2131296830;
    public static final int azure_title_bar = 2131296831;
    public static final int back = 2131296832;
    /**
     * backButton, backIv, back_button and back_iv differ only in naming style, yet each is a
     * separate id with its own number. A layout and the code that looks it up must use the same
     * spelling, or the lookup finds nothing.
     */
    public static final int backButton = 2131296833;
    public static final int backIv = 2131296834;
    public static final int back_button = 2131296835;
    public static final int back_button_layout = 2131296836;
    public static final int back_iv = 2131296837;
    public static final int back_layout = 2131296838;
    public static final int back_to_live_btn = 2131296839;
    public static final int back_tv = 2131296840;
    public static final int back_view = 2131296841;
    public static final int background = 2131296842;
    public static final int backgroundView = 2131296843;
    public static final int background_iv = 2131296844;
    public static final int backup_enable = 2131296845;
    public static final int badge = 2131296846;
    public static final int badge_view = 2131296847;
    public static final int balrog_co_branding_btn = 2131296848;
    public static final int bandwidth_error_tv = 2131296849;
    public static final int bandwidth_iv = 2131296850;
    public static final int bandwidth_result_tv = 2131296851;
    public static final int bandwidth_tv = 2131296852;
    public static final int bannerView = 2131296853;
    public static final int banner_invite_wv = 2131296854;
    public static final int banner_layout = 2131296855;
    public static final int barScanView = 2131296856;
    public static final int bar_wave = 2131296857;
    /**
     * Entries are numbered in ASCII order of their names, not in the order they appear in this
     * file. That is why baseInfoLayout (0x01DB) sorts before base_logo_iv and baseline: 'I' < '_'
     * < 'l'. For the same reason authSettingTv comes right before auth_btn and auto comes before
     * autoApnIv.
     */
    public static final int barrier = 2131296858;
    public static final int baseInfoLayout = 2131296859;
    public static final int base_logo_iv = 2131296860;
    public static final int baseline = 2131296861;
    public static final int basic_tool_bar_rv = 2131296862;
    /**
     * The value is one past backup_enable and one before batch_config_item, following the same
     * name order as the rest of the file.
     */
    public static final int batch_arm_config = 2131296863;//批量布撤防配置布局
    public static final int batch_config_item = 2131296864;
    public static final int batch_process_btn = 2131296865;
    public static final int batteryLostDelayLl = 2131296866;
    public static final int batteryLostDelayTv = 2131296867;
    public static final int batteryLowDelayLl = 2131296868;
    public static final int batteryLowDelayTv = 2131296869;
    public static final int battery_divider = 2131296870;
    /**
     * battery_layout (2131296871) is immediately followed numerically by be_accepted_tv
     * (2131296872) further down. Together the separate blocks in this file form one unbroken run
     * of numbers.
     */
    public static final int battery_layout = 2131296871;

    /**
     * This block holds the lowest values in the class. area_tv is 2131296697 = 0x7F0901B9, entry
     * 441, and authSettingTv ends it at 2131296757, one below auth_btn. Where a block sits in the
     * file has no effect; only the number identifies the resource.
     */
    public static final int area_tv = 2131296697;
    public static final int armAuthLl = 2131296698;
    public static final int armAuthTv = 2131296699;
    public static final int armContactStatusLl = 2131296700;
    public static final int armContactStatusTv = 2131296701;
    public static final int armFaultAlertIv = 2131296702;
    public static final int armGl = 2131296703;
    public static final int armLedIv = 2131296704;
    public static final int armPulseDurationLl = 2131296705;
    public static final int armPulseDurationTv = 2131296706;
    public static final int armRelayModeLl = 2131296707;
    public static final int armRelayModeTv = 2131296708;
    public static final int armStopIv = 2131296709;
    public static final int armSubEventTypeLl = 2131296710;
    public static final int armSubEventTypeTv = 2131296711;
    public static final int arm_disarm_buzzer_item = 2131296712;
    public static final int arm_disarm_config = 2131296713;
    public static final int arm_disarm_led_item = 2131296714;
    public static final int arm_key_item = 2131296715;
    public static final int arm_led = 2131296716;
    public static final int arm_notice_indicator = 2131296717;
    public static final int arm_status_indicator = 2131296718;
    public static final int arming_at_home = 2131296719;
    public static final int arming_circle = 2131296720;
    public static final int arming_count = 2131296721;
    public static final int arming_label = 2131296722;
    public static final int arming_logo = 2131296723;
    public static final int arming_out_going = 2131296724;
    public static final int arming_state_info = 2131296725;
    public static final int aroundAlarmLaterTimeLl = 2131296726;
    public static final int aroundAlarmLaterTimeTv = 2131296727;
    public static final int arrow = 2131296728;
    public static final int arrowIv = 2131296729;
    public static final int arrow_icon = 2131296730;
    public static final int arrow_iv = 2131296731;
    public static final int arrow_layout = 2131296732;
    public static final int arrow_parent_layout = 2131296733;
    public static final int arrow_tv = 2131296734;
    /**
     * Names are case-sensitive and keep their camelCase, so asConfigured and a hypothetical
     * as_configured would be two different ids.
     */
    public static final int asConfigured = 2131296735;
    public static final int assistant_play_view = 2131296736;
    public static final int assistant_play_view_2 = 2131296737;
    public static final int assistant_play_view_2_container = 2131296738;
    public static final int associateAreaLl = 2131296739;
    public static final int associateAreaTv = 2131296740;
    public static final int associateExtDeviceGl = 2131296741;
    public static final int associateExtDeviceTv = 2131296742;
    public static final int associatedLinkTv = 2131296743;
    public static final int associated_channel_list = 2131296744;
    public static final int associated_channel_list_layout = 2131296745;
    public static final int associated_channel_title = 2131296746;
    public static final int asterisk = 2131296747;
    /**
     * The number is fixed by this name's position in the sorted list, not by its meaning. Adding
     * or removing any name that sorts earlier shifts every later value on the next build. For this
     * reason these ints are only usable within one build and should not be stored or sent anywhere
     * as lasting keys.
     */
    public static final int async = 2131296748;
    public static final int attachPopupContainer = 2131296749;
    public static final int attendanceServiceTip = 2131296750;
    public static final int attendanceServiceTv = 2131296751;
    public static final int attendance_layout = 2131296752;
    public static final int attentionIv = 2131296753;
    public static final int audio = 2131296754;
    public static final int audio_manage_config_layout = 2131296755;
    public static final int authSettingGl = 2131296756;
    public static final int authSettingTv = 2131296757;

    /**
     * This block continues the sequence directly from battery_layout. Entries 0x01F8 through
     * 0x0376 all run on without gaps.
     */
    public static final int be_accepted_tv = 2131296872;
    public static final int be_check_item = 2131296873;
    public static final int beginOnFirstDraw = 2131296874;
    public static final int begin_area_layout = 2131296875;
    public static final int begin_date_tv = 2131296876;
    public static final int begin_time_button = 2131296877;
    public static final int begin_time_text = 2131296878;
    public static final int begin_time_tv = 2131296879;
    public static final int begin_tv = 2131296880;
    public static final int beginning = 2131296881;
    public static final int belowAlarmIv = 2131296882;
    public static final int belowAlarmLl = 2131296883;
    public static final int belowAlarmTv = 2131296884;
    public static final int belowTv = 2131296885;
    public static final int benefit_content = 2131296886;
    public static final int benefit_dot = 2131296887;
    public static final int benefit_dot_1 = 2131296888;
    public static final int benefit_dot_2 = 2131296889;
    public static final int benefit_dot_3 = 2131296890;
    public static final int benefit_tip_1 = 2131296891;
    public static final int benefit_tip_2 = 2131296892;
    public static final int benefit_tip_3 = 2131296893;
    public static final int benefit_tip_4 = 2131296894;
    public static final int benefit_tip_title = 2131296895;
    public static final int benefit_title = 2131296896;
    public static final int benefit_tv_1 = 2131296897;
    public static final int benefit_tv_2 = 2131296898;
    public static final int benefit_tv_3 = 2131296899;
    public static final int bestChoice = 2131296900;
    public static final int bg = 2131296901;
    public static final int bg_download_item = 2131296902;
    public static final int bg_led_item = 2131296903;
    public static final int bg_subsystem_status = 2131296904;
    public static final int bg_view = 2131296905;
    public static final int bg_wifi = 2131296906;
    public static final int big = 2131296907;
    public static final int bind_dpp = 2131296908;
    public static final int bind_dpp_tip = 2131296909;
    public static final int binocular_cv = 2131296910;
    public static final int binocular_iv = 2131296911;
    public static final int binocular_tv = 2131296912;
    public static final int biometricClickArea = 2131296913;
    public static final int biometricIcon = 2131296914;
    public static final int biometricRoot = 2131296915;
    public static final int black_white_night_vision_cb = 2131296916;
    public static final int black_white_night_vision_des_rl = 2131296917;
    public static final int black_white_night_vision_ll = 2131296918;
    public static final int black_white_night_vision_setting_ll = 2131296919;
    public static final int blank_close = 2131296920;
    public static final int blank_place = 2131296921;
    public static final int blank_place_2 = 2131296922;
    public static final int blank_view = 2131296923;
    public static final int blocking = 2131296924;
    public static final int blue_point1 = 2131296925;
    public static final int blue_point2 = 2131296926;
    public static final int blue_point3 = 2131296927;
    public static final int blue_point4 = 2131296928;
    public static final int blue_quick_glint = 2131296929;
    public static final int blur_recyclerview = 2131296930;
    public static final int blur_root = 2131296931;
    public static final int border_view_0 = 2131296932;
    public static final int border_view_1 = 2131296933;
    public static final int border_view_2 = 2131296934;
    public static final int border_view_3 = 2131296935;
    public static final int bottom = 2131296936;
    public static final int bottomBtn = 2131296937;
    public static final int bottomBtnLayout = 2131296938;
    public static final int bottomCloseIv = 2131296939;
    public static final int bottomCloseLayout = 2131296940;
    public static final int bottomLayout = 2131296941;
    public static final int bottomPopupContainer = 2131296942;
    public static final int bottomToTop = 2131296943;
    public static final int bottom_alert_tv = 2131296944;
    public static final int bottom_bar = 2131296945;
    public static final int bottom_container = 2131296946;
    public static final int bottom_divider = 2131296947;
    public static final int bottom_fisheye_play_view_layout = 2131296948;
    public static final int bottom_layout = 2131296949;
    public static final int bottom_layout_title_layout = 2131296950;
    public static final int bottom_line = 2131296951;
    public static final int bottom_margin = 2131296952;
    public static final int bottom_refresh_bar_layout = 2131296953;
    public static final int bottom_sheet_layout = 2131296954;
    public static final int bottom_sheet_root = 2131296955;
    public static final int bottom_space = 2131296956;
    public static final int bottom_tip_divider = 2131296957;
    public static final int bottom_tip_tv = 2131296958;
    public static final int bottom_tv = 2131296959;
    public static final int bounce = 2131296960;
    public static final int bounceBoth = 2131296961;
    public static final int bounceEnd = 2131296962;
    public static final int bounceStart = 2131296963;
    public static final int bound_box_view = 2131296964;
    public static final int box_proxy_device_rv = 2131296965;
    public static final int browser_actions_header_text = 2131296966;
    public static final int browser_actions_menu_item_icon = 2131296967;
    public static final int browser_actions_menu_item_text = 2131296968;
    public static final int browser_actions_menu_items = 2131296969;
    public static final int browser_actions_menu_view = 2131296970;
    public static final int bt_host_confirm = 2131296971;
    public static final int bt_i_know = 2131296972;
    public static final int bt_input_pwd_next = 2131296973;
    /**
     * Mixed case inside one name, as in barCode and qrCode, still sorts by raw character codes.
     * Upper-case letters come before '_' and lower-case letters in that ordering.
     */
    public static final int bt_scan_code_mode_barCode = 2131296974;
    public static final int bt_scan_code_mode_qrCode = 2131296975;
    public static final int bt_share_confirm = 2131296976;
    public static final int bt_step_one_install = 2131296977;
    public static final int bt_step_three_complete = 2131296978;
    public static final int bt_step_two_install = 2131296979;
    public static final int btn = 2131296980;
    public static final int btnBack = 2131296981;
    public static final int btnCancel = 2131296982;
    public static final int btnLayout = 2131296983;
    public static final int btnNext = 2131296984;
    public static final int btnOK = 2131296985;
    public static final int btnOperate = 2131296986;
    public static final int btnRetry = 2131296987;
    public static final int btnSubmit = 2131296988;
    public static final int btnTitle = 2131296989;
    public static final int btn_add = 2131296990;
    public static final int btn_adjust = 2131296991;
    public static final int btn_agree = 2131296992;
    public static final int btn_cancel = 2131296993;
    public static final int btn_certain = 2131296994;
    public static final int btn_close = 2131296995;
    public static final int btn_commit = 2131296996;
    public static final int btn_complete = 2131296997;
    public static final int btn_complete_ok_only = 2131296998;
    public static final int btn_confirm = 2131296999;
    public static final int btn_create = 2131297000;
    public static final int btn_create_auto_scene = 2131297001;
    public static final int btn_date_after = 2131297002;
    public static final int btn_date_pre = 2131297003;
    public static final int btn_del = 2131297004;
    public static final int btn_delete = 2131297005;
    public static final int btn_device_complete = 2131297006;
    public static final int btn_device_test_next = 2131297007;
    public static final int btn_device_test_stop = 2131297008;
    public static final int btn_disagree = 2131297009;
    public static final int btn_error_ok = 2131297010;
    public static final int btn_error_ok_only = 2131297011;
    public static final int btn_error_retry = 2131297012;
    public static final int btn_exit = 2131297013;
    public static final int btn_exit_ok = 2131297014;
    public static final int btn_fault_cancel = 2131297015;
    public static final int btn_fault_confirm = 2131297016;
    public static final int btn_fault_know = 2131297017;
    public static final int btn_find_me = 2131297018;
    public static final int btn_goto_config = 2131297019;
    public static final int btn_host_retry = 2131297020;
    public static final int btn_init_sdcard = 2131297021;
    public static final int btn_install_next = 2131297022;
    public static final int btn_keep = 2131297023;
    public static final int btn_know_in_mask_captrue = 2131297024;
    public static final int btn_line_connect = 2131297025;
    public static final int btn_linkage_ok = 2131297026;
    public static final int btn_load = 2131297027;
    public static final int btn_next = 2131297028;
    public static final int btn_nvs_confirm = 2131297029;
    public static final int btn_nvs_optim = 2131297030;
    public static final int btn_ok = 2131297031;
    public static final int btn_playback = 2131297032;
    public static final int btn_prev = 2131297033;
    public static final int btn_refresh = 2131297034;
    public static final int btn_reset = 2131297035;
    public static final int btn_restore = 2131297036;
    public static final int btn_save = 2131297037;
    public static final int btn_signal_next = 2131297038;
    public static final int btn_signal_stop = 2131297039;
    public static final int btn_smb_add_sadp_fail_confirm = 2131297040;
    public static final int btn_start = 2131297041;
    public static final int btn_start_add = 2131297042;
    public static final int btn_transcode = 2131297043;
    public static final int btn_trouble_shooting = 2131297044;
    public static final int btn_upgrade = 2131297045;
    public static final int btn_volume_next = 2131297046;
    public static final int btn_wireless_connect = 2131297047;
    public static final int btn_wizard_guide_ok = 2131297048;
    public static final int btn_wizard_retry = 2131297049;
    public static final int bubble = 2131297050;
    public static final int bubbleContainer = 2131297051;
    public static final int bubbleLayout = 2131297052;
    public static final int buffering_pb = 2131297053;
    public static final int bullet_point = 2131297054;
    public static final int bus_add_empty_iv = 2131297055;
    public static final int bus_add_empty_rl = 2131297056;
    public static final int bus_add_empty_tv = 2131297057;
    public static final int bus_shadow = 2131297058;
    public static final int businessStatusLl = 2131297059;
    public static final int businessStatusTv = 2131297060;
    public static final int busy_tv = 2131297061;
    public static final int button = 2131297062;
    public static final int buttonPanel = 2131297063;
    public static final int button_buzzer = 2131297064;
    public static final int button_icon_iv = 2131297065;
    public static final int button_layout = 2131297066;
    public static final int button_ll = 2131297067;
    public static final int button_name_tv = 2131297068;
    public static final int button_root = 2131297069;
    public static final int button_sound = 2131297070;
    public static final int buzzer_indicator = 2131297071;
    /**
     * The entries starting with "c_" come after all "b" names and before "cable_", because '_'
     * (0x5F) sorts below 'a' (0x61).
     */
    public static final int c_os_hikcentral_loading_dialog_root = 2131297072;
    public static final int c_os_hikcentral_tip_dialog_root = 2131297073;
    public static final int c_os_hikcentral_tip_img = 2131297074;
    public static final int c_os_hikcentral_tip_text = 2131297075;
    public static final int cable_test_divider = 2131297076;
    public static final int cable_test_layout = 2131297077;
    public static final int cache_measures = 2131297078;
    public static final int cache_tv = 2131297079;
    public static final int calendarView = 2131297080;
    public static final int calendar_calendarview = 2131297081;
    public static final int calendar_line = 2131297082;
    public static final int calender_picker = 2131297083;
    public static final int callMeasure = 2131297084;
    public static final int callRb = 2131297085;
    public static final int callTimesLl = 2131297086;
    public static final int callTimesTv = 2131297087;
    public static final int call_message_common_event_axiom2_component = 2131297088;
    public static final int cameraCheckBox = 2131297089;
    public static final int cameraItemView = 2131297090;
    public static final int cameraIv = 2131297091;
    public static final int cameraLayout = 2131297092;
    public static final int cameraListLy = 2131297093;
    public static final int cameraListRv = 2131297094;
    public static final int cameraName = 2131297095;
    public static final int cameraNameTv = 2131297096;
    public static final int cameraParamTv = 2131297097;
    public static final int cameraTv = 2131297098;
    public static final int canClear = 2131297099;
    /**
     * canOtherOption (2131297100) and can_pick_again_ll (2131297101) are consecutive. Again, 'O'
     * sorts before '_'.
     */
    public static final int canOtherOption = 2131297100;

    /**
     * Final block, running from entry 0x034D (845) to 0x0376 (886).
     */
    public static final int can_pick_again_ll = 2131297101;
    public static final int can_use_hpc_account_tip_ll = 2131297102;
    public static final int cancel = 2131297103;
    public static final int cancelButton = 2131297104;
    public static final int cancelTv = 2131297105;
    public static final int cancel_action = 2131297106;
    public static final int cancel_btn = 2131297107;
    public static final int cancel_button = 2131297108;
    public static final int cancel_iv = 2131297109;
    public static final int cancel_share = 2131297110;
    public static final int cancel_text = 2131297111;
    public static final int cancel_tv = 2131297112;
    public static final int captive_portal_layout = 2131297113;
    public static final int captive_portal_tv = 2131297114;
    public static final int capture = 2131297115;
    public static final int captureAgainTv = 2131297116;
    public static final int captureCard = 2131297117;
    public static final int captureCl = 2131297118;
    public static final int captureIv = 2131297119;
    public static final int capture_browse_item_img = 2131297120;
    public static final int capture_btn_placeholder = 2131297121;
    public static final int capture_close_iv = 2131297122;
    public static final int capture_cv = 2131297123;
    public static final int capture_iv = 2131297124;
    public static final int capture_share_cv = 2131297125;
    public static final int capture_share_ll = 2131297126;
    public static final int capture_share_tv = 2131297127;
    public static final int capture_thumb_iv = 2131297128;
    public static final int card = 2131297129;
    public static final int cardView = 2131297130;
    public static final int cardView2 = 2131297131;
    public static final int card_device_health_status_iv = 2131297132;
    public static final int card_device_hosted_iv = 2131297133;
    public static final int card_device_risk_status_iv = 2131297134;
    public static final int card_double_speed = 2131297135;
    public static final int card_reader_buzzer_item = 2131297136;
    public static final int card_view = 2131297137;
    public static final int cardview = 2131297138;
    public static final int carryVelocity = 2131297139;
    public static final int cat_img = 2131297140;
    public static final int cat_permission_config_layout = 2131297141;
    /**
     * This is the highest value in the class: 2131297142 = 0x7F090376, entry 886. Across the whole
     * class the values run from entry 441 to 886, which is 446 distinct consecutive numbers for
     * 446 fields. So no two names here share an id, and no number in that range is left unused.
     */
    public static final int cb_nvs_confirm = 2131297142;

}
