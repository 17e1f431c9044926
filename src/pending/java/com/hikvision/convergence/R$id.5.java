package com.hikvision.convergence;

// Generated resource IDs for views.
public final class R$id {
  /**
   * Each value has the Android resource ID layout 0xPPTTEEEE. 0x7f is the application package,
   * 0x09 is the id type, and the low 16 bits are the entry index, so this field is entry 0x16c6 of
   * the id type.
   */
  public static final int textPhonetic = 0x7f0916c6;

  /**
   * Entries rise by exactly one in field order, and the order is plain character order of the
   * names. Like any int constant, a value identifies a view only by equality, so two fields must
   * never share one.
   */
  public static final int textPostalAddress = 0x7f0916c7;

  public static final int textShortMessage = 0x7f0916c8;

  public static final int textSpacerNoButtons = 0x7f0916c9;

  public static final int textSpacerNoTitle = 0x7f0916ca;

  public static final int textStart = 0x7f0916cb;

  public static final int textTop = 0x7f0916cc;

  public static final int textUri = 0x7f0916cd;

  public static final int textView = 0x7f0916ce;

  /**
   * Sorting is by character, not by number, so textView1 (0x7f0916cf) is followed by textView12,
   * textView13 and so on. textView2 only comes at 0x7f0916d6, after textView19.
   */
  public static final int textView1 = 0x7f0916cf;

  public static final int textView12 = 0x7f0916d0;

  public static final int textView13 = 0x7f0916d1;

  public static final int textView15 = 0x7f0916d2;

  public static final int textView16 = 0x7f0916d3;

  public static final int textView18 = 0x7f0916d4;

  public static final int textView19 = 0x7f0916d5;

  /**
   * textView2 sits between textView19 and textView20 for the same reason. Its index says nothing
   * about where the digit 2 falls numerically.
   */
  public static final int textView2 = 0x7f0916d6;

  public static final int textView20 = 0x7f0916d7;

  public static final int textView22 = 0x7f0916d8;

  public static final int textView24 = 0x7f0916d9;

  public static final int textView25 = 0x7f0916da;

  public static final int textView26 = 0x7f0916db;

  public static final int textView27 = 0x7f0916dc;

  public static final int textView3 = 0x7f0916dd;

  public static final int textView31 = 0x7f0916de;

  public static final int textView32 = 0x7f0916df;

  public static final int textView35 = 0x7f0916e0;

  public static final int textView37 = 0x7f0916e1;

  public static final int textView4 = 0x7f0916e2;

  public static final int textView5 = 0x7f0916e3;

  /**
   * textView5 (0x7f0916e3) comes before textVisiblePassword (0x7f0916e4) because 'e' sorts before
   * 's' at the fourth differing position.
   */
  public static final int textVisiblePassword = 0x7f0916e4;

  public static final int textWatcher = 0x7f0916e5;

  public static final int textWebEditText = 0x7f0916e6;

  public static final int textWebEmailAddress = 0x7f0916e7;

  public static final int textWebPassword = 0x7f0916e8;

  /**
   * Uppercase letters sort before '_', which sorts before lowercase letters. So textWebPassword
   * (0x7f0916e8) precedes text_content (0x7f0916e9), and every text_* name precedes textinput_*.
   */
  public static final int text_content = 0x7f0916e9;

  public static final int text_input_end_icon = 0x7f0916ea;

  public static final int text_input_error_icon = 0x7f0916eb;

  public static final int text_input_start_icon = 0x7f0916ec;

  public static final int text_list_container = 0x7f0916ed;

  public static final int text_one_line = 0x7f0916ee;

  public static final int text_seek_iv = 0x7f0916ef;

  public static final int text_seek_layout = 0x7f0916f0;

  public static final int text_seek_tv = 0x7f0916f1;

  public static final int text_subsidiary = 0x7f0916f2;

  public static final int text_two_line = 0x7f0916f3;

  public static final int text_view_crop = 0x7f0916f4;

  public static final int text_view_hint = 0x7f0916f5;

  public static final int text_view_rotate = 0x7f0916f6;

  public static final int text_view_scale = 0x7f0916f7;

  /**
   * textinput_counter follows text_view_scale because '_' (0x5f) sorts before 'i' (0x69).
   */
  public static final int textinput_counter = 0x7f0916f8;

  public static final int textinput_error = 0x7f0916f9;

  public static final int textinput_helper_text = 0x7f0916fa;

  public static final int textinput_placeholder = 0x7f0916fb;

  public static final int textinput_prefix_text = 0x7f0916fc;

  public static final int textinput_suffix_text = 0x7f0916fd;

  public static final int thinWorm = 0x7f0916fe;

  public static final int third_account_company_name = 0x7f0916ff;

  /**
   * The step from 0x7f0916ff to 0x7f091700 is an ordinary carry in the entry index. The package
   * byte and the type byte stay the same.
   */
  public static final int third_account_email = 0x7f091700;

  public static final int third_account_name = 0x7f091701;

  public static final int third_account_password = 0x7f091702;

  public static final int third_attendance_layout = 0x7f091703;

  public static final int third_attendance_switch = 0x7f091704;

  public static final int third_attendance_tip = 0x7f091705;

  public static final int third_attendance_title = 0x7f091706;

  public static final int thresholdLl = 0x7f091707;

  public static final int thresholdTv = 0x7f091708;

  public static final int thu = 0x7f091709;

  public static final int time = 0x7f09170a;

  public static final int timeGl = 0x7f09170b;

  public static final int timeLayout = 0x7f09170c;

  public static final int timePicker = 0x7f09170d;

  public static final int timeTv = 0x7f09170e;

  public static final int timeZone = 0x7f09170f;

  public static final int timeZoneLly = 0x7f091710;

  public static final int time_bar_layout = 0x7f091711;

  public static final int time_config = 0x7f091712;

  public static final int time_config_batch = 0x7f091713;

  public static final int time_config_layout = 0x7f091714;

  public static final int time_config_tv = 0x7f091715;

  public static final int time_end_view = 0x7f091716;

  public static final int time_filter_scroll_view = 0x7f091717;

  public static final int time_filter_text = 0x7f091718;

  public static final int time_hour = 0x7f091719;

  public static final int time_interval_layout = 0x7f09171a;

  public static final int time_list_recycler_view = 0x7f09171b;

  public static final int time_minute = 0x7f09171c;

  public static final int time_month = 0x7f09171d;

  public static final int time_parent_layout = 0x7f09171e;

  public static final int time_picker = 0x7f09171f;

  public static final int time_picker1 = 0x7f091720;

  public static final int time_picker_day_picker_view = 0x7f091721;

  public static final int time_picker_hour_picker_view = 0x7f091722;

  public static final int time_picker_layout = 0x7f091723;

  public static final int time_picker_minute_picker_view = 0x7f091724;

  public static final int time_picker_month_picker_view = 0x7f091725;

  public static final int time_picker_time = 0x7f091726;

  public static final int time_picker_timer_layout = 0x7f091727;

  public static final int time_picker_year_picker_view = 0x7f091728;

  public static final int time_record_iv = 0x7f091729;

  public static final int time_root_view = 0x7f09172a;

  public static final int time_second = 0x7f09172b;

  public static final int time_seek_bar = 0x7f09172c;

  public static final int time_start_view = 0x7f09172d;

  public static final int time_sync_switch = 0x7f09172e;

  public static final int time_text = 0x7f09172f;

  public static final int time_tv = 0x7f091730;

  public static final int time_year = 0x7f091731;

  public static final int time_zone_list = 0x7f091732;

  public static final int timebar = 0x7f091733;

  /**
   * timebar_layout and time_bar_layout are separate resources with separate values, 0x7f091734 and
   * 0x7f091711. Names that differ only by an underscore never share an ID.
   */
  public static final int timebar_layout = 0x7f091734;

  public static final int timepicker = 0x7f091735;

  public static final int timepicker_end_time = 0x7f091736;

  public static final int timepicker_start_time = 0x7f091737;

  public static final int timer_layout = 0x7f091738;

  public static final int tip = 0x7f091739;

  public static final int tip1_text = 0x7f09173a;

  public static final int tipLayout = 0x7f09173b;

  public static final int tipTop = 0x7f09173c;

  public static final int tipTv = 0x7f09173d;

  public static final int tip_button = 0x7f09173e;

  public static final int tip_close = 0x7f09173f;

  public static final int tip_content = 0x7f091740;

  public static final int tip_content_1 = 0x7f091741;

  public static final int tip_content_2 = 0x7f091742;

  public static final int tip_content_item1 = 0x7f091743;

  public static final int tip_content_item2 = 0x7f091744;

  public static final int tip_content_item3 = 0x7f091745;

  public static final int tip_content_tv = 0x7f091746;

  public static final int tip_end_icon = 0x7f091747;

  public static final int tip_end_ll = 0x7f091748;

  public static final int tip_go_upgrade_tv = 0x7f091749;

  public static final int tip_head_icon = 0x7f09174a;

  public static final int tip_icon = 0x7f09174b;

  public static final int tip_img = 0x7f09174c;

  public static final int tip_info = 0x7f09174d;

  public static final int tip_iv = 0x7f09174e;

  public static final int tip_layout = 0x7f09174f;

  public static final int tip_message = 0x7f091750;

  public static final int tip_start_guide = 0x7f091751;

  public static final int tip_text = 0x7f091752;

  public static final int tip_title = 0x7f091753;

  public static final int tip_tv = 0x7f091754;

  public static final int tips = 0x7f091755;

  public static final int tipsTv = 0x7f091756;

  public static final int tips_1 = 0x7f091757;

  public static final int tips_2 = 0x7f091758;

  public static final int tips_barrier = 0x7f091759;

  public static final int tips_close = 0x7f09175a;

  public static final int tips_image = 0x7f09175b;

  public static final int tips_image_view = 0x7f09175c;

  public static final int tips_layout = 0x7f09175d;

  public static final int tips_text_view1 = 0x7f09175e;

  public static final int tips_tv = 0x7f09175f;

  /**
   * titla_bar sorts between tips_tv and title because 'a' sorts before 'e'. It is its own entry,
   * separate from titleBar, title_bar and titlebar.
   */
  public static final int titla_bar = 0x7f091760;

  public static final int title = 0x7f091761;

  public static final int title1 = 0x7f091762;

  /**
   * titleBar (0x7f091763), title_bar (0x7f091774) and titlebar (0x7f09178d) are three distinct
   * IDs. A lookup with one of them finds only views declared with exactly that name.
   */
  public static final int titleBar = 0x7f091763;

  public static final int titleDes = 0x7f091764;

  public static final int titleDesTv = 0x7f091765;

  public static final int titleDividerNoCustom = 0x7f091766;

  public static final int titleIconIv = 0x7f091767;

  public static final int titleImageIv = 0x7f091768;

  public static final int titleIv = 0x7f091769;

  public static final int titleLayout = 0x7f09176a;

  public static final int titleLl = 0x7f09176b;

  public static final int titleText = 0x7f09176c;

  public static final int titleTextTv = 0x7f09176d;

  public static final int titleTextView = 0x7f09176e;

  public static final int titleTips = 0x7f09176f;

  public static final int titleTv = 0x7f091770;

  public static final int title_2_tv = 0x7f091771;

  public static final int title_arm_status = 0x7f091772;

  public static final int title_back = 0x7f091773;

  /**
   * This is one of three IDs that differ only by case and underscore. The other two are titleBar,
   * 0x7f091763, and titlebar, 0x7f09178d.
   */
  public static final int title_bar = 0x7f091774;

  public static final int title_bar_back_finish = 0x7f091775;

  public static final int title_bar_right_save = 0x7f091776;

  public static final int title_bt_save = 0x7f091777;

  public static final int title_button_rv = 0x7f091778;

  public static final int title_center_text = 0x7f091779;

  public static final int title_container = 0x7f09177a;

  public static final int title_fault_check_ll = 0x7f09177b;

  public static final int title_img = 0x7f09177c;

  public static final int title_layout = 0x7f09177d;

  public static final int title_left = 0x7f09177e;

  public static final int title_left_image = 0x7f09177f;

  public static final int title_right = 0x7f091780;

  public static final int title_right_image_1 = 0x7f091781;

  public static final int title_right_image_2 = 0x7f091782;

  public static final int title_right_text = 0x7f091783;

  public static final int title_rl = 0x7f091784;

  public static final int title_root_layout = 0x7f091785;

  public static final int title_shade_view = 0x7f091786;

  public static final int title_template = 0x7f091787;

  public static final int title_text = 0x7f091788;

  public static final int title_text_layout = 0x7f091789;

  public static final int title_tip = 0x7f09178a;

  public static final int title_tv = 0x7f09178b;

  public static final int title_view = 0x7f09178c;

  /**
   * titlebar comes after every title_* name because lowercase 'b' sorts after '_'.
   */
  public static final int titlebar = 0x7f09178d;

  public static final int toast_icon = 0x7f09178e;

  public static final int toast_layout = 0x7f09178f;

  public static final int toast_root = 0x7f091790;

  public static final int toast_text = 0x7f091791;

  public static final int today_has_points = 0x7f091792;

  public static final int today_points_tv = 0x7f091793;

  public static final int toggle = 0x7f091794;

  public static final int toggle_right = 0x7f091795;

  public static final int tool_masking = 0x7f091796;

  public static final int tool_operateLayout = 0x7f091797;

  public static final int toolbar = 0x7f091798;

  public static final int toolbar_title = 0x7f091799;

  public static final int top = 0x7f09179a;

  public static final int topBtn = 0x7f09179b;

  public static final int topImageCv = 0x7f09179c;

  public static final int topIv = 0x7f09179d;

  public static final int topPanel = 0x7f09179e;

  public static final int topSpace = 0x7f09179f;

  public static final int topToBottom = 0x7f0917a0;

  public static final int topTv = 0x7f0917a1;

  public static final int topView = 0x7f0917a2;

  public static final int top_below_container = 0x7f0917a3;

  public static final int top_bg_iv = 0x7f0917a4;

  public static final int top_container = 0x7f0917a5;

  public static final int top_layout = 0x7f0917a6;

  public static final int top_line = 0x7f0917a7;

  public static final int top_ref_view_ll = 0x7f0917a8;

  public static final int top_right_image = 0x7f0917a9;

  public static final int top_text = 0x7f0917aa;

  public static final int top_tips_image_view = 0x7f0917ab;

  public static final int top_title_tv = 0x7f0917ac;

  public static final int top_tv = 0x7f0917ad;

  public static final int top_view = 0x7f0917ae;

  public static final int topology = 0x7f0917af;

  public static final int topology_title = 0x7f0917b0;

  public static final int total_count_with_label = 0x7f0917b1;

  public static final int total_time = 0x7f0917b2;

  public static final int touch_outside = 0x7f0917b3;

  public static final int tracking_sw = 0x7f0917b4;

  public static final int traffic_layout = 0x7f0917b5;

  public static final int transfer_result_complete_btn = 0x7f0917b6;

  public static final int transfer_result_continue = 0x7f0917b7;

  public static final int transfer_result_detail = 0x7f0917b8;

  public static final int transfer_result_img = 0x7f0917b9;

  public static final int transfer_result_tip = 0x7f0917ba;

  public static final int transfer_result_title = 0x7f0917bb;

  public static final int transfer_result_view_tip = 0x7f0917bc;

  public static final int transfer_site_config_tips = 0x7f0917bd;

  public static final int transfer_site_config_tips2 = 0x7f0917be;

  public static final int transfer_tips_tv = 0x7f0917bf;

  public static final int transitionToEnd = 0x7f0917c0;

  public static final int transitionToStart = 0x7f0917c1;

  public static final int transition_bg_view = 0x7f0917c2;

  public static final int transition_clip = 0x7f0917c3;

  public static final int transition_current_scene = 0x7f0917c4;

  public static final int transition_image_transform = 0x7f0917c5;

  public static final int transition_layout_save = 0x7f0917c6;

  public static final int transition_pause_alpha = 0x7f0917c7;

  public static final int transition_position = 0x7f0917c8;

  public static final int transition_scene_layoutid_cache = 0x7f0917c9;

  public static final int transition_transform = 0x7f0917ca;

  public static final int transparent_view = 0x7f0917cb;

  public static final int trial_alarm_item = 0x7f0917cc;

  public static final int triangle = 0x7f0917cd;

  public static final int triangle_iv_bottom = 0x7f0917ce;

  public static final int triangle_iv_top = 0x7f0917cf;

  public static final int triggerRv = 0x7f0917d0;

  public static final int triggerSourceTv = 0x7f0917d1;

  public static final int trigger_type_iv = 0x7f0917d2;

  public static final int try_again_btn = 0x7f0917d3;

  public static final int tue = 0x7f0917d4;

  public static final int tutorial_center_tv = 0x7f0917d5;

  /**
   * tv, then tv1 to tv5, then tvChannelType to tvUnSelectedNameAnim, then tv_* follow in that
   * order. This matches the ranking digits, then uppercase, then '_', then lowercase.
   */
  public static final int tv = 0x7f0917d6;

  public static final int tv1 = 0x7f0917d7;

  public static final int tv2 = 0x7f0917d8;

  public static final int tv3 = 0x7f0917d9;

  public static final int tv4 = 0x7f0917da;

  public static final int tv5 = 0x7f0917db;

  /**
   * Digits (0x31 and up) sort before uppercase letters (0x41 and up), so tv5 at 0x7f0917db
   * directly precedes tvChannelType at 0x7f0917dc.
   */
  public static final int tvChannelType = 0x7f0917dc;

  public static final int tvDeviceName = 0x7f0917dd;

  public static final int tvDeviceNameAnim = 0x7f0917de;

  public static final int tvInfo = 0x7f0917df;

  public static final int tvIntroduce1 = 0x7f0917e0;

  public static final int tvIntroduce2 = 0x7f0917e1;

  public static final int tvProbeName = 0x7f0917e2;

  public static final int tvSSID = 0x7f0917e3;

  public static final int tvTitle = 0x7f0917e4;

  public static final int tvUnSelectedNameAnim = 0x7f0917e5;

  /**
   * tv_abnormal (0x7f0917e6) follows tvUnSelectedNameAnim (0x7f0917e5) because uppercase names
   * sort before '_'.
   */
  public static final int tv_abnormal = 0x7f0917e6;

  public static final int tv_ac_text = 0x7f0917e7;

  public static final int tv_account_explain = 0x7f0917e8;

  public static final int tv_account_upgrade = 0x7f0917e9;

  public static final int tv_add = 0x7f0917ea;

  public static final int tv_add_device = 0x7f0917eb;

  public static final int tv_add_device_des = 0x7f0917ec;

  public static final int tv_add_device_multiple = 0x7f0917ed;

  public static final int tv_add_device_title = 0x7f0917ee;

  public static final int tv_add_ext_device = 0x7f0917ef;

  public static final int tv_add_method = 0x7f0917f0;

  public static final int tv_add_remote_ctrl = 0x7f0917f1;

  public static final int tv_add_subdevice_tip = 0x7f0917f2;

  public static final int tv_add_tip = 0x7f0917f3;

  public static final int tv_add_wifi = 0x7f0917f4;

  public static final int tv_added = 0x7f0917f5;

  public static final int tv_added_num = 0x7f0917f6;

  public static final int tv_addsite_des = 0x7f0917f7;

  public static final int tv_addsite_des_title = 0x7f0917f8;

  public static final int tv_alarm_duration = 0x7f0917f9;

  public static final int tv_alarm_fault = 0x7f0917fa;

  public static final int tv_alarm_link_tip = 0x7f0917fb;

  public static final int tv_alg = 0x7f0917fc;

  public static final int tv_appoint_hour_time = 0x7f0917fd;

  public static final int tv_appointment_online = 0x7f0917fe;

  public static final int tv_appointment_online_tip = 0x7f0917ff;

  /**
   * The index carries from 0x17ff to 0x1800 here. This is the same kind of boundary as at
   * third_account_email and is not a new type.
   */
  public static final int tv_appointment_rule_tip = 0x7f091800;

  public static final int tv_arc_1 = 0x7f091801;

  public static final int tv_arc_2 = 0x7f091802;

  public static final int tv_arc_3 = 0x7f091803;

  public static final int tv_arc_4 = 0x7f091804;

  public static final int tv_arc_name = 0x7f091805;

  public static final int tv_arc_number = 0x7f091806;

  public static final int tv_area = 0x7f091807;

  public static final int tv_area_card_status = 0x7f091808;

  public static final int tv_area_card_type = 0x7f091809;

  public static final int tv_area_link_device_count = 0x7f09180a;

  public static final int tv_area_location = 0x7f09180b;

  public static final int tv_area_name = 0x7f09180c;

  public static final int tv_area_status = 0x7f09180d;

  public static final int tv_arm = 0x7f09180e;

  public static final int tv_arm_led_en = 0x7f09180f;

  public static final int tv_arm_led_tip = 0x7f091810;

  public static final int tv_arm_or_stay = 0x7f091811;

  public static final int tv_arm_permission = 0x7f091812;

  public static final int tv_arm_process_en = 0x7f091813;

  public static final int tv_arm_status = 0x7f091814;

  public static final int tv_atp_delay_time = 0x7f091815;

  public static final int tv_atp_delay_tip = 0x7f091816;

  public static final int tv_audio_manage_record = 0x7f091817;

  public static final int tv_authed = 0x7f091818;

  public static final int tv_auto_arm_time = 0x7f091819;

  public static final int tv_auto_disarm_time = 0x7f09181a;

  public static final int tv_auto_site_allocation = 0x7f09181b;

  public static final int tv_auto_site_allocation_des = 0x7f09181c;

  public static final int tv_auto_upgrade = 0x7f09181d;

  public static final int tv_aux_efuse_status = 0x7f09181e;

  public static final int tv_aux_status_tip = 0x7f09181f;

  public static final int tv_away_operate = 0x7f091820;

  public static final int tv_away_or_disarm = 0x7f091821;

  public static final int tv_away_pad = 0x7f091822;

  public static final int tv_backward_10 = 0x7f091823;

  public static final int tv_battery = 0x7f091824;

  public static final int tv_battery_text = 0x7f091825;

  public static final int tv_bus_mode_tip = 0x7f091826;

  public static final int tv_bus_name = 0x7f091827;

  public static final int tv_bypass_arm_en = 0x7f091828;

  public static final int tv_bypass_arm_tip = 0x7f091829;

  public static final int tv_camera_name = 0x7f09182a;

  public static final int tv_can_install = 0x7f09182b;

  public static final int tv_cancel = 0x7f09182c;

  public static final int tv_card = 0x7f09182d;

  public static final int tv_card_count = 0x7f09182e;

  public static final int tv_card_device_local_device_tag = 0x7f09182f;

  public static final int tv_card_device_sharing = 0x7f091830;

  public static final int tv_card_type = 0x7f091831;

  public static final int tv_center = 0x7f091832;

  public static final int tv_certain = 0x7f091833;

  public static final int tv_channel = 0x7f091834;

  public static final int tv_channel_link = 0x7f091835;

  public static final int tv_channel_name = 0x7f091836;

  public static final int tv_channel_no = 0x7f091837;

  public static final int tv_channel_subsys = 0x7f091838;

  public static final int tv_char_tips = 0x7f091839;

  public static final int tv_charge = 0x7f09183a;

  public static final int tv_check_item = 0x7f09183b;

  public static final int tv_check_upgrade_status = 0x7f09183c;

  public static final int tv_child = 0x7f09183d;

  public static final int tv_common_mode = 0x7f09183e;

  public static final int tv_communication = 0x7f09183f;

  public static final int tv_complete = 0x7f091840;

  public static final int tv_confirm = 0x7f091841;

  public static final int tv_content = 0x7f091842;

  public static final int tv_content_pop = 0x7f091843;

  public static final int tv_control_card_type = 0x7f091844;

  public static final int tv_count = 0x7f091845;

  public static final int tv_country = 0x7f091846;

  public static final int tv_coupon_error_tips = 0x7f091847;

  public static final int tv_create_quick_title = 0x7f091848;

  public static final int tv_current_device_version = 0x7f091849;

  public static final int tv_current_language = 0x7f09184a;

  public static final int tv_current_package = 0x7f09184b;

  public static final int tv_current_package_key = 0x7f09184c;

  public static final int tv_current_signal = 0x7f09184d;

  public static final int tv_custom_audio_pop_window_delete = 0x7f09184e;

  public static final int tv_custom_audio_pop_window_rename = 0x7f09184f;

  public static final int tv_custom_audio_recording_content = 0x7f091850;

  public static final int tv_custom_tab = 0x7f091851;

  public static final int tv_data = 0x7f091852;

  public static final int tv_data_text = 0x7f091853;

  public static final int tv_date = 0x7f091854;

  public static final int tv_date_cancel = 0x7f091855;

  public static final int tv_date_sure = 0x7f091856;

  public static final int tv_del = 0x7f091857;

  public static final int tv_delay1 = 0x7f091858;

  public static final int tv_delay1_time = 0x7f091859;

  public static final int tv_delay2 = 0x7f09185a;

  public static final int tv_delay2_time = 0x7f09185b;

  public static final int tv_delete = 0x7f09185c;

  public static final int tv_delete_preset_tip = 0x7f09185d;

  public static final int tv_delivery_description = 0x7f09185e;

  public static final int tv_des = 0x7f09185f;

  public static final int tv_description = 0x7f091860;

  public static final int tv_detection_progress = 0x7f091861;

  /**
   * tv_devcie_site_allocation sorts before tv_device because 'c' precedes 'i' at the first
   * differing character.
   */
  public static final int tv_devcie_site_allocation = 0x7f091862;

  public static final int tv_devcie_site_allocation_des = 0x7f091863;

  public static final int tv_device = 0x7f091864;

  public static final int tv_device_ap_ssid = 0x7f091865;

  public static final int tv_device_box_status = 0x7f091866;

  public static final int tv_device_count = 0x7f091867;

  public static final int tv_device_key = 0x7f091868;

  public static final int tv_device_list_title = 0x7f091869;

  public static final int tv_device_name = 0x7f09186a;

  public static final int tv_device_no = 0x7f09186b;

  public static final int tv_device_param_status = 0x7f09186c;

  public static final int tv_device_scanning = 0x7f09186d;

  public static final int tv_device_test = 0x7f09186e;

  public static final int tv_device_time = 0x7f09186f;

  public static final int tv_device_time_set = 0x7f091870;

  public static final int tv_device_title = 0x7f091871;

  public static final int tv_device_type = 0x7f091872;

  public static final int tv_device_version_name = 0x7f091873;

  public static final int tv_device_version_title = 0x7f091874;

  public static final int tv_dialog_neg = 0x7f091875;

  public static final int tv_dialog_pos = 0x7f091876;

  public static final int tv_dialog_title = 0x7f091877;

  public static final int tv_directory_structure = 0x7f091878;

  public static final int tv_disarm = 0x7f091879;

  public static final int tv_disarm_or_silence = 0x7f09187a;

  public static final int tv_disarm_pad = 0x7f09187b;

  public static final int tv_disarm_permission = 0x7f09187c;

  public static final int tv_door_name = 0x7f09187d;

  public static final int tv_download_num = 0x7f09187e;

  public static final int tv_download_save_tips = 0x7f09187f;

  public static final int tv_downloading_unm = 0x7f091880;

  public static final int tv_drag = 0x7f091881;

  public static final int tv_drag_tip = 0x7f091882;

  public static final int tv_dst_bias_nav = 0x7f091883;

  public static final int tv_dst_bias_title = 0x7f091884;

  public static final int tv_dst_bias_value = 0x7f091885;

  public static final int tv_dst_end_time_nav = 0x7f091886;

  public static final int tv_dst_end_time_title = 0x7f091887;

  public static final int tv_dst_end_time_value = 0x7f091888;

  public static final int tv_dst_start_time_nav = 0x7f091889;

  public static final int tv_dst_start_time_title = 0x7f09188a;

  public static final int tv_dst_start_time_value = 0x7f09188b;

  public static final int tv_dst_title = 0x7f09188c;

  public static final int tv_duration = 0x7f09188d;

  public static final int tv_duress_password = 0x7f09188e;

  public static final int tv_duress_pwd = 0x7f09188f;

  public static final int tv_duress_pwd_invalid = 0x7f091890;

  public static final int tv_duress_text = 0x7f091891;

  /**
   * The shown range holds 461 fields and spans 0x7f0916c6 to 0x7f091892. That is a difference of
   * 0x1cc = 460, so there is no gap in the entry indices between the first and last field here.
   */
  public static final int tv_eco_tip = 0x7f091892;
}
