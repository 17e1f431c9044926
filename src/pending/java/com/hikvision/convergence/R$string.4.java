package com.hikvision.convergence;

/**
 * Each constant is an Android resource ID. The format is 0xPPTTEEEE: PP is the package byte, TT
 * the type byte and EEEE the entry index. Every value here starts with 0x7f12, so all entries
 * share package 0x7f, the app's own package, and one type. Only the last four hex digits differ,
 * and they rise by exactly one per line with no gaps. The first entry is 0x1534 and the last is
 * 0x1686, so 0x1686 - 0x1534 + 1 = 339 fields. Code reads a string by passing one of these ints to
 * the platform resource lookup. Nothing here holds text, so changing a field's value points every
 * lookup at a different entry.
 */
public final class R$string {
    /**
     * All fields are static final ints set to literals, so they are compile-time constants. Java
     * copies their values into every class that uses them, and callers can use them as switch case
     * labels. If a value changes here, any caller compiled earlier keeps the old number until it
     * is rebuilt too. The entries must stay in this order with these values, matching the resource
     * table they index. 0x7f121534 splits into package 0x7f, type 0x12 and entry 0x1534.
     */
    public static final int hpp_alarm_event_1981_msg 			= 0x7f121534;
    public static final int hpp_alarm_event_1982_msg 			= 0x7f121535;
    public static final int hpp_alarm_event_1983_msg 			= 0x7f121536;
    public static final int hpp_alarm_event_1984_msg 			= 0x7f121537;
    public static final int hpp_alarm_event_1985_msg 			= 0x7f121538;
    public static final int hpp_alarm_event_1986_msg 			= 0x7f121539;
    public static final int hpp_alarm_event_1987_msg 			= 0x7f12153a;
    public static final int hpp_alarm_event_1988_msg 			= 0x7f12153b;
    public static final int hpp_alarm_event_1989_msg 			= 0x7f12153c;
    /**
     * The event numbers in the names skip values: 1989 is followed by 1993, then 3100. The IDs do
     * not skip: 0x7f12153c is followed by 0x7f12153d. An ID therefore cannot be computed from an
     * event number. A missing event number has no field at all, so callers must not assume every
     * number in a range exists.
     */
    public static final int hpp_alarm_event_1993_msg 			= 0x7f12153d;
    public static final int hpp_alarm_event_3100_msg 			= 0x7f12153e;
    public static final int hpp_alarm_event_3103_msg 			= 0x7f12153f;
    public static final int hpp_alarm_event_3110_msg 			= 0x7f121540;
    /**
     * This entry sorts before hpp_alarm_event_3114_msg even though 31142 is the larger number.
     * Ordering is by character: after "3114", '2' (0x32) comes before '_' (0x5F). Entry indexes
     * follow that text order, so this one takes 0x1541 and the 3114 entry takes 0x1542.
     */
    public static final int hpp_alarm_event_31142_msg 			= 0x7f121541;
    public static final int hpp_alarm_event_3114_msg 			= 0x7f121542;
    public static final int hpp_alarm_event_3122_msg 			= 0x7f121543;
    public static final int hpp_alarm_event_3123_msg 			= 0x7f121544;
    public static final int hpp_alarm_event_3124_msg 			= 0x7f121545;
    public static final int hpp_alarm_event_3125_msg 			= 0x7f121546;
    public static final int hpp_alarm_event_3126_msg 			= 0x7f121547;
    public static final int hpp_alarm_event_3129_msg 			= 0x7f121548;
    public static final int hpp_alarm_event_3130_msg 			= 0x7f121549;
    public static final int hpp_alarm_event_3131_msg 			= 0x7f12154a;
    public static final int hpp_alarm_event_3132_msg 			= 0x7f12154b;
    public static final int hpp_alarm_event_3133_msg 			= 0x7f12154c;
    public static final int hpp_alarm_event_3134_msg 			= 0x7f12154d;
    public static final int hpp_alarm_event_3137_msg 			= 0x7f12154e;
    public static final int hpp_alarm_event_3139_msg 			= 0x7f12154f;
    public static final int hpp_alarm_event_3141_msg 			= 0x7f121550;
    public static final int hpp_alarm_event_3142_msg 			= 0x7f121551;
    public static final int hpp_alarm_event_3144_msg 			= 0x7f121552;
    public static final int hpp_alarm_event_3148_msg 			= 0x7f121553;
    public static final int hpp_alarm_event_3149_msg 			= 0x7f121554;
    public static final int hpp_alarm_event_3151_msg 			= 0x7f121555;
    public static final int hpp_alarm_event_3154_msg 			= 0x7f121556;
    public static final int hpp_alarm_event_3207_msg 			= 0x7f121557;
    public static final int hpp_alarm_event_3301_msg 			= 0x7f121558;
    public static final int hpp_alarm_event_3302_msg 			= 0x7f121559;
    public static final int hpp_alarm_event_3310_msg 			= 0x7f12155a;
    public static final int hpp_alarm_event_3311_msg 			= 0x7f12155b;
    public static final int hpp_alarm_event_3312_msg 			= 0x7f12155c;
    public static final int hpp_alarm_event_3313_msg 			= 0x7f12155d;
    public static final int hpp_alarm_event_3319_msg 			= 0x7f12155e;
    public static final int hpp_alarm_event_3328_msg 			= 0x7f12155f;
    public static final int hpp_alarm_event_3330_msg 			= 0x7f121560;
    public static final int hpp_alarm_event_3333_msg 			= 0x7f121561;
    public static final int hpp_alarm_event_3336_msg 			= 0x7f121562;
    public static final int hpp_alarm_event_3337_msg 			= 0x7f121563;
    public static final int hpp_alarm_event_3338_msg 			= 0x7f121564;
    public static final int hpp_alarm_event_3339_msg 			= 0x7f121565;
    public static final int hpp_alarm_event_3340_msg 			= 0x7f121566;
    public static final int hpp_alarm_event_3341_msg 			= 0x7f121567;
    public static final int hpp_alarm_event_3342_msg 			= 0x7f121568;
    public static final int hpp_alarm_event_3343_msg 			= 0x7f121569;
    public static final int hpp_alarm_event_3344_msg 			= 0x7f12156a;
    public static final int hpp_alarm_event_3345_msg 			= 0x7f12156b;
    public static final int hpp_alarm_event_3346_msg 			= 0x7f12156c;
    public static final int hpp_alarm_event_3347_msg 			= 0x7f12156d;
    public static final int hpp_alarm_event_3348_msg 			= 0x7f12156e;
    public static final int hpp_alarm_event_3349_msg 			= 0x7f12156f;
    public static final int hpp_alarm_event_3351_msg 			= 0x7f121570;
    public static final int hpp_alarm_event_3352_msg 			= 0x7f121571;
    public static final int hpp_alarm_event_3354_msg 			= 0x7f121572;
    public static final int hpp_alarm_event_3360_msg 			= 0x7f121573;
    public static final int hpp_alarm_event_3380_msg 			= 0x7f121574;
    public static final int hpp_alarm_event_3382_msg 			= 0x7f121575;
    public static final int hpp_alarm_event_3383_msg 			= 0x7f121576;
    public static final int hpp_alarm_event_3400_msg 			= 0x7f121577;
    public static final int hpp_alarm_event_3401_msg 			= 0x7f121578;
    public static final int hpp_alarm_event_3403_msg 			= 0x7f121579;
    public static final int hpp_alarm_event_3408_msg 			= 0x7f12157a;
    public static final int hpp_alarm_event_3409_msg 			= 0x7f12157b;
    public static final int hpp_alarm_event_3441_msg 			= 0x7f12157c;
    public static final int hpp_alarm_event_3442_msg 			= 0x7f12157d;
    public static final int hpp_alarm_event_3443_msg 			= 0x7f12157e;
    public static final int hpp_alarm_event_3570_msg 			= 0x7f12157f;
    public static final int hpp_alarm_event_3571_msg 			= 0x7f121580;
    public static final int hpp_alarm_event_3572_msg 			= 0x7f121581;
    public static final int hpp_alarm_event_3573_msg 			= 0x7f121582;
    public static final int hpp_alarm_event_3574_msg 			= 0x7f121583;
    public static final int hpp_alarm_event_3607_msg 			= 0x7f121584;
    public static final int hpp_alarm_event_3750_msg 			= 0x7f121585;
    public static final int hpp_alarm_event_3751_msg 			= 0x7f121586;
    public static final int hpp_alarm_event_3753_msg 			= 0x7f121587;
    public static final int hpp_alarm_event_3754_msg 			= 0x7f121588;
    public static final int hpp_alarm_event_3759_msg 			= 0x7f121589;
    public static final int hpp_alarm_event_3773_msg 			= 0x7f12158a;
    public static final int hpp_alarm_event_3774_msg 			= 0x7f12158b;
    public static final int hpp_alarm_event_3775_msg 			= 0x7f12158c;
    public static final int hpp_alarm_event_3776_msg 			= 0x7f12158d;
    public static final int hpp_alarm_event_3777_msg 			= 0x7f12158e;
    public static final int hpp_alarm_event_3778_msg 			= 0x7f12158f;
    public static final int hpp_alarm_event_3780_msg 			= 0x7f121590;
    public static final int hpp_alarm_event_3781_msg 			= 0x7f121591;
    public static final int hpp_alarm_event_3782_msg 			= 0x7f121592;
    public static final int hpp_alarm_event_3783_msg 			= 0x7f121593;
    public static final int hpp_alarm_event_3784_msg 			= 0x7f121594;
    public static final int hpp_alarm_event_3786_msg 			= 0x7f121595;
    public static final int hpp_alarm_event_3862_msg 			= 0x7f121596;
    public static final int hpp_alarm_event_3864_msg 			= 0x7f121597;
    public static final int hpp_alarm_event_3900_msg 			= 0x7f121598;
    public static final int hpp_alarm_event_3910_msg 			= 0x7f121599;
    public static final int hpp_alarm_event_3911_msg 			= 0x7f12159a;
    public static final int hpp_alarm_event_3912_msg 			= 0x7f12159b;
    public static final int hpp_alarm_event_3913_msg 			= 0x7f12159c;
    public static final int hpp_alarm_event_3914_msg 			= 0x7f12159d;
    public static final int hpp_alarm_event_3915_msg 			= 0x7f12159e;
    public static final int hpp_alarm_event_3916_msg 			= 0x7f12159f;
    public static final int hpp_alarm_event_3917_msg 			= 0x7f1215a0;
    public static final int hpp_alarm_event_3918_msg 			= 0x7f1215a1;
    public static final int hpp_alarm_event_3919_msg 			= 0x7f1215a2;
    public static final int hpp_alarm_event_3920_msg 			= 0x7f1215a3;
    public static final int hpp_alarm_event_3921_msg 			= 0x7f1215a4;
    public static final int hpp_alarm_event_3922_msg 			= 0x7f1215a5;
    public static final int hpp_alarm_event_3923_msg 			= 0x7f1215a6;
    public static final int hpp_alarm_event_3925_msg 			= 0x7f1215a7;
    public static final int hpp_alarm_event_3930_msg 			= 0x7f1215a8;
    public static final int hpp_alarm_event_3931_msg 			= 0x7f1215a9;
    public static final int hpp_alarm_event_3940_msg 			= 0x7f1215aa;
    public static final int hpp_alarm_event_3941_msg 			= 0x7f1215ab;
    public static final int hpp_alarm_event_3942_msg 			= 0x7f1215ac;
    public static final int hpp_alarm_event_3943_msg 			= 0x7f1215ad;
    public static final int hpp_alarm_event_3944_msg 			= 0x7f1215ae;
    public static final int hpp_alarm_event_3945_msg 			= 0x7f1215af;
    public static final int hpp_alarm_event_3946_msg 			= 0x7f1215b0;
    public static final int hpp_alarm_event_3949_msg 			= 0x7f1215b1;
    public static final int hpp_alarm_event_3962_msg 			= 0x7f1215b2;
    public static final int hpp_alarm_event_3963_msg 			= 0x7f1215b3;
    public static final int hpp_alarm_event_3964_msg 			= 0x7f1215b4;
    public static final int hpp_alarm_event_3965_msg 			= 0x7f1215b5;
    public static final int hpp_alarm_event_3973_msg 			= 0x7f1215b6;
    public static final int hpp_alarm_event_3975_msg 			= 0x7f1215b7;
    public static final int hpp_alarm_event_3976_msg 			= 0x7f1215b8;
    public static final int hpp_alarm_event_3977_msg 			= 0x7f1215b9;
    public static final int hpp_alarm_event_3978_msg 			= 0x7f1215ba;
    public static final int hpp_alarm_event_3979_msg 			= 0x7f1215bb;
    public static final int hpp_alarm_event_3980_msg 			= 0x7f1215bc;
    public static final int hpp_alarm_event_3981_msg 			= 0x7f1215bd;
    public static final int hpp_alarm_event_3984_msg 			= 0x7f1215be;
    public static final int hpp_alarm_event_3985_msg 			= 0x7f1215bf;
    public static final int hpp_alarm_event_3987_msg 			= 0x7f1215c0;
    public static final int hpp_alarm_event_3988_msg 			= 0x7f1215c1;
    /**
     * The numbered event entries end here and the named ones begin. Under the same character
     * ordering, digits (0x30 to 0x39) sort before lowercase letters. So hpp_alarm_event_3988_msg
     * at 0x15c1 comes directly before hpp_alarm_event_close_tips_name at 0x15c2.
     */
    public static final int hpp_alarm_event_close_tips_name		= 0x7f1215c2;
    public static final int hpp_alarm_event_dialog_title_close 	= 0x7f1215c3;
    public static final int hpp_alarm_event_host 				= 0x7f1215c4;
    public static final int hpp_alarm_event_modify_msg 			= 0x7f1215c5;
    public static final int hpp_alarm_event_modify_name 		= 0x7f1215c6;
    public static final int hpp_alarm_event_offline_msg 		= 0x7f1215c7;
    public static final int hpp_alarm_event_online_msg 			= 0x7f1215c8;
    public static final int hpp_alarm_event_operator 			= 0x7f1215c9;
    public static final int hpp_alarm_event_start_tips_name 	= 0x7f1215ca;
    public static final int hpp_alarm_event_sub_device 			= 0x7f1215cb;
    public static final int hpp_alarm_event_top_tips 			= 0x7f1215cc;
    /**
     * hpp_alarm_home comes after every hpp_alarm_event entry because 'h' sorts after 'e'. The
     * index continues one past the last event entry, from 0x15cc to 0x15cd.
     */
    public static final int hpp_alarm_home_series_name 			= 0x7f1215cd;
    public static final int hpp_alarm_host_device_name 			= 0x7f1215ce;
    public static final int hpp_alarm_host_name 				= 0x7f1215cf;
    public static final int hpp_alarm_intrusion_service_package_permanent_name = 0x7f1215d0;
    public static final int hpp_alarm_month_msg 				= 0x7f1215d1;
    public static final int hpp_alarm_permission_alarms_name 	= 0x7f1215d2;
    public static final int hpp_alarm_permission_automation_device_name = 0x7f1215d3;
    public static final int hpp_alarm_permission_falut_name 	= 0x7f1215d4;
    public static final int hpp_alarm_permission_operation_name = 0x7f1215d5;
    public static final int hpp_alarm_permission_system_event_name = 0x7f1215d6;
    public static final int hpp_alarm_rule_num_name 			= 0x7f1215d7;
    public static final int hpp_alarm_service_package_monthly_name = 0x7f1215d8;
    public static final int hpp_alarm_service_package_permanent_name = 0x7f1215d9;
    public static final int hpp_alarm_type_name 				= 0x7f1215da;
    public static final int hpp_alarm_view_device_name 			= 0x7f1215db;
    public static final int hpp_alarm_year_msg 					= 0x7f1215dc;
    public static final int hpp_alarm_zone_year_msg 			= 0x7f1215dd;
    public static final int hpp_alarmhost_permission_name 		= 0x7f1215de;
    public static final int hpp_aleardy_send_verify_msg 		= 0x7f1215df;
    public static final int hpp_align_package_name 				= 0x7f1215e0;
    public static final int hpp_all_ap_name 					= 0x7f1215e1;
    public static final int hpp_all_areas_permission_name 		= 0x7f1215e2;
    public static final int hpp_all_device_permission_name 		= 0x7f1215e3;
    public static final int hpp_all_installer_name 				= 0x7f1215e4;
    /**
     * hpp_all_name falls between hpp_all_installer_name and hpp_all_online_cloud_name. The
     * comparison is made at the first differing character: 'i' < 'n' < 'o'.
     */
    public static final int hpp_all_name 						= 0x7f1215e5;
    public static final int hpp_all_online_cloud_name 			= 0x7f1215e6;
    public static final int hpp_all_online_cloud_tip_msg 		= 0x7f1215e7;
    public static final int hpp_all_remote_config_name 			= 0x7f1215e8;
    public static final int hpp_all_service_name 				= 0x7f1215e9;
    public static final int hpp_all_sharedevice_permission_name = 0x7f1215ea;
    public static final int hpp_all_status_name 				= 0x7f1215eb;
    public static final int hpp_all_success_name 				= 0x7f1215ec;
    public static final int hpp_all_terminal_name 				= 0x7f1215ed;
    public static final int hpp_all_type_package_pro_tips_desc_msg = 0x7f1215ee;
    public static final int hpp_all_type_package_pro_tips_msg 	= 0x7f1215ef;
    public static final int hpp_all_type_package_tips_desc_msg 	= 0x7f1215f0;
    public static final int hpp_all_type_package_tips_msg 		= 0x7f1215f1;
    public static final int hpp_all_videoimage_permission_name 	= 0x7f1215f2;
    /**
     * hpp_allday comes after every hpp_all_ entry because '_' (0x5F) sorts before 'd' (0x64). The
     * plain hpp_all_ group therefore ends at hpp_all_videoimage_permission_name (0x15f2), and this
     * entry is 0x15f3.
     */
    public static final int hpp_allday_cloud_storage_annual_package_name = 0x7f1215f3;
    public static final int hpp_allday_cloud_storage_month_package_name = 0x7f1215f4;
    public static final int hpp_allday_cloud_storage_package_name = 0x7f1215f5;
    /**
     * hpp_alldevice follows hpp_allday because 'a' < 'e' at the fourth letter after "all". It
     * takes the next index, 0x15f6.
     */
    public static final int hpp_alldevice_upgrade_name 			= 0x7f1215f6;
    public static final int hpp_allow_disable_hcservice_button 	= 0x7f1215f7;
    public static final int hpp_already_added_msg 				= 0x7f1215f8;
    public static final int hpp_already_agreed_events_msg 		= 0x7f1215f9;
    public static final int hpp_already_button 					= 0x7f1215fa;
    public static final int hpp_already_cancel_scheduled_msg 	= 0x7f1215fb;
    public static final int hpp_already_choose_mirror_name 		= 0x7f1215fc;
    public static final int hpp_already_finish_install_msg 		= 0x7f1215fd;
    public static final int hpp_already_join_connot_duplicate_apply_msg = 0x7f1215fe;
    public static final int hpp_already_join_connot_revocation_msg = 0x7f1215ff;
    public static final int hpp_already_rejected_events_msg 	= 0x7f121600;
    public static final int hpp_already_select_package_msg 		= 0x7f121601;
    public static final int hpp_already_unbind_tip_msg 			= 0x7f121602;
    public static final int hpp_analog_not_support_confige_msg 	= 0x7f121603;
    public static final int hpp_analysis_service_monthly_name 	= 0x7f121604;
    public static final int hpp_analysis_service_name 			= 0x7f121605;
    public static final int hpp_analysis_service_package_name 	= 0x7f121606;
    public static final int hpp_analysis_service_package_num_name = 0x7f121607;
    public static final int hpp_analysis_service_permanent_name = 0x7f121608;
    public static final int hpp_anpr_act_show_msg 				= 0x7f121609;
    public static final int hpp_anpr_annual_msg 				= 0x7f12160a;
    public static final int hpp_anpr_lifetime_msg 				= 0x7f12160b;
    public static final int hpp_anpr_monthly_msg 				= 0x7f12160c;
    public static final int hpp_anpr_monthly_package_msg 		= 0x7f12160d;
    public static final int hpp_anpr_msg 						= 0x7f12160e;
    public static final int hpp_anpr_name 						= 0x7f12160f;
    public static final int hpp_anpr_package_monthly_name 		= 0x7f121610;
    public static final int hpp_anpr_package_permanent_name 	= 0x7f121611;
    public static final int hpp_anpr_service_name 				= 0x7f121612;
    public static final int hpp_anpr_service_package_name 		= 0x7f121613;
    public static final int hpp_anpr_service_package_num_name 	= 0x7f121614;
    public static final int hpp_aov_camera_data_pool_name 		= 0x7f121615;
    public static final int hpp_aov_data_one_gb_name 			= 0x7f121616;
    public static final int hpp_aov_data_rights_msg 			= 0x7f121617;
    public static final int hpp_aov_market_tip_msg 				= 0x7f121618;
    public static final int hpp_aov_rights_tip_1_msg 			= 0x7f121619;
    public static final int hpp_aov_rights_tip_2_msg 			= 0x7f12161a;
    public static final int hpp_aov_rights_tip_3_msg 			= 0x7f12161b;
    public static final int hpp_aov_rights_tip_4_msg 			= 0x7f12161c;
    public static final int hpp_aov_rights_tip_5_msg 			= 0x7f12161d;
    public static final int hpp_aov_rights_tip_6_msg 			= 0x7f12161e;
    public static final int hpp_aov_rights_title_msg 			= 0x7f12161f;
    public static final int hpp_aov_service_tip_name 			= 0x7f121620;
    public static final int hpp_ap_activate_has_ac_msg 			= 0x7f121621;
    public static final int hpp_ap_activate_has_switch_msg 		= 0x7f121622;
    public static final int hpp_ap_add_wifi_detail_msg 			= 0x7f121623;
    public static final int hpp_ap_add_wifi_msg 				= 0x7f121624;
    public static final int hpp_ap_admin_password_msg 			= 0x7f121625;
    public static final int hpp_ap_blue_indicator_name 			= 0x7f121626;
    public static final int hpp_ap_central_manage_mode_msg 		= 0x7f121627;
    public static final int hpp_ap_count_name 					= 0x7f121628;
    public static final int hpp_ap_device_name 					= 0x7f121629;
    public static final int hpp_ap_green_indicator_name 		= 0x7f12162a;
    public static final int hpp_ap_green_indicator_tip_msg 		= 0x7f12162b;
    public static final int hpp_ap_in_sadp_with_ac_msg 			= 0x7f12162c;
    public static final int hpp_ap_indicator_help_tip_msg 		= 0x7f12162d;
    public static final int hpp_ap_light_all_off_msg 			= 0x7f12162e;
    public static final int hpp_ap_light_all_on_msg 			= 0x7f12162f;
    public static final int hpp_ap_light_switch_name 			= 0x7f121630;
    public static final int hpp_ap_managed_by_ac_msg 			= 0x7f121631;
    public static final int hpp_ap_managed_by_ac_tip_msg 		= 0x7f121632;
    public static final int hpp_ap_mode_changed_name 			= 0x7f121633;
    public static final int hpp_ap_name 						= 0x7f121634;
    public static final int hpp_ap_total_num_name 				= 0x7f121635;
    public static final int hpp_ap_yellow_indicator_name 		= 0x7f121636;
    /**
     * hpp_apartment comes after all hpp_ap_ entries because '_' sorts before 'a'. The hpp_ap_
     * group ends at 0x7f121636 and this entry is 0x7f121637.
     */
    public static final int hpp_apartment_doorway_video_intercom_name = 0x7f121637;
    /**
     * The hpp_app_category_ entries run from 0x1638 to 0x1648, 17 fields in a row. Their order is
     * alphabetical by category word, not grouped by meaning.
     */
    public static final int hpp_app_category_app_store_name 	= 0x7f121638;
    public static final int hpp_app_category_cloud_storage_name = 0x7f121639;
    public static final int hpp_app_category_entertainment_name = 0x7f12163a;
    public static final int hpp_app_category_finance_name 		= 0x7f12163b;
    public static final int hpp_app_category_game_name 			= 0x7f12163c;
    public static final int hpp_app_category_install_name 		= 0x7f12163d;
    public static final int hpp_app_category_life_service_name 	= 0x7f12163e;
    public static final int hpp_app_category_music_name 		= 0x7f12163f;
    public static final int hpp_app_category_network_protocol_name = 0x7f121640;
    public static final int hpp_app_category_network_service_name = 0x7f121641;
    public static final int hpp_app_category_news_name 			= 0x7f121642;
    public static final int hpp_app_category_p2p_name 			= 0x7f121643;
    public static final int hpp_app_category_payment_name 		= 0x7f121644;
    public static final int hpp_app_category_reading_name 		= 0x7f121645;
    public static final int hpp_app_category_shopping_name 		= 0x7f121646;
    public static final int hpp_app_category_social_name 		= 0x7f121647;
    public static final int hpp_app_category_study_name 		= 0x7f121648;
    public static final int hpp_app_flow_block_app_confirm_content_msg = 0x7f121649;
    public static final int hpp_app_flow_block_app_confirm_title_msg = 0x7f12164a;
    public static final int hpp_app_flow_enable_confirm_content_msg = 0x7f12164b;
    public static final int hpp_app_flow_enable_confirm_title_msg = 0x7f12164c;
    public static final int hpp_app_flow_name 					 = 0x7f12164d;
    public static final int hpp_app_flow_statistics_disabled_msg = 0x7f12164e;
    public static final int hpp_app_flow_unblock_app_confirm_content_msg = 0x7f12164f;
    public static final int hpp_app_flow_unblock_app_confirm_title = 0x7f121650;
    public static final int hpp_app_log_manager_name 			 = 0x7f121651;
    public static final int hpp_app_system_exception_msg 		 = 0x7f121652;
    public static final int hpp_app_web_name 					 = 0x7f121653;
    /**
     * Each field name must match its string resource name exactly, character for character. The
     * spelling on the left side ties the constant to its entry. Renaming a field here alone leaves
     * every reference by name pointing at nothing.
     */
    public static final int hpp_apply_all_device_health_check_a_month  = 0x7f121654;
    public static final int hpp_apply_all_device_health_check_a_year   = 0x7f121655;
    public static final int hpp_apply_all_device_service_name  		   = 0x7f121656;
    public static final int hpp_apply_auth_button  = 0x7f121657;
    public static final int hpp_apply_enent_name   = 0x7f121658;
    public static final int hpp_apply_host_permission_name    = 0x7f121659;
    public static final int hpp_apply_ipc_health_check_a_month= 0x7f12165a;
    public static final int hpp_apply_ipc_health_check_a_year = 0x7f12165b;
    public static final int hpp_apply_join_arc_msg   		  = 0x7f12165c;
    public static final int hpp_apply_operation_permission_name  = 0x7f12165d;
    public static final int hpp_apply_operation_permission_tips  = 0x7f12165e;
    public static final int hpp_apply_permission_explain_msg     = 0x7f12165f;
    /**
     * hpp_apply_permission_first, hpp_apply_private and hpp_apply_private_detail have no _msg or
     * _name suffix, unlike their neighbours. They still sort by their full text, so a suffix
     * cannot be relied on to find or group entries.
     */
    public static final int hpp_apply_permission_first   = 0x7f121660;
    public static final int hpp_apply_private   = 0x7f121661;
    public static final int hpp_apply_private_detail = 0x7f121662;
    public static final int hpp_apply_reject_info_msg=0x7f121663;
    public static final int hpp_apply_reject_name    =0x7f121664;
    public static final int hpp_apply_remote_access_msg      = 0x7f121665;
    public static final int hpp_apply_rightnow_button        = 0x7f121666;
    public static final int hpp_apply_share_device_permission_name  = 0x7f121667;
    public static final int hpp_apply_template_name             	= 0x7f121668;
    public static final int hpp_apply_timeout_info_msg              = 0x7f121669;
    public static final int hpp_apply_timeout_name                  = 0x7f12166a;
    public static final int hpp_apply_videoimage_permission_name    = 0x7f12166b;
    /**
     * hpp_appneedupdate_msg comes after every hpp_apply_ entry because 'n' sorts after 'l'. It
     * takes 0x166c, one past hpp_apply_videoimage_permission_name.
     */
    public static final int hpp_appneedupdate_msg   				= 0x7f12166c;
    /**
     * The hpp_arc_ entries begin here. 'r' sorts after 'p', so they come after every hpp_app
     * entry, starting at index 0x166d.
     */
    public static final int hpp_arc_account_name          = 0x7f12166d;
    public static final int hpp_arc_apply_permission_tip_msg= 0x7f12166e;
    public static final int hpp_arc_bind_billing_service_title_name= 0x7f12166f;
    public static final int hpp_arc_business_msg      	  =0x7f121670;
    public static final int hpp_arc_business_name  = 0x7f121671;
    public static final int hpp_arc_device_offline_name = 0x7f121672;
    public static final int hpp_arc_device_online_name  =0x7f121673;
    public static final int hpp_arc_device_search_hint_name = 0x7f121674;
    public static final int hpp_arc_empty_msg   = 0x7f121675;
    public static final int hpp_arc_event_modify_tips_msg     = 0x7f121676;
    public static final int hpp_arc_manage_permission_detail_msg = 0x7f121677;
    public static final int hpp_arc_manage_permission_name       = 0x7f121678;
    public static final int hpp_arc_modify_event_push_title_name = 0x7f121679;
    public static final int hpp_arc_msg_name       = 0x7f12167a;
    public static final int hpp_arc_open_service_name= 0x7f12167b;
    public static final int hpp_arc_receive_message_type_name = 0x7f12167c;
    public static final int hpp_arc_rejected_msg   = 0x7f12167d;
    public static final int hpp_arc_server_event_modify_name     = 0x7f12167e;
    public static final int hpp_arc_service_control_name         = 0x7f12167f;
    public static final int hpp_arc_service_manage_name = 0x7f121680;
    public static final int hpp_arc_service_name   = 0x7f121681;
    public static final int hpp_arc_service_permission_colon_name= 0x7f121682;
    public static final int hpp_arc_service_permission_explain_msg= 0x7f121683;
    public static final int hpp_arc_service_permission_explain_one_msg= 0x7f121684;
    public static final int hpp_arc_service_permission_msg = 0x7f121685;
    /**
     * This is the highest index in the class, 0x7f121686. Any entry whose name sorts after
     * hpp_arc_service_tip, within the same package and type, takes a later index than this one.
     */
    public static final int hpp_arc_service_tip            = 0x7f121686;

}
