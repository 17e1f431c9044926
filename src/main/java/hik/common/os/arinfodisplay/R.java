package hik.common.os.arinfodisplay;

public final class R {
    private R() {
    }

    public static final class color extends aapt_all.R.color {
        public static final int ifbc_skin_neutral_blk_0_a100 = 0x7f06049b;
        public static final int ifbc_skin_neutral_blk_1_a90 = 0x7f06049c;
        public static final int ifbc_skin_neutral_blk_2_a70 = 0x7f06049d;
        public static final int ifbc_skin_neutral_blk_3_a40 = 0x7f06049e;
        public static final int ifbc_skin_neutral_blk_4_a30 = 0x7f06049f;
        public static final int ifbc_skin_neutral_blk_5_a20 = 0x7f0604a0;
        public static final int ifbc_skin_neutral_blk_7_a8 = 0x7f0604a1;
        public static final int ifbc_skin_neutral_wht_0_a100 = 0x7f0604a2;
        public static final int ifbc_skin_neutral_wht_1_a90 = 0x7f0604a3;
        public static final int ifbc_theme_color = 0x7f0604a4;
        public static final int ifbc_theme_disable_color = 0x7f0604a5;
        public static final int ifbc_theme_highlight_color = 0x7f0604a6;
        
        private color() {
        }
    }

    public static final class dimen extends aapt_all.R.dimen {
        public static final int ifbc_skin_font_body2 = 0x7f070171;
        public static final int ifbc_skin_font_body3 = 0x7f070172;
        public static final int ifbc_skin_font_h4 = 0x7f070173;
        
        private dimen() {
        }
    }

    public static final class drawable extends aapt_all.R.drawable {
        public static final int ifbc_cw_button_theme_bg_d = 0x7f080c12;
        public static final int ifbc_cw_button_theme_bg_n = 0x7f080c13;
        public static final int ifbc_cw_button_theme_bg_p = 0x7f080c14;
        public static final int ifbc_cw_button_theme_bg_selector = 0x7f080c15;
        public static final int ifbc_cw_prompt_icon_logo_close = 0x7f080c16;
        public static final int os_arid_circle_bg = 0x7f080f5d;
        public static final int os_arid_dm_code = 0x7f080f5e;
        public static final int os_arid_ic_arrow_right = 0x7f080f5f;
        public static final int os_arid_ic_cancel_correct = 0x7f080f60;
        public static final int os_arid_ic_common_help_w = 0x7f080f61;
        public static final int os_arid_ic_correct = 0x7f080f62;
        public static final int os_arid_ic_device = 0x7f080f63;
        public static final int os_arid_ic_down = 0x7f080f64;
        public static final int os_arid_ic_electrical_connect_alarm_raw = 0x7f080f65;
        public static final int os_arid_ic_electrical_connect_normal_raw = 0x7f080f66;
        public static final int os_arid_ic_electrical_disconnect_raw = 0x7f080f67;
        public static final int os_arid_ic_electrical_port_alarm_info = 0x7f080f68;
        public static final int os_arid_ic_electrical_port_desc = 0x7f080f69;
        public static final int os_arid_ic_electrical_port_normal_info = 0x7f080f6a;
        public static final int os_arid_ic_load_pic_fail = 0x7f080f6b;
        public static final int os_arid_ic_loading = 0x7f080f6c;
        public static final int os_arid_ic_optical_connect_alarm_raw = 0x7f080f6d;
        public static final int os_arid_ic_optical_connect_normal_raw = 0x7f080f6e;
        public static final int os_arid_ic_optical_disconnect_raw = 0x7f080f6f;
        public static final int os_arid_ic_optical_port_alarm_info = 0x7f080f70;
        public static final int os_arid_ic_optical_port_desc = 0x7f080f71;
        public static final int os_arid_ic_optical_port_normal_info = 0x7f080f72;
        public static final int os_arid_ic_poe_abnormal = 0x7f080f73;
        public static final int os_arid_ic_poe_abnormal_desc = 0x7f080f74;
        public static final int os_arid_ic_poe_normal = 0x7f080f75;
        public static final int os_arid_ic_poe_normal_desc = 0x7f080f76;
        public static final int os_arid_ic_port_alarm_desc = 0x7f080f77;
        public static final int os_arid_ic_port_disconnect_desc = 0x7f080f78;
        public static final int os_arid_ic_port_indicate_line = 0x7f080f79;
        public static final int os_arid_ic_port_normal_desc = 0x7f080f7a;
        public static final int os_arid_ic_scan = 0x7f080f7b;
        public static final int os_arid_ic_supported_device = 0x7f080f7c;
        public static final int os_arid_ic_too_long_time_reminder = 0x7f080f7d;
        public static final int os_arid_ic_topology = 0x7f080f7e;
        public static final int os_arid_ic_traffic_down_g = 0x7f080f7f;
        public static final int os_arid_ic_traffic_smooth_combine = 0x7f080f80;
        public static final int os_arid_ic_traffic_up_busy = 0x7f080f81;
        public static final int os_arid_ic_traffic_up_congested = 0x7f080f82;
        public static final int os_arid_ic_traffic_up_smooth = 0x7f080f83;
        public static final int os_arid_ic_uplink = 0x7f080f84;
        public static final int os_arid_ic_uplink_b = 0x7f080f85;
        public static final int os_arid_ic_uplink_g = 0x7f080f86;
        public static final int os_arid_ic_white_back = 0x7f080f87;
        public static final int os_arid_indicator_nor = 0x7f080f88;
        public static final int os_arid_indicator_sel = 0x7f080f89;
        public static final int os_arid_loading_default_pic = 0x7f080f8a;
        public static final int os_arid_loading_rotate = 0x7f080f8b;
        public static final int os_arid_round_conner_dialog_bg = 0x7f080f8c;
        public static final int os_arid_scan_env = 0x7f080f8d;
        public static final int os_arid_scan_frame = 0x7f080f8e;
        public static final int os_arid_switch_func_step1 = 0x7f080f8f;
        public static final int os_arid_switch_func_step2 = 0x7f080f90;
        public static final int os_arid_switch_func_step3 = 0x7f080f91;
        public static final int os_arid_switch_func_step4 = 0x7f080f92;
        public static final int os_arid_text_gray_bg = 0x7f080f93;
        public static final int os_arid_text_gray_bg2 = 0x7f080f94;
        public static final int os_arid_text_gray_bg3 = 0x7f080f95;
        public static final int rounded_bg = 0x7f0812a1;
        
        private drawable() {
        }
    }

    public static final class id extends aapt_all.R.id {
        public static final int alarm_status_tv = 0x7f090158;
        public static final int arSwitchView = 0x7f090198;
        public static final int associatedLinkTv = 0x7f0901e7;
        public static final int back_iv = 0x7f090245;
        public static final int bottomCloseIv = 0x7f0902ab;
        public static final int bottomCloseLayout = 0x7f0902ac;
        public static final int businessStatusLl = 0x7f090323;
        public static final int businessStatusTv = 0x7f090324;
        public static final int busy_tv = 0x7f090325;
        public static final int captureAgainTv = 0x7f09035c;
        public static final int captureCard = 0x7f09035d;
        public static final int captureCl = 0x7f09035e;
        public static final int captureIv = 0x7f09035f;
        public static final int cardView = 0x7f09036a;
        public static final int clientRegionCl = 0x7f090433;
        public static final int congested_tv = 0x7f0904ca;
        public static final int containerCl = 0x7f0904e7;
        public static final int contentTv = 0x7f0904f3;
        public static final int correct_tv = 0x7f090521;
        public static final int device_model_divider = 0x7f09065f;
        public static final int device_model_iv = 0x7f090661;
        public static final int device_model_tv = 0x7f090663;
        public static final int device_models_container = 0x7f090664;
        public static final int dialogContainer = 0x7f0906b9;
        public static final int disconnected_status_tv = 0x7f0906dc;
        public static final int dmIv = 0x7f0906e5;
        public static final int electrical_port_tv = 0x7f09072f;
        public static final int enableStatusCl = 0x7f09074f;
        public static final int enableStatusNameTv = 0x7f090750;
        public static final int enableStatusTv = 0x7f090751;
        public static final int failLl = 0x7f090847;
        public static final int failTv = 0x7f090848;
        public static final int goto_topology_iv = 0x7f090949;
        public static final int goto_topology_ll = 0x7f09094a;
        public static final int goto_topology_tv = 0x7f09094b;
        public static final int guide_cl = 0x7f090961;
        public static final int help_iv = 0x7f0909b4;
        public static final int indicatorLayout = 0x7f090a56;
        public static final int iv1 = 0x7f090ade;
        public static final int ivBanner = 0x7f090adf;
        public static final int linkLineView = 0x7f090cfb;
        public static final int loadFailIv = 0x7f090db1;
        public static final int loadingPb = 0x7f090dc3;
        public static final int networkStatusLl = 0x7f090fb8;
        public static final int networkStatusTv = 0x7f090fb9;
        public static final int no_scan_result_tv = 0x7f090fec;
        public static final int normal_status_tv = 0x7f090ff2;
        public static final int optical_port_tv = 0x7f091060;
        public static final int peerDeviceIv = 0x7f0910eb;
        public static final int peerDeviceTv = 0x7f0910ec;
        public static final int poeIv = 0x7f091170;
        public static final int poe_abnormal_tv = 0x7f091171;
        public static final int poe_normal_tv = 0x7f091172;
        public static final int portCenterGuideline = 0x7f091189;
        public static final int portCl = 0x7f09118a;
        public static final int portDeviceNameCl = 0x7f09118b;
        public static final int portDeviceNameTv = 0x7f09118c;
        public static final int portDeviceTv = 0x7f09118d;
        public static final int portIndexTv = 0x7f09118e;
        public static final int portIv = 0x7f09118f;
        public static final int portLl = 0x7f091190;
        public static final int portStatusCl = 0x7f091193;
        public static final int portStatusLl = 0x7f091194;
        public static final int portStatusNameTv = 0x7f091195;
        public static final int portStatusTv = 0x7f091196;
        public static final int portTypeLl = 0x7f091197;
        public static final int portTypeTv = 0x7f091198;
        public static final int portVlanCl = 0x7f091199;
        public static final int portVlanNameTv = 0x7f09119a;
        public static final int portVlanTv = 0x7f09119b;
        public static final int rateCl = 0x7f09124b;
        public static final int rateNameTv = 0x7f09124c;
        public static final int rateTv = 0x7f09124d;
        public static final int recyclerViewBanner = 0x7f09127b;
        public static final int restReminderView = 0x7f0912f8;
        public static final int scan_again_iv = 0x7f0913c8;
        public static final int scan_again_ll = 0x7f0913c9;
        public static final int scan_again_tv = 0x7f0913ca;
        public static final int scan_dm_code_tv = 0x7f0913cf;
        public static final int scan_env_msg_tv = 0x7f0913d0;
        public static final int scan_env_view = 0x7f0913d1;
        public static final int scan_feature_view = 0x7f0913d2;
        public static final int scan_frame_iv = 0x7f0913d3;
        public static final int scan_manual_add_img_tv = 0x7f0913d8;
        public static final int smooth_tv = 0x7f091538;
        public static final int space1 = 0x7f09154b;
        public static final int supported_devices_tv = 0x7f091624;
        public static final int surfaceview = 0x7f091627;
        public static final int switch_detail_iv = 0x7f091645;
        public static final int switch_detail_ll = 0x7f091646;
        public static final int switch_operate_layout = 0x7f09164d;
        public static final int titleTv = 0x7f091770;
        public static final int tv1 = 0x7f0917d7;
        public static final int tv2 = 0x7f0917d8;
        public static final int tv3 = 0x7f0917d9;
        public static final int tv4 = 0x7f0917da;
        public static final int tv5 = 0x7f0917db;
        public static final int uplink_tv = 0x7f091a95;
        public static final int vlanTypeCl = 0x7f091b40;
        public static final int vlanTypeNameTv = 0x7f091b41;
        public static final int vlanTypeTv = 0x7f091b42;
        
        private id() {
        }
    }

    public static final class layout extends aapt_all.R.layout {
        public static final int os_arid_help_notes_custom_view = 0x7f0c04d3;
        public static final int os_arid_icon_desc_custom_view = 0x7f0c04d4;
        public static final int os_arid_info_display_activity = 0x7f0c04d5;
        public static final int os_arid_ipc_info_custom_view = 0x7f0c04d6;
        public static final int os_arid_port_info_custom_view = 0x7f0c04d7;
        public static final int os_arid_rest_reminder_view = 0x7f0c04d8;
        public static final int os_arid_supported_device_model_item = 0x7f0c04d9;
        public static final int os_arid_supported_device_models_custom_view = 0x7f0c04da;
        public static final int os_arid_supported_devices_desc_custom_view = 0x7f0c04db;
        public static final int os_arid_switch_func_banner_item = 0x7f0c04dc;
        public static final int os_arid_switch_func_desc_dialog = 0x7f0c04dd;
        public static final int os_arid_switch_guide_view = 0x7f0c04de;
        public static final int os_arid_switch_view = 0x7f0c04df;
        
        private layout() {
        }
    }

    public static final class string extends aapt_all.R.string {
        public static final int arid_arcore_apk_not_install_name = 0x7f12019a;
        public static final int arid_arcore_apk_too_old_name = 0x7f12019b;
        public static final int arid_associated_link_name = 0x7f12019c;
        public static final int arid_business_status_name = 0x7f12019d;
        public static final int arid_cannot_view_because_disabled_msg = 0x7f12019e;
        public static final int arid_cannot_view_because_disconnect_msg = 0x7f12019f;
        public static final int arid_check_supported_devices_name = 0x7f1201a0;
        public static final int arid_close_correct_name = 0x7f1201a1;
        public static final int arid_device_no_permission_hints_msg = 0x7f1201a2;
        public static final int arid_device_no_permission_name = 0x7f1201a3;
        public static final int arid_device_not_added_msg = 0x7f1201a4;
        public static final int arid_device_not_added_name = 0x7f1201a5;
        public static final int arid_device_not_support_ar_msg = 0x7f1201a6;
        public static final int arid_device_not_support_name = 0x7f1201a7;
        public static final int arid_device_offline_hints2_part1_msg = 0x7f1201a8;
        public static final int arid_device_offline_hints2_part2_has_wifi_msg = 0x7f1201a9;
        public static final int arid_device_offline_hints2_part2_no_wifi_msg = 0x7f1201aa;
        public static final int arid_device_offline_hints_msg = 0x7f1201ab;
        public static final int arid_device_offline_name = 0x7f1201ac;
        public static final int arid_enable_status_name = 0x7f1201ad;
        public static final int arid_goto_down_arcore_apk_msg = 0x7f1201ae;
        public static final int arid_goto_download_button = 0x7f1201af;
        public static final int arid_goto_port_device_detail_page_msg = 0x7f1201b0;
        public static final int arid_goto_switch_device_detail_msg = 0x7f1201b1;
        public static final int arid_goto_switch_topology_msg = 0x7f1201b2;
        public static final int arid_goto_update_arcore_apk_msg = 0x7f1201b3;
        public static final int arid_has_close_correct_name = 0x7f1201b4;
        public static final int arid_has_open_correct_name = 0x7f1201b5;
        public static final int arid_has_scanned_msg = 0x7f1201b6;
        public static final int arid_help_desc_name = 0x7f1201b7;
        public static final int arid_help_notes_step1_msg = 0x7f1201b8;
        public static final int arid_help_notes_step2_msg = 0x7f1201b9;
        public static final int arid_help_notes_step2_sub1_msg = 0x7f1201ba;
        public static final int arid_help_notes_step3_msg = 0x7f1201bb;
        public static final int arid_help_notes_step3_sub1_msg = 0x7f1201bc;
        public static final int arid_ip_loading_name = 0x7f1201bd;
        public static final int arid_link_info_name = 0x7f1201be;
        public static final int arid_network_connect_smooth_name = 0x7f1201bf;
        public static final int arid_network_connect_status_name = 0x7f1201c0;
        public static final int arid_no_usage_long_time_tip1_msg = 0x7f1201c1;
        public static final int arid_no_usage_long_time_tip2_msg = 0x7f1201c2;
        public static final int arid_open_correct_name = 0x7f1201c3;
        public static final int arid_phone_configuration_low_affect_display_msg = 0x7f1201c4;
        public static final int arid_poe_power_supply_abnormal_name = 0x7f1201c5;
        public static final int arid_poe_power_supply_normal_name = 0x7f1201c6;
        public static final int arid_port_info_name = 0x7f1201c7;
        public static final int arid_port_vlan_name = 0x7f1201c8;
        public static final int arid_scan_env_first_msg = 0x7f1201c9;
        public static final int arid_scan_viewfinder_tips_msg = 0x7f1201ca;
        public static final int arid_supported_device_models_name = 0x7f1201cc;
        public static final int arid_supported_devices_desc_text1_msg = 0x7f1201cd;
        public static final int arid_supported_devices_desc_text2_msg = 0x7f1201ce;
        public static final int arid_supportted_devices_name = 0x7f1201cf;
        public static final int arid_switch_func_step1_desc_msg = 0x7f1201d0;
        public static final int arid_switch_func_step2_desc_msg = 0x7f1201d1;
        public static final int arid_switch_func_step3_desc_msg = 0x7f1201d2;
        public static final int arid_switch_func_step4_desc_msg = 0x7f1201d3;
        public static final int arid_switch_port_map_name = 0x7f1201d4;
        public static final int arid_view_associated_link_name = 0x7f1201d5;
        public static final int arid_vlan_type_name = 0x7f1201d6;
        public static final int hc_resouce_edit_name_error_msg = 0x7f121223;
        public static final int hcc_oprate_devices_failed_msg = 0x7f121320;
        public static final int hcc_scan_again_name = 0x7f121332;
        public static final int hpp_electrical_port_name = 0x7f121ac0;
        public static final int hpp_enabled_name = 0x7f121ae4;
        public static final int hpp_explain_name = 0x7f12235f;
        public static final int hpp_light_port_name = 0x7f1226d8;
        public static final int hpp_not_recognize_barcode_msg = 0x7f1227cb;
        public static final int hpp_opposite_device_name = 0x7f122828;
        public static final int hpp_port_status_name = 0x7f122916;
        public static final int hpp_port_type_name = 0x7f122917;
        public static final int hpp_throng_msg = 0x7f122c7c;
        public static final int kOSCVGAbnormal2 = 0x7f122e61;
        public static final int kOSCVGBusy = 0x7f123059;
        public static final int kOSCVGCancel = 0x7f123079;
        public static final int kOSCVGDeviceDetail = 0x7f12325d;
        public static final int kOSCVGIKnown = 0x7f123825;
        public static final int kOSCVGInputDeviceName = 0x7f123853;
        public static final int kOSCVGModifyDeviceName = 0x7f1239d9;
        public static final int kOSCVGNormal = 0x7f123a8e;
        public static final int kOSCVGNotConnected = 0x7f123a98;
        public static final int kOSCVGOK = 0x7f123ac4;
        public static final int kOSCVGReminder = 0x7f123c6a;
        public static final int kOSCVGScanAdd = 0x7f123dcb;
        public static final int kOSCVGSubmit = 0x7f123f31;
        public static final int kOSCVGTopology = 0x7f123ffe;
        public static final int osacap_capture_again_name = 0x7f124332;
        public static final int osacap_capture_failed_msg = 0x7f124333;
        public static final int osacap_give_alarm_name = 0x7f1243ea;
        public static final int osacap_ipc_capture_name = 0x7f12441b;
        public static final int osacap_opposite_devname_name = 0x7f1244a1;
        public static final int osapac_modify_success_msg = 0x7f12484e;
        public static final int osapac_negotiation_rate_name = 0x7f124850;
        public static final int osapac_up_port_name = 0x7f124883;
        
        private string() {
        }
    }

    public static final class style extends aapt_all.R.style {
        public static final int AppTheme_Immersive = 0x7f130017;
        public static final int ifbc_btn_float_theme_bg = 0x7f13056a;
        public static final int ifbc_skin_text_body2 = 0x7f13056b;
        public static final int ifbc_skin_text_body3 = 0x7f13056c;
        public static final int ifbc_skin_text_h4 = 0x7f13056d;
        
        private style() {
        }
    }
}
