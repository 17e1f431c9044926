package com.hikvision.convergence;

/**
 * Holds only int constants, one per drawable name, 403 in all. The values run without gaps from
 * 2131235405 to 2131235807, rising by one for each field in the alphabetical order of the names.
 * No two fields share a value, so within this class an id maps back to exactly one name. '$' is a
 * legal identifier character, so other code refers to this type as R$drawable exactly as spelled.
 */
public final class R$drawable {

    /**
     * Private and empty, so no instance can be made. Every member is static, so an instance would
     * carry no state.
     */
    private R$drawable() {}

    /**
     * Every field here is a static final int initialised with a literal, so it is a compile-time
     * constant. javac copies the value into each class that reads it rather than loading it from
     * here. Changing a number without recompiling every class that reads it leaves those classes
     * holding the old number. The same property lets these names serve as switch case labels and
     * annotation values.
     */
    public static final int preview_ic_cut_16_screen_n = 2131235405;

    /**
     * Names sort by character code, not by numeric value. '6' (0x36) is below '_' (0x5F), so
     * cut_16 takes 2131235405 ahead of cut_1 at 2131235406. After cut_1 come cut_4 and cut_9.
     */
    public static final int preview_ic_cut_1_screen_n = 2131235406;

    public static final int preview_ic_cut_4_screen_n = 2131235407;

    public static final int preview_ic_cut_9_screen_n = 2131235408;

    public static final int preview_master_stream_n = 2131235409;

    public static final int preview_sub_stream_n = 2131235410;

    public static final int preview_video_mesh_stream_n = 2131235411;

    public static final int private_add = 2131235412;

    public static final int private_clear = 2131235413;

    public static final int private_delete = 2131235414;

    public static final int private_edit = 2131235415;

    public static final int private_list = 2131235416;

    public static final int private_ptz = 2131235417;

    public static final int progress = 2131235418;

    public static final int proxy_channel_state_shape = 2131235419;

    public static final int ptz_action_text_selector = 2131235420;

    public static final int ptz_button_selector = 2131235421;

    public static final int ptz_preset_edit_cancel_conner = 2131235422;

    public static final int ptz_preset_edit_set_bottom_conner = 2131235423;

    public static final int ptz_preset_edit_set_top_conner = 2131235424;

    public static final int ptz_tool_back = 2131235425;

    public static final int pwd_eye_check_selector = 2131235426;

    public static final int pwd_hide_selector = 2131235427;

    public static final int pwd_reset_questionnaire_bg_shape = 2131235428;

    public static final int pwd_show_selector = 2131235429;

    public static final int pwd_status_selector = 2131235430;

    public static final int qr_code_bg = 2131235431;

    public static final int qr_scan_flash_off = 2131235432;

    public static final int qr_scan_flash_on = 2131235433;

    public static final int qr_select_point = 2131235434;

    public static final int qrcode_share_bg_new = 2131235435;

    public static final int qrcode_tips_bg = 2131235436;

    public static final int questionnaire_item_bg = 2131235437;

    public static final int questionnaire_pwd_reset_button_bg = 2131235438;

    public static final int questionnaire_view_bg = 2131235439;

    public static final int radio_box_red_selector = 2131235440;

    public static final int radiobox_selector = 2131235441;

    public static final int rect_oval_24_bg = 2131235442;

    public static final int rectangle_button_bg_selector = 2131235443;

    public static final int rectangle_button_bg_selector_dis = 2131235444;

    public static final int rectangle_button_bg_selector_n = 2131235445;

    public static final int rectangle_button_bg_selector_s = 2131235446;

    public static final int red_check = 2131235447;

    public static final int red_check_sel = 2131235448;

    public static final int red_circle32_bg = 2131235449;

    public static final int red_circle_bg = 2131235450;

    public static final int red_dot_bg_shape = 2131235451;

    public static final int red_point_icon = 2131235452;

    public static final int red_pointer = 2131235453;

    public static final int refresh = 2131235454;

    public static final int refresh_btn_selector = 2131235455;

    public static final int refresh_button = 2131235456;

    public static final int refresh_card_selector = 2131235457;

    public static final int refresh_icon_o = 2131235458;

    public static final int refresh_sel = 2131235459;

    public static final int register_button_bg_shape = 2131235460;

    public static final int register_checkbox = 2131235461;

    public static final int register_checkbox_checked_style = 2131235462;

    public static final int register_checkbox_sel = 2131235463;

    public static final int register_item_error_common_selector = 2131235464;

    public static final int register_item_normal_common_selector = 2131235465;

    public static final int register_mode_device_icon_axalarm = 2131235466;

    public static final int remote_ctrl_user_list_axalarm = 2131235467;

    public static final int remote_delivery_bg = 2131235468;

    public static final int reset_solar_ipc = 2131235469;

    public static final int resident_step_2 = 2131235470;

    public static final int results_pic_default = 2131235471;

    public static final int retrieve_password_view_bg_selector = 2131235472;

    public static final int retrieve_send_security_code_bg_selector = 2131235473;

    public static final int retrieve_send_security_code_bg_shape_n = 2131235474;

    public static final int retrieve_send_security_code_bg_shape_s = 2131235475;

    public static final int ring_bg_shape_corner_8_nor = 2131235476;

    public static final int ring_bg_shape_corner_8_sel = 2131235477;

    public static final int ring_bg_shape_corner_8_sel_d = 2131235478;

    public static final int ring_bg_shape_corner_8_selector = 2131235479;

    public static final int ring_bg_shape_corner_hpc_account = 2131235480;

    public static final int ring_set_type_seekbar = 2131235481;

    public static final int ring_set_type_thumb = 2131235482;

    public static final int round_5dp_bg = 2131235483;

    public static final int round_corner_bg = 2131235484;

    public static final int round_logo_bg_36 = 2131235485;

    public static final int round_logo_bg_50 = 2131235486;

    public static final int round_rect_white_10_bg = 2131235487;

    public static final int round_rect_white_8_bg = 2131235488;

    public static final int rounded_bg = 2131235489;

    public static final int rule_last_step_button_bg_selector = 2131235490;

    public static final int rule_next_step_button_bg_selector = 2131235491;

    public static final int rule_set_step_bg_c = 2131235492;

    public static final int rule_set_step_bg_n = 2131235493;

    public static final int rule_step_button_bg_selector_n = 2131235494;

    public static final int sadp_search_bg_shape = 2131235495;

    public static final int scan_add_icon_selector = 2131235496;

    public static final int scan_code_bt_bg_grey = 2131235497;

    public static final int scan_code_bt_bg_transparent = 2131235498;

    public static final int scan_code_bt_bg_white = 2131235499;

    public static final int scan_code_mode_selector = 2131235500;

    public static final int scan_picture_circle_bg = 2131235501;

    public static final int scan_qr_code_circle_bg = 2131235502;

    public static final int scan_type_background = 2131235503;

    public static final int scan_type_selected_state = 2131235504;

    public static final int scan_type_unselect_state = 2131235505;

    public static final int scanning_input_btn = 2131235506;

    public static final int scanning_input_btn_sel = 2131235507;

    public static final int sd1 = 2131235508;

    public static final int search_by_picture = 2131235509;

    public static final int search_by_text = 2131235510;

    public static final int search_icon = 2131235511;

    public static final int search_item_bg = 2131235512;

    public static final int search_picture = 2131235513;

    public static final int search_site_list_bg_shape = 2131235514;

    public static final int search_text = 2131235515;

    public static final int select_card_view = 2131235516;

    public static final int select_card_view_bg = 2131235517;

    public static final int select_identity_parent_company_bg = 2131235518;

    public static final int select_identity_sub_company_bg = 2131235519;

    public static final int select_record_mode_icon = 2131235520;

    public static final int select_scan_scene_oval_shape = 2131235521;

    public static final int select_scan_scene_top_conner = 2131235522;

    public static final int selector_btn_confirm = 2131235523;

    public static final int selector_leading_ic = 2131235524;

    public static final int selector_pickerview_btn = 2131235525;

    public static final int selector_qrcode_scan_known_btn = 2131235526;

    public static final int selector_torch_camera_light = 2131235527;

    public static final int shape_4_black = 2131235528;

    public static final int shape_8_f5f5f5 = 2131235529;

    public static final int shape_area_default_bg = 2131235530;

    public static final int shape_ax_area_name_bg = 2131235531;

    public static final int shape_black12_bg_corner12 = 2131235532;

    public static final int shape_button_blue_bg = 2131235533;

    public static final int shape_button_gray_circle_bg = 2131235534;

    public static final int shape_channel_blue_bg = 2131235535;

    public static final int shape_device_access_btn_grey = 2131235536;

    public static final int shape_dialog_title_bg_axalarm = 2131235537;

    public static final int shape_dialog_title_bg_axalarm_upgrade = 2131235538;

    public static final int shape_dialog_title_c8_bg_axalarm = 2131235539;

    public static final int shape_dialog_title_c8_big_radius_axalarm = 2131235540;

    public static final int shape_dialog_title_f5_bg_axalarm = 2131235541;

    public static final int shape_dialog_title_gray_bg_axalarm = 2131235542;

    public static final int shape_e7ebfc_bg_corner8 = 2131235543;

    public static final int shape_faf9fb_bg_corner8 = 2131235544;

    public static final int shape_fec_btn_corner_20dp = 2131235545;

    public static final int shape_fec_btn_corner_land_20dp = 2131235546;

    public static final int shape_fefefe_bg_corner8 = 2131235547;

    public static final int shape_gray_corner_24dp = 2131235548;

    public static final int shape_gray_corner_8dp = 2131235549;

    public static final int shape_gray_stroke_corner_24dp = 2131235550;

    public static final int shape_green_bg_corner16 = 2131235551;

    public static final int shape_grey_dot = 2131235552;

    public static final int shape_guide_show_bg = 2131235553;

    public static final int shape_guide_show_bg_force_ltr = 2131235554;

    public static final int shape_internal_filter_bubble_bg_grey = 2131235555;

    public static final int shape_pop_text_bg = 2131235556;

    public static final int shape_recycler_view_height = 2131235557;

    public static final int shape_recycler_view_line = 2131235558;

    public static final int shape_recycler_view_line_padding_15dp = 2131235559;

    public static final int shape_red_bg_corner16 = 2131235560;

    public static final int shape_red_bg_corner8 = 2131235561;

    public static final int shape_red_dot = 2131235562;

    public static final int shape_red_dot2 = 2131235563;

    public static final int shape_red_stroke_corner_24dp = 2131235564;

    public static final int shape_red_stroke_corner_8dp = 2131235565;

    public static final int shape_scene_add_bg = 2131235566;

    public static final int shape_scene_delete_bg = 2131235567;

    public static final int shape_template_config_banner_bg = 2131235568;

    public static final int shape_white_bg_corner5 = 2131235569;

    public static final int shape_white_bg_corner8 = 2131235570;

    public static final int shape_white_bg_corner8_top = 2131235571;

    public static final int shape_white_bg_corner8_with_stroke = 2131235572;

    public static final int shape_white_corner_11dp = 2131235573;

    public static final int shape_white_top_corner_8dp = 2131235574;

    public static final int share_email_color_bg = 2131235575;

    public static final int show = 2131235576;

    public static final int show_p = 2131235577;

    public static final int siren = 2131235578;

    public static final int site_change_prompt_bg = 2131235579;

    public static final int site_detail_arrow_selector = 2131235580;

    public static final int site_detail_button_conner = 2131235581;

    public static final int site_detail_invited_button_bg_selector = 2131235582;

    public static final int site_detail_invited_success_button_bg_selector = 2131235583;

    public static final int site_detail_offine_icon_bg_shape = 2131235584;

    public static final int site_detail_online_icon_bg_shape = 2131235585;

    public static final int site_detail_proxy_icon_bg_shape = 2131235586;

    public static final int site_detail_staying_invited_button_bg_selector = 2131235587;

    public static final int site_detail_tab_layout_index_shape = 2131235588;

    public static final int site_detail_unknow_icon_bg_shape = 2131235589;

    public static final int site_device_search_common_clear = 2131235590;

    public static final int site_invite_button_bg_selector = 2131235591;

    public static final int site_invite_button_bg_selector_n = 2131235592;

    public static final int site_list_button_conner = 2131235593;

    public static final int site_list_header_bg_outer = 2131235594;

    public static final int site_list_item_icon_site = 2131235595;

    public static final int site_list_tiem_icon_me = 2131235596;

    public static final int site_offline_device_text_bg_shape = 2131235597;

    public static final int site_search_button_conner = 2131235598;

    public static final int site_share_card_select_view = 2131235599;

    public static final int site_share_card_unselect_view = 2131235600;

    public static final int slider_arrow_16 = 2131235601;

    public static final int solar_top_round_popwindow = 2131235602;

    public static final int sounder_internal_detail_lg_axalarm = 2131235603;

    public static final int sp_loading_dialog_bg = 2131235604;

    public static final int sp_loading_rotate = 2131235605;

    public static final int sr_circle_bg = 2131235606;

    public static final int sr_continuous_scan_view_bg = 2131235607;

    public static final int sr_ic_close_continuous = 2131235608;

    public static final int sr_ic_common_feedback = 2131235609;

    public static final int sr_ic_common_feedback_w = 2131235610;

    public static final int sr_ic_common_help = 2131235611;

    public static final int sr_ic_common_help_w = 2131235612;

    public static final int sr_ic_common_more_nor_w = 2131235613;

    public static final int sr_ic_icon_nav_white_back_n = 2131235614;

    public static final int sr_ic_scene_fetch_points = 2131235615;

    public static final int sr_ic_scene_query_device_batch = 2131235616;

    public static final int sr_ic_scene_query_firmware_ver = 2131235617;

    public static final int sr_icon_common_more = 2131235618;

    public static final int sr_icon_mannuallyadd = 2131235619;

    public static final int sr_nva_picture = 2131235620;

    public static final int sr_segment_background = 2131235621;

    public static final int sr_segment_left_background = 2131235622;

    public static final int sr_segment_right_background = 2131235623;

    public static final int stream_quality_bg = 2131235624;

    public static final int subscribe_button_bg_selector_white = 2131235625;

    public static final int subsys_guide_bg = 2131235626;

    public static final int subsystem_arm_axalarm = 2131235627;

    public static final int subsystem_disarm_axalarm = 2131235628;

    public static final int subsystem_link_device_icon_axalarm = 2131235629;

    public static final int subsystem_name_shadow_axalarmmodule = 2131235630;

    public static final int sure = 2131235631;

    public static final int tab_create_site_n = 2131235632;

    public static final int tab_home_s = 2131235633;

    public static final int tab_indicator = 2131235634;

    public static final int tab_me_n = 2131235635;

    public static final int tab_services_s = 2131235636;

    public static final int tab_site_s = 2131235637;

    public static final int tablayout_gradient_bg_l = 2131235638;

    public static final int tablayout_gradient_bg_r = 2131235639;

    public static final int test_level_drawable = 2131235640;

    public static final int text_gray_border_bg = 2131235641;

    public static final int text_gray_round_bg = 2131235642;

    public static final int textview_bg_d = 2131235643;

    public static final int textview_bg_n = 2131235644;

    public static final int textview_bg_s = 2131235645;

    public static final int textview_bg_selector = 2131235646;

    public static final int theme_card_round_shape = 2131235647;

    public static final int thermal_reset = 2131235648;

    public static final int time_countdown_bg = 2131235649;

    public static final int tip = 2131235650;

    public static final int title_back = 2131235651;

    public static final int title_back_axalarm = 2131235652;

    public static final int title_back_hpp_n = 2131235653;

    public static final int title_back_hpp_p = 2131235654;

    public static final int title_back_hpp_selector = 2131235655;

    public static final int title_back_selector = 2131235656;

    public static final int title_back_white = 2131235657;

    public static final int title_check_update = 2131235658;

    public static final int title_close = 2131235659;

    public static final int title_close_dark = 2131235660;

    public static final int title_confirm = 2131235661;

    public static final int title_confirm_dark = 2131235662;

    public static final int title_delete = 2131235663;

    public static final int title_edit = 2131235664;

    public static final int title_icon_delete = 2131235665;

    public static final int title_more = 2131235666;

    public static final int title_save = 2131235667;

    public static final int title_setting = 2131235668;

    public static final int title_setting_has_upgrade = 2131235669;

    public static final int title_setting_wifi_refresh = 2131235670;

    public static final int to_be_received_bg = 2131235671;

    public static final int toast_loading_rotate = 2131235672;

    public static final int toast_loading_rotate_blue = 2131235673;

    public static final int tooltip_frame_dark = 2131235674;

    public static final int tooltip_frame_light = 2131235675;

    public static final int top_left_right_round_dialog_bg = 2131235676;

    public static final int top_round_bg = 2131235677;

    public static final int top_round_popwindow = 2131235678;

    public static final int top_round_transparent_bg = 2131235679;

    public static final int torchmode_camera_light_off = 2131235680;

    public static final int torchmode_camera_light_on = 2131235681;

    public static final int tree_main_device = 2131235682;

    public static final int tree_main_site = 2131235683;

    public static final int tree_remain_locked = 2131235684;

    public static final int ucrop_crop = 2131235685;

    public static final int ucrop_ic_angle = 2131235686;

    public static final int ucrop_ic_crop = 2131235687;

    public static final int ucrop_ic_crop_unselected = 2131235688;

    public static final int ucrop_ic_cross = 2131235689;

    public static final int ucrop_ic_done = 2131235690;

    public static final int ucrop_ic_next = 2131235691;

    public static final int ucrop_ic_reset = 2131235692;

    public static final int ucrop_ic_rotate = 2131235693;

    public static final int ucrop_ic_rotate_unselected = 2131235694;

    public static final int ucrop_ic_scale = 2131235695;

    public static final int ucrop_ic_scale_unselected = 2131235696;

    public static final int ucrop_rotate = 2131235697;

    public static final int ucrop_scale = 2131235698;

    public static final int ucrop_shadow_upside = 2131235699;

    public static final int ucrop_vector_ic_crop = 2131235700;

    public static final int ucrop_vector_loader = 2131235701;

    public static final int ucrop_vector_loader_animated = 2131235702;

    public static final int ucrop_wrapper_controls_shape = 2131235703;

    public static final int unlock_tv_bg_shape = 2131235704;

    public static final int unselect_card_view = 2131235705;

    public static final int unsubscribe_button_bg_shape = 2131235706;

    public static final int unsubscribe_button_bg_unselector = 2131235707;

    public static final int update_agreement_button_bg_b = 2131235708;

    public static final int update_agreement_button_bg_w = 2131235709;

    public static final int update_all_text_color_selector = 2131235710;

    public static final int upgrade_agreement_checkbox_selector = 2131235711;

    public static final int upgrade_button_bg_selector = 2131235712;

    public static final int upgrade_button_bg_selector_n = 2131235713;

    public static final int upgrade_device_error_info = 2131235714;

    public static final int upgrade_dialog_bg = 2131235715;

    public static final int upgrade_dialog_bg_1 = 2131235716;

    public static final int upgrade_fold_unfold_bg = 2131235717;

    public static final int upgrade_hikid_dialog_content_bg = 2131235718;

    public static final int upgrade_tips_shape_dialog_title_bg = 2131235719;

    public static final int user_benefit_bg = 2131235720;

    public static final int user_benefit_button_shape = 2131235721;

    public static final int user_benefit_tv_point = 2131235722;

    public static final int user_card_operate = 2131235723;

    public static final int user_card_patral = 2131235724;

    public static final int user_info_collection = 2131235725;

    public static final int utils_toast_bg = 2131235726;

    public static final int vertical_more = 2131235727;

    public static final int video_file_watermark = 2131235728;

    public static final int video_player_nvs_optim_btn = 2131235729;

    public static final int visi_camera_big = 2131235730;

    public static final int visi_camera_small = 2131235731;

    public static final int visible_alarm_host_big = 2131235732;

    public static final int visible_alarm_host_small = 2131235733;

    public static final int visible_intercom_big = 2131235734;

    public static final int visible_intercom_small = 2131235735;

    public static final int voice_input_add = 2131235736;

    public static final int voice_input_mic = 2131235737;

    public static final int voice_input_send = 2131235738;

    public static final int voice_input_stop = 2131235739;

    public static final int w2s_device_small = 2131235740;

    public static final int waiting_bg = 2131235741;

    public static final int web_config_mobile = 2131235742;

    public static final int web_config_pc = 2131235743;

    public static final int web_refresh_btn = 2131235744;

    public static final int web_view_common_btn_bg = 2131235745;

    /**
     * This sorts ahead of every webconfig_ entry because the fifth letter is 'f', which is below
     * 'n'.
     */
    public static final int webcofnig_device_choice_selector = 2131235746;

    /**
     * The double underscore puts this first among the webconfig_ entries, since '_' (0x5F) is
     * below every lowercase letter, for example 'b' (0x62) in webconfig_back_icon.
     */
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

    public static final int week_left_selected = 2131235766;

    public static final int week_right_selected = 2131235767;

    public static final int welcome_loading_rotate = 2131235768;

    public static final int welcome_loading_rotate_w = 2131235769;

    public static final int wheel_bg = 2131235770;

    public static final int wheel_val = 2131235771;

    public static final int white_top_round_popwindow = 2131235772;

    public static final int widget_sd_dialog_bg = 2131235773;

    public static final int wifi_2 = 2131235774;

    public static final int wifi_connect_tip = 2131235775;

    public static final int window_item_add_btn_selector = 2131235776;

    public static final int window_item_refresh_btn_selector = 2131235777;

    public static final int wire_alarm_host_big = 2131235778;

    public static final int wire_camera_connect_big = 2131235779;

    public static final int wire_doorbell_big = 2131235780;

    public static final int wired_connect_step1 = 2131235781;

    public static final int wired_connect_step2 = 2131235782;

    public static final int wired_connection = 2131235783;

    public static final int wired_connection_p = 2131235784;

    public static final int wired_connection_shape = 2131235785;

    public static final int wired_tips_blue_circle = 2131235786;

    public static final int wired_tips_pink_circle = 2131235787;

    public static final int wireless_alarm_host_small = 2131235788;

    public static final int wireless_camera_small = 2131235789;

    public static final int wireless_connection = 2131235790;

    public static final int wireless_connection_p = 2131235791;

    public static final int wireless_connection_shape = 2131235792;

    public static final int wireless_doorbell_second_generation_small = 2131235793;

    public static final int wireless_doorbell_small = 2131235794;

    public static final int wofttngs_img = 2131235795;

    public static final int ys_bc1c_small = 2131235796;

    public static final int ys_c6n_small = 2131235797;

    public static final int ys_doorbell_1_big = 2131235798;

    public static final int ys_doorbell_1_c_big = 2131235799;

    public static final int ys_eb3_small = 2131235800;

    public static final int ys_h3c_small = 2131235801;

    public static final int ys_h8c_small = 2131235802;

    public static final int ys_ty1_small = 2131235803;

    public static final int zone_btn_play_selector = 2131235804;

    public static final int zone_btn_view_n = 2131235805;

    public static final int zone_btn_view_p = 2131235806;

    /**
     * Last and highest id in the run. 2131235807 is 0x7F0813DF, which is 402 above the first
     * field's 2131235405 (0x7F08124D). Both are below Integer.MAX_VALUE, so every value here is a
     * positive int.
     */
    public static final int zone_bypass_ax2 = 2131235807;
}
