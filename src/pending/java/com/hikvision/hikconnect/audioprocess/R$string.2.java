package com.hikvision.hikconnect.audioprocess;

/**
 * Holds one int ID per string resource, named after that resource. Every field is public, static
 * and final with a literal initializer, so each is a compile-time constant. The Java compiler
 * copies such values straight into every class that reads them. If a value here changes, any class
 * compiled against the old value keeps the old number until it is recompiled too. Because they are
 * constants, the fields can also be used as case labels in a switch.
 */
public final class R$string {
        
        /**
         * This is the lowest value in the class, and ax_alarm_wireless_environment_register_guide
         * holds the highest, 2131888747. All of them fit in a positive int. Read down the file,
         * the values rise strictly, so no two fields here share a value. Within this class, an ID
         * maps back to exactly one field name.
         */
        public final static int ax_alarm_scan_wired_devices_result=2131888380;
        
        public final static int ax_alarm_scanning=2131888381;
        
        public final static int ax_alarm_scanning_devices=2131888382;
        
        public final static int ax_alarm_scanning_wired_devices=2131888383;
        
        public final static int ax_alarm_scene=2131888384;
        
        public final static int ax_alarm_scene_added_to_home=2131888385;
        
        public final static int ax_alarm_scene_count_max=2131888386;
        
        public final static int ax_alarm_scene_create_name=2131888387;
        
        public final static int ax_alarm_scene_execute_success_msg=2131888388;
        
        public final static int ax_alarm_scene_name_repeat=2131888389;
        
        public final static int ax_alarm_scene_recommend_des_name=2131888390;
        
        public final static int ax_alarm_scene_recommend_name=2131888391;
        
        public final static int ax_alarm_scene_removed_from_home=2131888392;
        
        public final static int ax_alarm_schedule_execute_des_name=2131888393;
        
        public final static int ax_alarm_schedule_execute_name=2131888394;
        
        public final static int ax_alarm_search=2131888395;
        
        public final static int ax_alarm_search_mode=2131888396;
        
        public final static int ax_alarm_searching=2131888397;
        
        public final static int ax_alarm_secondweek=2131888398;
        
        public final static int ax_alarm_select_album=2131888399;
        
        public final static int ax_alarm_select_all=2131888400;
        
        public final static int ax_alarm_select_end_time=2131888401;
        
        public final static int ax_alarm_select_least_format=2131888402;
        
        public final static int ax_alarm_select_number_format=2131888403;
        
        public final static int ax_alarm_select_start_time=2131888404;
        
        public final static int ax_alarm_select_widgets_and_link_devices=2131888405;
        
        public final static int ax_alarm_selected_language=2131888406;
        
        public final static int ax_alarm_sensitity_high=2131888407;
        
        public final static int ax_alarm_sensitity_low=2131888408;
        
        public final static int ax_alarm_sensitity_middle=2131888409;
        
        public final static int ax_alarm_sensitivity_level_auto=2131888410;
        
        public final static int ax_alarm_sensitivity_level_title=2131888411;
        
        public final static int ax_alarm_sensitivity_set_remind=2131888412;
        
        public final static int ax_alarm_serial_illegal=2131888413;
        
        public final static int ax_alarm_serial_input=2131888414;
        
        public final static int ax_alarm_serial_input_wrong=2131888415;
        
        public final static int ax_alarm_serial_nine=2131888416;
        
        public final static int ax_alarm_serial_no=2131888417;
        
        public final static int ax_alarm_server_address=2131888418;
        
        public final static int ax_alarm_set_appointment_time_tips=2131888419;
        
        public final static int ax_alarm_set_keypadpwd=2131888420;
        
        public final static int ax_alarm_set_time=2131888421;
        
        public final static int ax_alarm_settings=2131888422;
        
        public final static int ax_alarm_share=2131888423;
        
        public final static int ax_alarm_share_ing=2131888424;
        
        public final static int ax_alarm_shock_detection=2131888425;
        
        /**
         * The values are not consecutive. ax_alarm_shock_detection is 2131888425 and this field is
         * 2131888427. Adding 1 to one field's value does not give the next field's value, so never
         * step through these IDs with arithmetic. Look up each one by its field name.
         */
        public final static int ax_alarm_shokc_test=2131888427;
        
        public final static int ax_alarm_short_press=2131888428;
        
        public final static int ax_alarm_shortcut_get_device_data_failed=2131888429;
        
        public final static int ax_alarm_shutter_door_down=2131888430;
        
        public final static int ax_alarm_shutter_door_up=2131888431;
        
        public final static int ax_alarm_shutter_mode=2131888432;
        
        public final static int ax_alarm_shutter_open_status=2131888433;
        
        public final static int ax_alarm_signal_get_failure=2131888434;
        
        public final static int ax_alarm_signal_start_failure=2131888435;
        
        public final static int ax_alarm_signal_starting=2131888436;
        
        public final static int ax_alarm_signal_strength=2131888437;
        
        public final static int ax_alarm_signal_test=2131888438;
        
        public final static int ax_alarm_signal_test_remind=2131888439;
        
        public final static int ax_alarm_signal_test_tip_format=2131888440;
        
        public final static int ax_alarm_silence_alarm_failed=2131888441;
        
        public final static int ax_alarm_silence_alarm_short=2131888442;
        
        public final static int ax_alarm_silent_alarm=2131888443;
        
        public final static int ax_alarm_silent_alarm_send=2131888444;
        
        public final static int ax_alarm_silent_medical_alarm=2131888445;
        
        public final static int ax_alarm_silent_panic_alarm=2131888446;
        
        public final static int ax_alarm_sim=2131888447;
        
        public final static int ax_alarm_sim_no=2131888448;
        
        /**
         * This is another step of 2: ax_alarm_sim_no is 2131888448 and this field is 2131888450. A
         * loop from the first value to the last would hit numbers that no field in this class
         * holds.
         */
        public final static int ax_alarm_single_transmitter_relay_status=2131888450;
        
        public final static int ax_alarm_single_user=2131888451;
        
        public final static int ax_alarm_siren_anti_coll=2131888452;
        
        public final static int ax_alarm_siren_displacement=2131888453;
        
        public final static int ax_alarm_siren_drill=2131888454;
        
        public final static int ax_alarm_siren_header_title=2131888455;
        
        public final static int ax_alarm_siren_led_indication=2131888456;
        
        public final static int ax_alarm_siren_light_title=2131888457;
        
        public final static int ax_alarm_siren_main_device_name=2131888458;
        
        public final static int ax_alarm_siren_main_device_type=2131888459;
        
        public final static int ax_alarm_siren_relay_channel_tip=2131888460;
        
        public final static int ax_alarm_siren_sound_title=2131888461;
        
        public final static int ax_alarm_siren_tamper_title=2131888462;
        
        public final static int ax_alarm_siren_zone_channel_tip=2131888463;
        
        public final static int ax_alarm_site_device_permission_permanent=2131888464;
        
        public final static int ax_alarm_slicent_panic=2131888465;
        
        public final static int ax_alarm_smart_events=2131888466;
        
        public final static int ax_alarm_smart_scene_selected_format=2131888467;
        
        public final static int ax_alarm_smoke_detector=2131888468;
        
        public final static int ax_alarm_smoke_detector_power_supply=2131888469;
        
        public final static int ax_alarm_smoke_sensor_status_name=2131888470;
        
        public final static int ax_alarm_sms_notification=2131888471;
        
        public final static int ax_alarm_sms_upgrade_failed=2131888472;
        
        public final static int ax_alarm_sort=2131888473;
        
        public final static int ax_alarm_sound_indication=2131888474;
        
        public final static int ax_alarm_sounder=2131888475;
        
        public final static int ax_alarm_sounder_test_tip=2131888476;
        
        public final static int ax_alarm_start=2131888477;
        
        public final static int ax_alarm_start_adding=2131888478;
        
        /**
         * These IDs are only meaningful inside the app build that produced this class. Keep them
         * out of saved preferences, databases and anything sent to another process or device.
         * Store the resource name, or the resolved text, where a lasting reference is needed.
         */
        public final static int ax_alarm_start_date=2131888479;
        
        public final static int ax_alarm_start_device_test=2131888480;
        
        public final static int ax_alarm_start_install=2131888481;
        
        public final static int ax_alarm_start_intercom=2131888482;
        
        public final static int ax_alarm_state=2131888483;
        
        public final static int ax_alarm_state_restarted=2131888484;
        
        public final static int ax_alarm_state_restarting=2131888485;
        
        public final static int ax_alarm_status_abnormal=2131888486;
        
        public final static int ax_alarm_status_alarm=2131888487;
        
        public final static int ax_alarm_status_close=2131888488;
        
        public final static int ax_alarm_status_cut=2131888489;
        
        public final static int ax_alarm_status_detector_mounting_type=2131888490;
        
        public final static int ax_alarm_status_mounting_type=2131888491;
        
        public final static int ax_alarm_status_normal=2131888492;
        
        public final static int ax_alarm_status_off=2131888493;
        
        public final static int ax_alarm_status_on=2131888494;
        
        public final static int ax_alarm_status_open=2131888495;
        
        public final static int ax_alarm_status_shorted=2131888496;
        
        public final static int ax_alarm_stay_arm=2131888497;
        
        public final static int ax_alarm_stay_arm_key=2131888498;
        
        public final static int ax_alarm_stop=2131888499;
        
        public final static int ax_alarm_stop_down_button=2131888500;
        
        public final static int ax_alarm_stop_findme_test_confirm=2131888501;
        
        public final static int ax_alarm_stop_signal_test=2131888502;
        
        public final static int ax_alarm_stop_singal_test=2131888503;
        
        public final static int ax_alarm_stop_up_button=2131888504;
        
        public final static int ax_alarm_stop_zone_test=2131888505;
        
        public final static int ax_alarm_stopped=2131888506;
        
        public final static int ax_alarm_sub_device=2131888507;
        
        public final static int ax_alarm_sub_device_auto_upgrade=2131888508;
        
        public final static int ax_alarm_sub_device_control=2131888509;
        
        public final static int ax_alarm_sub_device_control_quikly=2131888510;
        
        public final static int ax_alarm_sub_device_not_exist=2131888511;
        
        public final static int ax_alarm_sub_device_upgrade=2131888512;
        
        public final static int ax_alarm_sub_device_upgrade_helper=2131888513;
        
        public final static int ax_alarm_sub_device_upgrade_tip=2131888514;
        
        public final static int ax_alarm_sub_device_upgrade_very_weak_content_tip=2131888515;
        
        public final static int ax_alarm_sub_equipment_full=2131888516;
        
        public final static int ax_alarm_sub_system=2131888517;
        
        public final static int ax_alarm_sub_system_selected_format=2131888518;
        
        public final static int ax_alarm_subchild_version_low=2131888519;
        
        /**
         * ax_alarm_subchild_version_low is 2131888519 and this field is 2131888522, a step of 3.
         * Any code that counts the fields by subtracting the first value from the last would get
         * too many.
         */
        public final static int ax_alarm_subsystem_arm_fail_format=2131888522;
        
        public final static int ax_alarm_subsystem_arm_success_format=2131888523;
        
        public final static int ax_alarm_subsystem_detail=2131888524;
        
        public final static int ax_alarm_subsystem_name=2131888525;
        
        public final static int ax_alarm_subsystem_name_format=2131888526;
        
        public final static int ax_alarm_subsystems_reached_maximum=2131888527;
        
        public final static int ax_alarm_sunday=2131888528;
        
        public final static int ax_alarm_sync_with_phone=2131888529;
        
        public final static int ax_alarm_system=2131888530;
        
        public final static int ax_alarm_system_manage=2131888531;
        
        public final static int ax_alarm_system_settings=2131888532;
        
        public final static int ax_alarm_tag=2131888533;
        
        public final static int ax_alarm_tag_reader=2131888534;
        
        public final static int ax_alarm_tag_regist_mode=2131888535;
        
        public final static int ax_alarm_tamper_input_status=2131888536;
        
        public final static int ax_alarm_tamper_restore=2131888537;
        
        public final static int ax_alarm_tamper_status=2131888538;
        
        public final static int ax_alarm_tap_to_run=2131888539;
        
        public final static int ax_alarm_teach_video=2131888540;
        
        public final static int ax_alarm_tel_line_broken=2131888541;
        
        public final static int ax_alarm_telephone=2131888542;
        
        public final static int ax_alarm_temperature=2131888543;
        
        public final static int ax_alarm_temperature_and_humidity_divider_flashing=2131888544;
        
        public final static int ax_alarm_temperature_and_humidity_level_one=2131888545;
        
        public final static int ax_alarm_temperature_and_humidity_level_three=2131888546;
        
        public final static int ax_alarm_temperature_and_humidity_level_two=2131888547;
        
        public final static int ax_alarm_temperature_and_humidity_zone_test=2131888548;
        
        /**
         * ax_alarm_temperature_and_humidity_zone_test is 2131888548 and this field is 2131888552.
         * Field order and value order still agree across the jump.
         */
        public final static int ax_alarm_temporary_user=2131888552;
        
        public final static int ax_alarm_tenant_device_cannot_delete=2131888553;
        
        public final static int ax_alarm_test_detector_success=2131888554;
        
        public final static int ax_alarm_test_failed=2131888555;
        
        public final static int ax_alarm_testing=2131888556;
        
        public final static int ax_alarm_text_device_model=2131888557;
        
        public final static int ax_alarm_textinput_limit=2131888558;
        
        public final static int ax_alarm_tf_card_capacity=2131888559;
        
        public final static int ax_alarm_the_device_not_online=2131888560;
        
        public final static int ax_alarm_thirdweek=2131888561;
        
        public final static int ax_alarm_thursday=2131888562;
        
        public final static int ax_alarm_tigger_delay=2131888563;
        
        public final static int ax_alarm_tigger_double=2131888564;
        
        public final static int ax_alarm_tilt_detection=2131888565;
        
        public final static int ax_alarm_tilt_test=2131888566;
        
        public final static int ax_alarm_time_begin=2131888567;
        
        public final static int ax_alarm_time_end=2131888568;
        
        public final static int ax_alarm_time_format_error=2131888569;
        
        public final static int ax_alarm_time_period=2131888570;
        
        public final static int ax_alarm_time_remaining=2131888571;
        
        public final static int ax_alarm_time_schedule=2131888572;
        
        public final static int ax_alarm_time_schedule_scene_desc=2131888573;
        
        public final static int ax_alarm_time_schedule_scene_title=2131888574;
        
        public final static int ax_alarm_time_scheduling=2131888575;
        
        public final static int ax_alarm_time_setting=2131888576;
        
        public final static int ax_alarm_time_synchronization_mode=2131888577;
        
        public final static int ax_alarm_time_zone=2131888578;
        
        public final static int ax_alarm_tip_backup_failed_msg=2131888579;
        
        public final static int ax_alarm_tip_backup_success_msg=2131888580;
        
        public final static int ax_alarm_tip_backuping_msg=2131888581;
        
        public final static int ax_alarm_tip_guide_msg=2131888582;
        
        public final static int ax_alarm_tip_transfer_failed_msg=2131888583;
        
        public final static int ax_alarm_tip_transfer_success_msg=2131888584;
        
        public final static int ax_alarm_tip_transfering_msg=2131888585;
        
        public final static int ax_alarm_tmt_alarm_threshold_not_same=2131888586;
        
        public final static int ax_alarm_topology_device_list_describle=2131888587;
        
        public final static int ax_alarm_transfer_button=2131888588;
        
        public final static int ax_alarm_transfer_confirm_detail_msg=2131888589;
        
        public final static int ax_alarm_transfer_confirm_title_msg=2131888590;
        
        public final static int ax_alarm_transfer_desc_msg=2131888591;
        
        public final static int ax_alarm_transfer_failed_msg=2131888592;
        
        public final static int ax_alarm_transfer_networkerror_banner_msg=2131888593;
        
        public final static int ax_alarm_transfer_select_device_msg=2131888594;
        
        public final static int ax_alarm_transfer_success_banner_msg=2131888595;
        
        public final static int ax_alarm_transfering_banner_msg=2131888596;
        
        public final static int ax_alarm_transfering_tip_msg=2131888597;
        
        public final static int ax_alarm_transmitter=2131888598;
        
        public final static int ax_alarm_transmitter_ac_loss=2131888599;
        
        public final static int ax_alarm_transmitter_battery_miss=2131888600;
        
        public final static int ax_alarm_transmitter_displace=2131888601;
        
        public final static int ax_alarm_transmitter_low_battery=2131888602;
        
        public final static int ax_alarm_transmitter_moved_alarm_label=2131888603;
        
        public final static int ax_alarm_transmitter_offline=2131888604;
        
        public final static int ax_alarm_transmitter_overtime=2131888605;
        
        /**
         * The field names read in byte order match the order of their values throughout the class.
         * For example, ax_alarm_unknow (2131888618) comes before ax_alarm_unknow_devices
         * (2131888619), which comes before ax_alarm_unknown (2131888620), because '_' sorts before
         * 'n'. Do not rely on this when adding a field by hand. The build tools assign the values,
         * and they can differ from one build to the next.
         */
        public final static int ax_alarm_transmitter_port_cfg_label=2131888606;
        
        public final static int ax_alarm_transmitter_port_cfg_output=2131888607;
        
        public final static int ax_alarm_transmitter_smoke_restore_short=2131888608;
        
        public final static int ax_alarm_transmitter_tamper=2131888609;
        
        public final static int ax_alarm_transmitter_tamper_port_label=2131888610;
        
        public final static int ax_alarm_transmitter_voltage_output_disarmed_close=2131888611;
        
        public final static int ax_alarm_transmitter_voltage_output_label=2131888612;
        
        public final static int ax_alarm_trix_noise_high_tip=2131888613;
        
        public final static int ax_alarm_trix_noise_high_tip_format=2131888614;
        
        public final static int ax_alarm_tuesday=2131888615;
        
        public final static int ax_alarm_type=2131888616;
        
        public final static int ax_alarm_uncontrollable_devices=2131888617;
        
        /**
         * ax_alarm_unknow and ax_alarm_unknown are separate fields with separate values,
         * 2131888618 and 2131888620. Code that reads one does not read the other's text. Use the
         * name exactly as it stands.
         */
        public final static int ax_alarm_unknow=2131888618;
        
        public final static int ax_alarm_unknow_devices=2131888619;
        
        public final static int ax_alarm_unknown=2131888620;
        
        public final static int ax_alarm_unknown_reason=2131888621;
        
        public final static int ax_alarm_unselected_device_or_device_unavailble=2131888622;
        
        public final static int ax_alarm_unsupport_shutter_control_msg=2131888623;
        
        /**
         * ax_alarm_unsupport_shutter_control_msg is 2131888623 and this field is 2131888625. The
         * step from this field to ax_alarm_update_time_tip is 1.
         */
        public final static int ax_alarm_update_enable=2131888625;
        
        public final static int ax_alarm_update_time_tip=2131888626;
        
        /**
         * Here the step is 2 again: ax_alarm_update_time_tip is 2131888626 and this field is
         * 2131888628.
         */
        public final static int ax_alarm_upgrade_available_tip=2131888628;
        
        public final static int ax_alarm_upgrade_available_tip_l30_msg=2131888629;
        
        public final static int ax_alarm_upgrade_available_tip_l50_msg=2131888630;
        
        /**
         * This is the largest step in the class. ax_alarm_upgrade_available_tip_l50_msg is
         * 2131888630 and this field is 2131888641, a difference of 11. The three
         * ax_alarm_upgrade_package_* fields that follow run 2131888641 to 2131888643 with no step.
         */
        public final static int ax_alarm_upgrade_package_language_not_match=2131888641;
        
        public final static int ax_alarm_upgrade_package_transfer_failed=2131888642;
        
        public final static int ax_alarm_upgrade_package_type_not_match=2131888643;
        
        /**
         * ax_alarm_upgrade_package_type_not_match is 2131888643 and this field is 2131888648, a
         * step of 5.
         */
        public final static int ax_alarm_upgrade_program_err=2131888648;
        
        /**
         * ax_alarm_upgrade_program_err is 2131888648 and this field is 2131888655, a step of 7.
         * The next field, ax_alarm_user, is 2131888657, a step of 2.
         */
        public final static int ax_alarm_upgrade_status_upgrading=2131888655;
        
        public final static int ax_alarm_user=2131888657;
        
        public final static int ax_alarm_user_add=2131888658;
        
        public final static int ax_alarm_user_cannot_link_keyfob=2131888659;
        
        public final static int ax_alarm_user_manager=2131888660;
        
        public final static int ax_alarm_user_manual=2131888661;
        
        public final static int ax_alarm_user_name=2131888662;
        
        public final static int ax_alarm_user_name_is_null=2131888663;
        
        public final static int ax_alarm_user_name_repeat=2131888664;
        
        public final static int ax_alarm_user_num_max=2131888665;
        
        public final static int ax_alarm_user_property=2131888666;
        
        public final static int ax_alarm_user_type_admin=2131888667;
        
        public final static int ax_alarm_valid_time_period=2131888668;
        
        /**
         * ax_alarm_valid_time_period is 2131888668 and this field is 2131888670. From here to the
         * end of the class, the values rise by 1 per field.
         */
        public final static int ax_alarm_value_empty_msg=2131888670;
        
        public final static int ax_alarm_video_clips=2131888671;
        
        public final static int ax_alarm_video_recheck=2131888672;
        
        public final static int ax_alarm_view_add_method=2131888673;
        
        public final static int ax_alarm_view_details=2131888674;
        
        public final static int ax_alarm_view_devices=2131888675;
        
        public final static int ax_alarm_voice_intercom=2131888676;
        
        public final static int ax_alarm_voice_intercom_count_dowm_tip=2131888677;
        
        public final static int ax_alarm_voice_intercom_device_offine=2131888678;
        
        public final static int ax_alarm_voice_intercom_failed_picture_now=2131888679;
        
        public final static int ax_alarm_voice_intercom_find_me_now=2131888680;
        
        public final static int ax_alarm_voice_intercom_intercom_interruption=2131888681;
        
        public final static int ax_alarm_voice_intercom_is_upgrade=2131888682;
        
        public final static int ax_alarm_voice_intercom_locked_error=2131888683;
        
        public final static int ax_alarm_voice_intercom_low_battery=2131888684;
        
        public final static int ax_alarm_voice_intercom_match_error=2131888685;
        
        public final static int ax_alarm_voice_intercom_message_invalid=2131888686;
        
        public final static int ax_alarm_voice_intercom_mute=2131888687;
        
        public final static int ax_alarm_voice_intercom_network_abnormality=2131888688;
        
        public final static int ax_alarm_voice_intercom_now=2131888689;
        
        public final static int ax_alarm_voice_intercom_opening=2131888690;
        
        public final static int ax_alarm_voice_intercom_over=2131888691;
        
        public final static int ax_alarm_voice_intercom_picture_now=2131888692;
        
        public final static int ax_alarm_voice_intercom_repeater_is_matching_now=2131888693;
        
        public final static int ax_alarm_voice_intercom_scan_now=2131888694;
        
        public final static int ax_alarm_voice_intercom_signaltestmode_now=2131888695;
        
        public final static int ax_alarm_voice_intercom_timeout=2131888696;
        
        public final static int ax_alarm_voice_remind=2131888697;
        
        public final static int ax_alarm_voice_test=2131888698;
        
        public final static int ax_alarm_voice_test_remind=2131888699;
        
        public final static int ax_alarm_voltage=2131888700;
        
        public final static int ax_alarm_voltage_time_name=2131888701;
        
        public final static int ax_alarm_volume=2131888702;
        
        public final static int ax_alarm_wake_up_step1=2131888703;
        
        public final static int ax_alarm_wake_up_step2=2131888704;
        
        public final static int ax_alarm_wake_up_text1=2131888705;
        
        public final static int ax_alarm_wake_up_text2=2131888706;
        
        public final static int ax_alarm_walk_test=2131888707;
        
        public final static int ax_alarm_water_detected=2131888708;
        
        public final static int ax_alarm_weak_signal=2131888709;
        
        public final static int ax_alarm_wednesday=2131888710;
        
        public final static int ax_alarm_weekend_config=2131888711;
        
        public final static int ax_alarm_widget_arm_subtitle=2131888712;
        
        public final static int ax_alarm_widget_guide_step1_describe_msg=2131888713;
        
        public final static int ax_alarm_widget_guide_step1_title=2131888714;
        
        public final static int ax_alarm_widget_guide_step2_describe_msg=2131888715;
        
        public final static int ax_alarm_widget_guide_step2_title=2131888716;
        
        public final static int ax_alarm_widget_long_press_to_edit=2131888717;
        
        public final static int ax_alarm_widget_main_title=2131888718;
        
        public final static int ax_alarm_widget_no_alarm_host_tips=2131888719;
        
        public final static int ax_alarm_widget_no_device_tips=2131888720;
        
        public final static int ax_alarm_widget_operate_describe_msg=2131888721;
        
        public final static int ax_alarm_widget_panel_support_device_details_msg=2131888722;
        
        public final static int ax_alarm_widget_relay_subtitle=2131888723;
        
        public final static int ax_alarm_widget_select_alarm_host_tips=2131888724;
        
        public final static int ax_alarm_widget_select_subdevice_subtitle=2131888725;
        
        public final static int ax_alarm_widget_select_subdevice_title=2131888726;
        
        public final static int ax_alarm_widget_setting_success_tips=2131888727;
        
        public final static int ax_alarm_widget_sub_system_select_subtitle=2131888728;
        
        public final static int ax_alarm_widget_sub_system_select_tips=2131888729;
        
        public final static int ax_alarm_widget_support_device_details_msg=2131888730;
        
        public final static int ax_alarm_wifi=2131888731;
        
        public final static int ax_alarm_wifi_setting=2131888732;
        
        public final static int ax_alarm_wifi_signal_strength=2131888733;
        
        public final static int ax_alarm_wifiname=2131888734;
        
        public final static int ax_alarm_wired_keypad_offline=2131888735;
        
        public final static int ax_alarm_wired_keypad_tamper_evident=2131888736;
        
        public final static int ax_alarm_wired_smoke_detector_reset=2131888737;
        
        public final static int ax_alarm_wireless_automation_register_guide=2131888738;
        
        public final static int ax_alarm_wireless_card_reader_lid_opened_evident=2131888739;
        
        public final static int ax_alarm_wireless_card_reader_offline=2131888740;
        
        public final static int ax_alarm_wireless_card_reader_overtime=2131888741;
        
        public final static int ax_alarm_wireless_card_reader_tamper_evident=2131888742;
        
        public final static int ax_alarm_wireless_common_register_guide=2131888743;
        
        public final static int ax_alarm_wireless_emergency_button_register_guide=2131888744;
        
        public final static int ax_alarm_wireless_emergency_button_register_text=2131888745;
        
        public final static int ax_alarm_wireless_environment_register=2131888746;
        
        /**
         * This is the last and highest value in the class, 2131888747. Passing any int that no
         * field here holds to a resource lookup such as Resources.getString throws
         * Resources.NotFoundException rather than returning null or an empty string.
         */
        public final static int ax_alarm_wireless_environment_register_guide=2131888747;
}
