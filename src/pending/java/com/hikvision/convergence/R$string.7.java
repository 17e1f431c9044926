package com.hikvision.convergence;

/**
 * Integer IDs for the app's string resources, passed to calls such as Context.getString(int) to
 * fetch the text for the current locale. Every field is a static final int set from a literal, so
 * it is a compile-time constant. The compiler copies the number into each class that reads it
 * instead of looking it up at run time. If a value here changes, any class compiled against the
 * old value keeps the old number until it is recompiled too. Because they are constants, the
 * fields can also be used as switch case labels.
 */
public final class R$string {
    /**
     * The IDs run in one unbroken sequence, one per field in name order, each exactly one above
     * the last. For example, 0x7f122758 here is followed by 0x7f122759 for the next field. Adding
     * or removing a string earlier in the order shifts every later number. A number saved to disk
     * or sent elsewhere may then point at a different string in another build, so code should
     * refer to the field rather than keep the raw value.
     */
    public static final int hpp_my_service_co_branding_desc=0x7f122758;

    public static final int hpp_my_service_co_branding_desc_msg=0x7f122759;

    public static final int hpp_my_service_cobranding_desc1_hcc_close_msg=0x7f12275a;

    public static final int hpp_my_service_cobranding_desc1_msg=0x7f12275b;

    public static final int hpp_my_service_cobranding_desc2_msg=0x7f12275c;

    public static final int hpp_my_service_cobranding_desc3_msg=0x7f12275d;

    public static final int hpp_my_service_view_maintenance_pro_pakcages_msg=0x7f12275e;

    public static final int hpp_my_store_name=0x7f12275f;

    public static final int hpp_my_trust_devices_name=0x7f122760;

    public static final int hpp_name_limit_by_byte_name=0x7f122761;

    public static final int hpp_nat_traversal_disabled_name=0x7f122762;

    public static final int hpp_nat_traversal_enabled_name=0x7f122763;

    public static final int hpp_navigation_to_go_button=0x7f122764;

    public static final int hpp_ndsign_button=0x7f122765;

    public static final int hpp_negotiation_rate_name=0x7f122766;

    public static final int hpp_net_bridge_name=0x7f122767;

    public static final int hpp_net_device_health_upgrade_tip_msg=0x7f122768;

    public static final int hpp_net_traversal_authorized_title=0x7f122769;

    public static final int hpp_netdevice_adding_msg=0x7f12276a;

    public static final int hpp_netmask_empty_msg=0x7f12276b;

    public static final int hpp_network_amplifier_name=0x7f12276c;

    public static final int hpp_network_camera_monthly_annual_package_asg=0x7f12276d;

    public static final int hpp_network_device_add_success_msg=0x7f12276e;

    public static final int hpp_network_device_name=0x7f12276f;

    public static final int hpp_network_device_num_name=0x7f122770;

    public static final int hpp_network_failure_msg=0x7f122771;

    public static final int hpp_network_null_msg=0x7f122772;

    public static final int hpp_network_status_name=0x7f122773;

    public static final int hpp_networking_device_cannot_share_msg=0x7f122774;

    public static final int hpp_networking_product_selector_name=0x7f122775;

    public static final int hpp_new_add_site_group_report_name=0x7f122776;

    public static final int hpp_new_customer_name=0x7f122777;

    public static final int hpp_new_hms_online_tip1_msg=0x7f122778;

    public static final int hpp_new_hms_online_tip_msg=0x7f122779;

    public static final int hpp_new_name=0x7f12277a;

    public static final int hpp_new_package_effect_time_name=0x7f12277b;

    public static final int hpp_new_package_expire_time_name=0x7f12277c;

    public static final int hpp_new_package_online_name=0x7f12277d;

    public static final int hpp_new_package_online_tip_msg=0x7f12277e;

    public static final int hpp_new_package_summary_msg=0x7f12277f;

    public static final int hpp_new_share_name=0x7f122780;

    public static final int hpp_newly_added_name=0x7f122781;

    public static final int hpp_ninth_stream_name=0x7f122782;

    public static final int hpp_no_abnormal_devices_msg=0x7f122783;

    public static final int hpp_no_ac_device_msg=0x7f122784;

    public static final int hpp_no_added_device_name=0x7f122785;

    public static final int hpp_no_associated_channel_at_current_site_msg=0x7f122786;

    public static final int hpp_no_auth_manage_site_msg=0x7f122787;

    public static final int hpp_no_available_channel_msg=0x7f122788;

    public static final int hpp_no_available_device_msg=0x7f122789;

    public static final int hpp_no_available_devices_msg=0x7f12278a;

    public static final int hpp_no_available_sites_msg=0x7f12278b;

    public static final int hpp_no_buy_permit_name=0x7f12278c;

    public static final int hpp_no_buy_pkg_name=0x7f12278d;

    public static final int hpp_no_can_related_msg=0x7f12278e;

    public static final int hpp_no_choose_permission_name=0x7f12278f;

    public static final int hpp_no_cloud_service_package_name=0x7f122790;

    public static final int hpp_no_config_permission_ac_device_msg=0x7f122791;

    public static final int hpp_no_config_permission_on_lan_msg=0x7f122792;

    public static final int hpp_no_config_permission_tips_msg=0x7f122793;

    public static final int hpp_no_data_msg=0x7f122794;

    public static final int hpp_no_data_wrong_msg=0x7f122795;

    public static final int hpp_no_delete_device_permission_msg=0x7f122796;

    public static final int hpp_no_device_added_tip=0x7f122797;

    public static final int hpp_no_handover_device_msg=0x7f122798;

    public static final int hpp_no_inventory_msg=0x7f122799;

    public static final int hpp_no_local_network_permissions_guide_msg=0x7f12279a;

    public static final int hpp_no_local_network_permissions_name=0x7f12279b;

    public static final int hpp_no_location_information_obtained_msg=0x7f12279c;

    public static final int hpp_no_more_channel_add_msg=0x7f12279d;

    public static final int hpp_no_open_service_name=0x7f12279e;

    public static final int hpp_no_orders_name=0x7f12279f;

    public static final int hpp_no_package_go_buy_msg=0x7f1227a0;

    public static final int hpp_no_package_msg=0x7f1227a1;

    public static final int hpp_no_pair_lan_tip_msg=0x7f1227a2;

    public static final int hpp_no_pay_method_name=0x7f1227a3;

    public static final int hpp_no_perm_admin_msg=0x7f1227a4;

    public static final int hpp_no_permission_manage_site_msg=0x7f1227a5;

    public static final int hpp_no_permission_name=0x7f1227a6;

    public static final int hpp_no_permission_reset_device_msg=0x7f1227a7;

    public static final int hpp_no_permission_reset_device_name=0x7f1227a8;

    public static final int hpp_no_playback_permission_on_lan_msg=0x7f1227a9;

    public static final int hpp_no_preview_permission_on_lan_msg=0x7f1227aa;

    public static final int hpp_no_remote_config_tip_msg=0x7f1227ab;

    public static final int hpp_no_remote_maintenace_permission_name=0x7f1227ac;

    public static final int hpp_no_sale_pkg_name=0x7f1227ad;

    public static final int hpp_no_search_results_msg=0x7f1227ae;

    public static final int hpp_no_select_name=0x7f1227af;

    public static final int hpp_no_service_explain_msg=0x7f1227b0;

    public static final int hpp_no_site_group_enable_add_name=0x7f1227b1;

    public static final int hpp_no_site_management_permission_msg=0x7f1227b2;

    public static final int hpp_no_support_nat_traversal_ac_device_msg=0x7f1227b3;

    public static final int hpp_no_system_access_permission_msg=0x7f1227b4;

    public static final int hpp_no_system_manage_permission_msg=0x7f1227b5;

    public static final int hpp_no_ungrouped_site_msg=0x7f1227b6;

    public static final int hpp_no_wan_skip_name=0x7f1227b7;

    public static final int hpp_no_wifi_password_msg=0x7f1227b8;

    public static final int hpp_nonvideo_product_access_name=0x7f1227b9;

    public static final int hpp_nonvideo_product_intercom_name=0x7f1227ba;

    public static final int hpp_nonvideo_product_noneabove_name=0x7f1227bb;

    public static final int hpp_nonvideo_product_triport_name=0x7f1227bc;

    public static final int hpp_nonvideo_product_vehicle_name=0x7f1227bd;

    public static final int hpp_nonvideo_products_interest_name=0x7f1227be;

    public static final int hpp_not_activate_now_name=0x7f1227bf;

    public static final int hpp_not_add_msg=0x7f1227c0;

    public static final int hpp_not_added_temporarily_button=0x7f1227c1;

    public static final int hpp_not_associate_nvr_name=0x7f1227c2;

    public static final int hpp_not_extended_name=0x7f1227c3;

    public static final int hpp_not_find_bar_code_msg=0x7f1227c4;

    public static final int hpp_not_find_bar_msg=0x7f1227c5;

    public static final int hpp_not_find_device_name=0x7f1227c6;

    public static final int hpp_not_find_qr_code_msg=0x7f1227c7;

    public static final int hpp_not_hand_over_site_nat_traversal_msg=0x7f1227c8;

    public static final int hpp_not_handled_name=0x7f1227c9;

    public static final int hpp_not_operable_name=0x7f1227ca;

    public static final int hpp_not_recognize_barcode_msg=0x7f1227cb;

    public static final int hpp_not_record_name=0x7f1227cc;

    public static final int hpp_not_relate_arc_name=0x7f1227cd;

    public static final int hpp_not_require_configuration_other_parameters_msg=0x7f1227ce;

    public static final int hpp_not_set_button=0x7f1227cf;

    public static final int hpp_not_support_add_device_p_msg=0x7f1227d0;

    public static final int hpp_not_support_continuous_storage_activate_msg=0x7f1227d1;

    public static final int hpp_not_support_country_msg=0x7f1227d2;

    public static final int hpp_not_support_device_report_msg=0x7f1227d3;

    public static final int hpp_not_support_msg=0x7f1227d4;

    public static final int hpp_not_support_neutral_device_msg=0x7f1227d5;

    public static final int hpp_not_support_relate_channel_msg=0x7f1227d6;

    public static final int hpp_not_use_msg=0x7f1227d7;

    public static final int hpp_notification_permission_name=0x7f1227d8;

    public static final int hpp_notification_settings_name=0x7f1227d9;

    public static final int hpp_notification_type_name=0x7f1227da;

    public static final int hpp_notsupport_aps_name=0x7f1227db;

    public static final int hpp_notsupport_clound_name=0x7f1227dc;

    public static final int hpp_number=0x7f1227dd;

    public static final int hpp_nvr_add_channel_msg=0x7f1227de;

    public static final int hpp_nvr_device_region_name=0x7f1227df;

    public static final int hpp_nvr_disable_smart_tips_msg=0x7f1227e0;

    public static final int hpp_nvr_dvr_name=0x7f1227e1;

    public static final int hpp_nvr_init_completed_name=0x7f1227e2;

    public static final int hpp_nvr_name_name=0x7f1227e3;

    public static final int hpp_nvr_region_set_failed_name=0x7f1227e4;

    public static final int hpp_nvr_region_set_name=0x7f1227e5;

    public static final int hpp_nvr_region_set_success_name=0x7f1227e6;

    public static final int hpp_nvr_support_channels_tips_msg=0x7f1227e7;

    public static final int hpp_nvs_name=0x7f1227e8;

    public static final int hpp_occupied_bandwidth_name=0x7f1227e9;

    public static final int hpp_offline_add_result_tip_msg=0x7f1227ea;

    public static final int hpp_offline_cannot_check_msg=0x7f1227eb;

    public static final int hpp_offline_cannot_config_msg=0x7f1227ec;

    public static final int hpp_offline_device_search_name=0x7f1227ed;

    public static final int hpp_offline_name=0x7f1227ee;

    public static final int hpp_offline_or_cannot_config_msg=0x7f1227ef;

    public static final int hpp_offline_time_config_name=0x7f1227f0;

    public static final int hpp_offline_unsupport_function_msg=0x7f1227f1;

    public static final int hpp_old_package_remain_time_name=0x7f1227f2;

    public static final int hpp_old_package_to_new_calculate_msg=0x7f1227f3;

    public static final int hpp_one_click_activation_name=0x7f1227f4;

    public static final int hpp_one_click_network_optimization_name=0x7f1227f5;

    public static final int hpp_one_convenient_page_tip_msg=0x7f1227f6;

    public static final int hpp_one_key_takeover_ap_title=0x7f1227f7;

    public static final int hpp_one_key_takeover_background_action=0x7f1227f8;

    public static final int hpp_one_key_takeover_confirm_content=0x7f1227f9;

    public static final int hpp_one_key_takeover_confirm_title=0x7f1227fa;

    public static final int hpp_one_key_takeover_failed_tip=0x7f1227fb;

    public static final int hpp_one_key_takeover_failure_suggestion=0x7f1227fc;

    public static final int hpp_one_key_takeover_password_content=0x7f1227fd;

    public static final int hpp_one_key_takeover_password_failure_reason=0x7f1227fe;

    public static final int hpp_one_key_takeover_progress=0x7f1227ff;

    public static final int hpp_one_key_takeover_ready_tip=0x7f122800;

    public static final int hpp_one_key_takeover_result_summary=0x7f122801;

    public static final int hpp_one_key_takeover_start_action=0x7f122802;

    public static final int hpp_one_key_takeover_success_result=0x7f122803;

    public static final int hpp_one_key_takeover_success_toast=0x7f122804;

    public static final int hpp_one_key_takeover_taking_tip=0x7f122805;

    public static final int hpp_one_year_name=0x7f122806;

    public static final int hpp_onehikid_account_hint_msg=0x7f122807;

    public static final int hpp_onehikid_account_tip_msg=0x7f122808;

    public static final int hpp_onehikid_copyright_msg=0x7f122809;

    public static final int hpp_onehikid_login_account_locked_hours_msg=0x7f12280a;

    public static final int hpp_onehikid_login_account_locked_minutes_msg=0x7f12280b;

    public static final int hpp_onehikid_login_name=0x7f12280c;

    public static final int hpp_onehikid_login_remain_attempts_minutes_msg=0x7f12280d;

    public static final int hpp_onehikid_login_remain_attempts_msg=0x7f12280e;

    public static final int hpp_onehikid_register_entry_msg=0x7f12280f;

    public static final int hpp_onehikid_tab_email_name=0x7f122810;

    public static final int hpp_onehikid_tab_mobile_name=0x7f122811;

    public static final int hpp_onehikid_welcome_name=0x7f122812;

    public static final int hpp_online_device_name=0x7f122813;

    public static final int hpp_online_pay_name=0x7f122814;

    public static final int hpp_online_payment_order_name=0x7f122815;

    public static final int hpp_onvif_camera_name=0x7f122816;

    public static final int hpp_op_canceled_name=0x7f122817;

    public static final int hpp_open_arc_service_success_name=0x7f122818;

    public static final int hpp_open_auto_upgrade_name=0x7f122819;

    public static final int hpp_open_bi_service_tip_msg=0x7f12281a;

    public static final int hpp_open_button=0x7f12281b;

    public static final int hpp_open_rightnow_button=0x7f12281c;

    public static final int hpp_open_service_name=0x7f12281d;

    public static final int hpp_open_service_title_msg=0x7f12281e;

    public static final int hpp_open_succeed_msg=0x7f12281f;

    public static final int hpp_open_vas_name=0x7f122820;

    public static final int hpp_open_vas_tips=0x7f122821;

    public static final int hpp_open_with_browser_button=0x7f122822;

    public static final int hpp_opened_service_name=0x7f122823;

    public static final int hpp_opening_hc_msg=0x7f122824;

    public static final int hpp_operate_failed_name=0x7f122825;

    public static final int hpp_operate_permission_name=0x7f122826;

    public static final int hpp_opex_package_name=0x7f122827;

    public static final int hpp_opposite_device_name=0x7f122828;

    public static final int hpp_ops_result_info2_msg=0x7f122829;

    public static final int hpp_optimize_button=0x7f12282a;

    public static final int hpp_option1_name=0x7f12282b;

    public static final int hpp_option2_name=0x7f12282c;

    public static final int hpp_order_auto_renewal_tip_msg=0x7f12282d;

    public static final int hpp_order_canceled_name=0x7f12282e;

    public static final int hpp_order_creater_name=0x7f12282f;

    public static final int hpp_order_expired_name=0x7f122830;

    public static final int hpp_order_fail_name=0x7f122831;

    public static final int hpp_order_incomplete_msg=0x7f122832;

    public static final int hpp_order_info_fail_name=0x7f122833;

    public static final int hpp_order_list_desc_msg=0x7f122834;

    public static final int hpp_order_no_info_name=0x7f122835;

    public static final int hpp_order_no_query_name=0x7f122836;

    public static final int hpp_order_page_error_msg=0x7f122837;

    public static final int hpp_order_price_name=0x7f122838;

    public static final int hpp_order_query_fail_msg=0x7f122839;

    public static final int hpp_order_refunded_name=0x7f12283a;

    public static final int hpp_order_retry_msg=0x7f12283b;

    public static final int hpp_order_type_name=0x7f12283c;

    public static final int hpp_order_unavail_name=0x7f12283d;

    public static final int hpp_order_unknown_name=0x7f12283e;

    public static final int hpp_order_unpaid_name=0x7f12283f;

    public static final int hpp_orders_load_retry_msg=0x7f122840;

    public static final int hpp_orientation_landscape_name=0x7f122841;

    public static final int hpp_orientation_name=0x7f122842;

    public static final int hpp_orientation_portrait_name=0x7f122843;

    public static final int hpp_origin_password_length_limit_msg=0x7f122844;

    public static final int hpp_original_price_name=0x7f122845;

    public static final int hpp_original_price_title=0x7f122846;

    public static final int hpp_oscvg000041_msg=0x7f122847;

    public static final int hpp_oscvg000044_msg=0x7f122848;

    public static final int hpp_osd_12_time_format_name=0x7f122849;

    public static final int hpp_osd_24_time_format_name=0x7f12284a;

    public static final int hpp_osd_config_name=0x7f12284b;

    public static final int hpp_osd_font_size_name=0x7f12284c;

    public static final int hpp_osd_info_date_format_name=0x7f12284d;

    public static final int hpp_osd_info_position_left_bottom_name=0x7f12284e;

    public static final int hpp_osd_info_position_left_up_name=0x7f12284f;

    public static final int hpp_osd_info_position_name=0x7f122850;

    public static final int hpp_osd_info_position_not_adjust_name=0x7f122851;

    public static final int hpp_osd_info_position_right_bottom_name=0x7f122852;

    public static final int hpp_osd_info_position_right_up_name=0x7f122853;

    public static final int hpp_osd_info_show_week_name=0x7f122854;

    public static final int hpp_osd_info_time_format_name=0x7f122855;

    public static final int hpp_osd_show_name_name=0x7f122856;

    public static final int hpp_osd_show_time_name=0x7f122857;

    public static final int hpp_otap_device_login_user_limit_name=0x7f122858;

    public static final int hpp_otap_error_10031_msg=0x7f122859;

    public static final int hpp_otap_error_server_busy_msg=0x7f12285a;

    public static final int hpp_other_abnormal_num_name=0x7f12285b;

    public static final int hpp_other_indicator_status_name=0x7f12285c;

    public static final int hpp_other_operation_msg=0x7f12285d;

    public static final int hpp_other_remark_msg=0x7f12285e;

    public static final int hpp_other_subdevice_upgrading_msg=0x7f12285f;

    public static final int hpp_other_user_name=0x7f122860;

    public static final int hpp_other_video_intercom_name=0x7f122861;

    public static final int hpp_othet_status_tips_msg=0x7f122862;

    public static final int hpp_over_cordon_name=0x7f122863;

    public static final int hpp_over_limit_name=0x7f122864;

    public static final int hpp_owner_installer_name=0x7f122865;

    public static final int hpp_package_activation_failed_msg=0x7f122866;

    public static final int hpp_package_desc_name=0x7f122867;

    public static final int hpp_package_form_name=0x7f122868;

    public static final int hpp_package_lower_than_now_msg=0x7f122869;

    public static final int hpp_package_name=0x7f12286a;

    public static final int hpp_package_qty_name=0x7f12286b;

    public static final int hpp_package_transfer_name=0x7f12286c;

    public static final int hpp_package_transfer_tip_msg=0x7f12286d;

    public static final int hpp_package_type_name=0x7f12286e;

    public static final int hpp_package_valid_time_tip1_msg=0x7f12286f;

    public static final int hpp_package_zone_name=0x7f122870;

    public static final int hpp_page_explore_msg=0x7f122871;

    public static final int hpp_page_explore_name=0x7f122872;

    public static final int hpp_paid_provisioning_msg=0x7f122873;

    public static final int hpp_pair_failed_name=0x7f122874;

    public static final int hpp_pair_info_name=0x7f122875;

    public static final int hpp_pair_normal_name=0x7f122876;

    public static final int hpp_pair_part_failed_msg=0x7f122877;

    public static final int hpp_pairing_name=0x7f122878;

    public static final int hpp_pairing_tip_msg=0x7f122879;

    public static final int hpp_pairing_wait_msg=0x7f12287a;

    public static final int hpp_panel_communicate_status_name=0x7f12287b;

    public static final int hpp_panel_operation_name=0x7f12287c;

    public static final int hpp_panel_power_status_name=0x7f12287d;

    public static final int hpp_panel_settings_name=0x7f12287e;

    public static final int hpp_panel_tamper_name=0x7f12287f;

    public static final int hpp_panel_upgrade_name=0x7f122880;

    public static final int hpp_panic_alarm_name=0x7f122881;

    public static final int hpp_param_setting_name=0x7f122882;

    public static final int hpp_part_config_failed_msg=0x7f122883;

    public static final int hpp_partner_no_name=0x7f122884;

    public static final int hpp_partner_program_msg=0x7f122885;

    public static final int hpp_partner_program_name=0x7f122886;

    public static final int hpp_password_complex_low_msg=0x7f122887;

    public static final int hpp_password_disable_phrases_and_risk_msg=0x7f122888;

    public static final int hpp_password_disable_phrases_msg=0x7f122889;

    public static final int hpp_password_error_try_msg=0x7f12288a;

    public static final int hpp_password_input_error_msg=0x7f12288b;

    public static final int hpp_password_limit_1234_msg=0x7f12288c;

    public static final int hpp_password_limit_aaaa_msg=0x7f12288d;

    public static final int hpp_password_limit_admin123_msg=0x7f12288e;

    public static final int hpp_password_limit_contain_username_msg=0x7f12288f;

    public static final int hpp_password_limit_increasing_msg=0x7f122890;

    public static final int hpp_password_limit_reg_msg=0x7f122891;

    public static final int hpp_password_not_match_rule_msg=0x7f122892;

    public static final int hpp_password_risk_msg=0x7f122893;

    public static final int hpp_password_spaces_at_fl_msg=0x7f122894;

    public static final int hpp_password_weak_code_msg=0x7f122895;

    public static final int hpp_pausing_storage_msg=0x7f122896;

    public static final int hpp_pay_from_order_msg=0x7f122897;

    public static final int hpp_pay_load_fail_msg=0x7f122898;

    public static final int hpp_pay_open_fail_msg=0x7f122899;

    public static final int hpp_pay_open_fail_name=0x7f12289a;

    public static final int hpp_pay_processing_name=0x7f12289b;

    public static final int hpp_pay_recheck_msg=0x7f12289c;

    public static final int hpp_pay_refresh_order_msg=0x7f12289d;

    public static final int hpp_pay_result_name=0x7f12289e;

    public static final int hpp_pay_resume_fail_name=0x7f12289f;

    public static final int hpp_pay_terms_absent_name=0x7f1228a0;

    public static final int hpp_pay_timeout_msg=0x7f1228a1;

    public static final int hpp_pay_unknown_name=0x7f1228a2;

    public static final int hpp_pay_unverified_name=0x7f1228a3;

    public static final int hpp_pay_url_invalid_msg=0x7f1228a4;

    public static final int hpp_pc_web_name=0x7f1228a5;

    public static final int hpp_peripheral_abnormal_num_name=0x7f1228a6;

    public static final int hpp_peripherals_settings_name=0x7f1228a7;

    public static final int hpp_peripherals_tamper_name=0x7f1228a8;

    public static final int hpp_permanent_package_name=0x7f1228a9;

    public static final int hpp_permission_config_share_tip_msg=0x7f1228aa;

    public static final int hpp_permission_exception_name=0x7f1228ab;

    public static final int hpp_permission_illustrate_name=0x7f1228ac;

    public static final int hpp_permission_validity_24_hour_name=0x7f1228ad;

    public static final int hpp_permission_validity_7_day_name=0x7f1228ae;

    public static final int hpp_permit_load_fail_msg=0x7f1228af;

    public static final int hpp_personal_site_description_msg=0x7f1228b0;

    public static final int hpp_personal_site_exceed_msg=0x7f1228b1;

    public static final int hpp_personal_site_name=0x7f1228b2;

    public static final int hpp_personal_sites_name=0x7f1228b3;

    public static final int hpp_personalized_close_tip_msg=0x7f1228b4;

    public static final int hpp_personalized_info_name=0x7f1228b5;

    public static final int hpp_personalized_info_title_name=0x7f1228b6;

    /**
     * Last field of the run. 0x7f1228b7 - 0x7f122758 = 0x15f = 351, so the sequence covers 352
     * IDs, one for each of the 352 fields declared here with no gaps.
     */
    public static final int hpp_personalized_introduce_msg=0x7f1228b7;

}
