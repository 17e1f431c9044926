package com.hikvision.convergence;

/**
 * Holds the view ID constants, one public static final int per name. As compile-time constants
 * they are inlined into every class that reads them, so a value changed here reaches no caller
 * until that caller is rebuilt too. Each value follows the Android resource ID layout 0xPPTTEEEE:
 * 0x7f in the top byte marks the application package, 0x09 is the type index shared by every entry
 * in this class, and the low 16 bits are the entry index. No two names may share a value, because
 * a lookup by ID must resolve to one view.
 */
public final class R$id {
    /**
     * The entry indices rise by exactly one per name in the order listed, starting here at 0x0377.
     * Inserting or removing a name therefore shifts the value of every later constant.
     */
    public final static int cellularLostDelayLl = 0x7f090377;

    public final static int cellularLostDelayTv = 0x7f090378;

    public final static int center = 0x7f090379;

    public final static int centerCrop = 0x7f09037a;

    public final static int centerInside = 0x7f09037b;

    public final static int centerPopupContainer = 0x7f09037c;

    public final static int centerTitle = 0x7f09037d;

    /**
     * Names are ordered by character code, not by dictionary order. "centerCrop" and
     * "centerInside" come before "center_aligned_layout" because uppercase letters (0x41 to 0x5A)
     * sort below '_' (0x5F).
     */
    public final static int center_aligned_layout = 0x7f09037e;

    public final static int center_bottom = 0x7f09037f;

    public final static int center_container = 0x7f090380;

    public final static int center_horizontal = 0x7f090381;

    public final static int center_right_image = 0x7f090382;

    public final static int center_title_right_image = 0x7f090383;

    public final static int center_top = 0x7f090384;

    public final static int center_vertical = 0x7f090385;

    public final static int centre_view = 0x7f090386;

    public final static int chain = 0x7f090387;

    public final static int chain2 = 0x7f090388;

    /**
     * "chains" follows "chain2" because 's' (0x73) sorts above '2' (0x32). Likewise
     * "channelsLayout" follows every "channel_" name because 's' sorts above '_'.
     */
    public final static int chains = 0x7f090389;

    public final static int change_date_layout = 0x7f09038a;

    public final static int change_wifi_btn = 0x7f09038b;

    public final static int channelAIL = 0x7f09038c;

    public final static int channelAttentionIv = 0x7f09038d;

    public final static int channelAttentionTv = 0x7f09038e;

    public final static int channelEl = 0x7f09038f;

    public final static int channelExceptionIv = 0x7f090390;

    public final static int channelExceptionLayout = 0x7f090391;

    public final static int channelExceptionTv = 0x7f090392;

    public final static int channelLayout = 0x7f090393;

    public final static int channelNameTv = 0x7f090394;

    public final static int channelTv = 0x7f090395;

    public final static int channel_all_enabled_tv = 0x7f090396;

    public final static int channel_exception_expandable_iv = 0x7f090397;

    public final static int channel_exception_layout = 0x7f090398;

    public final static int channel_exception_selected_iv = 0x7f090399;

    public final static int channel_item_content = 0x7f09039a;

    public final static int channel_item_img = 0x7f09039b;

    public final static int channel_item_img_layout = 0x7f09039c;

    public final static int channel_item_name = 0x7f09039d;

    public final static int channel_item_relate = 0x7f09039e;

    public final static int channel_item_state = 0x7f09039f;

    public final static int channel_list = 0x7f0903a0;

    public final static int channel_listitem_state_layout = 0x7f0903a1;

    public final static int channel_name = 0x7f0903a2;

    public final static int channel_rc = 0x7f0903a3;

    public final static int channel_state_layout = 0x7f0903a4;

    public final static int channel_state_title = 0x7f0903a5;

    public final static int channel_statics_card = 0x7f0903a6;

    public final static int channel_statics_chart = 0x7f0903a7;

    public final static int channel_statics_list = 0x7f0903a8;

    public final static int channel_statics_title = 0x7f0903a9;

    public final static int channel_tv = 0x7f0903aa;

    public final static int channelsLayout = 0x7f0903ab;

    public final static int channelsRv = 0x7f0903ac;

    /**
     * "checkBox", "check_box" and "checkbox" are three separate IDs (0x03ad, 0x03ae, 0x03bc).
     * Lookups are case-sensitive and exact, so a layout using one of them will not be found
     * through either of the others.
     */
    public final static int checkBox = 0x7f0903ad;

    public final static int check_box = 0x7f0903ae;

    public final static int check_camera_light_iv = 0x7f0903af;

    public final static int check_camera_light_iv2 = 0x7f0903b0;

    public final static int check_in_btn = 0x7f0903b1;

    public final static int check_in_img = 0x7f0903b2;

    public final static int check_in_left_layout = 0x7f0903b3;

    public final static int check_in_next_img = 0x7f0903b4;

    public final static int check_in_root_view = 0x7f0903b5;

    public final static int check_in_tips_text = 0x7f0903b6;

    public final static int check_in_title = 0x7f0903b7;

    public final static int check_iv = 0x7f0903b8;

    public final static int check_new_version = 0x7f0903b9;

    public final static int check_nvs_light_iv = 0x7f0903ba;

    public final static int check_view = 0x7f0903bb;

    /**
     * The value jumps from 0x03ae at "check_box" to 0x03bc here. That is because the lowercase 'b'
     * (0x62) sorts above '_', which places "checkbox" after every "check_" name.
     */
    public final static int checkbox = 0x7f0903bc;

    public final static int checkbox_child = 0x7f0903bd;

    public final static int checkbox_parent = 0x7f0903be;

    public final static int checked = 0x7f0903bf;

    public final static int checker = 0x7f0903c0;

    public final static int child_device_bg = 0x7f0903c1;

    public final static int child_online_protect_layout = 0x7f0903c2;

    public final static int child_online_protect_tv = 0x7f0903c3;

    public final static int childs_tv = 0x7f0903c4;

    public final static int chime_indicator = 0x7f0903c5;

    public final static int chime_type_declaration = 0x7f0903c6;

    public final static int chime_type_declaration_becareful_img = 0x7f0903c7;

    public final static int chime_type_declaration_electron_img = 0x7f0903c8;

    public final static int chime_type_declaration_electron_layout = 0x7f0903c9;

    public final static int chime_type_declaration_electron_tv = 0x7f0903ca;

    public final static int chime_type_declaration_machine_img = 0x7f0903cb;

    public final static int chime_type_declaration_machine_layout = 0x7f0903cc;

    public final static int chime_type_declaration_machine_tx = 0x7f0903cd;

    public final static int chime_type_declaration_not_installed_img = 0x7f0903ce;

    public final static int chime_type_declaration_not_installed_layout = 0x7f0903cf;

    public final static int chime_type_declaration_not_installed_tv = 0x7f0903d0;

    public final static int chime_type_declaration_operation_layout = 0x7f0903d1;

    public final static int chime_type_electron = 0x7f0903d2;

    public final static int chime_type_electron_line = 0x7f0903d3;

    public final static int chime_type_electron_select_img = 0x7f0903d4;

    public final static int chime_type_electron_title_tv = 0x7f0903d5;

    public final static int chime_type_electron_tx = 0x7f0903d6;

    public final static int chime_type_iv = 0x7f0903d7;

    public final static int chime_type_layout = 0x7f0903d8;

    public final static int chime_type_machine = 0x7f0903d9;

    public final static int chime_type_machine_line = 0x7f0903da;

    public final static int chime_type_machine_select_img = 0x7f0903db;

    public final static int chime_type_machine_title_tv = 0x7f0903dc;

    public final static int chime_type_machine_tx = 0x7f0903dd;

    public final static int chime_type_not_install_attention_iv = 0x7f0903de;

    public final static int chime_type_not_install_attention_layout = 0x7f0903df;

    public final static int chime_type_not_install_attention_tv = 0x7f0903e0;

    public final static int chime_type_not_installed = 0x7f0903e1;

    public final static int chime_type_not_installed_select_img = 0x7f0903e2;

    public final static int chime_type_not_installed_title_tv = 0x7f0903e3;

    public final static int chime_type_not_installed_tx = 0x7f0903e4;

    public final static int chime_type_operation_becareful_tx = 0x7f0903e5;

    public final static int chime_type_operation_finish_button = 0x7f0903e6;

    public final static int chime_type_operation_prompt1_tv = 0x7f0903e7;

    public final static int chime_type_operation_prompt2_tv = 0x7f0903e8;

    public final static int chime_type_ring_setting_finish_button = 0x7f0903e9;

    public final static int chime_type_ring_setting_img = 0x7f0903ea;

    public final static int chime_type_ring_setting_layout = 0x7f0903eb;

    public final static int chime_type_ring_setting_tx = 0x7f0903ec;

    public final static int chime_type_title_tv = 0x7f0903ed;

    public final static int chime_type_tv = 0x7f0903ee;

    public final static int chime_type_value = 0x7f0903ef;

    public final static int chime_type_value_iv = 0x7f0903f0;

    public final static int chime_type_value_layout = 0x7f0903f1;

    public final static int choiceTv = 0x7f0903f2;

    public final static int choose_site_ll = 0x7f0903f3;

    public final static int choose_site_tv = 0x7f0903f4;

    public final static int chronometer = 0x7f0903f5;

    public final static int circle = 0x7f0903f6;

    public final static int circle_center = 0x7f0903f7;

    public final static int circular = 0x7f0903f8;

    public final static int city_key_tv = 0x7f0903f9;

    public final static int city_tv = 0x7f0903fa;

    public final static int cl = 0x7f0903fb;

    public final static int cl_bottom_operate = 0x7f0903fc;

    public final static int cl_btn = 0x7f0903fd;

    public final static int cl_btn_content = 0x7f0903fe;

    public final static int cl_check_status = 0x7f0903ff;

    public final static int cl_code_content = 0x7f090400;

    public final static int cl_container = 0x7f090401;

    public final static int cl_coupon_error_tips = 0x7f090402;

    public final static int cl_create_quick = 0x7f090403;

    public final static int cl_devcie_site_allocation = 0x7f090404;

    public final static int cl_devcie_site_bottom = 0x7f090405;

    public final static int cl_dialog_pos = 0x7f090406;

    public final static int cl_event_rules = 0x7f090407;

    public final static int cl_face_to_face_delivery = 0x7f090408;

    public final static int cl_fast_forward = 0x7f090409;

    public final static int cl_item = 0x7f09040a;

    public final static int cl_link_rules = 0x7f09040b;

    public final static int cl_loading_content = 0x7f09040c;

    public final static int cl_lock = 0x7f09040d;

    public final static int cl_psw = 0x7f09040e;

    public final static int cl_psw_tips = 0x7f09040f;

    public final static int cl_remote_delivery = 0x7f090410;

    public final static int cl_rewind = 0x7f090411;

    public final static int cl_select_button = 0x7f090412;

    public final static int cl_service_type = 0x7f090413;

    public final static int cl_switch_delivery = 0x7f090414;

    public final static int cl_tip_content = 0x7f090415;

    public final static int cl_user_name = 0x7f090416;

    public final static int cl_verification_code = 0x7f090417;

    public final static int cl_verification_code_container = 0x7f090418;

    public final static int cl_warranty_error_tips = 0x7f090419;

    public final static int clamp = 0x7f09041a;

    public final static int clearAlarmContactStatusLl = 0x7f09041b;

    public final static int clearAlarmContactStatusTv = 0x7f09041c;

    public final static int clearAlarmPulseDurationLl = 0x7f09041d;

    public final static int clearAlarmPulseDurationTv = 0x7f09041e;

    public final static int clearAlarmRelayModeLl = 0x7f09041f;

    public final static int clearAlarmRelayModeTv = 0x7f090420;

    public final static int clearArmAuthLl = 0x7f090421;

    public final static int clearArmAuthTv = 0x7f090422;

    public final static int clearEditText = 0x7f090423;

    public final static int clear_all_tv = 0x7f090424;

    public final static int clear_audio = 0x7f090425;

    public final static int clear_cache_layout = 0x7f090426;

    public final static int clear_edit_ll = 0x7f090427;

    public final static int clear_et = 0x7f090428;

    public final static int clear_et_ll = 0x7f090429;

    public final static int clear_filter = 0x7f09042a;

    public final static int clear_img = 0x7f09042b;

    public final static int clear_log = 0x7f09042c;

    public final static int clear_log_layout = 0x7f09042d;

    public final static int clear_play_stream_layout = 0x7f09042e;

    public final static int clear_text = 0x7f09042f;

    public final static int click_button = 0x7f090430;

    public final static int click_button_2 = 0x7f090431;

    public final static int clickable_item = 0x7f090432;

    public final static int clientRegionCl = 0x7f090433;

    public final static int client_soft_message = 0x7f090434;

    public final static int client_soft_title = 0x7f090435;

    public final static int clip_hint = 0x7f090436;

    public final static int clip_horizontal = 0x7f090437;

    public final static int clip_vertical = 0x7f090438;

    public final static int clockwise = 0x7f090439;

    public final static int close = 0x7f09043a;

    public final static int closeIv = 0x7f09043b;

    /**
     * "closeIv" and "close_Iv" differ only by the underscore and map to 0x043b and 0x043c. They do
     * not refer to the same view.
     */
    public final static int close_Iv = 0x7f09043c;

    public final static int close_btn = 0x7f09043d;

    public final static int close_button = 0x7f09043e;

    public final static int close_get_pack_img = 0x7f09043f;

    public final static int close_image = 0x7f090440;

    public final static int close_image_view = 0x7f090441;

    /**
     * "close_iv" is yet another ID, 0x0442. It is distinct from "close_Iv" because 'i' and 'I' are
     * different characters.
     */
    public final static int close_iv = 0x7f090442;

    public final static int close_tv = 0x7f090443;

    public final static int closest = 0x7f090444;

    public final static int cloudEnableStatusTv = 0x7f090445;

    public final static int cloudServicePromptIv = 0x7f090446;

    public final static int cloudServiceSite = 0x7f090447;

    public final static int cloudStorage = 0x7f090448;

    public final static int cloudStorageIv = 0x7f090449;

    public final static int cloudStorageTv = 0x7f09044a;

    public final static int cloud_device_remote_config = 0x7f09044b;

    public final static int cloud_preview_operation = 0x7f09044c;

    public final static int cloud_serice_detail_ll = 0x7f09044d;

    public final static int cloud_service_iv = 0x7f09044e;

    public final static int cloud_storage = 0x7f09044f;

    public final static int cloud_storage_help_iv = 0x7f090450;

    public final static int cloud_storage_iv = 0x7f090451;

    public final static int cloud_storage_more = 0x7f090452;

    public final static int cloud_storage_refresh_layout = 0x7f090453;

    public final static int cloud_storage_state = 0x7f090454;

    public final static int cloud_storage_status = 0x7f090455;

    public final static int cloud_storage_tip_iv = 0x7f090456;

    public final static int cloud_tv = 0x7f090457;

    public final static int co = 0x7f090458;

    public final static int co_account = 0x7f090459;

    public final static int co_branding_state = 0x7f09045a;

    public final static int code_check_layout = 0x7f09045b;

    public final static int coil3_request_manager = 0x7f09045c;

    public final static int coil_request_manager = 0x7f09045d;

    public final static int collapse = 0x7f09045e;

    public final static int collapseActionView = 0x7f09045f;

    public final static int collapse_bar_layout = 0x7f090460;

    public final static int collection_time_content_layout = 0x7f090461;

    public final static int collection_time_content_tv = 0x7f090462;

    public final static int collection_time_layout = 0x7f090463;

    public final static int collection_time_tv = 0x7f090464;

    public final static int college_failed_load_layout = 0x7f090465;

    public final static int college_failed_load_tv = 0x7f090466;

    public final static int college_reload_tv = 0x7f090467;

    public final static int college_view_all_iv = 0x7f090468;

    public final static int college_view_title_layout = 0x7f090469;

    public final static int college_webview = 0x7f09046a;

    public final static int colonTv = 0x7f09046b;

    public final static int color = 0x7f09046c;

    public final static int colorful_night_vision_cb = 0x7f09046d;

    public final static int colorful_night_vision_des_rl = 0x7f09046e;

    public final static int colorful_night_vision_ll = 0x7f09046f;

    public final static int colorful_night_vision_setting_rl = 0x7f090470;

    public final static int column = 0x7f090471;

    public final static int column_reverse = 0x7f090472;

    public final static int combineModeLl = 0x7f090473;

    public final static int combineModeSwitchIv = 0x7f090474;

    public final static int come_from_tv = 0x7f090475;

    public final static int command_et = 0x7f090476;

    public final static int commentsEt = 0x7f090477;

    public final static int commentsTv = 0x7f090478;

    public final static int comments_ll = 0x7f090479;

    public final static int common_complete_info_part = 0x7f09047a;

    public final static int common_device_head_layout_axiom2 = 0x7f09047b;

    public final static int common_head_layout = 0x7f09047c;

    public final static int common_introduce_tv = 0x7f09047d;

    public final static int common_item_content = 0x7f09047e;

    public final static int common_item_content_et = 0x7f09047f;

    public final static int common_item_left_img = 0x7f090480;

    public final static int common_item_right_img = 0x7f090481;

    public final static int common_item_sub_title = 0x7f090482;

    public final static int common_item_switch = 0x7f090483;

    public final static int common_item_title = 0x7f090484;

    public final static int common_item_title_img = 0x7f090485;

    public final static int common_message_alert_ll = 0x7f090486;

    public final static int common_title_center_text = 0x7f090487;

    public final static int common_title_layout = 0x7f090488;

    public final static int common_title_left_image = 0x7f090489;

    public final static int common_title_left_text = 0x7f09048a;

    public final static int common_title_right_image = 0x7f09048b;

    public final static int common_title_right_image_2 = 0x7f09048c;

    public final static int common_title_right_text = 0x7f09048d;

    public final static int common_voice_alert_ll = 0x7f09048e;

    public final static int common_web_load_progress = 0x7f09048f;

    public final static int common_web_progress = 0x7f090490;

    public final static int comp_fragment_container = 0x7f090491;

    /**
     * "companyId" comes before every "company_" name for the same reason, since 'I' (0x49) sorts
     * below '_'.
     */
    public final static int companyId = 0x7f090492;

    public final static int companyTypeCustom = 0x7f090493;

    public final static int company_address = 0x7f090494;

    public final static int company_address1 = 0x7f090495;

    public final static int company_address2 = 0x7f090496;

    public final static int company_city = 0x7f090497;

    public final static int company_for_select_item_include = 0x7f090498;

    public final static int company_for_select_item_root = 0x7f090499;

    public final static int company_id_input = 0x7f09049a;

    public final static int company_info_list = 0x7f09049b;

    public final static int company_list = 0x7f09049c;

    public final static int company_logo = 0x7f09049d;

    public final static int company_name = 0x7f09049e;

    public final static int company_name_layout = 0x7f09049f;

    public final static int company_name_tv = 0x7f0904a0;

    public final static int company_phone = 0x7f0904a1;

    public final static int company_phone_layout = 0x7f0904a2;

    public final static int company_postal_code = 0x7f0904a3;

    /**
     * "company_provice" and "company_province" are separate names with separate values (0x04a4 and
     * 0x04a6). A reference must use the exact spelling its layout declares.
     */
    public final static int company_provice = 0x7f0904a4;

    public final static int company_provide_tv = 0x7f0904a5;

    public final static int company_province = 0x7f0904a6;

    public final static int company_select_item_root = 0x7f0904a7;

    public final static int company_sold_product_type = 0x7f0904a8;

    public final static int company_state = 0x7f0904a9;

    public final static int company_sv = 0x7f0904aa;

    public final static int company_tv = 0x7f0904ab;

    public final static int company_type = 0x7f0904ac;

    public final static int company_type_key_tv = 0x7f0904ad;

    public final static int company_type_tv = 0x7f0904ae;

    public final static int compatibility = 0x7f0904af;

    public final static int compatible = 0x7f0904b0;

    public final static int complete = 0x7f0904b1;

    public final static int complete_btn = 0x7f0904b2;

    public final static int complete_later = 0x7f0904b3;

    public final static int complete_questionnaire = 0x7f0904b4;

    public final static int complete_status = 0x7f0904b5;

    public final static int completed = 0x7f0904b6;

    public final static int componentContainer = 0x7f0904b7;

    public final static int compose_prefetch_scheduler = 0x7f0904b8;

    public final static int compose_view_saveable_id_tag = 0x7f0904b9;

    public final static int compress = 0x7f0904ba;

    public final static int configDoubtTv = 0x7f0904bb;

    public final static int configIV = 0x7f0904bc;

    public final static int configParamsLayout = 0x7f0904bd;

    public final static int config_failed_img = 0x7f0904be;

    public final static int config_layout = 0x7f0904bf;

    public final static int config_select_iv = 0x7f0904c0;

    public final static int config_service_step = 0x7f0904c1;

    public final static int config_service_title_bar = 0x7f0904c2;

    public final static int confirm = 0x7f0904c3;

    public final static int confirmBtn = 0x7f0904c4;

    public final static int confirmPassword = 0x7f0904c5;

    public final static int confirm_btn = 0x7f0904c6;

    public final static int confirm_button = 0x7f0904c7;

    public final static int confirm_password = 0x7f0904c8;

    public final static int confirm_password_visible_view = 0x7f0904c9;

    public final static int congested_tv = 0x7f0904ca;

    public final static int connectBtn = 0x7f0904cb;

    public final static int connect_fail_reason1 = 0x7f0904cc;

    public final static int connect_fail_reason2 = 0x7f0904cd;

    public final static int connect_network_tips = 0x7f0904ce;

    public final static int constantBitRateEdt = 0x7f0904cf;

    public final static int constantBitRateLl = 0x7f0904d0;

    public final static int constraint = 0x7f0904d1;

    /**
     * "constraintLayout", "constraintLayout2" and "constraintLayout3" take consecutive values
     * 0x04d2 to 0x04d4. The suffixes are plain characters; no numbering relation between the views
     * follows from them.
     */
    public final static int constraintLayout = 0x7f0904d2;

    public final static int constraintLayout2 = 0x7f0904d3;

    public final static int constraintLayout3 = 0x7f0904d4;

    public final static int consumeFlowLl = 0x7f0904d5;

    public final static int consumeFlowTv = 0x7f0904d6;

    public final static int consume_window_insets_tag = 0x7f0904d7;

    public final static int contactEt = 0x7f0904d8;

    public final static int contactLayout = 0x7f0904d9;

    public final static int contactStatusLl = 0x7f0904da;

    public final static int contactStatusTv = 0x7f0904db;

    public final static int contact_url = 0x7f0904dc;

    public final static int contact_us = 0x7f0904dd;

    public final static int contact_us_bubble_popup_list_root = 0x7f0904de;

    public final static int contact_us_bubble_popup_root = 0x7f0904df;

    public final static int contact_us_bubble_popup_sv = 0x7f0904e0;

    public final static int contact_us_ll = 0x7f0904e1;

    public final static int contact_us_rl = 0x7f0904e2;

    public final static int contact_us_tv = 0x7f0904e3;

    public final static int contain01 = 0x7f0904e4;

    public final static int container = 0x7f0904e5;

    public final static int container2 = 0x7f0904e6;

    public final static int containerCl = 0x7f0904e7;

    public final static int container_layout = 0x7f0904e8;

    public final static int container_lin = 0x7f0904e9;

    public final static int content = 0x7f0904ea;

    public final static int content1 = 0x7f0904eb;

    public final static int content1Tv = 0x7f0904ec;

    public final static int content2Tv = 0x7f0904ed;

    public final static int contentLayout = 0x7f0904ee;

    public final static int contentLl = 0x7f0904ef;

    public final static int contentPanel = 0x7f0904f0;

    public final static int contentRl = 0x7f0904f1;

    public final static int contentSv = 0x7f0904f2;

    public final static int contentTv = 0x7f0904f3;

    public final static int contentView = 0x7f0904f4;

    public final static int content_container = 0x7f0904f5;

    public final static int content_edit_text = 0x7f0904f6;

    public final static int content_edt = 0x7f0904f7;

    public final static int content_fragment = 0x7f0904f8;

    public final static int content_fragment_container = 0x7f0904f9;

    public final static int content_fragment_container_black_space = 0x7f0904fa;

    public final static int content_itme_layout_ll = 0x7f0904fb;

    public final static int content_layout = 0x7f0904fc;

    public final static int content_limit = 0x7f0904fd;

    public final static int content_ll = 0x7f0904fe;

    public final static int content_subtitle = 0x7f0904ff;

    public final static int content_text_2_view = 0x7f090500;

    public final static int content_text_et = 0x7f090501;

    public final static int content_text_view = 0x7f090502;

    public final static int content_title = 0x7f090503;

    public final static int content_tv = 0x7f090504;

    public final static int content_tv1 = 0x7f090505;

    public final static int content_tv2 = 0x7f090506;

    public final static int content_view = 0x7f090507;

    public final static int contiguous = 0x7f090508;

    public final static int continue_btn = 0x7f090509;

    public final static int continuousVelocity = 0x7f09050a;

    public final static int continuous_check_in_tip = 0x7f09050b;

    public final static int contractLayout = 0x7f09050c;

    public final static int contractTv = 0x7f09050d;

    public final static int contract_ll = 0x7f09050e;

    public final static int control = 0x7f09050f;

    public final static int controlLayout = 0x7f090510;

    public final static int controlTv = 0x7f090511;

    public final static int control_indicator = 0x7f090512;

    public final static int control_layout = 0x7f090513;

    public final static int control_tab = 0x7f090514;

    public final static int controls_shadow = 0x7f090515;

    public final static int controls_wrapper = 0x7f090516;

    public final static int coordinator = 0x7f090517;

    public final static int copy = 0x7f090518;

    public final static int copy_iv = 0x7f090519;

    public final static int copy_tv = 0x7f09051a;

    public final static int corner = 0x7f09051b;

    public final static int correctModeRecyclerView = 0x7f09051c;

    public final static int correctTypeLl1 = 0x7f09051d;

    public final static int correctTypeLl2 = 0x7f09051e;

    public final static int correctTypeLl3 = 0x7f09051f;

    public final static int correctTypeTv = 0x7f090520;

    public final static int correct_tv = 0x7f090521;

    public final static int correct_view_1 = 0x7f090522;

    public final static int correct_view_2 = 0x7f090523;

    public final static int cos = 0x7f090524;

    public final static int countDownBtn = 0x7f090525;

    public final static int countDownHintTv = 0x7f090526;

    public final static int countDownTv = 0x7f090527;

    public final static int count_down_progress = 0x7f090528;

    public final static int count_down_sound_prompt_ll = 0x7f090529;

    public final static int count_time_tv = 0x7f09052a;

    public final static int countdownProgress = 0x7f09052b;

    public final static int countdown_tip1 = 0x7f09052c;

    public final static int countdown_tip2 = 0x7f09052d;

    public final static int counterTv = 0x7f09052e;

    public final static int counterclockwise = 0x7f09052f;

    public final static int country = 0x7f090530;

    public final static int countryTv = 0x7f090531;

    public final static int country_key_tv = 0x7f090532;

    public final static int country_logo_arrow = 0x7f090533;

    public final static int country_logo_iv = 0x7f090534;

    public final static int country_select = 0x7f090535;

    public final static int country_tv = 0x7f090536;

    public final static int cover = 0x7f090537;

    public final static int cover_image = 0x7f090538;

    public final static int cover_iv = 0x7f090539;

    public final static int cradle = 0x7f09053a;

    public final static int create_country_title = 0x7f09053b;

    /**
     * This is the last entry shown, at index 0x053c. Counting from "cellularLostDelayLl" at 0x0377
     * gives 0x053c − 0x0377 = 0x01c5 = 453 steps, so this run holds 454 consecutive IDs with no
     * gaps.
     */
    public final static int create_device_address = 0x7f09053c;

}
