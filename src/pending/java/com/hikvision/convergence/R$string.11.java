package com.hikvision.convergence;

    /**
     * Holds string resource identifiers as int constants, one per name, for lookups such as
     * Resources.getString or Context.getString. The values run without gaps in the order the names
     * are listed, from 0x7f1248ca to 0x7f124a39. That span is 0x16f, so the list has 0x16f + 1 =
     * 368 entries. Refer to these fields by name and never copy the numbers, since a number is
     * tied to its name only by its place in this list.
     */
    public final class R$string {
	    /**
	     * Every field here is a static final int set to a constant, so Java copies the number into
	     * each class that reads it when that class is compiled. If a value here changes and those
	     * readers are not recompiled, they keep the old number.
	     */
	    public static final int oslm_pt_br_name=0x7f1248ca;
	    public static final int oslm_ro_name=0x7f1248cb;
	    public static final int oslm_ru_name=0x7f1248cc;
	    /**
	     * Entries are sorted by name, not grouped by meaning. So oslm_selected_language_name and
	     * oslm_still_use_name sit among the single-language entries, between oslm_ru_name and
	     * oslm_sv_name.
	     */
	    public static final int oslm_selected_language_name=0x7f1248cd;
	    public static final int oslm_sk_name=0x7f1248ce;
	    public static final int oslm_sl_name=0x7f1248cf;
	    public static final int oslm_sr_name=0x7f1248d0;
	    public static final int oslm_still_use_name=0x7f1248d1;
	    public static final int oslm_sv_name=0x7f1248d2;
	    public static final int oslm_th_name=0x7f1248d3;
	    public static final int oslm_tr_name=0x7f1248d4;
	    public static final int oslm_uk_name=0x7f1248d5;
	    public static final int oslm_ur_name=0x7f1248d6;
	    public static final int oslm_uz_name=0x7f1248d7;
	    public static final int oslm_vi_name=0x7f1248d8;
	    public static final int oslm_zh_hant_name=0x7f1248d9;
	    public static final int oslm_zh_name=0x7f1248da;
	    /**
	     * Numbering carries straight on from one prefix group to the next. osul_appname_name at
	     * 0x7f1248db is exactly one above oslm_zh_name at 0x7f1248da, so no prefix owns a numeric
	     * range of its own.
	     */
	    public static final int osul_appname_name=0x7f1248db;
	    public static final int osul_cancel_stream_upload_confirm_msg=0x7f1248dc;
	    public static final int osul_cancel_upload_msg=0x7f1248dd;
	    public static final int osul_clear_log_confirm_msg=0x7f1248de;
	    public static final int osul_clear_log_name=0x7f1248df;
	    public static final int osul_clear_stream_confirm_msg=0x7f1248e0;
	    public static final int osul_clear_stream_name=0x7f1248e1;
	    public static final int osul_close_log_confirm_msg=0x7f1248e2;
	    public static final int osul_close_log_name=0x7f1248e3;
	    public static final int osul_close_stream_confirm_msg=0x7f1248e4;
	    public static final int osul_close_stream_name=0x7f1248e5;
	    public static final int osul_copy_text_name=0x7f1248e6;
	    public static final int osul_enable_log_name=0x7f1248e7;
	    public static final int osul_log_dev_title=0x7f1248e8;
	    public static final int osul_log_manage_name=0x7f1248e9;
	    public static final int osul_log_not_open=0x7f1248ea;
	    public static final int osul_log_send_success_name=0x7f1248eb;
	    public static final int osul_log_setting_name=0x7f1248ec;
	    public static final int osul_log_size_over_threshold_msg=0x7f1248ed;
	    public static final int osul_log_validity_period_name=0x7f1248ee;
	    public static final int osul_no_log_file=0x7f1248ef;
	    public static final int osul_open_save_play_stream_fail_msg=0x7f1248f0;
	    public static final int osul_open_stream_prompt_msg=0x7f1248f1;
	    public static final int osul_over_max_file_size=0x7f1248f2;
	    public static final int osul_part_stream_send_success_msg=0x7f1248f3;
	    public static final int osul_part_stream_send_success_name=0x7f1248f4;
	    public static final int osul_play_stream_manage_name=0x7f1248f5;
	    public static final int osul_save_play_stream_name=0x7f1248f6;
	    public static final int osul_save_stream_time_too_long_msg=0x7f1248f7;
	    public static final int osul_select_file_msg=0x7f1248f8;
	    public static final int osul_set_log_validity_period_confirm_msg=0x7f1248f9;
	    public static final int osul_set_log_validity_period_name=0x7f1248fa;
	    public static final int osul_stream_manage_name=0x7f1248fb;
	    public static final int osul_stream_send_success_name=0x7f1248fc;
	    public static final int osul_stream_setting_name=0x7f1248fd;
	    public static final int osul_stream_upload_portion_fail_msg=0x7f1248fe;
	    public static final int osul_upload_date_name=0x7f1248ff;
	    /**
	     * The step from osul_upload_date_name at 0x7f1248ff to this entry at 0x7f124900 is still a
	     * single increment, even though the last two hex digits wrap. Each value is one whole int,
	     * not a set of separate byte fields.
	     */
	    public static final int osul_upload_doing=0x7f124900;
	    public static final int osul_upload_failed=0x7f124901;
	    public static final int osul_upload_waiting=0x7f124902;
	    public static final int osul_uploaded_name=0x7f124903;
	    public static final int osul_uploaded_next_msg=0x7f124904;
	    public static final int osul_user_email_name=0x7f124905;
	    public static final int osul_user_id_name=0x7f124906;
	    public static final int osul_user_phone_name=0x7f124907;
	    public static final int osul_zip_failed=0x7f124908;
	    /**
	     * Names are ordered by character code, and every upper-case letter sorts before every
	     * lower-case one. That is why osvp_MaxPlaybackTimeRange opens the osvp group at
	     * 0x7f124909, ahead of osvp_access_person_channel_enter_name at 0x7f12490a.
	     */
	    public static final int osvp_MaxPlaybackTimeRange=0x7f124909;
	    public static final int osvp_access_person_channel_enter_name=0x7f12490a;
	    public static final int osvp_access_person_channel_exit_name=0x7f12490b;
	    public static final int osvp_active_defence_name=0x7f12490c;
	    public static final int osvp_add_patrol_max_limit=0x7f12490d;
	    public static final int osvp_add_patrol_min_limit=0x7f12490e;
	    public static final int osvp_add_tag_name=0x7f12490f;
	    public static final int osvp_after_loading_remove_privacy_shielding=0x7f124910;
	    public static final int osvp_ai_acusearch=0x7f124911;
	    public static final int osvp_ai_acuseek=0x7f124912;
	    public static final int osvp_alarm_lamp_name=0x7f124913;
	    public static final int osvp_alarm_output_lock_on_name=0x7f124914;
	    public static final int osvp_alarm_siren_name=0x7f124915;
	    public static final int osvp_alarmoutput_lock_name_edit_name=0x7f124916;
	    public static final int osvp_audio_alarm_name=0x7f124917;
	    public static final int osvp_auto_diagnosis_button=0x7f124918;
	    public static final int osvp_auto_diagnosising_name=0x7f124919;
	    public static final int osvp_autotrack_open_tip=0x7f12491a;
	    public static final int osvp_back_playback_name=0x7f12491b;
	    public static final int osvp_back_preview_name=0x7f12491c;
	    public static final int osvp_barriergate_close_button=0x7f12491d;
	    public static final int osvp_barriergate_close_success_msg=0x7f12491e;
	    public static final int osvp_barriergate_control_name=0x7f12491f;
	    public static final int osvp_barriergate_getstatus_failed_msg=0x7f124920;
	    public static final int osvp_barriergate_keep_open_button=0x7f124921;
	    public static final int osvp_barriergate_keep_open_exist_button=0x7f124922;
	    public static final int osvp_barriergate_keep_open_exist_success_msg=0x7f124923;
	    public static final int osvp_barriergate_keep_open_name=0x7f124924;
	    public static final int osvp_barriergate_keep_open_success_msg=0x7f124925;
	    public static final int osvp_barriergate_open_button=0x7f124926;
	    public static final int osvp_barriergate_open_success_msg=0x7f124927;
	    public static final int osvp_black_white_night_vision_name=0x7f124928;
	    public static final int osvp_black_white_night_vision_tip_name=0x7f124929;
	    public static final int osvp_boot_initialization_prompt=0x7f12492a;
	    public static final int osvp_calibrating=0x7f12492b;
	    public static final int osvp_camera_playback_failed_sd_uninitialized=0x7f12492c;
	    public static final int osvp_camera_sleeping_name=0x7f12492d;
	    public static final int osvp_channel_delete_confirm_name=0x7f12492e;
	    public static final int osvp_channel_delete_hint_name=0x7f12492f;
	    public static final int osvp_channel_name=0x7f124930;
	    public static final int osvp_charcter_limit_tip_name=0x7f124931;
	    public static final int osvp_clear_area_confirm=0x7f124932;
	    public static final int osvp_clip_max_msg=0x7f124933;
	    public static final int osvp_close_broadcast_msg=0x7f124934;
	    public static final int osvp_close_name=0x7f124935;
	    public static final int osvp_close_walkie_msg=0x7f124936;
	    public static final int osvp_cloud_download_time_msg=0x7f124937;
	    public static final int osvp_common_delete=0x7f124938;
	    public static final int osvp_common_expand_name=0x7f124939;
	    public static final int osvp_continue_button=0x7f12493a;
	    public static final int osvp_custom_patrol_path=0x7f12493b;
	    public static final int osvp_custom_patrol_point=0x7f12493c;
	    public static final int osvp_default_door_name=0x7f12493d;
	    public static final int osvp_definition_changing_name=0x7f12493e;
	    public static final int osvp_delete_area_confirm=0x7f12493f;
	    public static final int osvp_delete_invaild_preset_msg=0x7f124940;
	    public static final int osvp_delete_invaild_preset_name=0x7f124941;
	    public static final int osvp_delete_segment_from_album=0x7f124942;
	    public static final int osvp_delete_tag_msg=0x7f124943;
	    public static final int osvp_description_name=0x7f124944;
	    public static final int osvp_detection_draw_area=0x7f124945;
	    public static final int osvp_device_error_more_msg=0x7f124946;
	    public static final int osvp_device_playback_failed_sd_uninitialized=0x7f124947;
	    public static final int osvp_digital_zoom_name=0x7f124948;
	    public static final int osvp_done=0x7f124949;
	    public static final int osvp_dont_remind_button=0x7f12494a;
	    public static final int osvp_door_control_name=0x7f12494b;
	    public static final int osvp_door_control_no_data=0x7f12494c;
	    public static final int osvp_download_cannot_seek_hint_msg=0x7f12494d;
	    public static final int osvp_download_clip_at_least_toast=0x7f12494e;
	    public static final int osvp_download_complete_top_msg=0x7f12494f;
	    public static final int osvp_download_error_msg=0x7f124950;
	    public static final int osvp_download_failed=0x7f124951;
	    public static final int osvp_download_failed_msg=0x7f124952;
	    public static final int osvp_download_filter_hint_msg=0x7f124953;
	    public static final int osvp_download_guide_help_txt=0x7f124954;
	    public static final int osvp_download_hpp_tips_msg=0x7f124955;
	    public static final int osvp_download_info_msg=0x7f124956;
	    public static final int osvp_download_less_than_three_toast=0x7f124957;
	    public static final int osvp_download_name=0x7f124958;
	    public static final int osvp_download_path_msg=0x7f124959;
	    public static final int osvp_download_segment_over_name=0x7f12495a;
	    public static final int osvp_download_segment_save_msg=0x7f12495b;
	    public static final int osvp_download_segment_task_name=0x7f12495c;
	    public static final int osvp_download_segment_waiting_msg=0x7f12495d;
	    public static final int osvp_download_stop_play_msg=0x7f12495e;
	    public static final int osvp_download_task_all_finish_msg=0x7f12495f;
	    public static final int osvp_download_task_delete_msg=0x7f124960;
	    public static final int osvp_download_task_num_msg=0x7f124961;
	    public static final int osvp_download_time_hint_msg=0x7f124962;
	    public static final int osvp_duration_minute_button=0x7f124963;
	    public static final int osvp_duration_minute_msg=0x7f124964;
	    public static final int osvp_duration_minute_second_button=0x7f124965;
	    public static final int osvp_duration_minute_second_msg=0x7f124966;
	    public static final int osvp_duration_sedcond_button=0x7f124967;
	    public static final int osvp_duration_sedcond_msg=0x7f124968;
	    public static final int osvp_dvr_or_nvr=0x7f124969;
	    public static final int osvp_edit_success_msg=0x7f12496a;
	    public static final int osvp_edit_tag_name=0x7f12496b;
	    public static final int osvp_empty_cloud_file_msg=0x7f12496c;
	    public static final int osvp_end=0x7f12496d;
	    /**
	     * The ordering also holds inside a name. osvp_fillLight_name comes before osvp_filter_name
	     * because "fill" sorts ahead of "filt".
	     */
	    public static final int osvp_fillLight_name=0x7f12496e;
	    public static final int osvp_filter_name=0x7f12496f;
	    public static final int osvp_fisheye_name=0x7f124970;
	    public static final int osvp_flip_over_name=0x7f124971;
	    public static final int osvp_floodlight_name=0x7f124972;
	    public static final int osvp_from_camera=0x7f124973;
	    public static final int osvp_full_color_night_vision_name=0x7f124974;
	    public static final int osvp_full_color_night_vision_tip_name=0x7f124975;
	    public static final int osvp_go_enable_button=0x7f124976;
	    public static final int osvp_guide_cloud_record_content_msg=0x7f124977;
	    public static final int osvp_guide_cloud_record_title_msg=0x7f124978;
	    public static final int osvp_guide_local_record_content_msg=0x7f124979;
	    public static final int osvp_guide_local_record_title_msg=0x7f12497a;
	    public static final int osvp_guide_more_btn_content_msg=0x7f12497b;
	    public static final int osvp_guide_record_edit_content_msg=0x7f12497c;
	    public static final int osvp_guide_record_edit_title_msg=0x7f12497d;
	    public static final int osvp_guide_record_segment_content_msg=0x7f12497e;
	    public static final int osvp_guide_record_segment_title_msg=0x7f12497f;
	    public static final int osvp_guide_record_type_content_msg=0x7f124980;
	    public static final int osvp_guide_record_type_title_msg=0x7f124981;
	    public static final int osvp_guide_split_content_msg=0x7f124982;
	    public static final int osvp_guide_split_title_name=0x7f124983;
	    public static final int osvp_guide_timebar_content_msg=0x7f124984;
	    public static final int osvp_guide_timebar_title_msg=0x7f124985;
	    public static final int osvp_hc_1window_limit_msg=0x7f124986;
	    public static final int osvp_hc_4window_limit_msg=0x7f124987;
	    public static final int osvp_hc_cruise_control_time_edit_tip_msg=0x7f124988;
	    public static final int osvp_hc_cruise_control_zone_custom_name=0x7f124989;
	    public static final int osvp_hc_custom_auto_cruise_dot=0x7f12498a;
	    public static final int osvp_hc_device_pwd_entered_msg=0x7f12498b;
	    public static final int osvp_hc_input_encryption_password=0x7f12498c;
	    public static final int osvp_hc_ptz_cruise_15_tip=0x7f12498d;
	    public static final int osvp_hc_ptz_cruise_des=0x7f12498e;
	    public static final int osvp_hc_ptz_cruise_des_detail1=0x7f12498f;
	    public static final int osvp_hc_ptz_cruise_des_detail2=0x7f124990;
	    public static final int osvp_hc_ptz_cruise_des_detail4=0x7f124991;
	    public static final int osvp_hc_ptz_patrol_des=0x7f124992;
	    public static final int osvp_hc_ptz_patrol_des_detail1=0x7f124993;
	    public static final int osvp_hc_ptz_patrol_des_detail2=0x7f124994;
	    public static final int osvp_hc_ptz_patrol_des_detail4=0x7f124995;
	    public static final int osvp_hc_retrieve_password=0x7f124996;
	    public static final int osvp_hc_upgrade_official_account_name=0x7f124997;
	    public static final int osvp_hcb_auto_limit_msg=0x7f124998;
	    public static final int osvp_hcp_download_path_msg=0x7f124999;
	    public static final int osvp_hcp_wakeup_name=0x7f12499a;
	    public static final int osvp_host_del_alarm_name=0x7f12499b;
	    public static final int osvp_i_know=0x7f12499c;
	    public static final int osvp_image_quality_name=0x7f12499d;
	    public static final int osvp_in_operation=0x7f12499e;
	    public static final int osvp_in_privacy_shield=0x7f12499f;
	    public static final int osvp_indicator_event_name=0x7f1249a0;
	    public static final int osvp_indicator_live_name=0x7f1249a1;
	    public static final int osvp_infrared_light_name=0x7f1249a2;
	    public static final int osvp_initialize=0x7f1249a3;
	    public static final int osvp_input_tag_name_msg=0x7f1249a4;
	    public static final int osvp_intelligent_answer=0x7f1249a5;
	    public static final int osvp_intercom_link_failed_name=0x7f1249a6;
	    public static final int osvp_invaild_preset_deleted_msg=0x7f1249a7;
	    public static final int osvp_ipad_oom_name=0x7f1249a8;
	    public static final int osvp_join_download_list_now_msg=0x7f1249a9;
	    public static final int osvp_light_alarm_name=0x7f1249aa;
	    public static final int osvp_light_supplement_setting_name=0x7f1249ab;
	    public static final int osvp_max_operation_warning=0x7f1249ac;
	    public static final int osvp_media_manager_name=0x7f1249ad;
	    public static final int osvp_microphone_permission_msg=0x7f1249ae;
	    public static final int osvp_mobilePhone_album=0x7f1249af;
	    public static final int osvp_mute=0x7f1249b0;
	    public static final int osvp_network_exception_tip_name=0x7f1249b1;
	    public static final int osvp_no_preset_area=0x7f1249b2;
	    public static final int osvp_no_record_to_download_msg=0x7f1249b3;
	    public static final int osvp_no_records_name=0x7f1249b4;
	    public static final int osvp_no_target_detected_name=0x7f1249b5;
	    public static final int osvp_no_target_with_retry_name=0x7f1249b6;
	    public static final int osvp_no_vca_result_msg=0x7f1249b7;
	    public static final int osvp_noise_reduction_name=0x7f1249b8;
	    public static final int osvp_not_audio_permission_msg=0x7f1249b9;
	    public static final int osvp_not_support_video_save_msg=0x7f1249ba;
	    public static final int osvp_offline_name=0x7f1249bb;
	    public static final int osvp_offline_time_name=0x7f1249bc;
	    public static final int osvp_one_download_success_msg=0x7f1249bd;
	    public static final int osvp_one_key_unlock_btn=0x7f1249be;
	    public static final int osvp_oneclick_calibration_gimbal=0x7f1249bf;
	    public static final int osvp_online_name=0x7f1249c0;
	    public static final int osvp_opendoor_name=0x7f1249c1;
	    public static final int osvp_operation_fail_msg=0x7f1249c2;
	    public static final int osvp_operation_success_msg=0x7f1249c3;
	    public static final int osvp_opt_edit_msg=0x7f1249c4;
	    public static final int osvp_panorama=0x7f1249c5;
	    public static final int osvp_patrol_name_prefix=0x7f1249c6;
	    public static final int osvp_phone_oom_name=0x7f1249c7;
	    public static final int osvp_photos_privacy_prompt_msg=0x7f1249c8;
	    public static final int osvp_picturesearch_detail=0x7f1249c9;
	    public static final int osvp_picturesearch_dialog_title=0x7f1249ca;
	    public static final int osvp_picturesearch_failure=0x7f1249cb;
	    public static final int osvp_picturesearch_no_target=0x7f1249cc;
	    public static final int osvp_picturesearch_no_target_retry=0x7f1249cd;
	    public static final int osvp_picturesearch_retry=0x7f1249ce;
	    public static final int osvp_picturesearch_scan=0x7f1249cf;
	    public static final int osvp_play_need_encryption_password=0x7f1249d0;
	    public static final int osvp_play_need_verify_code_msg=0x7f1249d1;
	    public static final int osvp_play_time_limit_hint_name=0x7f1249d2;
	    public static final int osvp_playback_download_tips_msg=0x7f1249d3;
	    public static final int osvp_playback_failed=0x7f1249d4;
	    public static final int osvp_playback_failed_name=0x7f1249d5;
	    public static final int osvp_playback_speed_name=0x7f1249d6;
	    public static final int osvp_please_check=0x7f1249d7;
	    public static final int osvp_please_enter_name=0x7f1249d8;
	    public static final int osvp_position_3d_name=0x7f1249d9;
	    public static final int osvp_positionsd_guide_des_msg=0x7f1249da;
	    public static final int osvp_preset_delete_dialog_btn_delete=0x7f1249db;
	    public static final int osvp_preset_delete_dialog_content=0x7f1249dc;
	    public static final int osvp_preset_empty_name=0x7f1249dd;
	    public static final int osvp_preset_list=0x7f1249de;
	    public static final int osvp_preset_list_delete_tip=0x7f1249df;
	    public static final int osvp_privacy_shield_action=0x7f1249e0;
	    public static final int osvp_privacy_shielding_in_progress=0x7f1249e1;
	    public static final int osvp_private_apply_name=0x7f1249e2;
	    public static final int osvp_ptrz_unlock_limit_msg=0x7f1249e3;
	    public static final int osvp_ptz_flip_success_msg=0x7f1249e4;
	    public static final int osvp_ptz_lock_button=0x7f1249e5;
	    public static final int osvp_ptz_locked_msg=0x7f1249e6;
	    public static final int osvp_ptz_patrol_des=0x7f1249e7;
	    public static final int osvp_ptz_unlock_button=0x7f1249e8;
	    public static final int osvp_record_download_max_name=0x7f1249e9;
	    public static final int osvp_record_downloading_bakground_msg=0x7f1249ea;
	    public static final int osvp_record_event_name=0x7f1249eb;
	    public static final int osvp_record_eventtag_name=0x7f1249ec;
	    public static final int osvp_record_exception_msg=0x7f1249ed;
	    public static final int osvp_record_manualtag_name=0x7f1249ee;
	    public static final int osvp_record_person_name=0x7f1249ef;
	    public static final int osvp_record_searching_msg=0x7f1249f0;
	    public static final int osvp_record_storage_name=0x7f1249f1;
	    public static final int osvp_record_vehicle_name=0x7f1249f2;
	    public static final int osvp_recv_data_fail_msg=0x7f1249f3;
	    public static final int osvp_reinitializae=0x7f1249f4;
	    public static final int osvp_remove_obstruction=0x7f1249f5;
	    public static final int osvp_resume_download_fail_msg=0x7f1249f6;
	    public static final int osvp_rule_search_button=0x7f1249f7;
	    public static final int osvp_rule_search_tip_msg=0x7f1249f8;
	    public static final int osvp_saved_private_draw_changed=0x7f1249f9;
	    public static final int osvp_saved_private_draw_changed_tips=0x7f1249fa;
	    public static final int osvp_saved_to_local_msg=0x7f1249fb;
	    public static final int osvp_search_record_failed_msg=0x7f1249fc;
	    public static final int osvp_second_auth_fail_name=0x7f1249fd;
	    public static final int osvp_select_channel_name=0x7f1249fe;
	    public static final int osvp_select_denoising_level_name=0x7f1249ff;
	    public static final int osvp_select_intercom_channel_name=0x7f124a00;
	    public static final int osvp_select_window_num_name=0x7f124a01;
	    public static final int osvp_shout_failed_msg=0x7f124a02;
	    public static final int osvp_show_download_center_button=0x7f124a03;
	    public static final int osvp_sim_card_locked_msg=0x7f124a04;
	    public static final int osvp_single_play_tag_button=0x7f124a05;
	    public static final int osvp_smart_night_vision_name=0x7f124a06;
	    public static final int osvp_smart_night_vision_tip_name=0x7f124a07;
	    public static final int osvp_smart_search_need_enable_tip_msg=0x7f124a08;
	    public static final int osvp_sound_name=0x7f124a09;
	    public static final int osvp_speak_button=0x7f124a0a;
	    public static final int osvp_stream_limit_msg=0x7f124a0b;
	    public static final int osvp_sync_play_tag_button=0x7f124a0c;
	    public static final int osvp_synchronous_playback_button=0x7f124a0d;
	    public static final int osvp_tag_edit_limit_msg=0x7f124a0e;
	    public static final int osvp_tag_name_name=0x7f124a0f;
	    public static final int osvp_target_detail_name=0x7f124a10;
	    public static final int osvp_transfer_error_msg=0x7f124a11;
	    public static final int osvp_trouble_shooting_btn=0x7f124a12;
	    public static final int osvp_unblock_status=0x7f124a13;
	    public static final int osvp_unlock_name=0x7f124a14;
	    public static final int osvp_use_mobile_data_tip_msg=0x7f124a15;
	    public static final int osvp_vca=0x7f124a16;
	    public static final int osvp_vca_guid_msg=0x7f124a17;
	    public static final int osvp_vca_open_tip_msg=0x7f124a18;
	    public static final int osvp_verify_code_failed_name=0x7f124a19;
	    public static final int osvp_video_being_hand_name=0x7f124a1a;
	    public static final int osvp_video_capture_failed=0x7f124a1b;
	    public static final int osvp_video_download_failed=0x7f124a1c;
	    public static final int osvp_video_download_overtime=0x7f124a1d;
	    public static final int osvp_video_permission=0x7f124a1e;
	    public static final int osvp_video_play_failed_about_network_msg=0x7f124a1f;
	    public static final int osvp_video_wall_exceeds_max_channels=0x7f124a20;
	    public static final int osvp_video_wall_paused=0x7f124a21;
	    public static final int osvp_video_wall_play_failed_retry=0x7f124a22;
	    public static final int osvp_video_watermark_failed_msg=0x7f124a23;
	    public static final int osvp_vqa=0x7f124a24;
	    public static final int osvp_wait_for_download_msg=0x7f124a25;
	    public static final int osvp_wakeuping_name=0x7f124a26;
	    public static final int osvp_white_ligth_supplement_name=0x7f124a27;
	    public static final int osvp_x_speed_playing_name=0x7f124a28;
	    /**
	     * The digits in these names play no part in the values. otap_error_00100007_msg is
	     * 0x7f124a2c, just one above otap_error_00100003_msg at 0x7f124a2b. So a message ID cannot
	     * be worked out from an error code. Any mapping from code to field has to be written out
	     * entry by entry.
	     */
	    public static final int otap_error_00100001_msg=0x7f124a29;
	    public static final int otap_error_00100002_msg=0x7f124a2a;
	    public static final int otap_error_00100003_msg=0x7f124a2b;
	    public static final int otap_error_00100007_msg=0x7f124a2c;
	    public static final int otap_error_00200003_msg=0x7f124a2d;
	    public static final int otap_error_00200006_msg=0x7f124a2e;
	    /**
	     * The same character-by-character ordering applies to the digit runs in these names,
	     * letters included. 0020000f sorts after 00200006 because '6' comes before 'f'. It sorts
	     * before 00200010 because it has '0' where that one has '1'. Hence the values 0x7f124a2e,
	     * 0x7f124a2f and 0x7f124a30 in that order.
	     */
	    public static final int otap_error_0020000f_msg=0x7f124a2f;
	    public static final int otap_error_00200010_msg=0x7f124a30;
	    public static final int otap_error_00200014_msg=0x7f124a31;
	    public static final int otap_error_00200024_msg=0x7f124a32;
	    public static final int otap_error_00200027_msg=0x7f124a33;
	    public static final int otap_error_00200029_msg=0x7f124a34;
	    public static final int otap_error_0020002d_msg=0x7f124a35;
	    public static final int otap_error_0040000d_msg=0x7f124a36;
	    public static final int otap_error_00400072_msg=0x7f124a37;
	    public static final int otap_error_0040007b_msg=0x7f124a38;
	    public static final int otap_error_00400128_msg=0x7f124a39;
    }
