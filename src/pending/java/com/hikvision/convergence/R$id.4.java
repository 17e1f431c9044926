package com.hikvision.convergence;

// Generated class holding public static final integer view-identifier constants used to
// look up UI elements.
public final class R$id {
    /**
     * Each value is a compile-time constant, so javac copies the number into every class that
     * reads it rather than linking to this field. If a value here changes and a caller is not
     * recompiled, that caller keeps the old number and looks up the wrong view or none at all.
     */
    public static final int pop_banner=0x7f09117c;
    public static final int pop_bind_account=0x7f09117d;
    public static final int pop_close=0x7f09117e;
    public static final int pop_close_btn=0x7f09117f;
    public static final int pop_content=0x7f091180;
    public static final int pop_content_tv=0x7f091181;
    public static final int pop_go_link_btn=0x7f091182;
    public static final int pop_root=0x7f091183;
    public static final int pop_title=0x7f091184;
    public static final int pop_title_tv=0x7f091185;
    /**
     * Order is by character code, not by word. Uppercase letters sort before the underscore, so
     * popupRoot at 0x7f091186 comes before popup_lv at 0x7f091187.
     */
    public static final int popupRoot=0x7f091186;
    public static final int popup_lv=0x7f091187;
    public static final int popuplayout=0x7f091188;
    public static final int portCenterGuideline=0x7f091189;
    public static final int portCl=0x7f09118a;
    public static final int portDeviceNameCl=0x7f09118b;
    public static final int portDeviceNameTv=0x7f09118c;
    public static final int portDeviceTv=0x7f09118d;
    public static final int portIndexTv=0x7f09118e;
    public static final int portIv=0x7f09118f;
    public static final int portLl=0x7f091190;
    public static final int portMappingModeLayout=0x7f091191;
    public static final int portMappingModeTv=0x7f091192;
    public static final int portStatusCl=0x7f091193;
    public static final int portStatusLl=0x7f091194;
    public static final int portStatusNameTv=0x7f091195;
    public static final int portStatusTv=0x7f091196;
    public static final int portTypeLl=0x7f091197;
    public static final int portTypeTv=0x7f091198;
    public static final int portVlanCl=0x7f091199;
    public static final int portVlanNameTv=0x7f09119a;
    public static final int portVlanTv=0x7f09119b;
    public static final int port_clip_hint_text=0x7f09119c;
    public static final int port_download_cv=0x7f09119d;
    public static final int port_download_layout=0x7f09119e;
    public static final int port_download_result_tip=0x7f09119f;
    public static final int port_title_bar=0x7f0911a0;
    public static final int portrait_title_bar=0x7f0911a1;
    /**
     * position, positionPopupContainer and positionTv are unrelated constants, 0x7f0911a2 to
     * 0x7f0911a4. Sharing a prefix gives no grouping or containment between the views they name.
     */
    public static final int position=0x7f0911a2;
    public static final int positionPopupContainer=0x7f0911a3;
    public static final int positionTv=0x7f0911a4;
    /**
     * Lowercase letters sort after uppercase ones, so positionname follows positionTv even though
     * it reads as the shorter name.
     */
    public static final int positionname=0x7f0911a5;
    public static final int postLayout=0x7f0911a6;
    public static final int post_recycler=0x7f0911a7;
    public static final int preferences_detail=0x7f0911a8;
    public static final int preferences_header=0x7f0911a9;
    public static final int preferences_sliding_pane_layout=0x7f0911aa;
    public static final int prepare_associated=0x7f0911ab;
    public static final int preset_arrow_button=0x7f0911ac;
    public static final int preset_indicator=0x7f0911ad;
    public static final int preset_layout=0x7f0911ae;
    public static final int preset_list=0x7f0911af;
    public static final int preset_list_rv=0x7f0911b0;
    public static final int preset_name=0x7f0911b1;
    public static final int preset_tab=0x7f0911b2;
    public static final int preset_title_layout=0x7f0911b3;
    public static final int pressed=0x7f0911b4;
    public static final int previewImage=0x7f0911b5;
    public static final int previewLoadingIv=0x7f0911b6;
    public static final int preview_config_container=0x7f0911b7;
    public static final int preview_config_root=0x7f0911b8;
    public static final int preview_layout=0x7f0911b9;
    public static final int preview_playlist_container=0x7f0911ba;
    public static final int preview_ptz_content=0x7f0911bb;
    public static final int preview_select_iv=0x7f0911bc;
    public static final int preview_tool_bar=0x7f0911bd;
    public static final int preview_view=0x7f0911be;
    public static final int previous=0x7f0911bf;
    public static final int privacy_mask_btn=0x7f0911c0;
    public static final int privacy_mask_iv=0x7f0911c1;
    public static final int privacy_mask_layout=0x7f0911c2;
    public static final int privacy_mask_tv=0x7f0911c3;
    public static final int privacy_permission_switch=0x7f0911c4;
    public static final int privacy_protection=0x7f0911c5;
    public static final int private_clear_area=0x7f0911c6;
    public static final int private_delete_area=0x7f0911c7;
    public static final int private_draw_area=0x7f0911c8;
    public static final int private_draw_area_layout=0x7f0911c9;
    public static final int private_draw_area_view=0x7f0911ca;
    public static final int private_draw_cancel=0x7f0911cb;
    public static final int private_draw_confirm=0x7f0911cc;
    public static final int private_draw_region_name=0x7f0911cd;
    public static final int private_draw_region_name_img=0x7f0911ce;
    public static final int products_recycler=0x7f0911cf;
    /**
     * Each progress variant below is its own id. Which one a screen uses depends on the layout it
     * inflates, and a lookup with the wrong one finds nothing.
     */
    public static final int progress=0x7f0911d0;
    public static final int progressBar=0x7f0911d1;
    public static final int progressBar1=0x7f0911d2;
    public static final int progress_bar=0x7f0911d3;
    public static final int progress_circular=0x7f0911d4;
    public static final int progress_horizontal=0x7f0911d5;
    public static final int progress_language=0x7f0911d6;
    public static final int progress_ll=0x7f0911d7;
    /**
     * Because values depend only on sorted position, two screens that reuse the same id name, such
     * as progress_tips, share one value. Their layouts may each declare it, and a lookup returns
     * whichever matching view the search reaches in the tree it is given.
     */
    public static final int progress_tips=0x7f0911d8;
    public static final int progressbar=0x7f0911d9;
    public static final int progressbar_btn=0x7f0911da;
    public static final int prompt=0x7f0911db;
    public static final int prompt_content=0x7f0911dc;
    public static final int prompt_tv=0x7f0911dd;
    public static final int protal_title=0x7f0911de;
    public static final int proxyDeviceOfflineIv=0x7f0911df;
    public static final int proxyStatusTv=0x7f0911e0;
    public static final int proxy_box_layout=0x7f0911e1;
    public static final int proxy_box_tv=0x7f0911e2;
    public static final int proxy_channel_close=0x7f0911e3;
    public static final int proxy_channel_confirm=0x7f0911e4;
    public static final int proxy_channel_layout=0x7f0911e5;
    public static final int proxy_channel_refresh_layout=0x7f0911e6;
    public static final int proxy_channel_rv=0x7f0911e7;
    public static final int proxy_channel_tip=0x7f0911e8;
    public static final int proxy_channel_title=0x7f0911e9;
    public static final int proxy_channel_tv=0x7f0911ea;
    public static final int proxy_device_name_tv=0x7f0911eb;
    public static final int proxy_device_root=0x7f0911ec;
    public static final int proxy_devices_layout=0x7f0911ed;
    public static final int proxy_info_layout=0x7f0911ee;
    public static final int proxy_info_tip=0x7f0911ef;
    public static final int proxy_offline_close=0x7f0911f0;
    public static final int proxy_offline_confirm=0x7f0911f1;
    public static final int proxy_offline_tip=0x7f0911f2;
    public static final int proxy_offline_title=0x7f0911f3;
    /**
     * These four sort by the spelled-out word, so four, one, three and two get 0x7f0911f4 to
     * 0x7f0911f7 in that order. The numeric order of the ids does not follow the step order. A
     * step index cannot be derived by adding an offset to one of these values.
     */
    public static final int psd_level_step_four_img=0x7f0911f4;
    public static final int psd_level_step_one_img=0x7f0911f5;
    public static final int psd_level_step_three_img=0x7f0911f6;
    public static final int psd_level_step_two_img=0x7f0911f7;
    public static final int ptz=0x7f0911f8;
    public static final int ptzActionLayout=0x7f0911f9;
    public static final int ptzActionTv=0x7f0911fa;
    public static final int ptz_action_auto_patrol_img=0x7f0911fb;
    public static final int ptz_action_auto_patrol_tv=0x7f0911fc;
    public static final int ptz_action_preset_img=0x7f0911fd;
    public static final int ptz_action_preset_next_img=0x7f0911fe;
    /**
     * The count carries straight past a byte boundary. ptz_action_wiper_img is 0x7f0911ff and the
     * next entry, ptz_btn, is 0x7f091200.
     */
    public static final int ptz_action_wiper_img=0x7f0911ff;
    /**
     * ptz_btn and ptz_button are separate ids with separate values. A view declared with one is
     * not found by looking it up with the other. Android's findViewById returns null when no view
     * in the searched tree carries the given id.
     */
    public static final int ptz_btn=0x7f091200;
    public static final int ptz_button=0x7f091201;
    public static final int ptz_collapse_close_iv=0x7f091202;
    public static final int ptz_collapse_iv=0x7f091203;
    public static final int ptz_content_layout=0x7f091204;
    public static final int ptz_control_layout=0x7f091205;
    public static final int ptz_ctrl2_ll=0x7f091206;
    public static final int ptz_focus_layout=0x7f091207;
    public static final int ptz_iris_layout=0x7f091208;
    public static final int ptz_land_collapse_layout=0x7f091209;
    public static final int ptz_land_expand_layout=0x7f09120a;
    public static final int ptz_land_panel_layout=0x7f09120b;
    public static final int ptz_more_arrow_iv=0x7f09120c;
    public static final int ptz_more_layout=0x7f09120d;
    public static final int ptz_more_title_layout=0x7f09120e;
    public static final int ptz_rl=0x7f09120f;
    public static final int ptz_root_layout=0x7f091210;
    public static final int ptz_rotate_control_layout=0x7f091211;
    public static final int ptz_speed_bar=0x7f091212;
    public static final int ptz_speed_title_tv=0x7f091213;
    public static final int ptz_speed_value_tv=0x7f091214;
    public static final int ptz_tip1=0x7f091215;
    public static final int ptz_tracking_layout=0x7f091216;
    public static final int ptz_zoom_layout=0x7f091217;
    public static final int pullDownLayout=0x7f091218;
    public static final int pullToRefresh=0x7f091219;
    public static final int pull_down_iv=0x7f09121a;
    public static final int pull_out=0x7f09121b;
    public static final int pulseDurationLl=0x7f09121c;
    public static final int pulseDurationTv=0x7f09121d;
    public static final int pushDateIndexLayout=0x7f09121e;
    public static final int pushDateIndexTv=0x7f09121f;
    public static final int pushDateLayout=0x7f091220;
    public static final int pushDateTv=0x7f091221;
    public static final int pushEndTimeLayout=0x7f091222;
    public static final int pushEndTimeTv=0x7f091223;
    public static final int pushStartTimeLayout=0x7f091224;
    public static final int pushStartTimeTv=0x7f091225;
    public static final int push_detail_layout=0x7f091226;
    public static final int push_message_rl=0x7f091227;
    public static final int pwdAIL=0x7f091228;
    public static final int pwdInputLayout=0x7f091229;
    public static final int pwd_status_cb=0x7f09122a;
    public static final int pwd_status_cb_duress=0x7f09122b;
    public static final int pwd_status_cb_keypad=0x7f09122c;
    public static final int qos_config_state=0x7f09122d;
    public static final int qr_code_tip=0x7f09122e;
    public static final int qr_image=0x7f09122f;
    public static final int qr_image_layout=0x7f091230;
    public static final int qrcode_configwifi_tv=0x7f091231;
    public static final int qrcode_iv=0x7f091232;
    public static final int qrcode_locked_hint_layout=0x7f091233;
    public static final int qrcode_nolock_textview=0x7f091234;
    public static final int qrcode_password_edittext=0x7f091235;
    public static final int qrcode_pwd_input_layout=0x7f091236;
    public static final int qrcode_result_view=0x7f091237;
    public static final int qrcode_scanner_view=0x7f091238;
    public static final int qrcode_wifi_tv=0x7f091239;
    public static final int quality_btn_placeholder=0x7f09123a;
    public static final int quality_button=0x7f09123b;
    public static final int queryingCameraRyt=0x7f09123c;
    public static final int querying_camera_tv=0x7f09123d;
    public static final int question_fl=0x7f09123e;
    public static final int questionnaire=0x7f09123f;
    public static final int questionnaire_list=0x7f091240;
    public static final int questionnaire_name=0x7f091241;
    public static final int questionnaires_image=0x7f091242;
    public static final int quick_operate_switch=0x7f091243;
    public static final int quit=0x7f091244;
    public static final int quit_add_btn=0x7f091245;
    public static final int quit_add_tv=0x7f091246;
    public static final int quit_button=0x7f091247;
    public static final int radio=0x7f091248;
    public static final int radioBox=0x7f091249;
    public static final int range=0x7f09124a;
    public static final int rateCl=0x7f09124b;
    public static final int rateNameTv=0x7f09124c;
    public static final int rateTv=0x7f09124d;
    public static final int rate_text=0x7f09124e;
    public static final int ratio=0x7f09124f;
    /**
     * The numbered suffixes here are single digits, so text order matches numeric order: rb_arc1
     * through rb_arc3 run 0x7f091250 to 0x7f091252. A tenth entry would sort between 1 and 2 and
     * shift the values after it.
     */
    public static final int rb_arc1=0x7f091250;
    public static final int rb_arc2=0x7f091251;
    public static final int rb_arc3=0x7f091252;
    public static final int rb_email1=0x7f091253;
    public static final int rb_email2=0x7f091254;
    public static final int rb_ftp1=0x7f091255;
    public static final int rb_ftp2=0x7f091256;
    public static final int re_download_button=0x7f091257;
    public static final int real_button=0x7f091258;
    public static final int reason=0x7f091259;
    public static final int receiveModeLayout=0x7f09125a;
    public static final int receiveTypeLayout=0x7f09125b;
    public static final int receiverTv=0x7f09125c;
    public static final int reconfig_btn=0x7f09125d;
    public static final int record_count_tv=0x7f09125e;
    public static final int record_date_add_iv=0x7f09125f;
    public static final int record_date_subtract_iv=0x7f091260;
    public static final int record_date_tv=0x7f091261;
    public static final int record_duration_tv=0x7f091262;
    public static final int record_empty_layout=0x7f091263;
    public static final int record_filter_layout=0x7f091264;
    public static final int record_info=0x7f091265;
    public static final int record_info_container=0x7f091266;
    public static final int record_list_layout=0x7f091267;
    public static final int record_load_failure_layout=0x7f091268;
    public static final int record_load_failure_no_data_layout=0x7f091269;
    public static final int record_loading_layout=0x7f09126a;
    public static final int record_play_iv=0x7f09126b;
    public static final int record_search_mode_rv=0x7f09126c;
    public static final int record_segment_list=0x7f09126d;
    public static final int record_smart_search_list_layout=0x7f09126e;
    public static final int record_snap_iv=0x7f09126f;
    public static final int record_snap_rl=0x7f091270;
    public static final int record_start_time_tv=0x7f091271;
    public static final int record_time_tv=0x7f091272;
    public static final int record_type_iv=0x7f091273;
    public static final int record_type_list=0x7f091274;
    public static final int record_type_ll=0x7f091275;
    public static final int record_type_tv=0x7f091276;
    public static final int rectangle=0x7f091277;
    public static final int rectangles=0x7f091278;
    public static final int recycle_view=0x7f091279;
    /**
     * recyclerView, recycler_view and recycle_view are three distinct constants, 0x7f09127a,
     * 0x7f09127d and 0x7f091279. A lookup must use exactly the name the layout declares.
     */
    public static final int recyclerView=0x7f09127a;
    public static final int recyclerViewBanner=0x7f09127b;
    public static final int recycler_install_list=0x7f09127c;
    public static final int recycler_view=0x7f09127d;
    public static final int recycler_view_extdev=0x7f09127e;
    public static final int recycler_view_scene=0x7f09127f;
    public static final int recycler_view_subsystem=0x7f091280;
    public static final int recyclerview_bottom=0x7f091281;
    public static final int recyclerview_top=0x7f091282;
    public static final int red_dot=0x7f091283;
    public static final int red_quick_glint=0x7f091284;
    public static final int reference_root=0x7f091285;
    public static final int refresh=0x7f091286;
    public static final int refreshLayout=0x7f091287;
    public static final int refresh_btn=0x7f091288;
    public static final int refresh_img=0x7f091289;
    public static final int refresh_iv=0x7f09128a;
    public static final int refresh_network=0x7f09128b;
    public static final int refresh_network_layout=0x7f09128c;
    public static final int refresh_status_textview=0x7f09128d;
    public static final int refresh_version=0x7f09128e;
    public static final int registerAuthCode=0x7f09128f;
    public static final int registerButton=0x7f091290;
    public static final int registerDeviceTypeGl=0x7f091291;
    public static final int registerDeviceTypeIv=0x7f091292;
    public static final int registerDeviceTypeTv=0x7f091293;
    public static final int registerInviteCode=0x7f091294;
    public static final int registerTv=0x7f091295;
    public static final int registerVerifyCode=0x7f091296;
    public static final int register_auth_code_cetvw=0x7f091297;
    public static final int register_btn=0x7f091298;
    public static final int register_button=0x7f091299;
    public static final int register_company_tax=0x7f09129a;
    public static final int register_company_website=0x7f09129b;
    public static final int register_country_region=0x7f09129c;
    public static final int register_desc=0x7f09129d;
    public static final int register_email_tw=0x7f09129e;
    public static final int register_exclude_country_layout=0x7f09129f;
    public static final int register_invite_code=0x7f0912a0;
    public static final int register_invite_code_layout=0x7f0912a1;
    public static final int register_layout=0x7f0912a2;
    public static final int register_parent_layout=0x7f0912a3;
    public static final int register_phone_index_arrow=0x7f0912a4;
    public static final int register_phone_index_tv=0x7f0912a5;
    public static final int register_phone_num=0x7f0912a6;
    public static final int register_security_code=0x7f0912a7;
    public static final int register_security_code_layout=0x7f0912a8;
    public static final int register_sign_in_btn=0x7f0912a9;
    public static final int register_sign_in_button=0x7f0912aa;
    public static final int register_verify_code=0x7f0912ab;
    public static final int relate_button=0x7f0912ac;
    public static final int relate_channel_layout=0x7f0912ad;
    public static final int relate_channel_title=0x7f0912ae;
    public static final int related_device_name_item=0x7f0912af;
    public static final int related_device_type_item=0x7f0912b0;
    public static final int relayModeLl=0x7f0912b1;
    public static final int relayModeTv=0x7f0912b2;
    public static final int relay_list_view=0x7f0912b3;
    public static final int release_note_failed_load_layout=0x7f0912b4;
    public static final int release_note_failed_load_tv=0x7f0912b5;
    public static final int release_note_reload_tv=0x7f0912b6;
    public static final int release_note_root=0x7f0912b7;
    public static final int release_note_web_progress=0x7f0912b8;
    /**
     * release_note_web_view and release_note_webview are different ids, 0x7f0912b9 and 0x7f0912ba.
     * Removing the underscore from a name in a layout changes which constant applies.
     */
    public static final int release_note_web_view=0x7f0912b9;
    public static final int release_note_webview=0x7f0912ba;
    public static final int reload_tv=0x7f0912bb;
    public static final int relogin_tip=0x7f0912bc;
    public static final int relogin_tip_text=0x7f0912bd;
    public static final int remainBytesTv=0x7f0912be;
    public static final int remakes_password_complete_btn=0x7f0912bf;
    public static final int remakes_password_confirm_et=0x7f0912c0;
    public static final int remakes_password_confirm_tv=0x7f0912c1;
    public static final int remakes_password_new_et=0x7f0912c2;
    public static final int remakes_password_new_tv=0x7f0912c3;
    public static final int remark=0x7f0912c4;
    public static final int remarks_layout=0x7f0912c5;
    public static final int remember_select=0x7f0912c6;
    public static final int remember_select_layout=0x7f0912c7;
    public static final int remember_select_tips=0x7f0912c8;
    public static final int remind=0x7f0912c9;
    public static final int remindIv=0x7f0912ca;
    public static final int remindTv=0x7f0912cb;
    public static final int reminderPeriodLayout=0x7f0912cc;
    public static final int reminderPeriodNameTv=0x7f0912cd;
    public static final int reminderPeriodTv=0x7f0912ce;
    public static final int reminderSwitch=0x7f0912cf;
    public static final int reminderTv=0x7f0912d0;
    public static final int remote_batch_config=0x7f0912d1;
    public static final int remote_dev_sta_layout=0x7f0912d2;
    public static final int remote_dev_sta_tv=0x7f0912d3;
    public static final int remote_device_debug_layout=0x7f0912d4;
    public static final int remote_device_debug_status=0x7f0912d5;
    public static final int remote_log_collect_layout=0x7f0912d6;
    public static final int remote_log_state_tv=0x7f0912d7;
    public static final int remote_maintenance_layout=0x7f0912d8;
    public static final int remote_maintenance_tv=0x7f0912d9;
    public static final int remote_password_reset=0x7f0912da;
    public static final int remoteplayback_capture_iv=0x7f0912db;
    public static final int remoteplayback_capture_rl=0x7f0912dc;
    public static final int remoteplayback_capture_watermark_iv=0x7f0912dd;
    public static final int remoteplayback_page_ly=0x7f0912de;
    public static final int remove_btn=0x7f0912df;
    public static final int repeat=0x7f0912e0;
    public static final int repeat_btn=0x7f0912e1;
    public static final int report_drawn=0x7f0912e2;
    public static final int requireTv=0x7f0912e3;
    public static final int res_name=0x7f0912e4;
    public static final int res_select_iv=0x7f0912e5;
    public static final int reset=0x7f0912e6;
    public static final int reset_btn=0x7f0912e7;
    public static final int reset_layout=0x7f0912e8;
    public static final int reset_password_layout=0x7f0912e9;
    public static final int reset_tips=0x7f0912ea;
    public static final int reset_tv=0x7f0912eb;
    public static final int resource_image_ll=0x7f0912ec;
    public static final int resource_list=0x7f0912ed;
    public static final int resource_name_tv=0x7f0912ee;
    public static final int resource_online_state_iv=0x7f0912ef;
    public static final int resource_play_state_iv=0x7f0912f0;
    public static final int resource_select_ok_button=0x7f0912f1;
    public static final int resource_select_state_iv=0x7f0912f2;
    public static final int resource_snap_iv=0x7f0912f3;
    public static final int responder=0x7f0912f4;
    public static final int responderRv=0x7f0912f5;
    public static final int responder_action=0x7f0912f6;
    public static final int responder_list_layout=0x7f0912f7;
    public static final int restReminderView=0x7f0912f8;
    public static final int restart=0x7f0912f9;
    public static final int restartSystemTv=0x7f0912fa;
    public static final int restart_preview=0x7f0912fb;
    public static final int restart_tv=0x7f0912fc;
    public static final int retrieve_email_et=0x7f0912fd;
    public static final int retrieve_email_tv=0x7f0912fe;
    public static final int retrieve_password_complete_btn=0x7f0912ff;
    public static final int retrieve_password_confirm_et=0x7f091300;
    public static final int retrieve_password_confirm_tv=0x7f091301;
    public static final int retrieve_password_email_et=0x7f091302;
    public static final int retrieve_password_email_tv=0x7f091303;
    public static final int retrieve_password_new_et=0x7f091304;
    public static final int retrieve_password_new_tv=0x7f091305;
    public static final int retrieve_password_original_et=0x7f091306;
    public static final int retrieve_password_original_tv=0x7f091307;
    public static final int retrieve_password_security_code_et=0x7f091308;
    public static final int retrieve_password_security_code_layout=0x7f091309;
    public static final int retrieve_password_security_code_tv=0x7f09130a;
    public static final int retrieve_password_send_security_code_iv=0x7f09130b;
    public static final int retrieve_password_send_security_code_tv=0x7f09130c;
    public static final int retrieve_password_title=0x7f09130d;
    public static final int retrive_password_tv=0x7f09130e;
    /**
     * The retry group holds many near-identical names, including retry, retryBtn, retry_btn and
     * retry_button. Each has its own value, and none stands in for another.
     */
    public static final int retry=0x7f09130f;
    public static final int retryBtn=0x7f091310;
    public static final int retryTemplateTv=0x7f091311;
    public static final int retry_btn=0x7f091312;
    public static final int retry_button=0x7f091313;
    public static final int retry_iv=0x7f091314;
    public static final int retry_layout=0x7f091315;
    public static final int retry_ll=0x7f091316;
    public static final int retry_root_layout=0x7f091317;
    public static final int retry_spacer=0x7f091318;
    public static final int retry_tip=0x7f091319;
    public static final int retry_upgrade_device_button=0x7f09131a;
    public static final int retry_view_ll=0x7f09131b;
    public static final int retry_view_tv=0x7f09131c;
    public static final int return_scan_result=0x7f09131d;
    public static final int reverse=0x7f09131e;
    public static final int reverseSawtooth=0x7f09131f;
    public static final int review_device_move_record=0x7f091320;
    public static final int revokeTv=0x7f091321;
    public static final int rewind_text=0x7f091322;
    public static final int rg_arc=0x7f091323;
    public static final int rg_email=0x7f091324;
    public static final int rg_ftp=0x7f091325;
    /**
     * Ids sharing a prefix, such as right, rightBtn and right_button, sort so that the bare name
     * comes first, then the uppercase continuations, then the underscore ones. right is
     * 0x7f091326, rightBtn is 0x7f091327 and right_arrow_iv is 0x7f09132c.
     */
    public static final int right=0x7f091326;
    public static final int rightBtn=0x7f091327;
    public static final int rightConfirmBtn=0x7f091328;
    public static final int rightIv=0x7f091329;
    public static final int rightToLeft=0x7f09132a;
    public static final int rightTv=0x7f09132b;
    public static final int right_arrow_iv=0x7f09132c;
    public static final int right_bg_tv=0x7f09132d;
    public static final int right_bottom=0x7f09132e;
    public static final int right_button=0x7f09132f;
    public static final int right_divider=0x7f091330;
    public static final int right_fisheye_play_view_layout=0x7f091331;
    public static final int right_group=0x7f091332;
    public static final int right_icon=0x7f091333;
    public static final int right_image=0x7f091334;
    public static final int right_image_1=0x7f091335;
    public static final int right_image_2=0x7f091336;
    public static final int right_item_image_view=0x7f091337;
    public static final int right_iv=0x7f091338;
    public static final int right_side=0x7f091339;
    public static final int right_text=0x7f09133a;
}
