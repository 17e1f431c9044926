package com.hikvision.convergence;

/**
 * Holds the generated view IDs in this block, one public static final int per name. Each value is
 * a compile-time constant, so Java copies it into every class that reads it. Classes compiled
 * against an older copy keep the old numbers until they are rebuilt. The same fact lets these
 * names serve as labels in a switch inside code built with this class. Names are listed in
 * case-sensitive character order, and values rise by exactly one per entry in that order. Adding
 * or removing a name therefore renumbers every entry after it. Code must refer to the field, never
 * to a copied hex value.
 */
public final class R$id {
	/**
	 * First entry of the run. The block covers 0x7f09053d to 0x7f090700, which is 0x1c4 = 452
	 * consecutive values with no gaps. Every value has the high bit clear, so each ID is positive.
	 * None can equal 0, or -1 (View.NO_ID), which means "no id".
	 */
	public static final int create_device_name = 0x7f09053d;
	public static final int create_device_port = 0x7f09053e;
	public static final int create_device_user_name = 0x7f09053f;
	public static final int create_device_user_pwd = 0x7f090540;
	public static final int create_site_address = 0x7f090541;
	public static final int create_site_address_detail = 0x7f090542;
	public static final int create_site_button = 0x7f090543;
	public static final int create_site_city = 0x7f090544;
	public static final int create_site_layout = 0x7f090545;
	public static final int create_site_name = 0x7f090546;
	public static final int create_site_remind_ly = 0x7f090547;
	public static final int create_site_root_layout = 0x7f090548;
	public static final int create_site_scroll_view = 0x7f090549;
	public static final int create_site_state = 0x7f09054a;
	public static final int create_site_timezone = 0x7f09054b;
	public static final int create_site_title = 0x7f09054c;
	public static final int create_site_tv = 0x7f09054d;
	public static final int create_site_type = 0x7f09054e;
	public static final int create_site_type_layout = 0x7f09054f;
	/**
	 * Case-sensitive ordering puts cropImageView before crop_image. 'I' (0x49) sorts before '_'
	 * (0x5f), so the camelCase name gets the lower value, 0x7f090550 against 0x7f090551.
	 */
	public static final int cropImageView = 0x7f090550;
	public static final int crop_image = 0x7f090551;
	public static final int crop_image_menu_crop = 0x7f090552;
	public static final int crop_image_menu_flip = 0x7f090553;
	public static final int crop_image_menu_flip_horizontally = 0x7f090554;
	public static final int crop_image_menu_flip_vertically = 0x7f090555;
	public static final int crop_image_menu_rotate_left = 0x7f090556;
	public static final int crop_image_menu_rotate_right = 0x7f090557;
	public static final int ctv_top_pop = 0x7f090558;
	public static final int cur_month = 0x7f090559;
	public static final int currentState = 0x7f09055a;
	public static final int current_audio_name = 0x7f09055b;
	public static final int current_path = 0x7f09055c;
	public static final int current_time = 0x7f09055d;
	public static final int custom = 0x7f09055e;
	public static final int customLayout = 0x7f09055f;
	public static final int customPanel = 0x7f090560;
	public static final int customPushTimeGl = 0x7f090561;
	public static final int customPushTimeIv = 0x7f090562;
	public static final int customPushTimeTv = 0x7f090563;
	public static final int custom_choose_job_et = 0x7f090564;
	public static final int custom_choose_job_iv = 0x7f090565;
	public static final int custom_choose_job_layout = 0x7f090566;
	public static final int custom_layout = 0x7f090567;
	public static final int custom_tab_layout = 0x7f090568;
	public static final int custom_text_input_end_view = 0x7f090569;
	public static final int custom_text_input_start_view = 0x7f09056a;
	public static final int custom_time_layout = 0x7f09056b;
	public static final int custom_toolbar_container = 0x7f09056c;
	public static final int customer = 0x7f09056d;
	public static final int cut = 0x7f09056e;
	public static final int cw_layout_operate = 0x7f09056f;
	public static final int cw_layout_operate_btn1 = 0x7f090570;
	public static final int cw_layout_operate_btn2 = 0x7f090571;
	public static final int cw_layout_tab = 0x7f090572;
	public static final int cw_tab_layout_bottom_line = 0x7f090573;
	public static final int cw_tab_layout_content_view = 0x7f090574;
	public static final int cw_tab_layout_img_view = 0x7f090575;
	public static final int cyc_button = 0x7f090576;
	public static final int cyc_rl = 0x7f090577;
	public static final int cylinder = 0x7f090578;
	public static final int dark = 0x7f090579;
	public static final int dashLine = 0x7f09057a;
	public static final int dataBinding = 0x7f09057b;
	public static final int dataLv = 0x7f09057c;
	public static final int data_layout = 0x7f09057d;
	public static final int date = 0x7f09057e;
	public static final int dateText = 0x7f09057f;
	public static final int date_day = 0x7f090580;
	public static final int date_layout = 0x7f090581;
	public static final int date_month = 0x7f090582;
	public static final int date_ok = 0x7f090583;
	public static final int date_picker_actions = 0x7f090584;
	public static final int date_picker_date = 0x7f090585;
	public static final int date_time_day = 0x7f090586;
	public static final int date_time_hour = 0x7f090587;
	public static final int date_time_minute = 0x7f090588;
	public static final int date_time_month = 0x7f090589;
	public static final int date_time_second = 0x7f09058a;
	public static final int date_time_year = 0x7f09058b;
	public static final int date_tv = 0x7f09058c;
	public static final int date_year = 0x7f09058d;
	public static final int datepicker_end_date = 0x7f09058e;
	public static final int datepicker_start_date = 0x7f09058f;
	public static final int datetime = 0x7f090590;
	public static final int datumHeight = 0x7f090591;
	public static final int datumWidth = 0x7f090592;
	public static final int day = 0x7f090593;
	/**
	 * day_1_item through day_7_item take consecutive values, 0x7f090594 to 0x7f09059a, a spread of
	 * 6. That holds only while no name sorting between them is added. Code that reaches day N as
	 * day_1_item + (N - 1) breaks as soon as such a name appears.
	 */
	public static final int day_1_item = 0x7f090594;
	public static final int day_2_item = 0x7f090595;
	public static final int day_3_item = 0x7f090596;
	public static final int day_4_item = 0x7f090597;
	public static final int day_5_item = 0x7f090598;
	public static final int day_6_item = 0x7f090599;
	public static final int day_7_item = 0x7f09059a;
	public static final int day_gridview = 0x7f09059b;
	public static final int day_names = 0x7f09059c;
	public static final int day_ralative = 0x7f09059d;
	public static final int day_view = 0x7f09059e;
	public static final int daylightSavingBtn = 0x7f09059f;
	public static final int daylightSavingLly = 0x7f0905a0;
	public static final int daysTv = 0x7f0905a1;
	public static final int days_tv = 0x7f0905a2;
	public static final int ddnsConfigLayout = 0x7f0905a3;
	public static final int ddnsConfigTv = 0x7f0905a4;
	public static final int ddnsIv = 0x7f0905a5;
	public static final int ddnsLayout = 0x7f0905a6;
	public static final int ddnsSwitch = 0x7f0905a7;
	public static final int ddnsSwitchLayout = 0x7f0905a8;
	public static final int ddns_config = 0x7f0905a9;
	public static final int ddns_config_tips = 0x7f0905aa;
	public static final int ddns_detail_iv = 0x7f0905ab;
	public static final int ddns_detail_ll = 0x7f0905ac;
	public static final int ddns_detail_tv = 0x7f0905ad;
	public static final int ddns_layout = 0x7f0905ae;
	public static final int deactivation_mode = 0x7f0905af;
	public static final int deactivation_switch = 0x7f0905b0;
	public static final int deactive_alarm_only_mode = 0x7f0905b1;
	public static final int deactive_config_root = 0x7f0905b2;
	public static final int deactive_confirm = 0x7f0905b3;
	public static final int deactive_entirely_mode = 0x7f0905b4;
	public static final int deactive_lid_only_mode = 0x7f0905b5;
	public static final int deactive_switch = 0x7f0905b6;
	public static final int debug_name = 0x7f0905b7;
	public static final int decelerate = 0x7f0905b8;
	public static final int decelerateAndComplete = 0x7f0905b9;
	public static final int decode = 0x7f0905ba;
	public static final int decode_failed = 0x7f0905bb;
	public static final int decode_succeeded = 0x7f0905bc;
	public static final int decor_content_parent = 0x7f0905bd;
	public static final int default_activity_button = 0x7f0905be;
	public static final int defenceAreaForceArmIv = 0x7f0905bf;
	public static final int defenceAreaForceArmLl = 0x7f0905c0;
	public static final int degree = 0x7f0905c1;
	public static final int delayConfigDesc = 0x7f0905c2;
	public static final int delayConfigGl = 0x7f0905c3;
	public static final int delete = 0x7f0905c4;
	public static final int deleteDeviceTv = 0x7f0905c5;
	public static final int deleteGl = 0x7f0905c6;
	public static final int deleteIv = 0x7f0905c7;
	public static final int deleteTv = 0x7f0905c8;
	public static final int delete_account_layout = 0x7f0905c9;
	public static final int delete_account_tv = 0x7f0905ca;
	public static final int delete_box_close = 0x7f0905cb;
	public static final int delete_box_confirm = 0x7f0905cc;
	public static final int delete_box_proxy_device_rv = 0x7f0905cd;
	public static final int delete_box_proxy_device_tip = 0x7f0905ce;
	public static final int delete_box_tip = 0x7f0905cf;
	public static final int delete_box_title = 0x7f0905d0;
	public static final int delete_btn = 0x7f0905d1;
	public static final int delete_button = 0x7f0905d2;
	public static final int delete_layout = 0x7f0905d3;
	public static final int delete_proxy_device_item_content = 0x7f0905d4;
	public static final int delete_proxy_device_item_img = 0x7f0905d5;
	public static final int delete_proxy_device_item_name = 0x7f0905d6;
	public static final int delete_proxy_device_item_serial = 0x7f0905d7;
	public static final int delivery_or_share_step = 0x7f0905d8;
	public static final int deltaRelative = 0x7f0905d9;
	public static final int demo = 0x7f0905da;
	public static final int dependency_ordering = 0x7f0905db;
	public static final int des = 0x7f0905dc;
	public static final int desTv = 0x7f0905dd;
	public static final int des_tv = 0x7f0905de;
	public static final int descTv = 0x7f0905df;
	public static final int descriptionLayout = 0x7f0905e0;
	public static final int description_text = 0x7f0905e1;
	public static final int description_view = 0x7f0905e2;
	public static final int description_view1 = 0x7f0905e3;
	public static final int description_view2 = 0x7f0905e4;
	public static final int description_view3 = 0x7f0905e5;
	public static final int description_view4 = 0x7f0905e6;
	public static final int design_bottom_sheet = 0x7f0905e7;
	public static final int design_menu_item_action_area = 0x7f0905e8;
	public static final int design_menu_item_action_area_stub = 0x7f0905e9;
	public static final int design_menu_item_text = 0x7f0905ea;
	public static final int design_navigation_view = 0x7f0905eb;
	public static final int detailPage = 0x7f0905ec;
	public static final int detailTextTv = 0x7f0905ed;
	public static final int detail_btn = 0x7f0905ee;
	public static final int detail_info = 0x7f0905ef;
	public static final int detail_tip_img = 0x7f0905f0;
	public static final int detect_tips = 0x7f0905f1;
	public static final int detectorStatusEventCb = 0x7f0905f2;
	public static final int detectorStatusEventLl = 0x7f0905f3;
	public static final int devOptionRv = 0x7f0905f4;
	public static final int dev_ops_tips = 0x7f0905f5;
	public static final int dev_ops_tips_Layout = 0x7f0905f6;
	public static final int dev_ops_tips_close = 0x7f0905f7;
	public static final int dev_ops_tips_tv = 0x7f0905f8;
	/**
	 * device1 to device4 sort before deviceAttentionIv because digits come before uppercase
	 * letters. They are numbered 0x7f0905f9 to 0x7f0905fc, ahead of every camelCase device name.
	 */
	public static final int device1 = 0x7f0905f9;
	public static final int device2 = 0x7f0905fa;
	public static final int device3 = 0x7f0905fb;
	public static final int device4 = 0x7f0905fc;
	public static final int deviceAttentionIv = 0x7f0905fd;
	public static final int deviceBatteryDetectIv = 0x7f0905fe;
	public static final int deviceBatteryDetectLl = 0x7f0905ff;
	public static final int deviceBatteryLostIv = 0x7f090600;
	public static final int deviceBatteryLostLl = 0x7f090601;
	public static final int deviceBatteryLowIv = 0x7f090602;
	public static final int deviceBatteryLowLl = 0x7f090603;
	public static final int deviceDetailLayout = 0x7f090604;
	public static final int deviceDomainTv = 0x7f090605;
	public static final int deviceEl = 0x7f090606;
	public static final int deviceExceptionLayout = 0x7f090607;
	public static final int deviceExceptionTv = 0x7f090608;
	public static final int deviceExistingPermissionLayout = 0x7f090609;
	public static final int deviceFenceRl = 0x7f09060a;
	public static final int deviceIcon = 0x7f09060b;
	public static final int deviceImageLayout = 0x7f09060c;
	public static final int deviceIpTv = 0x7f09060d;
	public static final int deviceIv = 0x7f09060e;
	public static final int deviceLinkageRuleLayout = 0x7f09060f;
	public static final int deviceLinkageRuleOutLayout = 0x7f090610;
	public static final int deviceListLayout = 0x7f090611;
	public static final int deviceMaintainTab = 0x7f090612;
	public static final int deviceMaintainVp = 0x7f090613;
	public static final int deviceModelTv = 0x7f090614;
	/**
	 * deviceName (0x7f090615) and device_name (0x7f090668) are separate IDs. A lookup with one
	 * does not find a view declared with the other. They sit 0x53 = 83 entries apart because '_'
	 * sorts after every letter.
	 */
	public static final int deviceName = 0x7f090615;
	/**
	 * deviceNameLayout and deviceNamelayout differ only in the case of one letter, yet they are
	 * distinct fields with distinct values. Uppercase 'L' sorts first, giving 0x7f090616 against
	 * 0x7f090618. Choosing the wrong spelling compiles fine and simply finds a different view or
	 * none.
	 */
	public static final int deviceNameLayout = 0x7f090616;
	public static final int deviceNameTv = 0x7f090617;
	public static final int deviceNamelayout = 0x7f090618;
	public static final int deviceParamTv = 0x7f090619;
	public static final int deviceRv = 0x7f09061a;
	public static final int deviceSerialNoTv = 0x7f09061b;
	public static final int deviceSerialNumberTv = 0x7f09061c;
	public static final int deviceSerialTv = 0x7f09061d;
	public static final int deviceSnTv = 0x7f09061e;
	public static final int deviceStatusIv = 0x7f09061f;
	public static final int deviceStatusLayout = 0x7f090620;
	public static final int deviceStatusTv = 0x7f090621;
	public static final int deviceTypeEditTv = 0x7f090622;
	public static final int deviceTypeImage = 0x7f090623;
	public static final int deviceTypeIndicate = 0x7f090624;
	public static final int deviceTypeLayout = 0x7f090625;
	public static final int deviceTypeTv = 0x7f090626;
	public static final int deviceUserNameTv = 0x7f090627;
	public static final int deviceVerifyCode = 0x7f090628;
	public static final int deviceVersionTv = 0x7f090629;
	/**
	 * The device_ names start here, after deviceVersionTv, because '_' (0x5f) sorts after 'V'
	 * (0x56). All camelCase device names therefore come before all underscore device names.
	 */
	public static final int device_add_view_parent = 0x7f09062a;
	public static final int device_address_tv = 0x7f09062b;
	public static final int device_areas_permission_item = 0x7f09062c;
	public static final int device_cat_permission_select_view = 0x7f09062d;
	public static final int device_category = 0x7f09062e;
	public static final int device_compatibility_feedback = 0x7f09062f;
	public static final int device_compatibility_tip = 0x7f090630;
	public static final int device_config = 0x7f090631;
	public static final int device_config_fragment_container = 0x7f090632;
	public static final int device_config_permission_item = 0x7f090633;
	public static final int device_content_frameLayout = 0x7f090634;
	public static final int device_continue_msg = 0x7f090635;
	public static final int device_count = 0x7f090636;
	public static final int device_detail_detect_tx = 0x7f090637;
	public static final int device_detail_detect_upgrade_tv = 0x7f090638;
	public static final int device_detail_lan_upgrade_layout = 0x7f090639;
	public static final int device_detail_ll = 0x7f09063a;
	public static final int device_en_certificate_button = 0x7f09063b;
	public static final int device_en_certificate_layout = 0x7f09063c;
	public static final int device_en_certificate_text = 0x7f09063d;
	public static final int device_error_detail_tv = 0x7f09063e;
	public static final int device_error_tv = 0x7f09063f;
	public static final int device_exception_expandable_iv = 0x7f090640;
	public static final int device_exception_layout = 0x7f090641;
	public static final int device_exception_selected_iv = 0x7f090642;
	public static final int device_filter = 0x7f090643;
	public static final int device_filter_recycler_view = 0x7f090644;
	public static final int device_filter_text = 0x7f090645;
	public static final int device_filter_text_iv = 0x7f090646;
	public static final int device_filter_text_tv = 0x7f090647;
	public static final int device_general_name = 0x7f090648;
	public static final int device_icon = 0x7f090649;
	public static final int device_id_name_tv = 0x7f09064a;
	public static final int device_id_tv = 0x7f09064b;
	public static final int device_image = 0x7f09064c;
	public static final int device_image_iv = 0x7f09064d;
	public static final int device_img_layout = 0x7f09064e;
	public static final int device_info_arrow = 0x7f09064f;
	public static final int device_info_layout = 0x7f090650;
	public static final int device_item = 0x7f090651;
	public static final int device_iv = 0x7f090652;
	public static final int device_kwh = 0x7f090653;
	public static final int device_lang_change_title = 0x7f090654;
	public static final int device_language_layout = 0x7f090655;
	public static final int device_language_tv = 0x7f090656;
	public static final int device_line = 0x7f090657;
	public static final int device_list = 0x7f090658;
	public static final int device_list_no_data = 0x7f090659;
	public static final int device_list_recycler_view = 0x7f09065a;
	public static final int device_list_rv = 0x7f09065b;
	public static final int device_manager_switch = 0x7f09065c;
	public static final int device_manager_switch_masking = 0x7f09065d;
	public static final int device_mode_display = 0x7f09065e;
	public static final int device_model_divider = 0x7f09065f;
	public static final int device_model_et = 0x7f090660;
	public static final int device_model_iv = 0x7f090661;
	public static final int device_model_layout = 0x7f090662;
	public static final int device_model_tv = 0x7f090663;
	public static final int device_models_container = 0x7f090664;
	public static final int device_modify_title = 0x7f090665;
	public static final int device_more_config = 0x7f090666;
	public static final int device_more_iv = 0x7f090667;
	public static final int device_name = 0x7f090668;
	public static final int device_name_edit = 0x7f090669;
	public static final int device_name_edit_root = 0x7f09066a;
	public static final int device_name_et = 0x7f09066b;
	public static final int device_name_line = 0x7f09066c;
	public static final int device_name_tv = 0x7f09066d;
	public static final int device_no_tv = 0x7f09066e;
	public static final int device_not_connect_warming_layout = 0x7f09066f;
	public static final int device_num_tv = 0x7f090670;
	public static final int device_offline_num_tv = 0x7f090671;
	public static final int device_offline_tv = 0x7f090672;
	public static final int device_password = 0x7f090673;
	public static final int device_password_et = 0x7f090674;
	public static final int device_password_line = 0x7f090675;
	public static final int device_permission_config_view = 0x7f090676;
	public static final int device_permission_list = 0x7f090677;
	public static final int device_playback_iv = 0x7f090678;
	public static final int device_playback_permission_item = 0x7f090679;
	public static final int device_preview_iv = 0x7f09067a;
	public static final int device_preview_permission_item = 0x7f09067b;
	public static final int device_pwd_verify_Btn = 0x7f09067c;
	public static final int device_reboot = 0x7f09067d;
	public static final int device_recycler_view = 0x7f09067e;
	public static final int device_remind_img = 0x7f09067f;
	public static final int device_remote_config = 0x7f090680;
	public static final int device_result_tv = 0x7f090681;
	public static final int device_rl = 0x7f090682;
	public static final int device_serial = 0x7f090683;
	public static final int device_serial_tv = 0x7f090684;
	public static final int device_setting = 0x7f090685;
	public static final int device_share_root = 0x7f090686;
	public static final int device_share_switch = 0x7f090687;
	public static final int device_share_tip = 0x7f090688;
	public static final int device_share_title = 0x7f090689;
	public static final int device_site = 0x7f09068a;
	public static final int device_started_checkbox = 0x7f09068b;
	public static final int device_status_ll = 0x7f09068c;
	public static final int device_status_view = 0x7f09068d;
	public static final int device_sync_time = 0x7f09068e;
	public static final int device_sync_time_close = 0x7f09068f;
	public static final int device_sync_time_layout = 0x7f090690;
	public static final int device_sync_time_tips = 0x7f090691;
	public static final int device_test_container = 0x7f090692;
	public static final int device_test_content_tv = 0x7f090693;
	public static final int device_test_image_view = 0x7f090694;
	public static final int device_test_ll = 0x7f090695;
	public static final int device_test_loading_layout = 0x7f090696;
	public static final int device_test_media_view = 0x7f090697;
	public static final int device_test_multi = 0x7f090698;
	public static final int device_test_retry_layout = 0x7f090699;
	public static final int device_test_sensitivity_ll = 0x7f09069a;
	public static final int device_test_tip_tv = 0x7f09069b;
	public static final int device_title = 0x7f09069c;
	public static final int device_title_content = 0x7f09069d;
	public static final int device_title_layout = 0x7f09069e;
	public static final int device_to_add_site_location_tv = 0x7f09069f;
	public static final int device_to_be_online_layout = 0x7f0906a0;
	public static final int device_total_root_view = 0x7f0906a1;
	public static final int device_tv = 0x7f0906a2;
	public static final int device_type_icon = 0x7f0906a3;
	public static final int device_type_image = 0x7f0906a4;
	public static final int device_type_item = 0x7f0906a5;
	public static final int device_type_iv = 0x7f0906a6;
	public static final int device_type_list = 0x7f0906a7;
	public static final int device_type_name = 0x7f0906a8;
	public static final int device_upgrade = 0x7f0906a9;
	public static final int device_upgrade_button = 0x7f0906aa;
	public static final int device_upgrade_iv = 0x7f0906ab;
	public static final int device_version_tv = 0x7f0906ac;
	public static final int device_warning_remind = 0x7f0906ad;
	/**
	 * devices_rv follows the whole device_ run because 's' sorts after '_'. Its value, 0x7f0906ae,
	 * is one past device_warning_remind.
	 */
	public static final int devices_rv = 0x7f0906ae;
	public static final int devops_layout = 0x7f0906af;
	public static final int dftBtn = 0x7f0906b0;
	public static final int dhcp_root = 0x7f0906b1;
	public static final int dhcp_set_tips = 0x7f0906b2;
	public static final int diagnose_result_sv = 0x7f0906b3;
	public static final int dialPhoneNoEdt = 0x7f0906b4;
	public static final int dialPhoneNoLl = 0x7f0906b5;
	public static final int dialPhoneNoTv = 0x7f0906b6;
	public static final int dialPwdEdt = 0x7f0906b7;
	public static final int dialPwdLl = 0x7f0906b8;
	public static final int dialogContainer = 0x7f0906b9;
	public static final int dialog_button = 0x7f0906ba;
	public static final int dialog_button_layout = 0x7f0906bb;
	public static final int dialog_content = 0x7f0906bc;
	public static final int dialog_divider_layout = 0x7f0906bd;
	public static final int dialog_icon = 0x7f0906be;
	public static final int dialog_message = 0x7f0906bf;
	public static final int dialog_negative_btn = 0x7f0906c0;
	public static final int dialog_positive_btn = 0x7f0906c1;
	public static final int dialog_title = 0x7f0906c2;
	public static final int dialog_title_2 = 0x7f0906c3;
	public static final int dimensions = 0x7f0906c4;
	public static final int direct = 0x7f0906c5;
	public static final int direct_config_state = 0x7f0906c6;
	public static final int disableFunctionKeysIv = 0x7f0906c7;
	public static final int disableFunctionKeysLl = 0x7f0906c8;
	public static final int disableHome = 0x7f0906c9;
	public static final int disableIntraAutoTransition = 0x7f0906ca;
	public static final int disablePostScroll = 0x7f0906cb;
	public static final int disableScroll = 0x7f0906cc;
	public static final int disable_if_data_not_changed = 0x7f0906cd;
	public static final int disarmArmBroadcastingIv = 0x7f0906ce;
	public static final int disarmArmBroadcastingLl = 0x7f0906cf;
	public static final int disarmAuthLl = 0x7f0906d0;
	public static final int disarmAuthTv = 0x7f0906d1;
	public static final int disarmContactStatusLl = 0x7f0906d2;
	public static final int disarmContactStatusTv = 0x7f0906d3;
	public static final int disarmPulseDurationLl = 0x7f0906d4;
	public static final int disarmPulseDurationTv = 0x7f0906d5;
	public static final int disarmRelayModeLl = 0x7f0906d6;
	public static final int disarmRelayModeTv = 0x7f0906d7;
	public static final int disarm_ll = 0x7f0906d8;
	public static final int disarming = 0x7f0906d9;
	public static final int disarming_count = 0x7f0906da;
	public static final int disarming_label = 0x7f0906db;
	public static final int disconnected_status_tv = 0x7f0906dc;
	public static final int discrete = 0x7f0906dd;
	public static final int disjoint = 0x7f0906de;
	public static final int dismiss = 0x7f0906df;
	public static final int divide = 0x7f0906e0;
	public static final int divide_line = 0x7f0906e1;
	public static final int divider = 0x7f0906e2;
	public static final int divider2 = 0x7f0906e3;
	public static final int divider_view = 0x7f0906e4;
	public static final int dmIv = 0x7f0906e5;
	public static final int dome = 0x7f0906e6;
	public static final int door_control_list_group_divider = 0x7f0906e7;
	public static final int doorbell_hint = 0x7f0906e8;
	public static final int doorbell_introduce_layout = 0x7f0906e9;
	public static final int doorbell_reset_tips = 0x7f0906ea;
	public static final int doorbell_wifi_layout = 0x7f0906eb;
	public static final int double_light_btn = 0x7f0906ec;
	public static final int down_hpc_login_layout = 0x7f0906ed;
	public static final int down_third_login_img = 0x7f0906ee;
	public static final int down_third_login_layout = 0x7f0906ef;
	public static final int download_btn = 0x7f0906f0;
	public static final int download_button_layout = 0x7f0906f1;
	public static final int download_center_btn = 0x7f0906f2;
	public static final int download_center_item_layout = 0x7f0906f3;
	public static final int download_center_list = 0x7f0906f4;
	public static final int download_current_button = 0x7f0906f5;
	public static final int download_current_video = 0x7f0906f6;
	public static final int download_error_icon = 0x7f0906f7;
	public static final int download_hint = 0x7f0906f8;
	public static final int download_iv = 0x7f0906f9;
	public static final int download_more = 0x7f0906fa;
	public static final int download_progress_bar = 0x7f0906fb;
	public static final int download_status_tips = 0x7f0906fc;
	public static final int download_task_header = 0x7f0906fd;
	public static final int download_tv = 0x7f0906fe;
	public static final int download_video_name = 0x7f0906ff;
	/**
	 * Last entry of the run, at 0x7f090700. Its distance from create_device_name gives the entry
	 * count minus one: 0x700 - 0x53d = 0x1c3 = 451.
	 */
	public static final int download_video_time = 0x7f090700;
}
