package com.hikvision.convergence;

/**
 * Each constant is an Android resource ID, read as 0xPPTTEEEE: package byte, type byte, then a
 * 16-bit entry index. Every value here shares package 0x7f and type 0x12, so only the low 16 bits
 * tell them apart. The IDs mean something only against the resource table built alongside this
 * class. Passing one to a Resources built from other resources can resolve to a different string
 * or throw Resources.NotFoundException.
 */
public final class R$string {
    /**
     * This is the lowest entry in the block. 0x7f120ddf splits into package 0x7f, type 0x12 and
     * entry 0x0ddf (3551). Each following field is exactly one higher, so entries run in name
     * order with no gaps and no repeats.
     */
    public static final int device_setting_status_authorize=0x7f120ddf;
    public static final int device_so_timeout=0x7f120de0;
    public static final int device_standby_mode=0x7f120de1;
    public static final int device_started_and_completed=0x7f120de2;
    public static final int device_type_dvr_or_nvr=0x7f120de3;
    public static final int device_type_elevator_control_name=0x7f120de4;
    public static final int device_upgrade=0x7f120de5;
    public static final int device_wificonfig_hasline_introduce=0x7f120de6;
    /**
     * The name has no underscore, so it sorts after every device_ name. At '_' versus 's', '_'
     * (0x5F) is the lower code unit.
     */
    public static final int deviceserial=0x7f120de7;
    public static final int dialog_one_key_lock_message=0x7f120de8;
    public static final int dialog_one_key_lock_title=0x7f120de9;
    public static final int disable_capabilitie_info=0x7f120dea;
    public static final int disabled=0x7f120deb;
    public static final int disarm_fail=0x7f120dec;
    public static final int disarm_or_silent_alarm_key=0x7f120ded;
    public static final int disarm_success=0x7f120dee;
    public static final int displacement_detector=0x7f120def;
    public static final int door_bell_ability=0x7f120df0;
    public static final int door_bell_ability_tip=0x7f120df1;
    public static final int doorbell_init=0x7f120df2;
    public static final int doorbell_reset_introduce=0x7f120df3;
    public static final int doorbell_wifi_reset=0x7f120df4;
    public static final int dowload_failed=0x7f120df5;
    public static final int download_completed=0x7f120df6;
    public static final int download_failed_space=0x7f120df7;
    public static final int dropdown_menu=0x7f120df8;
    public static final int ds_alarm_please_config_alarm_first_msg=0x7f120df9;
    public static final int ds_all_day_name=0x7f120dfa;
    public static final int ds_animal_name=0x7f120dfb;
    public static final int ds_bitrate_name=0x7f120dfc;
    public static final int ds_car_name=0x7f120dfd;
    public static final int ds_config_immediate_button=0x7f120dfe;
    public static final int ds_detection_all_type_name=0x7f120dff;
    /**
     * The low byte carries over here: 0x7f120dff + 1 = 0x7f120e00. The sequence stays contiguous
     * across the boundary, and the entry index simply moves from 0x0dff to 0x0e00.
     */
    public static final int ds_device_settings_failure_name=0x7f120e00;
    public static final int ds_modify_set_button=0x7f120e01;
    public static final int ds_motion_detection_name=0x7f120e02;
    public static final int ds_network_status_name=0x7f120e03;
    public static final int ds_person_name=0x7f120e04;
    public static final int ds_record_plan_name=0x7f120e05;
    public static final int ds_remote_config_later_msg=0x7f120e06;
    public static final int ds_set_abnormal_name=0x7f120e07;
    public static final int ds_setting_failure_msg=0x7f120e08;
    public static final int ds_storage_capcity_name=0x7f120e09;
    public static final int ds_timeplan_abnormal_tip_msg=0x7f120e0a;
    public static final int dt_microwave_sensitivity_label=0x7f120e0b;
    public static final int dynamic_switch=0x7f120e0c;
    public static final int eas_add_device_type=0x7f120e0d;
    public static final int eas_add_to_cloud_tip=0x7f120e0e;
    public static final int edit_txt=0x7f120e0f;
    public static final int elevator_control_k2220=0x7f120e10;
    /**
     * Names are ordered by raw code unit, not case-insensitively. Uppercase 'T' (0x54) sorts
     * before lowercase 's' (0x73), so email_auth_TLS takes the lower ID than email_auth_ssl.
     */
    public static final int email_auth_TLS=0x7f120e11;
    public static final int email_auth_ssl=0x7f120e12;
    public static final int email_auth_unencrypted=0x7f120e13;
    public static final int emergency_defend_area=0x7f120e14;
    public static final int enable_capabilitie_info=0x7f120e15;
    public static final int enabled=0x7f120e16;
    public static final int encrypt_password_confirm_txt=0x7f120e17;
    public static final int encrypt_password_is_null=0x7f120e18;
    public static final int end_record_voice=0x7f120e19;
    /**
     * A name that is a prefix of another sorts first. entrance_321 gets 0x7f120e1a and
     * entrance_321_open_ap the next ID, 0x7f120e1b. The same holds for entrance_502 and its
     * _open_ap form.
     */
    public static final int entrance_321=0x7f120e1a;
    public static final int entrance_321_open_ap=0x7f120e1b;
    public static final int entrance_502=0x7f120e1c;
    public static final int entrance_502_open_ap=0x7f120e1d;
    public static final int entrance_others=0x7f120e1e;
    public static final int entrance_reboot_introduce=0x7f120e1f;
    public static final int entrance_reset_introduce1=0x7f120e20;
    public static final int entrance_reset_introduce2=0x7f120e21;
    public static final int entry_delay_format=0x7f120e22;
    public static final int entry_delay_tip=0x7f120e23;
    public static final int ep_ac_num=0x7f120e24;
    public static final int ep_add_a_customer=0x7f120e25;
    public static final int ep_address=0x7f120e26;
    public static final int ep_address_can_not_empty_toast=0x7f120e27;
    public static final int ep_address_delete_alert=0x7f120e28;
    public static final int ep_address_edit_address=0x7f120e29;
    public static final int ep_address_input_address_hint=0x7f120e2a;
    public static final int ep_address_input_address_title=0x7f120e2b;
    public static final int ep_address_input_city_hint=0x7f120e2c;
    public static final int ep_address_input_city_title=0x7f120e2d;
    public static final int ep_address_input_email_hint=0x7f120e2e;
    public static final int ep_address_input_email_title=0x7f120e2f;
    public static final int ep_address_input_name_hint=0x7f120e30;
    public static final int ep_address_input_name_title=0x7f120e31;
    public static final int ep_address_input_nation_state_title=0x7f120e32;
    public static final int ep_address_input_phone_hint=0x7f120e33;
    public static final int ep_address_input_phone_title=0x7f120e34;
    public static final int ep_address_input_postal_hint=0x7f120e35;
    public static final int ep_address_input_postal_title=0x7f120e36;
    public static final int ep_address_my_shipping_address=0x7f120e37;
    public static final int ep_address_new_address=0x7f120e38;
    public static final int ep_address_no_address_tips=0x7f120e39;
    public static final int ep_address_select_country_state_hint=0x7f120e3a;
    public static final int ep_address_set_default=0x7f120e3b;
    public static final int ep_all_status=0x7f120e3c;
    public static final int ep_all_time=0x7f120e3d;
    public static final int ep_amount=0x7f120e3e;
    public static final int ep_answer_analysis=0x7f120e3f;
    public static final int ep_answer_assert_choice=0x7f120e40;
    public static final int ep_answer_completed_days=0x7f120e41;
    public static final int ep_answer_completed_weeks=0x7f120e42;
    public static final int ep_answer_got_points=0x7f120e43;
    public static final int ep_answer_home_title=0x7f120e44;
    public static final int ep_answer_multiple_choice=0x7f120e45;
    public static final int ep_answer_right_answer=0x7f120e46;
    public static final int ep_answer_right_count_title=0x7f120e47;
    public static final int ep_answer_single_choice=0x7f120e48;
    public static final int ep_answer_to_earn_points=0x7f120e49;
    public static final int ep_answer_uncompleted_alert=0x7f120e4a;
    public static final int ep_back_to_my_gifts=0x7f120e4b;
    public static final int ep_bank=0x7f120e4c;
    public static final int ep_bank_address=0x7f120e4d;
    public static final int ep_bank_details=0x7f120e4e;
    public static final int ep_basic_tab_explore=0x7f120e4f;
    public static final int ep_basic_tab_products=0x7f120e50;
    public static final int ep_beneficiary=0x7f120e51;
    public static final int ep_bought_from_input_toast=0x7f120e52;
    public static final int ep_bought_from_toast=0x7f120e53;
    public static final int ep_btn_add=0x7f120e54;
    public static final int ep_btn_ok=0x7f120e55;
    public static final int ep_btn_scan=0x7f120e56;
    public static final int ep_btn_scan_result=0x7f120e57;
    public static final int ep_cancel_quote=0x7f120e58;
    public static final int ep_cancel_vs=0x7f120e59;
    public static final int ep_check_in=0x7f120e5a;
    public static final int ep_check_in_success=0x7f120e5b;
    public static final int ep_choose_image_toast=0x7f120e5c;
    public static final int ep_choose_purchase_toast=0x7f120e5d;
    public static final int ep_comment_select_all=0x7f120e5e;
    public static final int ep_common_done=0x7f120e5f;
    public static final int ep_common_history=0x7f120e60;
    public static final int ep_company_details=0x7f120e61;
    public static final int ep_company_logo=0x7f120e62;
    public static final int ep_company_name=0x7f120e63;
    public static final int ep_company_not_auth_alert=0x7f120e64;
    public static final int ep_configuration=0x7f120e65;
    public static final int ep_contact_person_details=0x7f120e66;
    public static final int ep_content_comments_text_field=0x7f120e67;
    /**
     * This and the line above are two separate entries with two IDs. At "text_field" versus
     * "textfield", '_' (0x5F) sorts below 'f' (0x66), so the underscored name comes first. Code
     * that means one of them cannot use the other in its place.
     */
    public static final int ep_content_comments_textfield=0x7f120e68;
    public static final int ep_content_recommendation=0x7f120e69;
    public static final int ep_content_top_comments=0x7f120e6a;
    public static final int ep_continue_browsing=0x7f120e6b;
    public static final int ep_copy_success=0x7f120e6c;
    public static final int ep_custom_brand=0x7f120e6d;
    public static final int ep_custom_description=0x7f120e6e;
    public static final int ep_custom_description_detail=0x7f120e6f;
    public static final int ep_custom_logo=0x7f120e70;
    public static final int ep_custom_model=0x7f120e71;
    public static final int ep_custom_type=0x7f120e72;
    public static final int ep_custom_unit_price=0x7f120e73;
    public static final int ep_customer_information=0x7f120e74;
    public static final int ep_customer_name=0x7f120e75;
    public static final int ep_daily_answers=0x7f120e76;
    public static final int ep_days=0x7f120e77;
    public static final int ep_deadline=0x7f120e78;
    public static final int ep_dealer_partner_program=0x7f120e79;
    public static final int ep_delete_product_tips=0x7f120e7a;
    public static final int ep_discount_amount=0x7f120e7b;
    public static final int ep_dpp_accept_agreement=0x7f120e7c;
    public static final int ep_dpp_agreement=0x7f120e7d;
    public static final int ep_dpp_agreement_desc=0x7f120e7e;
    public static final int ep_dpp_agreement_detail=0x7f120e7f;
    public static final int ep_dpp_agreement_management=0x7f120e80;
    public static final int ep_dpp_authorized_level=0x7f120e81;
    public static final int ep_dpp_been_approved=0x7f120e82;
    public static final int ep_dpp_being_reviewed=0x7f120e83;
    public static final int ep_dpp_being_reviewed_describe=0x7f120e84;
    public static final int ep_dpp_certificate_detail=0x7f120e85;
    public static final int ep_dpp_contact_hikvision=0x7f120e86;
    public static final int ep_dpp_customer=0x7f120e87;
    public static final int ep_dpp_diamond_level=0x7f120e88;
    public static final int ep_dpp_face_to_face=0x7f120e89;
    public static final int ep_dpp_gold_level=0x7f120e8a;
    public static final int ep_dpp_hik_sign_toast=0x7f120e8b;
    public static final int ep_dpp_initiated_by_hikvision=0x7f120e8c;
    public static final int ep_dpp_level=0x7f120e8d;
    public static final int ep_dpp_my_certificate=0x7f120e8e;
    public static final int ep_dpp_no_certificate=0x7f120e8f;
    public static final int ep_dpp_no_not_signed=0x7f120e90;
    public static final int ep_dpp_no_program_yet=0x7f120e91;
    public static final int ep_dpp_normal=0x7f120e92;
    public static final int ep_dpp_pending=0x7f120e93;
    public static final int ep_dpp_platinum_level=0x7f120e94;
    public static final int ep_dpp_program_application=0x7f120e95;
    public static final int ep_dpp_program_history=0x7f120e96;
    public static final int ep_dpp_re_apply=0x7f120e97;
    public static final int ep_dpp_rebate_rate=0x7f120e98;
    public static final int ep_dpp_ruby_level=0x7f120e99;
    public static final int ep_dpp_save_picture=0x7f120e9a;
    public static final int ep_dpp_select_distributer=0x7f120e9b;
    public static final int ep_dpp_sign=0x7f120e9c;
    public static final int ep_dpp_sign_status_desc=0x7f120e9d;
    public static final int ep_dpp_signed=0x7f120e9e;
    public static final int ep_dpp_sliver_level=0x7f120e9f;
    public static final int ep_dpp_target=0x7f120ea0;
    public static final int ep_dpp_wait_parties=0x7f120ea1;
    public static final int ep_dpp_wait_two_parties=0x7f120ea2;
    public static final int ep_dpp_yes_signed_it=0x7f120ea3;
    public static final int ep_dpp_your_company=0x7f120ea4;
    public static final int ep_dpp_your_distributer=0x7f120ea5;
    public static final int ep_edit_customer_mobile=0x7f120ea6;
    public static final int ep_edit_price=0x7f120ea7;
    public static final int ep_end=0x7f120ea8;
    public static final int ep_enter=0x7f120ea9;
    public static final int ep_enter_company_information=0x7f120eaa;
    public static final int ep_event_detail_title=0x7f120eab;
    public static final int ep_event_invalid_code=0x7f120eac;
    public static final int ep_event_time=0x7f120ead;
    public static final int ep_event_title=0x7f120eae;
    public static final int ep_fail_msg_dppSign_multiple_apply=0x7f120eaf;
    public static final int ep_fail_msg_dppSign_multiple_nd=0x7f120eb0;
    public static final int ep_fail_msg_dppSign_sign_order=0x7f120eb1;
    public static final int ep_fail_msg_dpp_alr_empty=0x7f120eb2;
    public static final int ep_fail_msg_dpp_config_match=0x7f120eb3;
    /**
     * The numeric suffixes are compared as text. They are all two digits, so text order matches
     * numeric order here: 11, 12, 13, 17, 19, 20. A three-digit suffix would not keep that match;
     * "100" would sort before "11".
     */
    public static final int ep_fail_msg_installer_rma_11=0x7f120eb4;
    public static final int ep_fail_msg_installer_rma_12=0x7f120eb5;
    public static final int ep_fail_msg_installer_rma_13=0x7f120eb6;
    public static final int ep_fail_msg_installer_rma_17=0x7f120eb7;
    public static final int ep_fail_msg_installer_rma_19=0x7f120eb8;
    public static final int ep_fail_msg_installer_rma_20=0x7f120eb9;
    public static final int ep_fail_msg_suggestion_over_length=0x7f120eba;
    public static final int ep_feedback=0x7f120ebb;
    public static final int ep_feedback_adopt=0x7f120ebc;
    public static final int ep_feedback_pending=0x7f120ebd;
    public static final int ep_feedback_reject=0x7f120ebe;
    public static final int ep_feedback_reply=0x7f120ebf;
    public static final int ep_feedback_type_app_experience=0x7f120ec0;
    public static final int ep_feedback_type_business_related=0x7f120ec1;
    public static final int ep_feedback_type_functional_abnormality=0x7f120ec2;
    public static final int ep_filter_condition_period_default=0x7f120ec3;
    public static final int ep_filter_condition_staff_default=0x7f120ec4;
    public static final int ep_filter_condition_type_increase=0x7f120ec5;
    public static final int ep_filter_condition_type_reduce=0x7f120ec6;
    public static final int ep_first_name=0x7f120ec7;
    /**
     * ep_gift_centre_answer_at_least and ep_giftcentre_answer_atleast are distinct entries with
     * distinct IDs. "gift_" sorts before "giftc" because '_' (0x5F) is below 'c' (0x63). That puts
     * the underscored name one ID lower, 0x7f120ec8 against 0x7f120ec9.
     */
    public static final int ep_gift_centre_answer_at_least=0x7f120ec8;
    public static final int ep_giftcentre_answer_atleast=0x7f120ec9;
    public static final int ep_giftcentre_answer_category=0x7f120eca;
    public static final int ep_giftcentre_giftscentre_more=0x7f120ecb;
    public static final int ep_gifts_code_information=0x7f120ecc;
    public static final int ep_gifts_contact_admin_redeem=0x7f120ecd;
    public static final int ep_gifts_copy=0x7f120ece;
    public static final int ep_gifts_exchange_refunded=0x7f120ecf;
    public static final int ep_gifts_gift_information=0x7f120ed0;
    public static final int ep_gifts_logistics_company=0x7f120ed1;
    public static final int ep_gifts_logistics_number=0x7f120ed2;
    public static final int ep_gifts_pick_up_address=0x7f120ed3;
    public static final int ep_gifts_pick_up_info=0x7f120ed4;
    public static final int ep_gifts_pick_up_information=0x7f120ed5;
    public static final int ep_gifts_picked_up=0x7f120ed6;
    public static final int ep_gifts_points=0x7f120ed7;
    public static final int ep_gifts_processing=0x7f120ed8;
    public static final int ep_gifts_redeem_pick_store=0x7f120ed9;
    public static final int ep_gifts_refund_reason=0x7f120eda;
    public static final int ep_gifts_rejected=0x7f120edb;
    public static final int ep_gifts_ship_info=0x7f120edc;
    public static final int ep_gifts_ship_information=0x7f120edd;
    public static final int ep_gifts_shipped=0x7f120ede;
    public static final int ep_gifts_to_be_picked_up=0x7f120edf;
    public static final int ep_gifts_verify=0x7f120ee0;
    public static final int ep_got_it=0x7f120ee1;
    public static final int ep_highest_price=0x7f120ee2;
    public static final int ep_hik_product=0x7f120ee3;
    public static final int ep_home_activity=0x7f120ee4;
    public static final int ep_home_content_video=0x7f120ee5;
    public static final int ep_in_review=0x7f120ee6;
    public static final int ep_input_amount_toast=0x7f120ee7;
    public static final int ep_input_distributor_hint=0x7f120ee8;
    public static final int ep_input_product_name_hint=0x7f120ee9;
    public static final int ep_input_reason_hint=0x7f120eea;
    public static final int ep_input_sn_hint=0x7f120eeb;
    public static final int ep_input_the_code=0x7f120eec;
    public static final int ep_invite_empolyee_share=0x7f120eed;
    public static final int ep_last_1_months=0x7f120eee;
    public static final int ep_last_1_year=0x7f120eef;
    public static final int ep_last_3_months=0x7f120ef0;
    public static final int ep_last_7_days=0x7f120ef1;
    public static final int ep_last_half_year=0x7f120ef2;
    public static final int ep_last_name=0x7f120ef3;
    public static final int ep_lead_reject_toast=0x7f120ef4;
    public static final int ep_leads_call=0x7f120ef5;
    public static final int ep_leads_confirmed=0x7f120ef6;
    public static final int ep_leads_lead_detail=0x7f120ef7;
    public static final int ep_leads_lose_close=0x7f120ef8;
    public static final int ep_leads_lose_hint=0x7f120ef9;
    public static final int ep_leads_my_leads=0x7f120efa;
    public static final int ep_leads_quotation_customer=0x7f120efb;
    public static final int ep_leads_reject=0x7f120efc;
    public static final int ep_leads_unconfirmed=0x7f120efd;
    public static final int ep_leads_unconfirmed_warning=0x7f120efe;
    public static final int ep_leads_won_close=0x7f120eff;
    public static final int ep_leads_won_hint=0x7f120f00;
    public static final int ep_limit_people=0x7f120f01;
    public static final int ep_location=0x7f120f02;
    public static final int ep_lost=0x7f120f03;
    /**
     * The capital 'N' (0x4E) puts this before ep_lottery_congratulations, since lowercase 'c' is
     * 0x63. Renaming it to lowercase would move it later and shift the IDs of every entry it
     * passes over.
     */
    public static final int ep_lottery_Now_Set=0x7f120f04;
    public static final int ep_lottery_congratulations=0x7f120f05;
    public static final int ep_lottery_ended_toast=0x7f120f06;
    public static final int ep_lottery_expired=0x7f120f07;
    public static final int ep_lottery_luck_next=0x7f120f08;
    public static final int ep_lottery_modify_address=0x7f120f09;
    public static final int ep_lottery_more_try=0x7f120f0a;
    public static final int ep_lottery_no_address=0x7f120f0b;
    public static final int ep_lottery_no_my_gift=0x7f120f0c;
    public static final int ep_lottery_no_winners=0x7f120f0d;
    public static final int ep_lottery_not_start=0x7f120f0e;
    public static final int ep_lottery_not_winning=0x7f120f0f;
    public static final int ep_lottery_points_arrived=0x7f120f10;
    public static final int ep_lottery_rules=0x7f120f11;
    public static final int ep_lottery_shipped_address=0x7f120f12;
    public static final int ep_lucky_draw=0x7f120f13;
    public static final int ep_lucky_draw_left_times=0x7f120f14;
    public static final int ep_lucky_draw_prize=0x7f120f15;
    public static final int ep_lucky_my_record=0x7f120f16;
    public static final int ep_lucky_winners=0x7f120f17;
    public static final int ep_mall_gift_centre_load_failed=0x7f120f18;
    public static final int ep_mall_gift_centre_refresh_completed=0x7f120f19;
    public static final int ep_mall_gift_centre_refresh_failed=0x7f120f1a;
    public static final int ep_me_info_favorites=0x7f120f1b;
    public static final int ep_minimum_price=0x7f120f1c;
    public static final int ep_mobile=0x7f120f1d;
    public static final int ep_mobile_can_not_empty_toast=0x7f120f1e;
    /**
     * Zero-padded suffixes keep text order equal to numeric order. "002" < "021" < "101" < "324"
     * compares the same both ways.
     */
    public static final int ep_msg_portal_points_002=0x7f120f1f;
    public static final int ep_msg_portal_points_021=0x7f120f20;
    public static final int ep_msg_portal_points_022=0x7f120f21;
    public static final int ep_msg_portal_points_024=0x7f120f22;
    public static final int ep_msg_portal_points_025=0x7f120f23;
    public static final int ep_msg_portal_points_026=0x7f120f24;
    public static final int ep_msg_portal_points_045=0x7f120f25;
    public static final int ep_msg_portal_points_101=0x7f120f26;
    public static final int ep_msg_portal_points_213=0x7f120f27;
    public static final int ep_msg_portal_points_214=0x7f120f28;
    public static final int ep_msg_portal_points_215=0x7f120f29;
    public static final int ep_msg_portal_points_216=0x7f120f2a;
    public static final int ep_msg_portal_points_218=0x7f120f2b;
    public static final int ep_msg_portal_points_219=0x7f120f2c;
    public static final int ep_msg_portal_points_324=0x7f120f2d;
    public static final int ep_msg_user_not_upgraded=0x7f120f2e;
    public static final int ep_my_comment=0x7f120f2f;
    public static final int ep_my_dpp_title=0x7f120f30;
    public static final int ep_my_points=0x7f120f31;
    public static final int ep_my_product=0x7f120f32;
    public static final int ep_my_quotation=0x7f120f33;
    public static final int ep_my_suggestions=0x7f120f34;
    public static final int ep_my_ticket=0x7f120f35;
    public static final int ep_name=0x7f120f36;
    public static final int ep_name_can_not_empty_toast=0x7f120f37;
    public static final int ep_new_products=0x7f120f38;
    public static final int ep_new_quotation=0x7f120f39;
    public static final int ep_new_suggestion=0x7f120f3a;
    public static final int ep_news_type_news=0x7f120f3b;
    public static final int ep_no_open_email=0x7f120f3c;
    public static final int ep_no_ticket_desc=0x7f120f3d;
    public static final int ep_num_format_error_toast=0x7f120f3e;
    public static final int ep_onSite=0x7f120f3f;
    public static final int ep_online=0x7f120f40;
    public static final int ep_online_view=0x7f120f41;
    public static final int ep_pass=0x7f120f42;
    public static final int ep_passed=0x7f120f43;
    public static final int ep_password=0x7f120f44;
    public static final int ep_permission_denied_title=0x7f120f45;
    public static final int ep_phone=0x7f120f46;
    public static final int ep_photo_permission_denied_tips=0x7f120f47;
    public static final int ep_pick_verify_store=0x7f120f48;
    public static final int ep_pick_verify_time=0x7f120f49;
    /**
     * "picked_up_Verify" sorts after "pick_verify_time" because at the fifth character '_' (0x5F)
     * is below 'e' (0x65). The uppercase 'V' plays no part in where this name lands.
     */
    public static final int ep_picked_up_Verify=0x7f120f4a;
    public static final int ep_please_choose_your_distributor=0x7f120f4b;
    public static final int ep_please_input_your_suggestion=0x7f120f4c;
    public static final int ep_please_select_suggestion_type=0x7f120f4d;
    public static final int ep_please_wait_image_upload_complete=0x7f120f4e;
    public static final int ep_points_address_default=0x7f120f4f;
    /**
     * The capital 'T' in this name comes after the shared "ep_points_answer_question_sub_" prefix.
     * No other name here shares that prefix, so the case has no effect on its position.
     */
    public static final int ep_points_answer_question_sub_Title=0x7f120f50;
    public static final int ep_points_coupons=0x7f120f51;
    public static final int ep_points_e_gift_card=0x7f120f52;
    public static final int ep_points_failed_rule=0x7f120f53;
    public static final int ep_points_failed_rule_title=0x7f120f54;
    public static final int ep_points_gift_detail=0x7f120f55;
    public static final int ep_points_go_now=0x7f120f56;
    public static final int ep_points_hik_products=0x7f120f57;
    public static final int ep_points_history=0x7f120f58;
    public static final int ep_points_home_expired=0x7f120f59;
    public static final int ep_points_home_gift_title=0x7f120f5a;
    public static final int ep_points_home_history=0x7f120f5b;
    public static final int ep_points_home_point_available=0x7f120f5c;
    public static final int ep_points_home_point_details=0x7f120f5d;
    public static final int ep_points_home_point_personal_total=0x7f120f5e;
    public static final int ep_points_home_point_rules=0x7f120f5f;
    public static final int ep_points_home_task_title=0x7f120f60;
    public static final int ep_points_home_title=0x7f120f61;
    public static final int ep_points_hpc_services=0x7f120f62;
    public static final int ep_points_more_task=0x7f120f63;
    public static final int ep_points_my_gifts=0x7f120f64;
    public static final int ep_points_none_hik_brand_gifts=0x7f120f65;
    public static final int ep_points_others=0x7f120f66;
    public static final int ep_points_redeem=0x7f120f67;
    public static final int ep_points_redeem_amount=0x7f120f68;
    public static final int ep_points_redeem_order=0x7f120f69;
    public static final int ep_points_scan_history=0x7f120f6a;
    public static final int ep_points_scan_record=0x7f120f6b;
    public static final int ep_points_spent_each_time=0x7f120f6c;
    public static final int ep_points_task_add_devices_sub_titles=0x7f120f6d;
    public static final int ep_points_task_auth_company=0x7f120f6e;
    public static final int ep_points_task_auth_company_sub_titles=0x7f120f6f;
    /**
     * This is the highest entry in the block. From 0x0ddf to 0x0f70 there are 0x0f70 - 0x0ddf + 1
     * = 3952 - 3551 + 1 = 402 entries, one per field above. Adding or removing a name in the
     * middle shifts every later ID by one.
     */
    public static final int ep_points_task_browser_news_sub_title=0x7f120f70;
}
