package com.hikvision.convergence;

// String resource ID constants for the cloud storage, company, configuration and related screens.
public final class R$string {
    /**
     * Each field is a compile-time constant, so javac copies the number into every class that
     * reads it. Regenerating the IDs without recompiling those classes leaves them holding the old
     * numbers.
     */
    public static final int hpp_copyto_pastboard_button = 2131892431;
    /**
     * Values follow the byte order of the names, not the order of these declarations. This field
     * is 2131892434 and the one above is 2131892431. The two numbers between them belong to
     * hpp_cost_year and hpp_count_available_time_name further down. Moving a declaration changes
     * nothing.
     */
    public static final int hpp_country_area_name = 2131892434;
    public static final int hpp_country_changed_msg = 2131892435;
    public static final int hpp_country_login_notsame_msg = 2131892436;
    public static final int hpp_country_migrate_change_attention_consistency = 2131892437;
    public static final int hpp_country_migrate_change_attention_managed = 2131892438;
    public static final int hpp_country_migrate_change_attention_sub_account = 2131892439;
    public static final int hpp_country_migrate_change_attention_title = 2131892440;
    public static final int hpp_country_migrate_change_scope_intro = 2131892441;
    public static final int hpp_country_migrate_change_tips_rich_msg = 2131892442;
    public static final int hpp_country_migrate_change_title = 2131892443;
    public static final int hpp_country_migrate_empty_selection_error = 2131892444;
    public static final int hpp_country_migrate_load_country_list_error = 2131892445;
    public static final int hpp_country_migrate_same_country_error = 2131892446;
    public static final int hpp_country_missing_name = 2131892447;
    public static final int hpp_country_region_codet_tips_msg = 2131892448;
    public static final int hpp_country_region_not_set_msg = 2131892449;
    public static final int hpp_country_return_msg = 2131892450;
    public static final int hpp_country_reunion_name = 2131892451;
    public static final int hpp_country_ssd_name = 2131892452;
    /**
     * This value 2131892479 sits between hpp_data_arc_center (2131892478) and
     * hpp_date_show_month10_name (2131892480). Adding or removing a name that sorts before it
     * would shift it and every later value by one.
     */
    public static final int hpp_data_download = 2131892479;
    /**
     * This value 2131892497 falls between the hpp_day_cloud_storage_num_* fields (2131892495,
     * 2131892496) and hpp_day_monthly_event_package_msg (2131892498). "day_h" sorts between
     * "day_c" and "day_m".
     */
    public static final int hpp_day_hm_packages = 2131892497;
    public static final int hpp_deal_method_name = 2131892503;
    /**
     * This value 2131892512 sits between hpp_delete_device_cloud_storage_msg (2131892511) and
     * hpp_delete_hcb_site_msg (2131892513). The names differ first at 'f' against 'c' and 'h'.
     */
    public static final int hpp_delete_device_first_name = 2131892512;
    /**
     * This field and hpp_delete_site_group_tip_msg differ only by the final "s". They hold
     * separate values, 2131892520 here and 2131892519 there, because "tip_" sorts before "tips"
     * ('_' is 0x5F, 's' is 0x73).
     */
    public static final int hpp_delete_site_group_tips_msg = 2131892520;
    /**
     * This is the highest value. The range 2131892190 to 2131892521 holds 332 numbers, matching
     * the 332 fields, so no value repeats. Two names sharing a value would make a lookup return
     * the wrong text.
     */
    public static final int hpp_delete_user_account_tips_msg = 2131892521;
    /**
     * This is the lowest value in the class. In hex, 2131892190 is 0x7F1217DE: high byte 0x7F,
     * next byte 0x12, low 16 bits 0x17DE. Every field here shares that 0x7F12 prefix and differs
     * only in the low bits.
     */
    public static final int hpp_cloud_storage_package_agree_service_msg = 2131892190;
    public static final int hpp_cloud_storage_package_last_flow_msg = 2131892191;
    public static final int hpp_cloud_storage_package_name = 2131892192;
    public static final int hpp_cloud_storage_service_content1_msg = 2131892193;
    public static final int hpp_cloud_storage_service_content2_msg = 2131892194;
    public static final int hpp_cloud_storage_service_content3_msg = 2131892195;
    public static final int hpp_cloud_storage_service_content4_msg = 2131892196;
    public static final int hpp_cloud_storage_service_content5_msg = 2131892197;
    public static final int hpp_cloud_storage_service_content6_msg = 2131892198;
    public static final int hpp_cloud_storage_service_has_expired_name = 2131892199;
    public static final int hpp_cloud_storage_service_name = 2131892200;
    public static final int hpp_cloud_storage_service_not_activated_name = 2131892201;
    public static final int hpp_cloud_storage_service_pack_name = 2131892202;
    public static final int hpp_cloud_storage_service_package_num_name = 2131892203;
    public static final int hpp_cloud_storage_valid_to_msg = 2131892204;
    public static final int hpp_cloud_tod_channel_name = 2131892205;
    public static final int hpp_cloud_use_channel = 2131892206;
    public static final int hpp_cloud_user_name = 2131892207;
    public static final int hpp_cloud_vehicle_forever_package_name = 2131892208;
    public static final int hpp_cloud_vehicle_package_name = 2131892209;
    public static final int hpp_cloud_vehicle_service_name = 2131892210;
    public static final int hpp_cloud_vehicle_service_package_name = 2131892211;
    public static final int hpp_cloud_vehicle_service_package_num_name = 2131892212;
    /**
     * Here too the sizes inside names sort as text. hpp_cloud_video_128_package_name (2131892213)
     * comes before hpp_cloud_video_64_package_name (2131892214) because '1' is below '6', even
     * though 128 is larger than 64.
     */
    public static final int hpp_cloud_video_128_package_name = 2131892213;
    public static final int hpp_cloud_video_64_package_name = 2131892214;
    public static final int hpp_cloud_video_annual_package_name = 2131892215;
    public static final int hpp_cloud_video_base8_package_name = 2131892216;
    public static final int hpp_cloud_video_base8_usage_info_msg = 2131892217;
    public static final int hpp_cloud_video_forever_package_name = 2131892218;
    public static final int hpp_cloud_video_monthly_package_name = 2131892219;
    public static final int hpp_cloud_video_service_name = 2131892220;
    public static final int hpp_cloudbox_channel_no_preview_permission_msg = 2131892221;
    /**
     * The name is kept exactly as spelled because it must match its resource entry. Its value
     * 2131892222 comes from where that spelling sorts, just before
     * hpp_cloudstorage_box_solution_msg (2131892223). Any other spelling would sort to a different
     * position and value.
     */
    public static final int hpp_cloudstorage_anuual_name = 2131892222;
    public static final int hpp_cloudstorage_box_solution_msg = 2131892223;
    public static final int hpp_cloudstorage_box_solution_name = 2131892224;
    public static final int hpp_cloudstorage_conditions_msg = 2131892225;
    public static final int hpp_cloudstorage_configing_msg = 2131892226;
    public static final int hpp_cloudstorage_congurable_resolution_name = 2131892227;
    public static final int hpp_cloudstorage_eg_msg = 2131892228;
    public static final int hpp_cloudstorage_getstep1_msg = 2131892229;
    public static final int hpp_cloudstorage_getstep2_msg = 2131892230;
    public static final int hpp_cloudstorage_getstep3_msg = 2131892231;
    public static final int hpp_cloudstorage_getstep4_msg = 2131892232;
    public static final int hpp_cloudstorage_gettoday_name = 2131892233;
    public static final int hpp_cloudstorage_hikconnectwork_msg = 2131892234;
    public static final int hpp_cloudstorage_hikpartner_msg = 2131892235;
    public static final int hpp_cloudstorage_hikpartnerwork_msg = 2131892236;
    public static final int hpp_cloudstorage_how_work_name = 2131892237;
    public static final int hpp_cloudstorage_monthly_name = 2131892238;
    public static final int hpp_cloudstorage_service_desc_msg = 2131892239;
    public static final int hpp_cloudstorage_service_remark1_msg = 2131892240;
    public static final int hpp_cloudstorage_service_remark2_msg = 2131892241;
    public static final int hpp_cloudstorage_service_remark3_msg = 2131892242;
    public static final int hpp_cloudstorage_solution_benets1_msg = 2131892243;
    public static final int hpp_cloudstorage_solution_benets2_msg = 2131892244;
    public static final int hpp_cloudstorage_solution_benets3_msg = 2131892245;
    public static final int hpp_cloudstorage_solution_benets4_msg = 2131892246;
    public static final int hpp_cloudstorage_solution_benets5_msg = 2131892247;
    public static final int hpp_cloudstorage_solution_benets6_msg = 2131892248;
    public static final int hpp_cloudstorage_solution_benets_name = 2131892249;
    public static final int hpp_cloudstorage_solution_name = 2131892250;
    public static final int hpp_cloudstorage_solution_subtitle_name = 2131892251;
    public static final int hpp_cloudstorage_transfer_failed_msg = 2131892252;
    public static final int hpp_cloudstorage_transfer_nochannel_msg = 2131892253;
    public static final int hpp_cloudstorage_transfer_succeed_msg = 2131892254;
    public static final int hpp_cloudstorage_unenable_msg = 2131892255;
    public static final int hpp_cloudstorage_using_msg = 2131892256;
    public static final int hpp_cloudstorage_using_unselectable_msg = 2131892257;
    /**
     * hpp_cnic_number_name follows the last hpp_cloudstorage_* field because "cn" sorts after
     * "cl". The cloud group ends at 2131892257 and this is 2131892258.
     */
    public static final int hpp_cnic_number_name = 2131892258;
    public static final int hpp_co_branding_name = 2131892259;
    public static final int hpp_co_function_info_msg = 2131892260;
    public static final int hpp_cobranding_extending_hcc_msg = 2131892261;
    public static final int hpp_cobranding_hc_hcc_effect_msg = 2131892262;
    public static final int hpp_cobranding_hc_hcc_free_msg = 2131892263;
    public static final int hpp_cobranding_hc_hcc_function_msg = 2131892264;
    public static final int hpp_cobranding_hc_hcc_info_msg = 2131892265;
    public static final int hpp_cobranding_hc_hcc_nvr_dcl_msg = 2131892266;
    public static final int hpp_cobranding_hc_hcc_nvr_msg = 2131892267;
    public static final int hpp_cobranding_hc_hcc_remark_msg = 2131892268;
    public static final int hpp_cobranding_hc_hcc_version_msg = 2131892269;
    public static final int hpp_cobranding_hc_nvr_dcl_msg = 2131892270;
    public static final int hpp_cobranding_item_1_msg = 2131892271;
    public static final int hpp_cobranding_item_2_msg = 2131892272;
    public static final int hpp_cobranding_item_3_msg = 2131892273;
    public static final int hpp_cobranding_msg = 2131892274;
    public static final int hpp_cobranding_name = 2131892275;
    public static final int hpp_cobranding_year_title = 2131892276;
    public static final int hpp_code_check_order_msg = 2131892277;
    public static final int hpp_code_mix_blocked_msg = 2131892278;
    public static final int hpp_code_name = 2131892279;
    public static final int hpp_code_pkg_retry_msg = 2131892280;
    public static final int hpp_code_query_fail_name = 2131892281;
    public static final int hpp_code_result_fail_msg = 2131892282;
    public static final int hpp_code_retry_msg = 2131892283;
    public static final int hpp_code_rule_msg = 2131892284;
    public static final int hpp_code_unavail_name = 2131892285;
    public static final int hpp_colors_showing_different_status_tip_msg = 2131892286;
    public static final int hpp_commercial_buildings_name = 2131892287;
    public static final int hpp_common_device_add_success_msg = 2131892288;
    public static final int hpp_common_opt_name = 2131892289;
    public static final int hpp_company_authenticate_tips_msg = 2131892290;
    public static final int hpp_company_basic_info_name = 2131892291;
    public static final int hpp_company_buy_from_name = 2131892292;
    public static final int hpp_company_changed_unauth_push_msg = 2131892293;
    public static final int hpp_company_changed_unauth_push_name = 2131892294;
    public static final int hpp_company_email_name = 2131892295;
    public static final int hpp_company_id_not_exist_msg = 2131892296;
    public static final int hpp_company_info_display_settings_name = 2131892297;
    public static final int hpp_company_info_display_settings_tips_msg = 2131892298;
    public static final int hpp_company_join_in_not_exist_msg = 2131892299;
    public static final int hpp_company_merge_agree_button = 2131892300;
    public static final int hpp_company_merge_agreement_msg = 2131892301;
    public static final int hpp_company_merge_assets_tips1_msg = 2131892302;
    public static final int hpp_company_merge_assets_tips2_msg = 2131892303;
    public static final int hpp_company_merge_assets_tips3_msg = 2131892304;
    public static final int hpp_company_merge_assets_tips4_msg = 2131892305;
    public static final int hpp_company_merge_assets_tips5_msg = 2131892306;
    public static final int hpp_company_merge_assets_tips6_msg = 2131892307;
    public static final int hpp_company_merge_contact_to_user_msg = 2131892308;
    public static final int hpp_company_merge_fail_info_msg = 2131892309;
    public static final int hpp_company_merge_fail_name = 2131892310;
    public static final int hpp_company_merge_failed_reason_eg_msg = 2131892311;
    public static final int hpp_company_merge_failed_reasons_msg = 2131892312;
    public static final int hpp_company_merge_finished_msg = 2131892313;
    public static final int hpp_company_merge_introduction_msg = 2131892314;
    public static final int hpp_company_merge_name = 2131892315;
    public static final int hpp_company_merge_rejected_msg = 2131892316;
    public static final int hpp_company_merge_reminder_msg = 2131892317;
    public static final int hpp_company_merge_request_failed_msg = 2131892318;
    public static final int hpp_company_merge_requested_msg = 2131892319;
    public static final int hpp_company_merge_tip_msg = 2131892320;
    public static final int hpp_company_merge_tips_msg = 2131892321;
    public static final int hpp_company_merge_upgrade_msg = 2131892322;
    public static final int hpp_company_merge_what_is_content3_msg = 2131892323;
    public static final int hpp_company_merged_tips_msg = 2131892324;
    public static final int hpp_company_operation_frequent_msg = 2131892325;
    public static final int hpp_compare_personal_team_name = 2131892326;
    public static final int hpp_compensation_area_des_message = 2131892327;
    public static final int hpp_compensation_area_name = 2131892328;
    public static final int hpp_complete_basic_company_info_msg = 2131892329;
    public static final int hpp_complete_company_info_name = 2131892330;
    public static final int hpp_complete_company_info_tip_msg = 2131892331;
    public static final int hpp_concurrency_session_msg = 2131892332;
    public static final int hpp_config_atsite_name = 2131892333;
    /**
     * hpp_config_button (2131892334) sorts before hpp_config_complete (2131892335) and before
     * hpp_config_country_code_fail_msg (2131892336), comparing "b", "com" and "cou" in turn.
     * Similar-looking names can still end up well apart in value.
     */
    public static final int hpp_config_button = 2131892334;
    public static final int hpp_config_complete = 2131892335;
    public static final int hpp_config_country_code_fail_msg = 2131892336;
    public static final int hpp_config_part_failed_tips_msg = 2131892337;
    public static final int hpp_config_success_msg = 2131892338;
    public static final int hpp_config_template_device_name = 2131892339;
    public static final int hpp_config_template_name = 2131892340;
    public static final int hpp_config_template_tip_name = 2131892341;
    public static final int hpp_config_wifi3_msg = 2131892342;
    public static final int hpp_config_wifi4_msg = 2131892343;
    public static final int hpp_config_wifi_fail_msg = 2131892344;
    public static final int hpp_config_wifi_field_msg = 2131892345;
    /**
     * hpp_configing_msg (2131892346) sorts after every hpp_config_* field because 'i' (0x69) is
     * above '_' (0x5F). The hpp_configuring_* fields follow at 2131892348 to 2131892350, after
     * hpp_configuration_event_msg.
     */
    public static final int hpp_configing_msg = 2131892346;
    public static final int hpp_configuration_event_msg = 2131892347;
    public static final int hpp_configuring_cloud_storage_msg = 2131892348;
    public static final int hpp_configuring_country_code_msg = 2131892349;
    public static final int hpp_configuring_msg = 2131892350;
    public static final int hpp_confirm_apply_scope_name = 2131892351;
    public static final int hpp_confirm_bridge_close_msg = 2131892352;
    public static final int hpp_confirm_bridge_connect_power_msg = 2131892353;
    public static final int hpp_confirm_cable_good_msg = 2131892354;
    public static final int hpp_confirm_cancel_export_content = 2131892355;
    public static final int hpp_confirm_cancel_export_title = 2131892356;
    public static final int hpp_confirm_cancel_host_name = 2131892357;
    public static final int hpp_confirm_cancel_relate_name = 2131892358;
    public static final int hpp_confirm_continue_msg = 2131892359;
    public static final int hpp_confirm_delete_button = 2131892360;
    public static final int hpp_confirm_delete_employee_msg = 2131892361;
    public static final int hpp_confirm_delete_site_msg = 2131892362;
    public static final int hpp_confirm_delete_this_group_report_name = 2131892363;
    public static final int hpp_confirm_disabled_name = 2131892364;
    public static final int hpp_confirm_formathdd_tips_msg = 2131892365;
    public static final int hpp_confirm_formathdd_tips_name = 2131892366;
    public static final int hpp_confirm_order_name = 2131892367;
    public static final int hpp_confirm_purchase_name = 2131892368;
    public static final int hpp_confirm_pwd_mismatch_msg = 2131892369;
    public static final int hpp_confirm_upgrade_device_msg = 2131892370;
    public static final int hpp_confirm_upgrade_device_name = 2131892371;
    public static final int hpp_connect_ap_fail_tip_3_msg = 2131892372;
    public static final int hpp_connect_ap_fail_tip_4_msg = 2131892373;
    public static final int hpp_connect_ap_msg = 2131892374;
    public static final int hpp_connect_bridge_net_wait_tip_msg = 2131892375;
    public static final int hpp_connect_bridge_wifi_tip_msg = 2131892376;
    public static final int hpp_connect_bridge_wifi_title_name = 2131892377;
    public static final int hpp_connect_device_name = 2131892378;
    public static final int hpp_connect_device_power_msg = 2131892379;
    public static final int hpp_connect_device_tip_msg = 2131892380;
    public static final int hpp_connect_device_with_lan_msg = 2131892381;
    public static final int hpp_connect_devices_name = 2131892382;
    public static final int hpp_connect_failed_green_key_msg = 2131892383;
    public static final int hpp_connect_failed_green_msg = 2131892384;
    public static final int hpp_connect_network_cable_msg = 2131892385;
    public static final int hpp_connect_network_cable_tip_msg = 2131892386;
    public static final int hpp_connect_new_wifi_msg = 2131892387;
    public static final int hpp_connect_power_tip_msg = 2131892388;
    public static final int hpp_connect_same_ethernet_msg = 2131892389;
    public static final int hpp_connect_same_wifi_msg = 2131892390;
    public static final int hpp_connect_success_return_app1_msg = 2131892391;
    public static final int hpp_connect_success_return_app2_msg = 2131892392;
    public static final int hpp_connect_success_search_other_device_msg = 2131892393;
    public static final int hpp_connect_tips_msg = 2131892394;
    public static final int hpp_connect_wifi_by_yourself_msg = 2131892395;
    public static final int hpp_connect_wifi_fail_msg = 2131892396;
    public static final int hpp_connect_wifi_failed_help_key_msg = 2131892397;
    public static final int hpp_connect_wifi_failed_help_msg = 2131892398;
    public static final int hpp_connect_wifi_failed_name = 2131892399;
    public static final int hpp_connect_wifi_signal_msg = 2131892400;
    public static final int hpp_connected_to_the_cloud_directly_msg = 2131892401;
    public static final int hpp_connecting_device_msg = 2131892402;
    public static final int hpp_connecting_new_wifi_msg = 2131892403;
    public static final int hpp_contact_admin_activate_pro_msg = 2131892404;
    public static final int hpp_contact_admin_active_msg = 2131892405;
    public static final int hpp_contact_customize_package_msg = 2131892406;
    public static final int hpp_contact_technical_support_name = 2131892407;
    public static final int hpp_contact_to_user_or_hikvision_msg = 2131892408;
    public static final int hpp_content_name = 2131892409;
    public static final int hpp_continue_add_device_name = 2131892410;
    public static final int hpp_continue_cloud_storage_desc_msg = 2131892411;
    public static final int hpp_continue_cloud_storage_name = 2131892412;
    public static final int hpp_continue_export_button = 2131892413;
    public static final int hpp_continue_waiting_name = 2131892414;
    /**
     * The numbers inside these names sort as text, not by size. The order is 180, 30 (month), 30
     * (year), 365, 7 (month), 7 (year), 90, giving 2131892415 through 2131892421. A new "14" entry
     * would land before 180 and push all seven up by one.
     */
    public static final int hpp_continuous_cloud_storage_180_year_name = 2131892415;
    public static final int hpp_continuous_cloud_storage_30_month_name = 2131892416;
    public static final int hpp_continuous_cloud_storage_30_year_name = 2131892417;
    public static final int hpp_continuous_cloud_storage_365_year_name = 2131892418;
    public static final int hpp_continuous_cloud_storage_7_month_name = 2131892419;
    public static final int hpp_continuous_cloud_storage_7_year_name = 2131892420;
    public static final int hpp_continuous_cloud_storage_90_year_name = 2131892421;
    public static final int hpp_convert_package_available_time_name = 2131892422;
    public static final int hpp_copy_param_all_channels_button = 2131892423;
    public static final int hpp_copy_param_failed_msg = 2131892424;
    public static final int hpp_copy_param_tips_msg = 2131892425;
    public static final int hpp_copy_paramter_name = 2131892426;
    public static final int hpp_copy_retry_name = 2131892427;
    public static final int hpp_copy_right_msg = 2131892428;
    public static final int hpp_copy_svc_code_name = 2131892429;
    public static final int hpp_copying_msg = 2131892430;
    /**
     * This value falls inside the run near the top of the class (after
     * hpp_copyto_pastboard_button, before hpp_count_available_time_name). "cost" sorts after
     * "copyto" because 's' comes after 'p'.
     */
    public static final int hpp_cost_year = 2131892432;
    public static final int hpp_count_available_time_name = 2131892433;
    public static final int hpp_coupon_verification_name = 2131892453;
    public static final int hpp_cpu_name = 2131892454;
    public static final int hpp_create_company_msg = 2131892455;
    public static final int hpp_create_company_name = 2131892456;
    public static final int hpp_create_config_template_name = 2131892457;
    public static final int hpp_create_group_button = 2131892458;
    public static final int hpp_create_site_select_zone_tip_msg = 2131892459;
    public static final int hpp_currency_diff_msg = 2131892460;
    public static final int hpp_current_device_name = 2131892461;
    public static final int hpp_current_permission_name = 2131892462;
    public static final int hpp_current_user_account_name = 2131892463;
    public static final int hpp_current_version_msg = 2131892464;
    public static final int hpp_custom_content_tip_msg = 2131892465;
    public static final int hpp_custom_day_name = 2131892466;
    public static final int hpp_custom_distributor_msg = 2131892467;
    public static final int hpp_custom_handover_name = 2131892468;
    public static final int hpp_custom_month_name = 2131892469;
    public static final int hpp_customer_name_name = 2131892470;
    public static final int hpp_customizable_delivery_plan_tip_msg = 2131892471;
    public static final int hpp_dahua_name = 2131892472;
    public static final int hpp_dashboard_24h_name = 2131892473;
    public static final int hpp_dashboard_exit_rate_name = 2131892474;
    public static final int hpp_dashboard_machine_name = 2131892475;
    public static final int hpp_dashboard_start_high_name = 2131892476;
    public static final int hpp_dashboard_start_low_name = 2131892477;
    public static final int hpp_data_arc_center = 2131892478;
    /**
     * Months 10 to 12 come before month 1 because '0', '1' and '2' (0x30 to 0x32) sort below '_'
     * (0x5F). So month10 is 2131892480, month12 is 2131892482 and month1 is 2131892483. Code that
     * computes an ID as month1 plus an offset would pick the wrong month.
     */
    public static final int hpp_date_show_month10_name = 2131892480;
    public static final int hpp_date_show_month11_name = 2131892481;
    public static final int hpp_date_show_month12_name = 2131892482;
    /**
     * This value 2131892483 sits after month12 and before month2 (2131892484). Consecutive month
     * numbers do not map to consecutive IDs across this whole set.
     */
    public static final int hpp_date_show_month1_name = 2131892483;
    public static final int hpp_date_show_month2_name = 2131892484;
    public static final int hpp_date_show_month3_name = 2131892485;
    public static final int hpp_date_show_month4_name = 2131892486;
    public static final int hpp_date_show_month5_name = 2131892487;
    public static final int hpp_date_show_month6_name = 2131892488;
    public static final int hpp_date_show_month7_name = 2131892489;
    public static final int hpp_date_show_month8_name = 2131892490;
    public static final int hpp_date_show_month9_name = 2131892491;
    /**
     * This begins the hpp_day_* run, which continues in ASCII order with "annual" at 2131892494
     * and "cloud_storage" at 2131892495 and 2131892496. It then jumps to hpp_day_hm_packages
     * (2131892497, declared near the top) before "monthly" at 2131892498.
     */
    public static final int hpp_day_all_cloud_storage_num_channel_name = 2131892492;
    public static final int hpp_day_all_cloud_storage_num_name = 2131892493;
    public static final int hpp_day_annual_event_package_msg = 2131892494;
    public static final int hpp_day_cloud_storage_num_channel_name = 2131892495;
    public static final int hpp_day_cloud_storage_num_name = 2131892496;
    public static final int hpp_day_monthly_event_package_msg = 2131892498;
    public static final int hpp_day_of_maintenance_pro_package_name = 2131892499;
    public static final int hpp_ddns_abnormal_name = 2131892500;
    public static final int hpp_ddns_config_tips_msg = 2131892501;
    public static final int hpp_deactivation_control_name = 2131892502;
    public static final int hpp_dealer_fail_name = 2131892504;
    public static final int hpp_dealer_invite_msg = 2131892505;
    public static final int hpp_dealer_retry_msg = 2131892506;
    public static final int hpp_decrease_qty_name = 2131892507;
    public static final int hpp_delete_admin_account_tips_msg = 2131892508;
    public static final int hpp_delete_admin_arc_account_tips_msg = 2131892509;
    public static final int hpp_delete_channel_button = 2131892510;
    public static final int hpp_delete_device_cloud_storage_msg = 2131892511;
    public static final int hpp_delete_hcb_site_msg = 2131892513;
    public static final int hpp_delete_host_hcb_site_msg = 2131892514;
    public static final int hpp_delete_ipc_name = 2131892515;
    public static final int hpp_delete_ipc_warning_msg = 2131892516;
    public static final int hpp_delete_no_permission_msg = 2131892517;
    public static final int hpp_delete_poe_camera_msg = 2131892518;
    public static final int hpp_delete_site_group_tip_msg = 2131892519;
}
