package com.hikvision.hikconnect.audioprocess;

/**
 * Integer ids for string resources in this package, one per entry. Each field is a compile-time
 * constant, so javac copies its value into every class that reads it. Changing a number here does
 * not change code already compiled against the old value; those classes must be rebuilt too. Pass
 * these ids to Android resource calls such as getString(int), and never build one by arithmetic.
 * Resource ids can change between builds when entries are added or removed, so do not persist them
 * or send them off the device. Store the entry name if a lasting key is needed.
 */
public final class R$string {
	/**
	 * Worked example of the Android id layout, 0xPPTTEEEE: 2131900121 is 0x7F1236D9. That is
	 * package byte 0x7F, type byte 0x12 and entry index 0x36D9. Every field in this class keeps
	 * the same high 16 bits, 0x7F12, and only the entry index differs. The lowest value here is
	 * this one; the highest is 2131900454 (0x7F123826).
	 */
	public final static int kOSCVGGMT0300 = 2131900121;
	public final static int kOSCVGGMT0330 = 2131900122;
	public final static int kOSCVGGMT0400 = 2131900123;
	public final static int kOSCVGGMT0430 = 2131900124;
	public final static int kOSCVGGMT0500 = 2131900125;
	public final static int kOSCVGGMT0530 = 2131900126;
	public final static int kOSCVGGMT0545 = 2131900127;
	public final static int kOSCVGGMT0600 = 2131900128;
	public final static int kOSCVGGMT0630 = 2131900129;
	public final static int kOSCVGGMT0700 = 2131900130;
	public final static int kOSCVGGMT0800 = 2131900131;
	public final static int kOSCVGGMT0900 = 2131900132;
	public final static int kOSCVGGMT0930 = 2131900133;
	public final static int kOSCVGGMT1000 = 2131900134;
	public final static int kOSCVGGMT1100 = 2131900135;
	public final static int kOSCVGGMT1200 = 2131900136;
	public final static int kOSCVGGMT1300 = 2131900137;
	public final static int kOSCVGGMT1400 = 2131900138;
	/**
	 * Ids rise in ASCII order of the field names, not by meaning. '_' (95) sorts after every
	 * digit, so all names with an underscore after GMT follow kOSCVGGMT1400. Do not infer a
	 * grouping or a sign from the position of a field or the size of its value.
	 */
	public final static int kOSCVGGMT_0100 = 2131900139;
	public final static int kOSCVGGMT_0200 = 2131900140;
	public final static int kOSCVGGMT_0300 = 2131900141;
	public final static int kOSCVGGMT_0330 = 2131900142;
	public final static int kOSCVGGMT_0400 = 2131900143;
	public final static int kOSCVGGMT_0430 = 2131900144;
	public final static int kOSCVGGMT_0500 = 2131900145;
	public final static int kOSCVGGMT_0600 = 2131900146;
	public final static int kOSCVGGMT_0700 = 2131900147;
	public final static int kOSCVGGMT_0800 = 2131900148;
	public final static int kOSCVGGMT_0900 = 2131900149;
	public final static int kOSCVGGMT_1000 = 2131900150;
	public final static int kOSCVGGMT_1100 = 2131900151;
	public final static int kOSCVGGMT_1200 = 2131900152;
	/**
	 * Uppercase letters (65 to 90) sort before '_' (95), and '_' sorts before lowercase letters
	 * (97 to 122). So kOSCVGGMT_1200 comes before kOSCVGGabon, and the ids keep rising by one
	 * across that boundary.
	 */
	public final static int kOSCVGGabon = 2131900153;
	public final static int kOSCVGGambia = 2131900154;
	public final static int kOSCVGGasEvent = 2131900155;
	public final static int kOSCVGGatewayAddress = 2131900156;
	public final static int kOSCVGGatewayEmpty = 2131900157;
	public final static int kOSCVGGeneralContractor = 2131900158;
	public final static int kOSCVGGenerateQRCode = 2131900159;
	public final static int kOSCVGGenerateQRCodeFail = 2131900160;
	public final static int kOSCVGGenerateQRCodeTips = 2131900161;
	public final static int kOSCVGGeneratingAuthorizationCode = 2131900162;
	public final static int kOSCVGGeorgia = 2131900163;
	public final static int kOSCVGGermany = 2131900164;
	public final static int kOSCVGGetAll = 2131900165;
	public final static int kOSCVGGetAuthCode = 2131900166;
	public final static int kOSCVGGetDhcpStatusFaild = 2131900167;
	public final static int kOSCVGGetEmailVerifyCode = 2131900168;
	public final static int kOSCVGGetForFree = 2131900169;
	public final static int kOSCVGGetHMServiceAuthTip = 2131900170;
	public final static int kOSCVGGetMaintainServiceDeatilTip = 2131900171;
	public final static int kOSCVGGetMaintainServicePortalTip = 2131900172;
	public final static int kOSCVGGetMaintainServiceTimeExpiredTip = 2131900173;
	public final static int kOSCVGGetMaintainSucess = 2131900174;
	public final static int kOSCVGGetPoint = 2131900175;
	public final static int kOSCVGGetPresetError = 2131900176;
	public final static int kOSCVGGetRightNow = 2131900177;
	public final static int kOSCVGGetSucceed = 2131900178;
	public final static int kOSCVGGetTrialPlanForFree = 2131900179;
	public final static int kOSCVGGetting = 2131900180;
	public final static int kOSCVGGettingDeviceInfo = 2131900181;
	public final static int kOSCVGGettingYourArea = 2131900182;
	public final static int kOSCVGGetwayTimeout = 2131900183;
	public final static int kOSCVGGhana = 2131900184;
	public final static int kOSCVGGibraltar = 2131900185;
	public final static int kOSCVGGiftCloudStorage = 2131900186;
	public final static int kOSCVGGiftCoBranding = 2131900187;
	public final static int kOSCVGGiftOPS = 2131900188;
	public final static int kOSCVGGiftOnlyForSpecificDevice = 2131900189;
	public final static int kOSCVGGiftWriteOff = 2131900190;
	public final static int kOSCVGGitCollectionAndWriteOff = 2131900191;
	public final static int kOSCVGGiveEmployeePackage = 2131900192;
	public final static int kOSCVGGoDownload = 2131900193;
	public final static int kOSCVGGoNow = 2131900194;
	public final static int kOSCVGGoSetting = 2131900195;
	public final static int kOSCVGGoToDownload = 2131900196;
	public final static int kOSCVGGoToLogin = 2131900197;
	public final static int kOSCVGGoToUse = 2131900198;
	public final static int kOSCVGGotIt = 2131900199;
	public final static int kOSCVGGotoActivateDevice = 2131900200;
	public final static int kOSCVGGotoAddDevice = 2131900201;
	public final static int kOSCVGGotoAddDeviceTipDetail = 2131900202;
	public final static int kOSCVGGotoAddDeviceTips = 2131900203;
	public final static int kOSCVGGotoLanToUpgrade = 2131900204;
	public final static int kOSCVGGotoLocationSetting = 2131900205;
	public final static int kOSCVGGotoModify = 2131900206;
	public final static int kOSCVGGotoOpen = 2131900207;
	public final static int kOSCVGGotoSelect = 2131900208;
	public final static int kOSCVGGotoSetting = 2131900209;
	public final static int kOSCVGGotoSettingCamera = 2131900210;
	public final static int kOSCVGGotoUpgrade = 2131900211;
	public final static int kOSCVGGovernmentNonSafeCity = 2131900212;
	public final static int kOSCVGGrantHcUserDevicePermission = 2131900213;
	public final static int kOSCVGGrantedHcUserDevicePerimissions = 2131900214;
	public final static int kOSCVGGreaterThanDays = 2131900215;
	public final static int kOSCVGGreece = 2131900216;
	public final static int kOSCVGGreenland = 2131900217;
	public final static int kOSCVGGrenada = 2131900218;
	public final static int kOSCVGGroupDeviceManagement = 2131900219;
	public final static int kOSCVGGroupName = 2131900220;
	public final static int kOSCVGGuadeloupe = 2131900221;
	public final static int kOSCVGGuam = 2131900222;
	public final static int kOSCVGGuatemala = 2131900223;
	public final static int kOSCVGGuernsey = 2131900224;
	public final static int kOSCVGGuideAddByIPDomain = 2131900225;
	public final static int kOSCVGGuideAddByIPDomainDetail = 2131900226;
	public final static int kOSCVGGuideAddBySerialNumber = 2131900227;
	public final static int kOSCVGGuideAddBySerialNumberDetail = 2131900228;
	public final static int kOSCVGGuideAddBySweepCode = 2131900229;
	public final static int kOSCVGGuideAddBySweepCodeDetail = 2131900230;
	public final static int kOSCVGGuideAddDeviceDetail = 2131900231;
	public final static int kOSCVGGuideAddDeviceWay = 2131900232;
	public final static int kOSCVGGuideAddSiteDetail = 2131900233;
	public final static int kOSCVGGuideAddVirtualDevice = 2131900234;
	public final static int kOSCVGGuideAddVirtualDeviceTips = 2131900235;
	public final static int kOSCVGGuideAlertInviteEndUser = 2131900236;
	public final static int kOSCVGGuideDemoDevice = 2131900237;
	public final static int kOSCVGGuideDemoSite = 2131900238;
	public final static int kOSCVGGuideDeviceMigration = 2131900239;
	public final static int kOSCVGGuideDeviceMigrationDetail = 2131900240;
	public final static int kOSCVGGuideFinishAddDevice = 2131900241;
	public final static int kOSCVGGuideFinishAddNewSiteTips = 2131900242;
	public final static int kOSCVGGuideFinishConfig = 2131900243;
	public final static int kOSCVGGuideFinishDeliveryDevice = 2131900244;
	public final static int kOSCVGGuideFinishPreview = 2131900245;
	public final static int kOSCVGGuideFinishedHealthDetail = 2131900246;
	public final static int kOSCVGGuideFinishedLinkageDetail = 2131900247;
	public final static int kOSCVGGuideFinishedTitile = 2131900248;
	public final static int kOSCVGGuideHasDevice = 2131900249;
	public final static int kOSCVGGuideMaskConfigDetail = 2131900250;
	public final static int kOSCVGGuideMaskConfigTitle = 2131900251;
	public final static int kOSCVGGuideMaskInviteDetail = 2131900252;
	public final static int kOSCVGGuideMaskInviteIntroduce = 2131900253;
	public final static int kOSCVGGuideMaskInviteTitle = 2131900254;
	public final static int kOSCVGGuideMaskPreviewDetail = 2131900255;
	public final static int kOSCVGGuideMaskPreviewTitle = 2131900256;
	public final static int kOSCVGGuideMaskUnInvite = 2131900257;
	public final static int kOSCVGGuideSiteDescription = 2131900258;
	public final static int kOSCVGGuideSiteDescriptionDetail = 2131900259;
	public final static int kOSCVGGuideStart = 2131900260;
	public final static int kOSCVGGuideStartDeviceDetail = 2131900261;
	public final static int kOSCVGGuideStartRemoteDetail = 2131900262;
	public final static int kOSCVGGuideStartSubscriptionDetail = 2131900263;
	public final static int kOSCVGGuideStartTitle = 2131900264;
	public final static int kOSCVGGuideTabbarTips = 2131900265;
	public final static int kOSCVGGuideWanderAround = 2131900266;
	public final static int kOSCVGGuinea = 2131900267;
	public final static int kOSCVGGuinea_Bissau = 2131900268;
	public final static int kOSCVGGuyana = 2131900269;
	/**
	 * Again in ASCII order: every name starting with 'H' sorts after every name starting with 'G'.
	 * kOSCVGHBT therefore takes the next id after kOSCVGGuinea_Bissau's neighbour kOSCVGGuyana,
	 * 2131900269 + 1.
	 */
	public final static int kOSCVGHBT = 2131900270;
	public final static int kOSCVGHCAccount = 2131900271;
	public final static int kOSCVGHCAccountBind = 2131900272;
	public final static int kOSCVGHCAccountBinding = 2131900273;
	public final static int kOSCVGHCAccountBindingTip = 2131900274;
	public final static int kOSCVGHCAccountRedirectArea = 2131900275;
	public final static int kOSCVGHCAccountRegisteredTip = 2131900276;
	public final static int kOSCVGHCAccountUnbind = 2131900277;
	public final static int kOSCVGHCAuthLogin = 2131900278;
	public final static int kOSCVGHCBindSuccess = 2131900279;
	public final static int kOSCVGHCC = 2131900280;
	public final static int kOSCVGHCCContent3 = 2131900281;
	public final static int kOSCVGHCCContent4 = 2131900282;
	public final static int kOSCVGHCCContent5 = 2131900283;
	public final static int kOSCVGHCCContent6 = 2131900284;
	public final static int kOSCVGHCCContent7 = 2131900285;
	public final static int kOSCVGHCCHasBound = 2131900286;
	public final static int kOSCVGHCCRefusedToBind = 2131900287;
	public final static int kOSCVGHCCSubtitle = 2131900288;
	public final static int kOSCVGHCCUnbind = 2131900289;
	public final static int kOSCVGHCEndTime = 2131900290;
	public final static int kOSCVGHCStartTime = 2131900291;
	public final static int kOSCVGHCUnbindHPCDetail = 2131900292;
	public final static int kOSCVGHCUnbindTip = 2131900293;
	public final static int kOSCVGHD = 2131900294;
	public final static int kOSCVGHDDError = 2131900295;
	public final static int kOSCVGHDDException = 2131900296;
	public final static int kOSCVGHDDFull = 2131900297;
	public final static int kOSCVGHDDNo = 2131900298;
	public final static int kOSCVGHDDStatus = 2131900299;
	public final static int kOSCVGHDDTemperature = 2131900300;
	public final static int kOSCVGHDDUsage = 2131900301;
	public final static int kOSCVGHDDUsages = 2131900302;
	public final static int kOSCVGHDDUsages2 = 2131900303;
	public final static int kOSCVGHDDUsagesDetails = 2131900304;
	public final static int kOSCVGHJLS = 2131900305;
	public final static int kOSCVGHLBL = 2131900306;
	public final static int kOSCVGHMCameras = 2131900307;
	public final static int kOSCVGHMDeviceVersionTooLow = 2131900308;
	public final static int kOSCVGHMNoAuthPermissionTip = 2131900309;
	public final static int kOSCVGHMPackageEmployeeAccount = 2131900310;
	public final static int kOSCVGHMSGift = 2131900311;
	public final static int kOSCVGHMSGiftContent = 2131900312;
	public final static int kOSCVGHMService = 2131900313;
	public final static int kOSCVGHMServiceDesc = 2131900314;
	public final static int kOSCVGHMServiceDesc1 = 2131900315;
	public final static int kOSCVGHMServiceDesc2 = 2131900316;
	public final static int kOSCVGHMServiceDesc3 = 2131900317;
	public final static int kOSCVGHMSwitchPort = 2131900318;
	public final static int kOSCVGHPCAccountLogin = 2131900319;
	public final static int kOSCVGHPCBoxIntroReasonDetail1 = 2131900320;
	public final static int kOSCVGHPCBoxIntroReasonDetail2 = 2131900321;
	public final static int kOSCVGHPCBoxIntroReasonDetail3 = 2131900322;
	public final static int kOSCVGHPCBoxIntroReasonDetail4 = 2131900323;
	public final static int kOSCVGHPCBoxIntroReasonDetail5 = 2131900324;
	public final static int kOSCVGHPCBoxIntroReasonDetail6 = 2131900325;
	public final static int kOSCVGHPCBoxIntroReasonDetail7 = 2131900326;
	public final static int kOSCVGHPCBoxIntroReasonDetail8 = 2131900327;
	public final static int kOSCVGHPCBoxIntroReasonTitle1 = 2131900328;
	public final static int kOSCVGHPCBoxIntroReasonTitle2 = 2131900329;
	public final static int kOSCVGHPCBoxIntroReasonTitle3 = 2131900330;
	public final static int kOSCVGHPCBoxIntroReasonTitle4 = 2131900331;
	public final static int kOSCVGHPCBoxIntroReasonTitle5 = 2131900332;
	public final static int kOSCVGHPCBoxIntroReasonTitle6 = 2131900333;
	public final static int kOSCVGHPCBoxIntroReasonTitle7 = 2131900334;
	public final static int kOSCVGHPCBoxIntroReasonTitle8 = 2131900335;
	public final static int kOSCVGHPCBoxReasonTitle = 2131900336;
	public final static int kOSCVGHPCBoxWorkingPrinciple = 2131900337;
	public final static int kOSCVGHPCLoginOneHikIDTip = 2131900338;
	public final static int kOSCVGHPCSpokesman = 2131900339;
	public final static int kOSCVGHPCSpokesmanTip = 2131900340;
	public final static int kOSCVGHPCTitle = 2131900341;
	public final static int kOSCVGHPCUnbindHCDetail = 2131900342;
	public final static int kOSCVGHR = 2131900343;
	public final static int kOSCVGHXJD = 2131900344;
	/**
	 * kOSCVGHaiti follows kOSCVGHXJD because uppercase 'X' (88) sorts before lowercase 'a' (97).
	 * All-caps short names therefore sit ahead of mixed-case names with the same first letter.
	 */
	public final static int kOSCVGHaiti = 2131900345;
	public final static int kOSCVGHandleTime = 2131900346;
	public final static int kOSCVGHardDiskFulls = 2131900347;
	public final static int kOSCVGHasAgreedTo = 2131900348;
	public final static int kOSCVGHasRefusedTo = 2131900349;
	public final static int kOSCVGHasRequestedInvite = 2131900350;
	public final static int kOSCVGHaveActive = 2131900351;
	public final static int kOSCVGHaveExpired = 2131900352;
	public final static int kOSCVGHaveNotConnectApWifi = 2131900353;
	public final static int kOSCVGHcAccountRegisterTips = 2131900354;
	public final static int kOSCVGHcrSupportPlanContent = 2131900355;
	public final static int kOSCVGHcrSupportPlanNotice = 2131900356;
	public final static int kOSCVGHcrWorkOrderNoPermission = 2131900357;
	public final static int kOSCVGHddCode = 2131900358;
	public final static int kOSCVGHeadPortrait = 2131900359;
	public final static int kOSCVGHealth = 2131900360;
	public final static int kOSCVGHealthCare = 2131900361;
	public final static int kOSCVGHealthCheckNoDevice = 2131900362;
	public final static int kOSCVGHealthCheckTime = 2131900363;
	public final static int kOSCVGHealthDeviceNoPermissionTips = 2131900364;
	public final static int kOSCVGHealthDiagnosis = 2131900365;
	public final static int kOSCVGHealthMonitorPackage = 2131900366;
	public final static int kOSCVGHealthMonitorPortalGuideTips1 = 2131900367;
	public final static int kOSCVGHealthMonitorPortalGuideTips2 = 2131900368;
	public final static int kOSCVGHealthMonitoring = 2131900369;
	public final static int kOSCVGHealthMonitoringGiftTips = 2131900370;
	public final static int kOSCVGHealthMonitoringNoDevice = 2131900371;
	public final static int kOSCVGHealthMonitoringPackage = 2131900372;
	public final static int kOSCVGHealthMonitoringServiceContent1 = 2131900373;
	public final static int kOSCVGHealthMonitoringServiceContent2 = 2131900374;
	public final static int kOSCVGHealthMonitoringServiceContent3 = 2131900375;
	public final static int kOSCVGHealthMonitoringServiceContent4 = 2131900376;
	public final static int kOSCVGHealthMonitoringServiceContent5 = 2131900377;
	public final static int kOSCVGHealthMonitoringServiceContent6 = 2131900378;
	public final static int kOSCVGHealthMonitoringServiceContent7 = 2131900379;
	public final static int kOSCVGHealthMonitoringServiceContent8 = 2131900380;
	public final static int kOSCVGHealthMonitoringServiceContentLast = 2131900381;
	public final static int kOSCVGHealthMonitoringServiceDesc1 = 2131900382;
	public final static int kOSCVGHealthMonitoringServiceDesc2 = 2131900383;
	public final static int kOSCVGHealthMonitoringServiceDesc3 = 2131900384;
	public final static int kOSCVGHealthMonitoringServiceSubtitle = 2131900385;
	public final static int kOSCVGHealthMonitoringTitle = 2131900386;
	public final static int kOSCVGHealthStatus = 2131900387;
	public final static int kOSCVGHeardAndMcDonaldIslands = 2131900388;
	public final static int kOSCVGHeartbeat = 2131900389;
	public final static int kOSCVGHeartbeatTime = 2131900390;
	public final static int kOSCVGHelp = 2131900391;
	public final static int kOSCVGHelpCenter = 2131900392;
	public final static int kOSCVGHelpVideo = 2131900393;
	public final static int kOSCVGHi = 2131900394;
	public final static int kOSCVGHighQuality = 2131900395;
	public final static int kOSCVGHighestDevicePermissionDetail = 2131900396;
	public final static int kOSCVGHighestDevicePermissionTips = 2131900397;
	public final static int kOSCVGHikConnect = 2131900398;
	public final static int kOSCVGHikConnectApp = 2131900399;
	public final static int kOSCVGHikConnectAppShort = 2131900400;
	public final static int kOSCVGHikConnectP2P = 2131900401;
	public final static int kOSCVGHikConnectService = 2131900402;
	public final static int kOSCVGHikConnectServiceConnectTip2 = 2131900403;
	public final static int kOSCVGHikConnectServiceConnectTips = 2131900404;
	public final static int kOSCVGHikConnectServiceLegalStatement = 2131900405;
	public final static int kOSCVGHikConnectServiceLegalTitle = 2131900406;
	public final static int kOSCVGHikConnectServiceTips = 2131900407;
	public final static int kOSCVGHikELearning = 2131900408;
	public final static int kOSCVGHikID = 2131900409;
	public final static int kOSCVGHikIDUpgradeRegisterTipHint = 2131900410;
	public final static int kOSCVGHikIDUpgradedLoginTipHint = 2131900411;
	public final static int kOSCVGHikIDUpgradedTip = 2131900412;
	public final static int kOSCVGHikIDUpgradedTipHint = 2131900413;
	public final static int kOSCVGHikProConnectBox = 2131900414;
	public final static int kOSCVGHikProConnectIntro = 2131900415;
	public final static int kOSCVGHikProconnectAccount = 2131900416;
	public final static int kOSCVGHikProducts = 2131900417;
	public final static int kOSCVGHikServiceProvider = 2131900418;
	public final static int kOSCVGHint = 2131900419;
	public final static int kOSCVGHoliday = 2131900420;
	public final static int kOSCVGHolidayAdd = 2131900421;
	public final static int kOSCVGHolidayExcept = 2131900422;
	public final static int kOSCVGHomeArmFailedReason = 2131900423;
	public final static int kOSCVGHomeArmingFinished = 2131900424;
	public final static int kOSCVGHomeGuideAddDevice = 2131900425;
	public final static int kOSCVGHomeGuideExplore = 2131900426;
	public final static int kOSCVGHomeGuideHealth = 2131900427;
	public final static int kOSCVGHomeGuideNews = 2131900428;
	public final static int kOSCVGHomeGuideProduct = 2131900429;
	public final static int kOSCVGHomeGuideSite = 2131900430;
	public final static int kOSCVGHomePageApplication = 2131900431;
	public final static int kOSCVGHomePageLastView = 2131900432;
	public final static int kOSCVGHomePageNoDataTip = 2131900433;
	/**
	 * The values are not fully contiguous. 2131900434 lies between kOSCVGHomePageNoDataTip
	 * (2131900433) and this field (2131900435), and no field in this class holds it. Code that
	 * loops over ids by adding one, or that takes the count of fields as the size of the range,
	 * will be wrong here. Use the named fields instead.
	 */
	public final static int kOSCVGHonduras = 2131900435;
	public final static int kOSCVGHongKong_China = 2131900436;
	public final static int kOSCVGHostCancelledAndRequest = 2131900437;
	public final static int kOSCVGHostStatusEvent = 2131900438;
	public final static int kOSCVGHostTamperEvent = 2131900439;
	public final static int kOSCVGHostedSiteDeleteTip = 2131900440;
	public final static int kOSCVGHostingExistingSite = 2131900441;
	public final static int kOSCVGHostingNewSite = 2131900442;
	public final static int kOSCVGHot = 2131900443;
	public final static int kOSCVGHotel = 2131900444;
	public final static int kOSCVGHouse = 2131900445;
	public final static int kOSCVGHowConfigurePort = 2131900446;
	public final static int kOSCVGHowToGetAuthCode = 2131900447;
	public final static int kOSCVGHowToGetVerifyCode = 2131900448;
	public final static int kOSCVGHowToReset = 2131900449;
	public final static int kOSCVGHttpPort = 2131900450;
	public final static int kOSCVGHungary = 2131900451;
	public final static int kOSCVGID = 2131900452;
	public final static int kOSCVGIKnown = 2131900453;
	/**
	 * Last field in the class, 2131900454. From 2131900121 to here is a span of 334 values, but
	 * the class declares 333 fields because one value in the span is unused. Do not size an array
	 * from first and last ids.
	 */
	public final static int kOSCVGIKonw = 2131900454;
}
