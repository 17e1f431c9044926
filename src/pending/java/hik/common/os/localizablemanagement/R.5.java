package hik.common.os.localizablemanagement;

public final class R {

	public static final class string {

		public static final int kOSCVGUserUpgradedTips = 0x7f12409c;

		public static final int kOSCVGUsing = 0x7f12409d;

		public static final int kOSCVGUtilitiesEnergyMining = 0x7f12409e;

		public static final int kOSCVGUzbekistan = 0x7f12409f;

		public static final int kOSCVGValidPeriod = 0x7f1240a0;

		public static final int kOSCVGValidPeriodToTime = 0x7f1240a1;

		public static final int kOSCVGValidSixHour = 0x7f1240a2;

		public static final int kOSCVGValidTwelveHour = 0x7f1240a3;

		public static final int kOSCVGValidity = 0x7f1240a4;

		public static final int kOSCVGValidityPeriod = 0x7f1240a5;

		public static final int kOSCVGValidityPeriodPrefix = 0x7f1240a6;

		public static final int kOSCVGVanuatu = 0x7f1240a7;

		public static final int kOSCVGVatNo = 0x7f1240a8;

		public static final int kOSCVGVatNumber = 0x7f1240a9;

		public static final int kOSCVGVatican = 0x7f1240aa;

		public static final int kOSCVGVehicleSpeed = 0x7f1240ab;

		public static final int kOSCVGVenezuela = 0x7f1240ac;

		public static final int kOSCVGVerificationGiftVoucher = 0x7f1240ad;

		public static final int kOSCVGVerifyAccount = 0x7f1240ae;

		public static final int kOSCVGVerifyCode = 0x7f1240af;

		public static final int kOSCVGVerifyCodeEmpty = 0x7f1240b0;

		public static final int kOSCVGVerifyCodeError = 0x7f1240b1;

		public static final int kOSCVGVerifyCodeErrorTip = 0x7f1240b2;

		public static final int kOSCVGVerifyCodeTips = 0x7f1240b3;

		public static final int kOSCVGVerifyCodeUseTips = 0x7f1240b4;

		public static final int kOSCVGVerifyNewPassWord = 0x7f1240b5;

		public static final int kOSCVGVerifyPwdFailedInputAgain = 0x7f1240b6;

		public static final int kOSCVGVersionTooLowToEditExceptionRule = 0x7f1240b7;

		public static final int kOSCVGVideo = 0x7f1240b8;

		public static final int kOSCVGVideoDefinition = 0x7f1240b9;

		public static final int kOSCVGVideoEventEmailPushEnable = 0x7f1240ba;

		public static final int kOSCVGVideoLoss = 0x7f1240bb;

		public static final int kOSCVGVideoLost = 0x7f1240bc;

		public static final int kOSCVGVideoPlayback = 0x7f1240bd;

		public static final int kOSCVGVideoPreview = 0x7f1240be;

		public static final int kOSCVGVideoSignal = 0x7f1240bf;

		public static final int kOSCVGVideoSignalLoss = 0x7f1240c0;

		public static final int kOSCVGVideoSignalNormal = 0x7f1240c1;

		public static final int kOSCVGVietnam = 0x7f1240c2;

		public static final int kOSCVGViewAll = 0x7f1240c3;

		public static final int kOSCVGViewDetails = 0x7f1240c4;

		public static final int kOSCVGViewDeviceSerialVerifyCode = 0x7f1240c5;

		public static final int kOSCVGViewFullReport = 0x7f1240c6;

		public static final int kOSCVGViewInformation = 0x7f1240c7;

		public static final int kOSCVGViewMore = 0x7f1240c8;

		public static final int kOSCVGViewOrderHistory = 0x7f1240c9;

		public static final int kOSCVGViewingDeviceOnlineStatus = 0x7f1240ca;

		public static final int kOSCVGVilla = 0x7f1240cb;

		public static final int kOSCVGVirginIslands_British = 0x7f1240cc;

		public static final int kOSCVGVirginIslands_US = 0x7f1240cd;

		public static final int kOSCVGVirtualSwitch = 0x7f1240ce;

		public static final int kOSCVGVolumeActivation = 0x7f1240cf;

		public static final int kOSCVGVoucherWriteOff = 0x7f1240d0;

		public static final int kOSCVGWDHK = 0x7f1240d1;

		public static final int kOSCVGWKN = 0x7f1240d2;

		public static final int kOSCVGWLANMode = 0x7f1240d3;

		public static final int kOSCVGWLBT = 0x7f1240d4;

		public static final int kOSCVGWaitPickUpNum = 0x7f1240d5;

		public static final int kOSCVGWaitReceivePhoneTip = 0x7f1240d6;

		public static final int kOSCVGWaitReceiveTip = 0x7f1240d7;

		public static final int kOSCVGWaitSetting = 0x7f1240d8;

		public static final int kOSCVGWaiting = 0x7f1240d9;

		public static final int kOSCVGWaitingForCooperativePartnerAcception = 0x7f1240da;

		public static final int kOSCVGWaitingForInstallerServiceProviderAcception = 0x7f1240db;

		public static final int kOSCVGWaitingForSiteOwnerAuthorize = 0x7f1240dc;

		public static final int kOSCVGWakeupFailed = 0x7f1240dd;

		public static final int kOSCVGWakeupRetry = 0x7f1240de;

		public static final int kOSCVGWakeupSuc = 0x7f1240df;

		public static final int kOSCVGWakeupTipsForthIng = 0x7f1240e0;

		public static final int kOSCVGWakeupTipsForthWaiting = 0x7f1240e1;

		public static final int kOSCVGWakeupTipsOneIng = 0x7f1240e2;

		public static final int kOSCVGWakeupTipsSecIng = 0x7f1240e3;

		public static final int kOSCVGWakeupTipsSecWaiting = 0x7f1240e4;

		public static final int kOSCVGWakeupTipsThirdIng = 0x7f1240e5;

		public static final int kOSCVGWakeupTipsThirdWaiting = 0x7f1240e6;

		public static final int kOSCVGWakeuping = 0x7f1240e7;

		public static final int kOSCVGWalkTest = 0x7f1240e8;

		public static final int kOSCVGWalkTestField = 0x7f1240e9;

		public static final int kOSCVGWalkTestResults = 0x7f1240ea;

		public static final int kOSCVGWalkieing = 0x7f1240eb;

		public static final int kOSCVGWallSwitch = 0x7f1240ec;

		public static final int kOSCVGWallisAndFutuna = 0x7f1240ed;

		public static final int kOSCVGWarmPrompt = 0x7f1240ee;

		public static final int kOSCVGWarmPromptDetail = 0x7f1240ef;

		public static final int kOSCVGWarmPromptTip = 0x7f1240f0;

		public static final int kOSCVGWatchVideoTips = 0x7f1240f1;

		public static final int kOSCVGWeak = 0x7f1240f2;

		public static final int kOSCVGWeb = 0x7f1240f3;

		public static final int kOSCVGWebErrorTitle = 0x7f1240f4;

		public static final int kOSCVGWebsite = 0x7f1240f5;

		public static final int kOSCVGWed = 0x7f1240f6;

		public static final int kOSCVGWednesday = 0x7f1240f7;

		public static final int kOSCVGWeekDay1 = 0x7f1240f8;

		public static final int kOSCVGWeekDay2 = 0x7f1240f9;

		public static final int kOSCVGWeekDay3 = 0x7f1240fa;

		public static final int kOSCVGWeekDay4 = 0x7f1240fb;

		public static final int kOSCVGWeekDay5 = 0x7f1240fc;

		public static final int kOSCVGWeekDay6 = 0x7f1240fd;

		public static final int kOSCVGWeekDay7 = 0x7f1240fe;

		public static final int kOSCVGWeekPOECrest = 0x7f1240ff;

		public static final int kOSCVGWeekendExcept = 0x7f124100;

		public static final int kOSCVGWeekendSetting = 0x7f124101;

		public static final int kOSCVGWelcomeHpcDetail = 0x7f124102;

		public static final int kOSCVGWelcomeUseHPC = 0x7f124103;

		public static final int kOSCVGWelcomeUseHPC2Lines = 0x7f124104;

		public static final int kOSCVGWesternSahara = 0x7f124105;

		public static final int kOSCVGWhatAreLinkRules = 0x7f124106;

		public static final int kOSCVGWhatIsExceptionNotifation = 0x7f124107;

		public static final int kOSCVGWhatIsHPCBox = 0x7f124108;

		public static final int kOSCVGWhatIsOPS = 0x7f124109;

		public static final int kOSCVGWhatIsShareSite = 0x7f12410a;

		public static final int kOSCVGWhatIsSupplement = 0x7f12410b;

		public static final int kOSCVGWholeSaler = 0x7f12410c;

		public static final int kOSCVGWhyCloudStorage = 0x7f12410d;

		public static final int kOSCVGWifiDisconnect = 0x7f12410e;

		public static final int kOSCVGWifiMedium = 0x7f12410f;

		public static final int kOSCVGWifiSignalStrength = 0x7f124110;

		public static final int kOSCVGWifiStrong = 0x7f124111;

		public static final int kOSCVGWifiWeek = 0x7f124112;

		public static final int kOSCVGWiper = 0x7f124113;

		public static final int kOSCVGWire = 0x7f124114;

		public static final int kOSCVGWiredAlarmHost = 0x7f124115;

		public static final int kOSCVGWiredCamera = 0x7f124116;

		public static final int kOSCVGWiredConnectAllReady = 0x7f124117;

		public static final int kOSCVGWiredConnectTip = 0x7f124118;

		public static final int kOSCVGWiredConnectTip2 = 0x7f124119;

		public static final int kOSCVGWiredConnectTitleTip = 0x7f12411a;

		public static final int kOSCVGWireless = 0x7f12411b;

		public static final int kOSCVGWirelessAlarmHost = 0x7f12411c;

		public static final int kOSCVGWirelessCamera = 0x7f12411d;

		public static final int kOSCVGWirelessConfigReadyTip1 = 0x7f12411e;

		public static final int kOSCVGWirelessConfigReadyTip2 = 0x7f12411f;

		public static final int kOSCVGWirelessOblatixCamera = 0x7f124120;

		public static final int kOSCVGWorkStatus = 0x7f124121;

		public static final int kOSCVGWrongAlarm = 0x7f124122;

		public static final int kOSCVGXJLF = 0x7f124123;

		public static final int kOSCVGXTSJS = 0x7f124124;

		public static final int kOSCVGXTSJS_11 = 0x7f124125;

		public static final int kOSCVGXTSJS_12 = 0x7f124126;

		public static final int kOSCVGXTSJS_13 = 0x7f124127;

		public static final int kOSCVGXTSJS_2 = 0x7f124128;

		public static final int kOSCVGXTSJS_8 = 0x7f124129;

		public static final int kOSCVGXTSJS_9 = 0x7f12412a;

		public static final int kOSCVGXWY = 0x7f12412b;

		public static final int kOSCVGXXBLY = 0x7f12412c;

		public static final int kOSCVGYDAN = 0x7f12412d;

		public static final int kOSCVGYDBJ = 0x7f12412e;

		public static final int kOSCVGYEKZ = 0x7f12412f;

		public static final int kOSCVGYG = 0x7f124130;

		public static final int kOSCVGYKCK = 0x7f124131;

		public static final int kOSCVGYKJLB = 0x7f124132;

		public static final int kOSCVGYLL = 0x7f124133;

		public static final int kOSCVGYLSL = 0x7f124134;

		public static final int kOSCVGYLSN = 0x7f124135;

		public static final int kOSCVGYRSM = 0x7f124136;

		public static final int kOSCVGYSE = 0x7f124137;

		public static final int kOSCVGYSKL = 0x7f124138;

		public static final int kOSCVGYSS = 0x7f124139;

		public static final int kOSCVGYSTB = 0x7f12413a;

		public static final int kOSCVGYearAllDevicce = 0x7f12413b;

		public static final int kOSCVGYearIPC = 0x7f12413c;

		public static final int kOSCVGYearObsNotice = 0x7f12413d;

		public static final int kOSCVGYearly = 0x7f12413e;

		public static final int kOSCVGYemen = 0x7f12413f;

		public static final int kOSCVGYes = 0x7f124140;

		public static final int kOSCVGYesterday = 0x7f124141;

		public static final int kOSCVGYouHaveAddSuccess = 0x7f124142;

		public static final int kOSCVGYourAuthCode = 0x7f124143;

		public static final int kOSCVGYourHPCAccount = 0x7f124144;

		public static final int kOSCVGYourRights = 0x7f124145;

		public static final int kOSCVGZBSJ = 0x7f124146;

		public static final int kOSCVGZDXY = 0x7f124147;

		public static final int kOSCVGZFXB = 0x7f124148;

		public static final int kOSCVGZMZ = 0x7f124149;

		public static final int kOSCVGZambia = 0x7f12414a;

		public static final int kOSCVGZimbabwe = 0x7f12414b;

		public static final int kOSCVGZone = 0x7f12414c;

		public static final int kOSCVGZoneAlarmTamperEnabled = 0x7f12414d;

		public static final int kOSCVGePartner = 0x7f12414e;

		public static final int kOSCVGePartnerInfo = 0x7f12414f;

		public static final int kOSCVGetDeviceInfoFail = 0x7f124150;

		public static final int kOSCVGiOSPhotosSettingPrompt = 0x7f124151;

		public static final int kOSCVTimePeriod = 0x7f124153;

		public static final int kOSCVTransferAuthorityNeedTip = 0x7f124154;

		public static final int kOSCVTransferForever = 0x7f124155;

		public static final int kOSCVTransferHaveByDefault = 0x7f124156;

		public static final int kOSCVTransferReApply = 0x7f124157;

		public static final int kOSCWRepeatedTime = 0x7f124158;

		public static final int kOSCWSave = 0x7f124159;

		public static final int kOSCWTimePlan = 0x7f12415a;

		public static final int kOSVCGAboveContentsDisplayedHome = 0x7f12415b;

		public static final int kOSVGDisableSmartTitle = 0x7f12415c;

		public static final int kPlaybackSpeed = 0x7f12415e;

		public static final int kPort = 0x7f12415f;

		public static final int kQualityCustom = 0x7f124160;

		public static final int kRateServiceOption1 = 0x7f124161;

		public static final int kRateServiceOption2 = 0x7f124162;

		public static final int kRateServiceOption3 = 0x7f124163;

		public static final int kRateServiceTitle = 0x7f124164;

		public static final int kRemoteConfigDeviceParam = 0x7f124165;

		public static final int kRemoteConfigDeviceWithCameraParam = 0x7f124166;

		public static final int kSeeDevicesForMoteInfo = 0x7f12416a;

		public static final int kSelectEncryptionType = 0x7f12416b;

		public static final int kSiteTransferredErrorDetails = 0x7f124170;

		public static final int kSiteTransferredErrorTips = 0x7f124171;

		public static final int kSupportRemoteConfigPoint = 0x7f124174;

		public static final int kUserName = 0x7f124176;

		public static final int kWiFiConfigTool = 0x7f124179;

		public static final int label_nike_name = 0x7f124184;

		public static final int language_list_tip = 0x7f124185;

		public static final int line_alarmhost = 0x7f124189;

		public static final int line_doorbell = 0x7f12418a;

		public static final int line_entrace = 0x7f12418b;

		public static final int line_ipc = 0x7f12418c;

		public static final int live_playback = 0x7f12418e;

		public static final int login_exit = 0x7f124194;

		public static final int low_power_sim_config_network_type_des_msg = 0x7f124198;

		public static final int low_power_wired_config_network_type_des_msg = 0x7f124199;

		public static final int management_voice = 0x7f1241f3;

		public static final int mesh_guide_prepare_desc_ac1200hor_msg = 0x7f12420d;

		public static final int mesh_guide_prepare_desc_msg = 0x7f12420e;

		public static final int mesh_guide_wired_desc_ac1200hor_msg = 0x7f12420f;

		public static final int mesh_guide_wired_desc_msg = 0x7f124210;

		public static final int mesh_guide_wireless_desc_ac1200hor_msg = 0x7f124211;

		public static final int mesh_guide_wireless_desc_msg = 0x7f124212;

		public static final int more_set_wifiset_tip_doorbell = 0x7f124217;

		public static final int network_anomaly = 0x7f12425c;

		public static final int network_power_amplifier_name = 0x7f12425d;

		public static final int no_result_text = 0x7f124263;

		public static final int no_voice = 0x7f124264;

		public static final int nvr_link_camera_step3 = 0x7f12426c;

		public static final int nvs_added_camera_num_msg = 0x7f12426d;

		public static final int nvs_adding_camera_msg = 0x7f12426e;

		public static final int nvs_all_exception_solved_msg = 0x7f12426f;

		public static final int nvs_begin_link_tips_msg = 0x7f124270;

		public static final int nvs_blue_light_flesh_name = 0x7f124271;

		public static final int nvs_blue_light_name = 0x7f124272;

		public static final int nvs_blue_light_not_blinking = 0x7f124273;

		public static final int nvs_camera_record_distance_msg = 0x7f124274;

		public static final int nvs_camera_reset_pos_name = 0x7f124275;

		public static final int nvs_check_camera_indicator_msg = 0x7f124276;

		public static final int nvs_check_record_power_msg = 0x7f124277;

		public static final int nvs_continue_add_tip = 0x7f124278;

		public static final int nvs_end_add_button = 0x7f124279;

		public static final int nvs_exit = 0x7f12427a;

		public static final int nvs_exit_msg = 0x7f12427b;

		public static final int nvs_exit_tips_msg = 0x7f12427c;

		public static final int nvs_finish_link_name = 0x7f12427d;

		public static final int nvs_has_camera_notadd_msg = 0x7f12427e;

		public static final int nvs_has_unlink_camera_msg = 0x7f12427f;

		public static final int nvs_link_camera = 0x7f124280;

		public static final int nvs_link_camera_step1 = 0x7f124281;

		public static final int nvs_link_camera_step2 = 0x7f124282;

		public static final int nvs_linking_camera_msg = 0x7f124283;

		public static final int nvs_match_distance_tip_msg = 0x7f124284;

		public static final int nvs_match_short_reset = 0x7f124285;

		public static final int nvs_match_short_reset_tip = 0x7f124286;

		public static final int nvs_matching_camera_msg = 0x7f124287;

		public static final int nvs_matching_camera_subtitle_msg = 0x7f124288;

		public static final int nvs_math_guide = 0x7f124289;

		public static final int nvs_not_blue_light_normal_msg = 0x7f12428a;

		public static final int nvs_not_find_keyboard_msg = 0x7f12428b;

		public static final int nvs_plc_add_guid_tip = 0x7f12428c;

		public static final int nvs_plc_blue_light_msg = 0x7f12428d;

		public static final int nvs_plc_cameara_audio_broadcast_msg = 0x7f12428e;

		public static final int nvs_plc_camera_blue_light_msg = 0x7f12428f;

		public static final int nvs_plc_camera_not_reset_tip = 0x7f124290;

		public static final int nvs_plc_camera_prepare1 = 0x7f124291;

		public static final int nvs_plc_camera_red_flesh_msg = 0x7f124292;

		public static final int nvs_plc_camera_red_light_msg = 0x7f124293;

		public static final int nvs_plc_indicator_notlight_msg = 0x7f124294;

		public static final int nvs_plc_match_audio_status_msg = 0x7f124295;

		public static final int nvs_plc_red_light_flesh_msg = 0x7f124296;

		public static final int nvs_red_light_name = 0x7f124297;

		public static final int offline_warn_text = 0x7f12429b;

		public static final int open_axiom_ap_mode_hint = 0x7f12429f;

		public static final int open_doorbell_ap_mode_hint = 0x7f1242a0;

		public static final int open_location_authorize = 0x7f1242a1;

		public static final int open_location_authorize_message = 0x7f1242a2;

		public static final int open_station_mode_hint = 0x7f1242a4;

		public static final int operation_PB_no_enough_disk_tip = 0x7f1242a5;

		public static final int os_hcm_ArmSystem = 0x7f1242a6;

		public static final int os_hcm_CountryCub = 0x7f1242a8;

		public static final int os_hcm_CountryIra = 0x7f1242a9;

		public static final int os_hcm_CountryKor = 0x7f1242aa;

		public static final int os_hcm_ErrorInfo = 0x7f1242ac;

		public static final int os_hcm_HealthNotsupported = 0x7f1242ad;

		public static final int os_hcm_KeepClosed = 0x7f1242ae;

		public static final int os_hcm_KeepOpen = 0x7f1242af;

		public static final int os_hcm_NotSupportEnlarge = 0x7f1242b0;

		public static final int os_hcm_PasswordError = 0x7f1242b1;

		public static final int os_hcm_PhoneCamera = 0x7f1242b2;

		public static final int os_hcm_Radar = 0x7f1242b3;

		public static final int os_hcm_RecordNotConfigure = 0x7f1242b4;

		public static final int os_hcm_Speak = 0x7f1242b5;

		public static final int os_hcm_SpeedLimit = 0x7f1242b6;

		public static final int os_hcm_Upload = 0x7f1242b7;

		public static final int os_hcm_personnel = 0x7f1242b8;

		public static final int osacac_connect_wifi_for_detect_desc = 0x7f1242b9;

		public static final int osacac_connect_wifi_for_roam_desc = 0x7f1242ba;

		public static final int osacac_poe_detect_function_desc = 0x7f1242bb;

		public static final int osacap_0x0040014d_msg = 0x7f1242bc;

		public static final int osacap_2_4G_msg = 0x7f1242bd;

		public static final int osacap_5G_msg = 0x7f1242be;

		public static final int osacap_VMS049033_msg = 0x7f1242bf;

		public static final int osacap_VMS049034_msg = 0x7f1242c0;

		public static final int osacap_VMS049035_msg = 0x7f1242c1;

		public static final int osacap_VMS049037_msg = 0x7f1242c2;

		public static final int osacap_VMS049038_msg = 0x7f1242c3;

		public static final int osacap_VMS049040_msg = 0x7f1242c4;

		public static final int osacap_VMS049041_msg = 0x7f1242c5;

		public static final int osacap_VMS049042_msg = 0x7f1242c6;

		public static final int osacap_VMS049043_msg = 0x7f1242c7;

		public static final int osacap_VMS049044_msg = 0x7f1242c8;

		public static final int osacap_VMS049051_msg = 0x7f1242c9;

		public static final int osacap_abnormal_name = 0x7f1242ca;

		public static final int osacap_ac_device_name = 0x7f1242cb;

		public static final int osacap_access_terminal_num_name = 0x7f1242cc;

		public static final int osacap_access_terminal_nums_name = 0x7f1242cd;

		public static final int osacap_access_time = 0x7f1242ce;

		public static final int osacap_access_time_asc_name = 0x7f1242cf;

		public static final int osacap_access_time_desc_name = 0x7f1242d0;

		public static final int osacap_account_disable_confirm_msg = 0x7f1242d1;

		public static final int osacap_account_name_rule_msg = 0x7f1242d2;

		public static final int osacap_account_password_rule_msg = 0x7f1242d3;

		public static final int osacap_add2blacklist_info_msg = 0x7f1242d4;

		public static final int osacap_add2blacklist_msg = 0x7f1242d5;

		public static final int osacap_add_again_reset_first_msg = 0x7f1242d6;

		public static final int osacap_add_auth_free_terminal_name = 0x7f1242d7;

		public static final int osacap_add_black_list_button = 0x7f1242d8;

		public static final int osacap_add_black_list_introduce_msg = 0x7f1242d9;

		public static final int osacap_add_black_list_notice_msg = 0x7f1242da;

		public static final int osacap_add_blacklist_tip_msg = 0x7f1242db;

		public static final int osacap_add_button = 0x7f1242dc;

		public static final int osacap_add_failed_msg = 0x7f1242dd;

		public static final int osacap_add_inter_net_penetrate_name = 0x7f1242de;

		public static final int osacap_add_limit_rule_button = 0x7f1242df;

		public static final int osacap_add_new_button = 0x7f1242e0;

		public static final int osacap_add_user_group_name = 0x7f1242e1;

		public static final int osacap_add_user_name = 0x7f1242e2;

		public static final int osacap_advanced_settings_name = 0x7f1242e3;

		public static final int osacap_after_auth_page_tip_msg = 0x7f1242e4;

		public static final int osacap_after_login_page_name = 0x7f1242e5;

		public static final int osacap_all_ac_name = 0x7f1242e6;

		public static final int osacap_all_ap_name = 0x7f1242e7;

		public static final int osacap_all_select_button = 0x7f1242e8;

		public static final int osacap_all_status_name = 0x7f1242e9;

		public static final int osacap_all_type_name = 0x7f1242ea;

		public static final int osacap_all_voucher_name = 0x7f1242eb;

		public static final int osacap_allow_list_name = 0x7f1242ec;

		public static final int osacap_already_connect_name = 0x7f1242ed;

		public static final int osacap_already_know_name = 0x7f1242ee;

		public static final int osacap_already_running_name = 0x7f1242ef;

		public static final int osacap_already_use_name = 0x7f1242f0;

		public static final int osacap_android_os_unsupported_msg = 0x7f1242f1;

		public static final int osacap_ap_auto_connect_msg = 0x7f1242f2;

		public static final int osacap_ap_group_all_ap_desc = 0x7f1242f3;

		public static final int osacap_ap_group_all_ap_tip = 0x7f1242f4;

		public static final int osacap_ap_group_count = 0x7f1242f5;

		public static final int osacap_ap_group_device_count = 0x7f1242f6;

		public static final int osacap_ap_group_load_fail = 0x7f1242f7;

		public static final int osacap_ap_group_manage = 0x7f1242f8;

		public static final int osacap_ap_group_manage_unsupported_desc = 0x7f1242f9;

		public static final int osacap_ap_group_manage_unsupported_title = 0x7f1242fa;

		public static final int osacap_ap_group_select_title = 0x7f1242fb;

		public static final int osacap_ap_group_specified_desc = 0x7f1242fc;
	}

}
