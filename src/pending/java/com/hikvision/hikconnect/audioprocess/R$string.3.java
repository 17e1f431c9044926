package com.hikvision.hikconnect.audioprocess;

// This file is an excerpt of a larger class. It declares a run of string resource identifier constants,
// covering the hpp_ through kOSCVGAgence entries. The other excerpts hold the remaining constants.
public final class R$string {
	/**
	 * Each value uses the Android resource ID layout 0xPPTTEEEE: a package byte, a type byte, then
	 * a 16-bit entry index. For 0x7f122d75 that is package 0x7f, type 0x12 and entry 0x2d75, which
	 * is 11637. Every field here shares the 0x7f12 prefix, so only the low 16 bits tell entries
	 * apart, and no two fields hold the same value. All values are positive ints, so signed
	 * comparisons and sorting work as expected. These are compile-time constants, so javac copies
	 * each number into every class that reads it. A changed value here does not reach those
	 * callers until they are recompiled too.
	 */
	public static final int hpp_what_is_unbind_msg                 = 0x7f122d75;
	public static final int hpp_what_share_handover_msg            = 0x7f122d76;
	public static final int hpp_what_transfer_handover_msg         = 0x7f122d77;
	public static final int hpp_what_you_can_do_name               = 0x7f122d78;
	public static final int hpp_whole_network_vip_name             = 0x7f122d79;
	public static final int hpp_whole_network_vlan_name            = 0x7f122d7a;
	public static final int hpp_wifi6_name                         = 0x7f122d7b;
	/**
	 * Across this class the values rise in byte order of the field names. That is why
	 * hpp_wifiName_name comes before hpp_wifi_configuring_msg: 'N' (0x4E) sorts before '_' (0x5F).
	 * A new name therefore takes its place by this order, not by dictionary order.
	 */
	public static final int hpp_wifiName_name                      = 0x7f122d7c;
	public static final int hpp_wifi_configuring_msg               = 0x7f122d7d;
	public static final int hpp_wifi_connect_fail_msg              = 0x7f122d7e;
	public static final int hpp_wifi_connectity_msg                = 0x7f122d7f;
	public static final int hpp_wifi_encryption_name               = 0x7f122d80;
	public static final int hpp_wifi_lan_onehikid_unreachable_msg  = 0x7f122d81;
	public static final int hpp_wifi_lan_onehikid_unreachable_name = 0x7f122d82;
	public static final int hpp_wifi_length_msg                    = 0x7f122d83;
	public static final int hpp_wifi_manage_name                   = 0x7f122d84;
	public static final int hpp_wifi_name                          = 0x7f122d85;
	public static final int hpp_wifi_password_name                 = 0x7f122d86;
	public static final int hpp_wifi_password_specs_msg            = 0x7f122d87;
	public static final int hpp_wifi_pwd_name                      = 0x7f122d88;
	public static final int hpp_wifi_setting_name                  = 0x7f122d89;
	public static final int hpp_wifi_subject_actual_config_msg     = 0x7f122d8a;
	/**
	 * The values skip 0x7f122d8b between the previous field and this one. Values are not
	 * contiguous, so an ID can never be found by adding an offset to a neighbouring field.
	 */
	public static final int hpp_wired_access_name                  = 0x7f122d8c;
	public static final int hpp_wireless_access321_name            = 0x7f122d8d;
	public static final int hpp_wireless_access502_name            = 0x7f122d8e;
	public static final int hpp_wireless_signal_strength_name      = 0x7f122d8f;
	public static final int hpp_wv_4G_flow_features_2_msg          = 0x7f122d90;
	public static final int hpp_wv_4G_flow_features_3_msg          = 0x7f122d91;
	public static final int hpp_wv_4G_flow_features_4_msg          = 0x7f122d92;
	public static final int hpp_wv_4G_flow_half_year_new_msg       = 0x7f122d93;
	public static final int hpp_wv_4G_flow_month_new_msg           = 0x7f122d94;
	public static final int hpp_wv_4G_flow_quarter_new_msg         = 0x7f122d95;
	public static final int hpp_wv_4G_flow_size_msg                = 0x7f122d96;
	public static final int hpp_wv_4G_flow_title_new_msg           = 0x7f122d97;
	public static final int hpp_wv_4G_flow_year_new_msg            = 0x7f122d98;
	/**
	 * Lowercase 'g' (0x67) sorts after uppercase 'G' (0x47), so this field follows every
	 * hpp_wv_4G_ field. Java treats 4G and 4g as distinct names, so they are distinct fields.
	 */
	public static final int hpp_wv_4g_flow_price_remark            = 0x7f122d99;
	/**
	 * The _10_ entry gets the lowest value of this run, 0x7f122d9a. After the shared prefix, '0'
	 * (0x30) is compared with '_' (0x5F). The digits in these names are text, not a count, so the
	 * values do not follow the numbers 1 to 10.
	 */
	public static final int hpp_wv_basic_service_des_new_new_10_msg = 0x7f122d9a;
	public static final int hpp_wv_basic_service_des_new_new_1_msg = 0x7f122d9b;
	public static final int hpp_wv_basic_service_des_new_new_2_msg = 0x7f122d9c;
	public static final int hpp_wv_basic_service_des_new_new_3_msg = 0x7f122d9d;
	public static final int hpp_wv_basic_service_des_new_new_4_msg = 0x7f122d9e;
	public static final int hpp_wv_basic_service_des_new_new_5_msg = 0x7f122d9f;
	public static final int hpp_wv_basic_service_des_new_new_6_msg = 0x7f122da0;
	public static final int hpp_wv_basic_service_des_new_new_7_msg = 0x7f122da1;
	public static final int hpp_wv_basic_service_des_new_new_8_msg = 0x7f122da2;
	public static final int hpp_wv_basic_service_des_new_new_9_msg = 0x7f122da3;
	/**
	 * The numbers 1001 to 1011 are part of each name, not of its value. The names jump from 1004
	 * to 1009 while the values stay consecutive, 0x7f122da4 through 0x7f122daa. Code that turns a
	 * package type number into one of these IDs needs an explicit table; it cannot compute the ID
	 * from the number.
	 */
	public static final int hpp_wv_cloud_storage_package_type_1001_check_name = 0x7f122da4;
	public static final int hpp_wv_cloud_storage_package_type_1002_check_name = 0x7f122da5;
	public static final int hpp_wv_cloud_storage_package_type_1003_check_name = 0x7f122da6;
	public static final int hpp_wv_cloud_storage_package_type_1004_check_name = 0x7f122da7;
	public static final int hpp_wv_cloud_storage_package_type_1009_check_name = 0x7f122da8;
	public static final int hpp_wv_cloud_storage_package_type_1010_check_name = 0x7f122da9;
	public static final int hpp_wv_cloud_storage_package_type_1011_check_name = 0x7f122daa;
	public static final int hpp_wv_cloud_storage_tip_3_name        = 0x7f122dab;
	/**
	 * The values skip 0x7f122dac and 0x7f122dad between the previous field and this one.
	 */
	public static final int hpp_wv_emp_package_dec_msg             = 0x7f122dae;
	public static final int hpp_wv_emp_package_fea_1_msg           = 0x7f122daf;
	public static final int hpp_wv_emp_package_fea_2_msg           = 0x7f122db0;
	public static final int hpp_wv_emp_package_fea_3_msg           = 0x7f122db1;
	public static final int hpp_wv_emp_package_fea_4_msg           = 0x7f122db2;
	/**
	 * The values skip 17 IDs here, 0x7f122db3 through 0x7f122dc3, so this run is not contiguous
	 * with the one before it.
	 */
	public static final int hpp_wv_price_description14_msg          = 0x7f122dc4;
	public static final int hpp_wv_remote_operation_price_remark_1 = 0x7f122dc7;
	public static final int hpp_wv_remote_operation_price_remark_2 = 0x7f122dc8;
	public static final int hpp_wv_remote_operation_price_remark_3 = 0x7f122dc9;
	/**
	 * Names this long still follow the same byte order: remote_operation comes before remote_pro
	 * because 'o' precedes 'p'.
	 */
	public static final int hpp_wv_remote_pro_apply_all_device_health_check_a_month = 0x7f122dca;
	public static final int hpp_wv_remote_pro_apply_all_device_health_check_a_year = 0x7f122dcb;
	public static final int hpp_wv_remote_pro_apply_ipc_health_check_a_month = 0x7f122dcc;
	public static final int hpp_wv_remote_pro_apply_ipc_health_check_a_year = 0x7f122dcd;
	public static final int hpp_wv_remote_pro_features_2           = 0x7f122dce;
	public static final int hpp_wv_remote_pro_free_dec_msg         = 0x7f122dcf;
	public static final int hpp_wv_remote_pro_health_price_page_remark_8 = 0x7f122dd0;
	public static final int hpp_wv_remote_pro_other_msg            = 0x7f122dd1;
	public static final int hpp_wv_remote_pro_price_page_remark_2  = 0x7f122dd2;
	public static final int hpp_wv_remote_pro_purchased_msg        = 0x7f122dd3;
	public static final int hpp_wv_remote_pro_service_package_tier_1_msg = 0x7f122dd4;
	public static final int hpp_wv_remote_pro_service_package_tier_2_msg = 0x7f122dd5;
	/**
	 * The values skip 8 IDs here, 0x7f122dd6 through 0x7f122ddd. Note that hpp_year_num_name
	 * follows hpp_year_name ('a' < 'u'), and hpp_years_name follows both because '_' (0x5F) sorts
	 * before 's'.
	 */
	public static final int hpp_year_name                          = 0x7f122dde;
	public static final int hpp_year_num_name                      = 0x7f122ddf;
	public static final int hpp_years_name                         = 0x7f122de0;
	public static final int hpp_zh_name                            = 0x7f122de1;
	public static final int hpp_zone_alarm_name                    = 0x7f122de2;
	public static final int hpp_zone_bypass_name                   = 0x7f122de3;
	public static final int hpp_zone_count_name                    = 0x7f122de4;
	public static final int hpp_zone_status_name                   = 0x7f122de5;
	/**
	 * http_port comes after the hpp_ fields because the third character 'p' sorts before 't'.
	 */
	public static final int http_port                              = 0x7f122de6;
	/**
	 * The values skip 0x7f122de7 and 0x7f122de8 before this field.
	 */
	public static final int i_know                                 = 0x7f122de9;
	public static final int icon_content_description               = 0x7f122dea;
	public static final int if_your_device_has_set_time            = 0x7f122deb;
	/**
	 * The values skip five IDs, 0x7f122dec through 0x7f122df0, before this field.
	 */
	public static final int indoor_dual_technology_detector_detector = 0x7f122df1;
	/**
	 * The values skip nine IDs, 0x7f122df2 through 0x7f122dfa, before this field.
	 */
	public static final int init_device                            = 0x7f122dfb;
	public static final int init_device_introduce                  = 0x7f122dfc;
	public static final int installer                              = 0x7f122dfd;
	public static final int instant_config_wifi                    = 0x7f122dfe;
	public static final int instructions                           = 0x7f122dff;
	public static final int internet_break                         = 0x7f122e00;
	public static final int internet_normal                        = 0x7f122e01;
	/**
	 * ip_connect sorts before the ipc_ fields because '_' (0x5F) comes before 'c' (0x63).
	 */
	public static final int ip_connect                             = 0x7f122e02;
	public static final int ipc_connect_fail                       = 0x7f122e03;
	public static final int ipc_disconnected                       = 0x7f122e04;
	public static final int ipc_disconnected_fault                 = 0x7f122e05;
	public static final int ipc_reset_introduce1                   = 0x7f122e06;
	public static final int ipc_restart1                           = 0x7f122e07;
	public static final int ipc_restart2                           = 0x7f122e08;
	public static final int is_to_delete                           = 0x7f122e09;
	public static final int item_view_role_description             = 0x7f122e0a;
	public static final int juridical_person_name                  = 0x7f122e0b;
	/**
	 * k9CharDeviceSerial opens the k fields because '9' (0x39) sorts before every letter.
	 */
	public static final int k9CharDeviceSerial                     = 0x7f122e0c;
	public static final int kAPConfigSuccess                       = 0x7f122e0d;
	public static final int kAX2ConfigTip1                         = 0x7f122e0e;
	public static final int kAX2ConfigTip2                         = 0x7f122e0f;
	/**
	 * kAX2ConfigTip1 and kAX2ConfigTip2 come before kAdd because uppercase 'X' sorts ahead of
	 * lowercase 'd'.
	 */
	public static final int kAdd                                   = 0x7f122e10;
	public static final int kAddSucceed                            = 0x7f122e11;
	public static final int kAllCameraOffline                      = 0x7f122e12;
	public static final int kAuthenticated                         = 0x7f122e13;
	public static final int kBitrate                               = 0x7f122e14;
	public static final int kCameraName                            = 0x7f122e15;
	public static final int kCancel                                = 0x7f122e16;
	public static final int kChoiceCamera                          = 0x7f122e17;
	public static final int kChoiceConfigDevice                    = 0x7f122e18;
	public static final int kChoiceNvrDevice                       = 0x7f122e19;
	public static final int kChoiceNvrRelationCamera               = 0x7f122e1a;
	public static final int kCloudStorageNoConfigPermissionTips    = 0x7f122e1b;
	public static final int kCommonArcService                       = 0x7f122e1c;
	public static final int kDeviceCountLimit                      = 0x7f122e1d;
	public static final int kDeviceOffline                         = 0x7f122e1e;
	public static final int kDeviceType                            = 0x7f122e1f;
	public static final int kEditDevice                            = 0x7f122e20;
	public static final int kEmail                                 = 0x7f122e21;
	public static final int kEmailInvalid                          = 0x7f122e22;
	public static final int kEncryptionType                        = 0x7f122e23;
	public static final int kEnterPassword                         = 0x7f122e24;
	public static final int kErrorApplicationPasswordNotMatch      = 0x7f122e25;
	public static final int kErrorApplicationPasswordWrong         = 0x7f122e26;
	public static final int kErrorDdnsAddrNull                     = 0x7f122e27;
	public static final int kErrorDeviceNameExist                  = 0x7f122e28;
	public static final int kErrorDeviceNameNull                   = 0x7f122e29;
	public static final int kErrorDevicePortNull                   = 0x7f122e2a;
	public static final int kErrorDevicePortRange                  = 0x7f122e2b;
	public static final int kErrorGatewayInvalid                   = 0x7f122e2c;
	public static final int kErrorIpAddressInvalid                 = 0x7f122e2d;
	public static final int kErrorIpAddressNull                    = 0x7f122e2e;
	public static final int kErrorNetworkNotReachable              = 0x7f122e2f;
	public static final int kGenerate                              = 0x7f122e30;
	public static final int kGetIpAddressAutomatically             = 0x7f122e31;
	public static final int kInputAdminPassword                    = 0x7f122e32;
	public static final int kLoadQRCodeFail                        = 0x7f122e33;
	public static final int kMACAddress                            = 0x7f122e34;
	public static final int kMainStream                            = 0x7f122e35;
	public static final int kMobileNetwork                         = 0x7f122e36;
	public static final int kNetDvrErrorNoSupport                  = 0x7f122e37;
	public static final int kNext                                  = 0x7f122e38;
	public static final int kNotSupportCaptureAndEnlargeAndFisheye = 0x7f122e39;
	public static final int kOSCComplete                           = 0x7f122e3a;
	public static final int kOSCSelectAll                          = 0x7f122e3b;
	/**
	 * The values skip 0x7f122e3c before this field. kOSCVC sorts ahead of kOSCVG because 'C'
	 * precedes 'G'.
	 */
	public static final int kOSCVCannotSwitchStreamTypeTips        = 0x7f122e3d;
	/**
	 * The values skip 0x7f122e3e before this field. Numbers inside these names sort as text.
	 * 180Day comes before 30Day and 360Day because '1' precedes '3'. 3dPositioning follows 360Day
	 * because '6' precedes 'd', and 7Day and 90Day come after both.
	 */
	public static final int kOSCVG180DayAnnualPackage              = 0x7f122e3f;
	public static final int kOSCVG30DayAnnualPackage               = 0x7f122e40;
	public static final int kOSCVG30DayMonthlyPackage              = 0x7f122e41;
	public static final int kOSCVG360DayAnnualPackage              = 0x7f122e42;
	public static final int kOSCVG3dPositioning                    = 0x7f122e43;
	public static final int kOSCVG7DayAnnualPackage                = 0x7f122e44;
	public static final int kOSCVG7DayMonthlyPackage               = 0x7f122e45;
	public static final int kOSCVG90DayAnnualPackage               = 0x7f122e46;
	public static final int kOSCVGABBL                             = 0x7f122e47;
	public static final int kOSCVGABMS                             = 0x7f122e48;
	public static final int kOSCVGADLD                             = 0x7f122e49;
	public static final int kOSCVGAEGY                             = 0x7f122e4a;
	public static final int kOSCVGAEHL                             = 0x7f122e4b;
	public static final int kOSCVGALS                              = 0x7f122e4c;
	public static final int kOSCVGALSJ                             = 0x7f122e4d;
	public static final int kOSCVGALW                              = 0x7f122e4e;
	public static final int kOSCVGAM                               = 0x7f122e4f;
	public static final int kOSCVGANKC                             = 0x7f122e50;
	public static final int kOSCVGAPConfigError                    = 0x7f122e51;
	public static final int kOSCVGAPNSKeyDisarmingResult           = 0x7f122e52;
	public static final int kOSCVGAPNSKeyHomeArmingResult          = 0x7f122e53;
	public static final int kOSCVGAPNSKeyOutdoorArmingResult       = 0x7f122e54;
	public static final int kOSCVGARCConnectionStatus              = 0x7f122e55;
	public static final int kOSCVGARCHPCAccount                    = 0x7f122e56;
	public static final int kOSCVGARCShareTo                       = 0x7f122e57;
	public static final int kOSCVGARCTransferTips                  = 0x7f122e58;
	public static final int kOSCVGASTN                             = 0x7f122e59;
	public static final int kOSCVGASTS                             = 0x7f122e5a;
	public static final int kOSCVGASWL                             = 0x7f122e5b;
	public static final int kOSCVGASite                            = 0x7f122e5c;
	/**
	 * The kOSCVGAX fields come before kOSCVGAbnormal for the same reason: uppercase letters sort
	 * ahead of lowercase ones. The digit in AX2 also puts those two fields ahead of AXPro.
	 */
	public static final int kOSCVGAX2M2HUpgradePrompt              = 0x7f122e5d;
	public static final int kOSCVGAX2RemoteConfigTip               = 0x7f122e5e;
	public static final int kOSCVGAXProUpgradeNetworkTip           = 0x7f122e5f;
	public static final int kOSCVGAbnormal                         = 0x7f122e60;
	public static final int kOSCVGAbnormal2                        = 0x7f122e61;
	public static final int kOSCVGAbnormalDevice                   = 0x7f122e62;
	public static final int kOSCVGAbnormalOnly                     = 0x7f122e63;
	public static final int kOSCVGAbout                            = 0x7f122e64;
	public static final int kOSCVGAccessControl                    = 0x7f122e65;
	public static final int kOSCVGAccessControlDevice              = 0x7f122e66;
	public static final int kOSCVGAccessories                      = 0x7f122e67;
	public static final int kOSCVGAccessoutralVideoIntercomProduct = 0x7f122e68;
	public static final int kOSCVGAccount                          = 0x7f122e69;
	public static final int kOSCVGAccountAuth                      = 0x7f122e6a;
	public static final int kOSCVGAccountAuthTips                  = 0x7f122e6b;
	public static final int kOSCVGAccountDeleted                   = 0x7f122e6c;
	public static final int kOSCVGAccountExceededLimitTips         = 0x7f122e6d;
	public static final int kOSCVGAccountInputCustomJobTitleHint   = 0x7f122e6e;
	public static final int kOSCVGAccountNoLongerUsed              = 0x7f122e6f;
	public static final int kOSCVGAccountUnRegister                = 0x7f122e70;
	public static final int kOSCVGAccountUnbind                    = 0x7f122e71;
	public static final int kOSCVGAccountUpgradSuccess             = 0x7f122e72;
	public static final int kOSCVGAccountUpgradeDeadLineFormart    = 0x7f122e73;
	public static final int kOSCVGAccountUpgradeSuccess            = 0x7f122e74;
	public static final int kOSCVGAccountUpgradeTipString          = 0x7f122e75;
	public static final int kOSCVGAccountUpgraded                  = 0x7f122e76;
	public static final int kOSCVGAccountVerifyCodeNull            = 0x7f122e77;
	/**
	 * The values skip 0x7f122e78 before this field. The event numbers in these names are text
	 * only. The values stay consecutive from 0x7f122e79 to 0x7f122e8e, even where the names jump
	 * from 10009 to 20001 or from 50001 to 60001. The ID cannot be computed from an event number.
	 */
	public static final int kOSCVGActionEvent10001                 = 0x7f122e79;
	public static final int kOSCVGActionEvent10002                 = 0x7f122e7a;
	public static final int kOSCVGActionEvent10003                 = 0x7f122e7b;
	public static final int kOSCVGActionEvent10004                 = 0x7f122e7c;
	public static final int kOSCVGActionEvent10005                 = 0x7f122e7d;
	public static final int kOSCVGActionEvent10006                 = 0x7f122e7e;
	public static final int kOSCVGActionEvent10007                 = 0x7f122e7f;
	public static final int kOSCVGActionEvent10008                 = 0x7f122e80;
	public static final int kOSCVGActionEvent10009                 = 0x7f122e81;
	public static final int kOSCVGActionEvent20001                 = 0x7f122e82;
	public static final int kOSCVGActionEvent20002                 = 0x7f122e83;
	public static final int kOSCVGActionEvent20003                 = 0x7f122e84;
	public static final int kOSCVGActionEvent30001                 = 0x7f122e85;
	public static final int kOSCVGActionEvent30002                 = 0x7f122e86;
	public static final int kOSCVGActionEvent30003                 = 0x7f122e87;
	public static final int kOSCVGActionEvent30004                 = 0x7f122e88;
	public static final int kOSCVGActionEvent40001                 = 0x7f122e89;
	public static final int kOSCVGActionEvent40002                 = 0x7f122e8a;
	public static final int kOSCVGActionEvent40003                 = 0x7f122e8b;
	public static final int kOSCVGActionEvent50001                 = 0x7f122e8c;
	public static final int kOSCVGActionEvent60001                 = 0x7f122e8d;
	public static final int kOSCVGActionEvent60002                 = 0x7f122e8e;
	public static final int kOSCVGActionsAboutToSelectExceedLimitPrompt = 0x7f122e8f;
	public static final int kOSCVGActivateByServiceKey             = 0x7f122e90;
	public static final int kOSCVGActivateFailed                   = 0x7f122e91;
	public static final int kOSCVGActivateMaintainService          = 0x7f122e92;
	public static final int kOSCVGActivateMaintainServiceTip       = 0x7f122e93;
	public static final int kOSCVGActivateOpsService               = 0x7f122e94;
	public static final int kOSCVGActivateSuccess                  = 0x7f122e95;
	public static final int kOSCVGActivated                        = 0x7f122e96;
	public static final int kOSCVGActivatingCloudStorageFailed     = 0x7f122e97;
	/**
	 * kOSCVGActivation follows kOSCVGActivatingCloudStorageFailed because 'g' precedes 'o' at the
	 * first point where the names differ. kOSCVGActivated sorts ahead of both because 'e' precedes
	 * 'i'.
	 */
	public static final int kOSCVGActivation                        = 0x7f122e98;
	public static final int kOSCVGActivationExtendHighLight         = 0x7f122e99;
	public static final int kOSCVGActivationTypeTips1               = 0x7f122e9a;
	public static final int kOSCVGActivationTypeTips2               = 0x7f122e9b;
	public static final int kOSCVGActiveFailed                      = 0x7f122e9c;
	public static final int kOSCVGActiveFailedTip                   = 0x7f122e9d;
	public static final int kOSCVGActiveSuccess                     = 0x7f122e9e;
	public static final int kOSCVGActiveSuccessTip                  = 0x7f122e9f;
	public static final int kOSCVGActivelyManaged                   = 0x7f122ea0;
	public static final int kOSCVGAdd                              = 0x7f122ea1;
	public static final int kOSCVGAddAttendanceCount               = 0x7f122ea2;
	public static final int kOSCVGAddAxHybridProPreTip             = 0x7f122ea3;
	public static final int kOSCVGAddBoxDoubleGiftDetail1          = 0x7f122ea4;
	public static final int kOSCVGAddBoxDoubleGiftDetail2          = 0x7f122ea5;
	public static final int kOSCVGAddBoxDoubleGiftTitle            = 0x7f122ea6;
	public static final int kOSCVGAddChannel                       = 0x7f122ea7;
	public static final int kOSCVGAddCloudStorageDevice            = 0x7f122ea8;
	public static final int kOSCVGAddDevice                        = 0x7f122ea9;
	public static final int kOSCVGAddDeviceAndUpgrade              = 0x7f122eaa;
	public static final int kOSCVGAddDeviceByHCTip                 = 0x7f122eab;
	public static final int kOSCVGAddDeviceByIPDomainTip           = 0x7f122eac;
	public static final int kOSCVGAddDeviceByLANTip                = 0x7f122ead;
	public static final int kOSCVGAddDeviceByScanTip               = 0x7f122eae;
	public static final int kOSCVGAddDeviceDone                    = 0x7f122eaf;
	public static final int kOSCVGAddDeviceErrorNetConfigTip       = 0x7f122eb0;
	public static final int kOSCVGAddDeviceErrorNetConfigTitle     = 0x7f122eb1;
	public static final int kOSCVGAddDeviceFaild                   = 0x7f122eb2;
	public static final int kOSCVGAddDeviceGroupDescription        = 0x7f122eb3;
	public static final int kOSCVGAddDeviceNow                     = 0x7f122eb4;
	public static final int kOSCVGAddDeviceRulesDetail             = 0x7f122eb5;
	public static final int kOSCVGAddDeviceSuccess                 = 0x7f122eb6;
	public static final int kOSCVGAddDeviceSuccessTip              = 0x7f122eb7;
	public static final int kOSCVGAddDeviceSuccessToGetPointsTip   = 0x7f122eb8;
	public static final int kOSCVGAddDeviceToAuth                  = 0x7f122eb9;
	public static final int kOSCVGAddDeviceToEarnPoints            = 0x7f122eba;
	public static final int kOSCVGAddDeviceToEarnPointsDescription = 0x7f122ebb;
	public static final int kOSCVGAddDevops                        = 0x7f122ebc;
	public static final int kOSCVGAddDevopsTips                    = 0x7f122ebd;
	public static final int kOSCVGAddEmployee                      = 0x7f122ebe;
	public static final int kOSCVGAddEmployeeLimitServiceMarketTip = 0x7f122ebf;
	public static final int kOSCVGAddEmployeeLimitTip              = 0x7f122ec0;
	public static final int kOSCVGAddEmployeeTip1                  = 0x7f122ec1;
	public static final int kOSCVGAddEmployeeTip2                  = 0x7f122ec2;
	public static final int kOSCVGAddEmployeeTip3                  = 0x7f122ec3;
	public static final int kOSCVGAddEmployeeWithColon             = 0x7f122ec4;
	public static final int kOSCVGAddGroup                         = 0x7f122ec5;
	public static final int kOSCVGAddIpDomainTopTips               = 0x7f122ec6;
	public static final int kOSCVGAddLinkageAction                 = 0x7f122ec7;
	public static final int kOSCVGAddNow                           = 0x7f122ec8;
	public static final int kOSCVGAddOneMoreDeviceTip              = 0x7f122ec9;
	public static final int kOSCVGAddOpenLocationProvideEnableTips = 0x7f122eca;
	public static final int kOSCVGAddProxyDevice                   = 0x7f122ecb;
	public static final int kOSCVGAddProxyDeviceResultNum          = 0x7f122ecc;
	public static final int kOSCVGAddProxyDeviceTip                = 0x7f122ecd;
	public static final int kOSCVGAddProxyDeviceTip2               = 0x7f122ece;
	public static final int kOSCVGAddRealDevice                    = 0x7f122ecf;
	public static final int kOSCVGAddResult                        = 0x7f122ed0;
	public static final int kOSCVGAddRole                          = 0x7f122ed1;
	public static final int kOSCVGAddSite                          = 0x7f122ed2;
	public static final int kOSCVGAddSiteOrDevice                  = 0x7f122ed3;
	public static final int kOSCVGAddSiteTip                       = 0x7f122ed4;
	public static final int kOSCVGAddSuccess                       = 0x7f122ed5;
	public static final int kOSCVGAddToSite                        = 0x7f122ed6;
	public static final int kOSCVGAddValueService                  = 0x7f122ed7;
	public static final int kOSCVGAddVirtualDevice                 = 0x7f122ed8;
	/**
	 * kOSCVGAddedDevicesNumberTip follows kOSCVGAddVirtualDevice because uppercase 'V' sorts
	 * before lowercase 'e'.
	 */
	public static final int kOSCVGAddedDevicesNumberTip            = 0x7f122ed9;
	public static final int kOSCVGAddedNum                         = 0x7f122eda;
	public static final int kOSCVGAddingDevices                    = 0x7f122edb;
	public static final int kOSCVGAdditionalDevicesNumberTip       = 0x7f122edc;
	public static final int kOSCVGAddress                          = 0x7f122edd;
	public static final int kOSCVGAddressLine1                     = 0x7f122ede;
	public static final int kOSCVGAddressLine2                     = 0x7f122edf;
	public static final int kOSCVGAddressManagement                = 0x7f122ee0;
	public static final int kOSCVGAdmin                            = 0x7f122ee1;
	public static final int kOSCVGAdmin2                           = 0x7f122ee2;
	public static final int kOSCVGAdminAuthPointsTip               = 0x7f122ee3;
	public static final int kOSCVGAdminUpgradeNoticeContent        = 0x7f122ee4;
	/**
	 * kOSCVGAdministrator follows kOSCVGAdminUpgradeNoticeContent because uppercase 'U' sorts
	 * before lowercase 'i'.
	 */
	public static final int kOSCVGAdministrator                    = 0x7f122ee5;
	public static final int kOSCVGAdministratorDescription         = 0x7f122ee6;
	public static final int kOSCVGAdministratorDescription2        = 0x7f122ee7;
	public static final int kOSCVGAfghanistan                      = 0x7f122ee8;
	public static final int kOSCVGAfricaOther                      = 0x7f122ee9;
	public static final int kOSCVGAfterSaleAuthorizationCode       = 0x7f122eea;
	public static final int kOSCVGAgenceChannelAllSelect           = 0x7f122eeb;
	public static final int kOSCVGAgenceChannelPopTip              = 0x7f122eec;
	public static final int kOSCVGAgenceChannelRelateChannel       = 0x7f122eed;
	public static final int kOSCVGAgenceChannelRelateChanneln      = 0x7f122eee;
	public static final int kOSCVGAgenceChannelRelated             = 0x7f122eef;
	public static final int kOSCVGAgenceChannelSelectChannel       = 0x7f122ef0;
	public static final int kOSCVGAgenceChannelSelectPopTip        = 0x7f122ef1;
	public static final int kOSCVGAgenceChannelSupTip              = 0x7f122ef2;
	public static final int kOSCVGAgenceChannelTip                 = 0x7f122ef3;
	public static final int kOSCVGAgenceChannelVideoTip            = 0x7f122ef4;
	/**
	 * kOSCVGAgenceChanneled comes after every kOSCVGAgenceChannel field with an uppercase next
	 * letter, because lowercase 'e' sorts after them.
	 */
	public static final int kOSCVGAgenceChanneled                  = 0x7f122ef5;
	public static final int kOSCVGAgenceResultCanncel              = 0x7f122ef6;
	public static final int kOSCVGAgenceResultComple               = 0x7f122ef7;
	public static final int kOSCVGAgenceResultErrorConnecting      = 0x7f122ef8;
	public static final int kOSCVGAgenceResultErrorDeviceError     = 0x7f122ef9;
}
