package com.hikvision.convergence;

/**
 * Holds the Android string resource IDs as the binary name of the nested class R.string, so code
 * refers to each entry as R.string.<name>. Each value is read as 0xPPTTEEEE: package byte, type
 * byte, then entry index. Here every value shares 0x7f12 and only the low 16 bits differ.
 */
public final class R$string {

    /**
     * IDs are dense and follow the names in ascending code-point order. This first entry is
     * 0x7f121cf7, and each later name is exactly one higher. Inserting or removing a name
     * therefore shifts the ID of every entry after it.
     */
    public static final int hpp_ep_design_load_settings_name=0x7f121cf7;
    public static final int hpp_ep_design_medium_wall_name=0x7f121cf8;
    public static final int hpp_ep_design_metric_m_name=0x7f121cf9;
    public static final int hpp_ep_design_multi_select_name=0x7f121cfa;
    public static final int hpp_ep_design_name=0x7f121cfb;
    public static final int hpp_ep_design_new_name=0x7f121cfc;
    public static final int hpp_ep_design_new_name_layout_name=0x7f121cfd;
    public static final int hpp_ep_design_nothing_to_add_msg=0x7f121cfe;
    public static final int hpp_ep_design_opacity_name=0x7f121cff;
    /**
     * Plain hex increment across a digit boundary: 0x7f121cff + 1 = 0x7f121d00. The type byte
     * stays 0x12, so these are still string entries.
     */
    public static final int hpp_ep_design_placement_name=0x7f121d00;
    public static final int hpp_ep_design_privacy_policy_title_name=0x7f121d01;
    public static final int hpp_ep_design_replace_name=0x7f121d02;
    public static final int hpp_ep_design_reset_confirm_desc_msg=0x7f121d03;
    public static final int hpp_ep_design_reset_confirm_title_name=0x7f121d04;
    public static final int hpp_ep_design_reupload_name=0x7f121d05;
    public static final int hpp_ep_design_save_as_template_name=0x7f121d06;
    public static final int hpp_ep_design_save_only_name=0x7f121d07;
    public static final int hpp_ep_design_save_settings_name=0x7f121d08;
    public static final int hpp_ep_design_scale_name=0x7f121d09;
    public static final int hpp_ep_design_scrim_name=0x7f121d0a;
    public static final int hpp_ep_design_scrim_name_hint_msg=0x7f121d0b;
    public static final int hpp_ep_design_set_scale_name=0x7f121d0c;
    public static final int hpp_ep_design_setting_name=0x7f121d0d;
    /**
     * Digits sort before letters and '_' in code-point order. "sim_2_4g" (0x7f121d0e) comes ahead
     * of "sim_5g" (0x7f121d0f) because '2' < '5'.
     */
    public static final int hpp_ep_design_sim_2_4g_name=0x7f121d0e;
    public static final int hpp_ep_design_sim_5g_name=0x7f121d0f;
    public static final int hpp_ep_design_sim_camera_name=0x7f121d10;
    public static final int hpp_ep_design_sim_close_name=0x7f121d11;
    public static final int hpp_ep_design_switch_unit_name=0x7f121d12;
    public static final int hpp_ep_design_switch_unit_name_desc_msg=0x7f121d13;
    public static final int hpp_ep_design_text_color_name=0x7f121d14;
    public static final int hpp_ep_design_thick_wall_name=0x7f121d15;
    public static final int hpp_ep_design_thin_wall_name=0x7f121d16;
    public static final int hpp_ep_design_total_name=0x7f121d17;
    public static final int hpp_ep_design_unit_of_measurement_name=0x7f121d18;
    public static final int hpp_ep_design_unnamed_layout_name=0x7f121d19;
    public static final int hpp_ep_design_upload_failed_msg=0x7f121d1a;
    public static final int hpp_ep_design_upload_floor_plan_name=0x7f121d1b;
    public static final int hpp_ep_design_upload_format_hint_msg=0x7f121d1c;
    public static final int hpp_ep_design_uploading_progress_name=0x7f121d1d;
    public static final int hpp_ep_design_use_simple_icons_name=0x7f121d1e;
    public static final int hpp_ep_design_via_pc_name=0x7f121d1f;
    public static final int hpp_ep_design_wall_materials_name=0x7f121d20;
    public static final int hpp_ep_design_wall_type_name=0x7f121d21;
    /**
     * Names sort character by character, not by prefix group. "design_" ends at 0x7f121d21, and
     * "detailed_" follows at 0x7f121d22 because 's' < 't'.
     */
    public static final int hpp_ep_detailed_description_name=0x7f121d22;
    public static final int hpp_ep_detailed_information_name=0x7f121d23;
    public static final int hpp_ep_device_already_declared_msg=0x7f121d24;
    public static final int hpp_ep_device_already_freechangeed_msg=0x7f121d25;
    public static final int hpp_ep_device_already_in_cip_msg=0x7f121d26;
    public static final int hpp_ep_device_credited_msg=0x7f121d27;
    public static final int hpp_ep_device_missing_security_msg=0x7f121d28;
    public static final int hpp_ep_device_model_name=0x7f121d29;
    public static final int hpp_ep_device_name=0x7f121d2a;
    public static final int hpp_ep_device_not_affected_msg=0x7f121d2b;
    public static final int hpp_ep_device_not_in_station_msg=0x7f121d2c;
    public static final int hpp_ep_device_not_sold_in_region_msg=0x7f121d2d;
    public static final int hpp_ep_device_not_support_exchange_msg=0x7f121d2e;
    public static final int hpp_ep_device_not_support_station_msg=0x7f121d2f;
    public static final int hpp_ep_device_out_off_warranty_msg=0x7f121d30;
    public static final int hpp_ep_device_outdated_contact_msg=0x7f121d31;
    public static final int hpp_ep_device_qty_level_name=0x7f121d32;
    public static final int hpp_ep_device_reset_pwd_desc_msg=0x7f121d33;
    public static final int hpp_ep_device_reset_pwd_name=0x7f121d34;
    public static final int hpp_ep_device_restricted_msg=0x7f121d35;
    public static final int hpp_ep_device_restricted_not_msg=0x7f121d36;
    public static final int hpp_ep_device_scrapped_msg=0x7f121d37;
    public static final int hpp_ep_device_serial_no_name=0x7f121d38;
    public static final int hpp_ep_device_type_not_match_msg=0x7f121d39;
    public static final int hpp_ep_device_unbind_name=0x7f121d3a;
    public static final int hpp_ep_device_unbinding_name=0x7f121d3b;
    public static final int hpp_ep_device_waiting_received_msg=0x7f121d3c;
    public static final int hpp_ep_devices_added_msg=0x7f121d3d;
    public static final int hpp_ep_disagree_button=0x7f121d3e;
    public static final int hpp_ep_disapproved_name=0x7f121d3f;
    public static final int hpp_ep_disbanded_name=0x7f121d40;
    public static final int hpp_ep_discount_amt_gift_msg=0x7f121d41;
    public static final int hpp_ep_discount_amt_ratio_quota_msg=0x7f121d42;
    public static final int hpp_ep_discount_none_gift_msg=0x7f121d43;
    public static final int hpp_ep_discount_none_ratio_quota_msg=0x7f121d44;
    public static final int hpp_ep_discount_qty_combo_gift_msg=0x7f121d45;
    public static final int hpp_ep_discount_qty_gift_msg=0x7f121d46;
    public static final int hpp_ep_discount_qty_ratio_quota_msg=0x7f121d47;
    public static final int hpp_ep_discount_qty_single_gift_msg=0x7f121d48;
    public static final int hpp_ep_discussion_name=0x7f121d49;
    public static final int hpp_ep_dislike_feedback_msg=0x7f121d4a;
    public static final int hpp_ep_dislike_name=0x7f121d4b;
    public static final int hpp_ep_disorganized_and_unclear_message_name=0x7f121d4c;
    public static final int hpp_ep_display_and_control_name=0x7f121d4d;
    public static final int hpp_ep_display_browsing_history_msg=0x7f121d4e;
    public static final int hpp_ep_display_name_name=0x7f121d4f;
    public static final int hpp_ep_distance_name=0x7f121d50;
    public static final int hpp_ep_do_not_like_name=0x7f121d51;
    public static final int hpp_ep_document_name=0x7f121d52;
    public static final int hpp_ep_documents_verification_name=0x7f121d53;
    public static final int hpp_ep_door_to_door_pickup_order_number_name=0x7f121d54;
    public static final int hpp_ep_download_failed_msg=0x7f121d55;
    public static final int hpp_ep_download_link_of_msg=0x7f121d56;
    public static final int hpp_ep_download_name=0x7f121d57;
    public static final int hpp_ep_download_quote_tips_msg=0x7f121d58;
    public static final int hpp_ep_dpp_confirm_terminal_msg=0x7f121d59;
    public static final int hpp_ep_dpp_flow_error_msg=0x7f121d5a;
    public static final int hpp_ep_dpp_select_supplier_msg=0x7f121d5b;
    public static final int hpp_ep_dpp_select_supplier_name=0x7f121d5c;
    public static final int hpp_ep_dpp_terminated_name=0x7f121d5d;
    public static final int hpp_ep_dpp_terminated_reason_msg=0x7f121d5e;
    /**
     * The numbered variants _1 to _5 take five consecutive IDs, 0x7f121d5f to 0x7f121d63. This
     * holds only because no other name sorts between them.
     */
    public static final int hpp_ep_dpp_termination_selected_1_msg=0x7f121d5f;
    public static final int hpp_ep_dpp_termination_selected_2_msg=0x7f121d60;
    public static final int hpp_ep_dpp_termination_selected_3_msg=0x7f121d61;
    public static final int hpp_ep_dpp_termination_selected_4_msg=0x7f121d62;
    public static final int hpp_ep_dpp_termination_selected_5_msg=0x7f121d63;
    /**
     * "tips_1_msg" (0x7f121d64) precedes "tips_msg" (0x7f121d65) because '1' (0x31) sorts before
     * 'm' (0x6d).
     */
    public static final int hpp_ep_dpp_termination_tips_1_msg=0x7f121d64;
    public static final int hpp_ep_dpp_termination_tips_msg=0x7f121d65;
    public static final int hpp_ep_dpp_wait_sign_msg=0x7f121d66;
    public static final int hpp_ep_dpp_wait_signature_name=0x7f121d67;
    /**
     * Ordering is case-sensitive by code point. "eCoupon" lands before "e_coupon" because 'C'
     * (0x43) < '_' (0x5f), giving 0x7f121d68 and then 0x7f121d69.
     */
    public static final int hpp_ep_eCoupon_must_points_msg=0x7f121d68;
    public static final int hpp_ep_e_coupon_center_name=0x7f121d69;
    public static final int hpp_ep_e_coupons_name=0x7f121d6a;
    public static final int hpp_ep_e_gift_cards_displayed_msg=0x7f121d6b;
    public static final int hpp_ep_e_learning_certificate_name=0x7f121d6c;
    public static final int hpp_ep_each_attachment_video_msg=0x7f121d6d;
    public static final int hpp_ep_earn_medals_count_msg=0x7f121d6e;
    public static final int hpp_ep_edit_additional_fee_name=0x7f121d6f;
    public static final int hpp_ep_edit_amount_name=0x7f121d70;
    public static final int hpp_ep_edit_background_image_name=0x7f121d71;
    public static final int hpp_ep_edit_bank_info_name=0x7f121d72;
    public static final int hpp_ep_edit_currency_rate_name=0x7f121d73;
    public static final int hpp_ep_edit_customer_quote_name=0x7f121d74;
    public static final int hpp_ep_edit_my_info_name=0x7f121d75;
    public static final int hpp_ep_edit_personal_information_name=0x7f121d76;
    public static final int hpp_ep_edit_post_name=0x7f121d77;
    public static final int hpp_ep_edit_product_list_name=0x7f121d78;
    public static final int hpp_ep_edit_quote_name=0x7f121d79;
    public static final int hpp_ep_edit_recipient_name=0x7f121d7a;
    public static final int hpp_ep_edit_recording_name=0x7f121d7b;
    public static final int hpp_ep_edit_solution_features_name=0x7f121d7c;
    public static final int hpp_ep_edit_template_name=0x7f121d7d;
    public static final int hpp_ep_educational_video_name=0x7f121d7e;
    public static final int hpp_ep_effective_period_name=0x7f121d7f;
    public static final int hpp_ep_effective_redeem_time_msg=0x7f121d80;
    public static final int hpp_ep_eg_number_serial_and_msg=0x7f121d81;
    public static final int hpp_ep_eight_decimal_format_msg=0x7f121d82;
    public static final int hpp_ep_elearning_cer_security_associate_msg=0x7f121d83;
    public static final int hpp_ep_elearning_course_empty_msg=0x7f121d84;
    public static final int hpp_ep_elearning_empty_msg=0x7f121d85;
    public static final int hpp_ep_elective_name=0x7f121d86;
    public static final int hpp_ep_eligible_region_name=0x7f121d87;
    public static final int hpp_ep_email_format_incorrect_msg=0x7f121d88;
    public static final int hpp_ep_employee_account_exclusive_name=0x7f121d89;
    public static final int hpp_ep_employee_account_name=0x7f121d8a;
    public static final int hpp_ep_english_name=0x7f121d8b;
    public static final int hpp_ep_enjoy_these_services_msg=0x7f121d8c;
    public static final int hpp_ep_enjoyable_reading_name=0x7f121d8d;
    public static final int hpp_ep_enroll_after_training_msg=0x7f121d8e;
    public static final int hpp_ep_enroll_before_training_msg=0x7f121d8f;
    public static final int hpp_ep_enroll_by_invite_code_msg=0x7f121d90;
    public static final int hpp_ep_enroll_in_this_course_name=0x7f121d91;
    public static final int hpp_ep_enroll_instructor_led_learning_name=0x7f121d92;
    public static final int hpp_ep_enroll_name=0x7f121d93;
    public static final int hpp_ep_enroll_practical_exam_name=0x7f121d94;
    public static final int hpp_ep_enroll_redirects_cert_page_msg=0x7f121d95;
    public static final int hpp_ep_enroll_self_training_name=0x7f121d96;
    public static final int hpp_ep_enroll_success_msg=0x7f121d97;
    public static final int hpp_ep_enrolled_name=0x7f121d98;
    public static final int hpp_ep_enrollment_expired_name=0x7f121d99;
    public static final int hpp_ep_ensure_invoices_valid_msg=0x7f121d9a;
    public static final int hpp_ep_ensure_sufficient_credits_msg=0x7f121d9b;
    public static final int hpp_ep_enter_customer_email_msg=0x7f121d9c;
    public static final int hpp_ep_enter_exam_name=0x7f121d9d;
    public static final int hpp_ep_enter_keyword_to_search_msg=0x7f121d9e;
    public static final int hpp_ep_enter_number_format_msg=0x7f121d9f;
    public static final int hpp_ep_enter_or_scan_msg=0x7f121da0;
    public static final int hpp_ep_enter_points_code_rewards_msg=0x7f121da1;
    public static final int hpp_ep_enter_rate_msg=0x7f121da2;
    public static final int hpp_ep_enter_reason_cancellation_msg=0x7f121da3;
    public static final int hpp_ep_enter_the_title_msg=0x7f121da4;
    public static final int hpp_ep_equity_name=0x7f121da5;
    public static final int hpp_ep_equity_type_name=0x7f121da6;
    public static final int hpp_ep_error_reason_not_empty_msg=0x7f121da7;
    public static final int hpp_ep_error_reason_not_match_msg=0x7f121da8;
    public static final int hpp_ep_estimated_amount_name=0x7f121da9;
    public static final int hpp_ep_event_no_data_toast=0x7f121daa;
    public static final int hpp_ep_event_paid_status_name=0x7f121dab;
    public static final int hpp_ep_event_paid_status_survey_name=0x7f121dac;
    public static final int hpp_ep_event_progress_of_sign_people_name=0x7f121dad;
    public static final int hpp_ep_event_sign_in_code_name=0x7f121dae;
    public static final int hpp_ep_event_sign_in_registration_name=0x7f121daf;
    public static final int hpp_ep_event_time_name=0x7f121db0;
    public static final int hpp_ep_event_unpaid_status_bottom_msg=0x7f121db1;
    public static final int hpp_ep_event_unpaid_status_check_in_tips_msg=0x7f121db2;
    public static final int hpp_ep_event_unpaid_status_name=0x7f121db3;
    public static final int hpp_ep_events_name=0x7f121db4;
    public static final int hpp_ep_exam_name=0x7f121db5;
    public static final int hpp_ep_exam_rules_name=0x7f121db6;
    public static final int hpp_ep_exam_two_chances_relearn_msg=0x7f121db7;
    public static final int hpp_ep_exam_unanswered_submitting_msg=0x7f121db8;
    public static final int hpp_ep_examination_opportunities_name=0x7f121db9;
    public static final int hpp_ep_example_version_msg=0x7f121dba;
    public static final int hpp_ep_exchange_policy_name=0x7f121dbb;
    public static final int hpp_ep_exclusive_benefits_name=0x7f121dbc;
    public static final int hpp_ep_exclusive_level1_above_msg=0x7f121dbd;
    public static final int hpp_ep_exclusive_level2_above_msg=0x7f121dbe;
    public static final int hpp_ep_exclusive_level3_above_msg=0x7f121dbf;
    public static final int hpp_ep_exclusive_level4_above_msg=0x7f121dc0;
    public static final int hpp_ep_exclusive_level5_msg=0x7f121dc1;
    public static final int hpp_ep_exclusive_members_name=0x7f121dc2;
    public static final int hpp_ep_exit_button=0x7f121dc3;
    public static final int hpp_ep_exit_directly_name=0x7f121dc4;
    public static final int hpp_ep_exit_exam_name=0x7f121dc5;
    public static final int hpp_ep_exit_outbound_name=0x7f121dc6;
    public static final int hpp_ep_expand_node_name=0x7f121dc7;
    public static final int hpp_ep_explore_campaign_name=0x7f121dc8;
    public static final int hpp_ep_explore_case_study=0x7f121dc9;
    /**
     * These constants are compile-time constants, so javac copies the value into every class that
     * reads them. A referencing class built against different values keeps its old number until it
     * is recompiled.
     */
    public static final int hpp_ep_explore_feeds=0x7f121dca;
    public static final int hpp_ep_explore_filter_all_topic_name=0x7f121dcb;
    public static final int hpp_ep_explore_filter_button_multi_name=0x7f121dcc;
    public static final int hpp_ep_explore_filter_button_product_name=0x7f121dcd;
    public static final int hpp_ep_explore_filter_content_topic_name=0x7f121dce;
    public static final int hpp_ep_explore_filter_menu_topic_name=0x7f121dcf;
    public static final int hpp_ep_explore_filter_tech_zone_format_all_name=0x7f121dd0;
    public static final int hpp_ep_explore_format=0x7f121dd1;
    public static final int hpp_ep_explore_save_to_album_name=0x7f121dd2;
    public static final int hpp_ep_explore_scan_qr_code_tips_msg=0x7f121dd3;
    public static final int hpp_ep_explore_search_chat_bot=0x7f121dd4;
    public static final int hpp_ep_explore_search_placeholder=0x7f121dd5;
    public static final int hpp_ep_explore_search_support_case=0x7f121dd6;
    public static final int hpp_ep_explore_skip_name=0x7f121dd7;
    public static final int hpp_ep_explore_spotlight=0x7f121dd8;
    public static final int hpp_ep_explore_tech_zone_type_configuration_name=0x7f121dd9;
    public static final int hpp_ep_explore_tech_zone_type_installation_name=0x7f121dda;
    public static final int hpp_ep_explore_tech_zone_type_knowledge_name=0x7f121ddb;
    public static final int hpp_ep_explore_tech_zone_type_troubleshooting_name=0x7f121ddc;
    public static final int hpp_ep_explore_top_feeds=0x7f121ddd;
    public static final int hpp_ep_explore_video=0x7f121dde;
    public static final int hpp_ep_explore_vote_select_tips_msg=0x7f121ddf;
    public static final int hpp_ep_explore_vote_tips_msg=0x7f121de0;
    public static final int hpp_ep_express_company_name=0x7f121de1;
    public static final int hpp_ep_express_name=0x7f121de2;
    public static final int hpp_ep_extend_name=0x7f121de3;
    public static final int hpp_ep_factory_default_name=0x7f121de4;
    public static final int hpp_ep_fail_member_in_mute_error=0x7f121de5;
    public static final int hpp_ep_fail_msg_case_qr_code_mismatc=0x7f121de6;
    /**
     * Uppercase letters sort before '_'. "dppSign" (0x7f121de7) and "dppStoreMap" (0x7f121de8)
     * come ahead of "dpp_apply" (0x7f121de9). Between the first two, 'i' < 't' decides.
     */
    public static final int hpp_ep_fail_msg_dppSign_nd_number_limit=0x7f121de7;
    public static final int hpp_ep_fail_msg_dppStoreMap_existInReview_error_msg=0x7f121de8;
    public static final int hpp_ep_fail_msg_dpp_apply_notInPeriod=0x7f121de9;
    /**
     * Gaps in a name's numeric suffix leave no gap in IDs. hpr_05, hpr_07 and hpr_08 sit at
     * 0x7f121dea, 0x7f121deb and 0x7f121dec.
     */
    public static final int hpp_ep_fail_msg_hpr_05=0x7f121dea;
    public static final int hpp_ep_fail_msg_hpr_07=0x7f121deb;
    public static final int hpp_ep_fail_msg_hpr_08=0x7f121dec;
    public static final int hpp_ep_fail_msg_model_not_exist_name=0x7f121ded;
    /**
     * Suffixes compare as text, not as numbers. "pre_order_19_msg" (0x7f121dee) comes before
     * "pre_order_1_msg" (0x7f121def) because '9' (0x39) < '_' (0x5f). "_20" and "_21" follow after
     * both.
     */
    public static final int hpp_ep_fail_msg_pre_order_19_msg=0x7f121dee;
    public static final int hpp_ep_fail_msg_pre_order_1_msg=0x7f121def;
    public static final int hpp_ep_fail_msg_pre_order_20_msg=0x7f121df0;
    public static final int hpp_ep_fail_msg_pre_order_21_msg=0x7f121df1;
    public static final int hpp_ep_fail_msg_product_not_supported=0x7f121df2;
    public static final int hpp_ep_fail_msg_serial_01=0x7f121df3;
    public static final int hpp_ep_fail_msg_sn_not_exist=0x7f121df4;
    public static final int hpp_ep_fail_your_score_msg=0x7f121df5;
    public static final int hpp_ep_failed_obtain_serial_no_msg=0x7f121df6;
    public static final int hpp_ep_failed_other_store_change_msg=0x7f121df7;
    public static final int hpp_ep_fails_to_meet_business_needs_name=0x7f121df8;
    public static final int hpp_ep_fans_name=0x7f121df9;
    public static final int hpp_ep_farm_name=0x7f121dfa;
    public static final int hpp_ep_fault_description_name=0x7f121dfb;
    public static final int hpp_ep_favored_name=0x7f121dfc;
    public static final int hpp_ep_favorites_name=0x7f121dfd;
    public static final int hpp_ep_featured_name=0x7f121dfe;
    public static final int hpp_ep_february_name=0x7f121dff;
    /**
     * Another digit rollover: 0x7f121dff + 1 = 0x7f121e00. Every entry still fits the 16-bit entry
     * field with room to spare.
     */
    public static final int hpp_ep_fee_delete_alert_name=0x7f121e00;
    public static final int hpp_ep_fee_description_health_name=0x7f121e01;
    public static final int hpp_ep_fee_description_installation_name=0x7f121e02;
    public static final int hpp_ep_fee_description_material_name=0x7f121e03;
    public static final int hpp_ep_fee_description_onsite_name=0x7f121e04;
    public static final int hpp_ep_fee_description_remote_name=0x7f121e05;
    public static final int hpp_ep_fee_description_travel_name=0x7f121e06;
    public static final int hpp_ep_fee_name=0x7f121e07;
    public static final int hpp_ep_fee_title_health_name=0x7f121e08;
    public static final int hpp_ep_fee_title_installation_name=0x7f121e09;
    public static final int hpp_ep_fee_title_material_name=0x7f121e0a;
    public static final int hpp_ep_fee_title_onsite_name=0x7f121e0b;
    public static final int hpp_ep_fee_title_remote_name=0x7f121e0c;
    public static final int hpp_ep_fee_title_travel_name=0x7f121e0d;
    public static final int hpp_ep_feedback_type_name=0x7f121e0e;
    public static final int hpp_ep_file_exists_msg=0x7f121e0f;
    public static final int hpp_ep_file_format_mismatch_msg=0x7f121e10;
    public static final int hpp_ep_file_size_no_more_msg=0x7f121e11;
    public static final int hpp_ep_file_too_large_msg=0x7f121e12;
    public static final int hpp_ep_fill_in_name=0x7f121e13;
    public static final int hpp_ep_fill_information_msg=0x7f121e14;
    public static final int hpp_ep_fill_personal_info_name=0x7f121e15;
    public static final int hpp_ep_fill_real_email_msg=0x7f121e16;
    public static final int hpp_ep_filling_info_privacy_x_msg=0x7f121e17;
    public static final int hpp_ep_filter_type_name=0x7f121e18;
    public static final int hpp_ep_find_distributor_msg=0x7f121e19;
    public static final int hpp_ep_find_nothing_msg=0x7f121e1a;
    public static final int hpp_ep_finished_name=0x7f121e1b;
    public static final int hpp_ep_firmware_agreement_msg=0x7f121e1c;
    public static final int hpp_ep_firmware_check_name=0x7f121e1d;
    public static final int hpp_ep_firmware_fix_tips_msg=0x7f121e1e;
    public static final int hpp_ep_firmware_guide_video_1=0x7f121e1f;
    public static final int hpp_ep_firmware_guide_video_2=0x7f121e20;
    public static final int hpp_ep_firmware_home_tips_msg=0x7f121e21;
    public static final int hpp_ep_firmware_search_success_msg=0x7f121e22;
    public static final int hpp_ep_firmware_update_search_name=0x7f121e23;
    public static final int hpp_ep_firmware_version_name=0x7f121e24;
    public static final int hpp_ep_first_and_last_name=0x7f121e25;
    public static final int hpp_ep_focal_length_name=0x7f121e26;
    public static final int hpp_ep_focuses_hands_on_practice_msg=0x7f121e27;
    public static final int hpp_ep_follow_name=0x7f121e28;
    public static final int hpp_ep_follow_steps_certification_msg=0x7f121e29;
    public static final int hpp_ep_followed_name=0x7f121e2a;
    public static final int hpp_ep_followers_name=0x7f121e2b;
    public static final int hpp_ep_following_name=0x7f121e2c;
    public static final int hpp_ep_form_time_to_time_msg=0x7f121e2d;
    /**
     * Names need not end in _name or _msg. This entry and several explore_ entries carry no
     * suffix, yet still sort in sequence by code point.
     */
    public static final int hpp_ep_fps=0x7f121e2e;
    public static final int hpp_ep_free_exchange_name=0x7f121e2f;
    public static final int hpp_ep_free_title_name=0x7f121e30;
    public static final int hpp_ep_frequency_name=0x7f121e31;
    public static final int hpp_ep_friday_member_name=0x7f121e32;
    public static final int hpp_ep_friday_name=0x7f121e33;
    /**
     * Last entry, 0x7f121e34. From 0x7f121cf7 this spans 0x13d + 1 = 318 consecutive IDs, one per
     * constant, with no gaps or repeats. A duplicate or skipped value anywhere in the run would
     * break that count.
     */
    public static final int hpp_ep_from_to_msg=0x7f121e34;

}
