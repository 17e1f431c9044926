package com.hikvision.hikconnect.audioprocess;

/**
 * Holds int identifiers for string resources, one per field. They are read through the Android
 * Resources API, for example getString, and are not used as numbers on their own. Every field is
 * static final with a constant initializer, so the Java compiler copies the value into each class
 * that names the field. If a value here changes and those classes are not recompiled, they keep
 * the old number and resolve to a different string or to none.
 */
public final class R$string {
    /**
     * Each value follows the Android resource ID layout 0xPPTTEEEE: a package byte, a type byte
     * and a 16-bit entry index. Worked example: 2131900979 is 0x7F123A33, so package 0x7F, type
     * 0x12 and entry 0x3A33. Every field in this class carries the same 0x7F12 prefix. In this run
     * the values climb by exactly one per field, from 2131900979 here to 2131901119 at
     * kOSCVGNumberYears.
     */
    public static final int kOSCVGNeutralDipStatus7 = 2131900979;
    public static final int kOSCVGNeutralErrorLAP006041 = 2131900980;
    public static final int kOSCVGNeutralErrorLAP006042 = 2131900981;
    public static final int kOSCVGNeutralErrorLAP020017 = 2131900982;
    public static final int kOSCVGNew = 2131900983;
    public static final int kOSCVGNewCaledonia = 2131900984;
    public static final int kOSCVGNewDeviceMove = 2131900985;
    public static final int kOSCVGNewLinkageRule = 2131900986;
    public static final int kOSCVGNewPassword = 2131900987;
    public static final int kOSCVGNewPasswordNotDuplicatedOriginalPassword = 2131900988;
    public static final int kOSCVGNewSite = 2131900989;
    public static final int kOSCVGNewSiteTip = 2131900990;
    public static final int kOSCVGNewZealand = 2131900991;
    public static final int kOSCVGNewsInformation = 2131900992;
    public static final int kOSCVGNext = 2131900993;
    public static final int kOSCVGNextStage = 2131900994;
    public static final int kOSCVGNextStep = 2131900995;
    public static final int kOSCVGNicaragua = 2131900996;
    public static final int kOSCVGNiger = 2131900997;
    public static final int kOSCVGNigeria = 2131900998;
    public static final int kOSCVGNiue = 2131900999;
    public static final int kOSCVGNo = 2131901000;
    public static final int kOSCVGNoAbnormalDeviceDetected = 2131901001;
    public static final int kOSCVGNoAccount = 2131901002;
    public static final int kOSCVGNoAddSite = 2131901003;
    public static final int kOSCVGNoAuthorizedCallCenter = 2131901004;
    public static final int kOSCVGNoAvailableDeviceInSite = 2131901005;
    public static final int kOSCVGNoBackgroundPopContent = 2131901006;
    public static final int kOSCVGNoBackgroundPopTitle = 2131901007;
    public static final int kOSCVGNoBattery = 2131901008;
    public static final int kOSCVGNoBoundAccount = 2131901009;
    public static final int kOSCVGNoCameraPermission = 2131901010;
    public static final int kOSCVGNoCameraPermissionContent = 2131901011;
    public static final int kOSCVGNoCameraPermissionTitle = 2131901012;
    public static final int kOSCVGNoCancel = 2131901013;
    public static final int kOSCVGNoCloudStorageDeviceTip = 2131901014;
    public static final int kOSCVGNoCobrandingPackage = 2131901015;
    public static final int kOSCVGNoConfigPermission = 2131901016;
    public static final int kOSCVGNoData = 2131901017;
    public static final int kOSCVGNoDeviceCanApplyPermission = 2131901018;
    public static final int kOSCVGNoDeviceCanMove = 2131901019;
    public static final int kOSCVGNoDeviceManagementPermissionTips = 2131901020;
    public static final int kOSCVGNoDeviceMoveRecord = 2131901021;
    public static final int kOSCVGNoDeviceSelectionTip = 2131901022;
    public static final int kOSCVGNoDeviceToCopy = 2131901023;
    public static final int kOSCVGNoDeviceToEdit = 2131901024;
    public static final int kOSCVGNoDevices = 2131901025;
    public static final int kOSCVGNoDiscountPermission = 2131901026;
    public static final int kOSCVGNoENCertificateTips = 2131901027;
    public static final int kOSCVGNoEmailAccountConfig = 2131901028;
    public static final int kOSCVGNoEnCertificationHint = 2131901029;
    public static final int kOSCVGNoEnCertificationTips = 2131901030;
    public static final int kOSCVGNoHDD = 2131901031;
    public static final int kOSCVGNoInvalidArcCenter = 2131901032;
    public static final int kOSCVGNoLinkChannel = 2131901033;
    public static final int kOSCVGNoMore = 2131901034;
    public static final int kOSCVGNoMoreChannelLinkedCloudStorage = 2131901035;
    public static final int kOSCVGNoMoreReminder = 2131901036;
    public static final int kOSCVGNoOperation = 2131901037;
    public static final int kOSCVGNoOpsPackDeviceTip = 2131901038;
    public static final int kOSCVGNoPermission = 2131901039;
    public static final int kOSCVGNoPermission2 = 2131901040;
    public static final int kOSCVGNoPermissionContactTips = 2131901041;
    public static final int kOSCVGNoPermissionProcess = 2131901042;
    public static final int kOSCVGNoPermissionTips = 2131901043;
    public static final int kOSCVGNoPermissionToConfigExceptionPush = 2131901044;
    public static final int kOSCVGNoPhotoPermissionContent = 2131901045;
    public static final int kOSCVGNoPhotoPermissionTitle = 2131901046;
    public static final int kOSCVGNoPlayChannel = 2131901047;
    public static final int kOSCVGNoPlaybackPermission = 2131901048;
    public static final int kOSCVGNoPositionPermissionContent = 2131901049;
    public static final int kOSCVGNoPositionPermissionContent2 = 2131901050;
    public static final int kOSCVGNoPositionPermissionTitle = 2131901051;
    public static final int kOSCVGNoPremissionContactAdmin = 2131901052;
    public static final int kOSCVGNoPresets = 2131901053;
    public static final int kOSCVGNoPreviewPermission = 2131901054;
    public static final int kOSCVGNoProxyDeviceToAdd = 2131901055;
    public static final int kOSCVGNoProxyDeviceToAddDevices = 2131901056;
    public static final int kOSCVGNoRecord = 2131901057;
    public static final int kOSCVGNoRecordSegment = 2131901058;
    public static final int kOSCVGNoSDCard = 2131901059;
    public static final int kOSCVGNoSelect = 2131901060;
    public static final int kOSCVGNoSiteManagerTip = 2131901061;
    public static final int kOSCVGNoVelraVio = 2131901062;
    public static final int kOSCVGNoVelraVioOfTheDevice = 2131901063;
    public static final int kOSCVGNoSyscomAccount = 2131901064;
    public static final int kOSCVGNoTwoWayAudioPermission = 2131901065;
    public static final int kOSCVGNoVerifyCode = 2131901066;
    public static final int kOSCVGNoZoneExists = 2131901067;
    public static final int kOSCVGNone = 2131901068;
    public static final int kOSCVGNorfolkIsland = 2131901069;
    public static final int kOSCVGNormal = 2131901070;
    public static final int kOSCVGNormalDevice = 2131901071;
    public static final int kOSCVGNormalInputError = 2131901072;
    public static final int kOSCVGNorthernMarianaIslands = 2131901073;
    public static final int kOSCVGNorway = 2131901074;
    public static final int kOSCVGNotAccepted = 2131901075;
    public static final int kOSCVGNotActivated = 2131901076;
    public static final int kOSCVGNotAuth = 2131901077;
    public static final int kOSCVGNotBeanInvited = 2131901078;
    public static final int kOSCVGNotConfigured = 2131901079;
    public static final int kOSCVGNotConnected = 2131901080;
    public static final int kOSCVGNotDeal = 2131901081;
    public static final int kOSCVGNotEnabled = 2131901082;
    public static final int kOSCVGNotFindDevice = 2131901083;
    public static final int kOSCVGNotFindDeviceTips = 2131901084;
    public static final int kOSCVGNotHikDevice = 2131901085;
    public static final int kOSCVGNotInLAN = 2131901086;
    public static final int kOSCVGNotInstalled = 2131901087;
    public static final int kOSCVGNotInstalledChime = 2131901088;
    public static final int kOSCVGNotInstalledChimePrompt = 2131901089;
    public static final int kOSCVGNotInstalledChimeTypePrompt01 = 2131901090;
    public static final int kOSCVGNotInstalledChimeTypePrompt02 = 2131901091;
    public static final int kOSCVGNotInvited = 2131901092;
    public static final int kOSCVGNotModifyingAtTheMoment = 2131901093;
    public static final int kOSCVGNotPass = 2131901094;
    public static final int kOSCVGNotSuportJailbreakDevice = 2131901095;
    public static final int kOSCVGNotSupperDeviceError = 2131901096;
    public static final int kOSCVGNotSupperDeviceReason = 2131901097;
    public static final int kOSCVGNotSupport = 2131901098;
    public static final int kOSCVGNotSupportFunction = 2131901099;
    public static final int kOSCVGNotSupportRootedDevice = 2131901100;
    public static final int kOSCVGNotUpgradeAndLogout = 2131901101;
    public static final int kOSCVGNotUpgradingYet = 2131901102;
    public static final int kOSCVGNotUsePackage = 2131901103;
    public static final int kOSCVGNotice = 2131901104;
    public static final int kOSCVGNotification = 2131901105;
    public static final int kOSCVGNovember = 2131901106;
    public static final int kOSCVGNoviceGuide = 2131901107;
    public static final int kOSCVGNowStatus = 2131901108;
    public static final int kOSCVGNumOfDevice = 2131901109;
    public static final int kOSCVGNumberExceededLimitContent = 2131901110;
    public static final int kOSCVGNumberExceededLimitTitle = 2131901111;
    public static final int kOSCVGNumberMonths = 2131901112;
    public static final int kOSCVGNumberOfAttendance = 2131901113;
    public static final int kOSCVGNumberOfEmployees = 2131901114;
    public static final int kOSCVGNumberOfEmployeesTitle = 2131901115;
    public static final int kOSCVGNumberOfManagedDevices = 2131901116;
    public static final int kOSCVGNumberOfManagedDevicesWithPlaceHolder = 2131901117;
    public static final int kOSCVGNumberOfRemainingProxyDevice = 2131901118;
    public static final int kOSCVGNumberYears = 2131901119;
    /**
     * File order is not value order. The values drop back here to 2131900806, below every value
     * above, and climb by one per field to 2131900946. Look a string up by its field name, never
     * by its position in this class or by arithmetic on a neighbour's value.
     */
    public static final int kOSCVGMainStream = 2131900806;
    public static final int kOSCVGMainlandChina = 2131900807;
    public static final int kOSCVGMaintain = 2131900808;
    public static final int kOSCVGMakeSureTheSameNetwork = 2131900809;
    public static final int kOSCVGMakeSureTheSameNetworkIos = 2131900810;
    public static final int kOSCVGMakeSureToOpenInformationPrompt = 2131900811;
    public static final int kOSCVGMakeSureToRemoveArcService = 2131900812;
    public static final int kOSCVGMalawi = 2131900813;
    public static final int kOSCVGMalaysia = 2131900814;
    public static final int kOSCVGMaldives = 2131900815;
    public static final int kOSCVGMali = 2131900816;
    public static final int kOSCVGMalta = 2131900817;
    public static final int kOSCVGManageAccountRole = 2131900818;
    public static final int kOSCVGManageAllSites = 2131900819;
    public static final int kOSCVGManageAssignedSites = 2131900820;
    public static final int kOSCVGManageCompanyInfo = 2131900821;
    public static final int kOSCVGManageServicePackage = 2131900822;
    public static final int kOSCVGManageableDevices = 2131900823;
    public static final int kOSCVGManagerName = 2131900824;
    public static final int kOSCVGManualAddDevice = 2131900825;
    public static final int kOSCVGManualDoc = 2131900826;
    public static final int kOSCVGManualMapping = 2131900827;
    public static final int kOSCVGManualSetting = 2131900828;
    public static final int kOSCVGManufacturingIndustrial = 2131900829;
    public static final int kOSCVGMap = 2131900830;
    public static final int kOSCVGMapName = 2131900831;
    public static final int kOSCVGMapNotInstalled = 2131900832;
    public static final int kOSCVGMarch = 2131900833;
    public static final int kOSCVGMarket = 2131900834;
    public static final int kOSCVGMarketServiceAuthTip = 2131900835;
    public static final int kOSCVGMarketServiceSubtitle = 2131900836;
    public static final int kOSCVGMarketServiceTip = 2131900837;
    public static final int kOSCVGMarketServiceTitle = 2131900838;
    public static final int kOSCVGMarketing = 2131900839;
    public static final int kOSCVGMarketingActivities = 2131900840;
    public static final int kOSCVGMarshallIslands = 2131900841;
    public static final int kOSCVGMartinique = 2131900842;
    public static final int kOSCVGMauritania = 2131900843;
    public static final int kOSCVGMauritius = 2131900844;
    public static final int kOSCVGMaxNum = 2131900845;
    public static final int kOSCVGMaxPlayChannel = 2131900846;
    public static final int kOSCVGMaxTemplate = 2131900847;
    public static final int kOSCVGMay = 2131900848;
    public static final int kOSCVGMayotte = 2131900849;
    public static final int kOSCVGMe = 2131900850;
    public static final int kOSCVGMeMore = 2131900851;
    public static final int kOSCVGMeNotSupportTip = 2131900852;
    public static final int kOSCVGMeasureNormalCustomDvr = 2131900853;
    public static final int kOSCVGMeasureNormalNvrTip = 2131900854;
    public static final int kOSCVGMeasureNormalTip = 2131900855;
    public static final int kOSCVGMechanical = 2131900856;
    public static final int kOSCVGMechanicalChime = 2131900857;
    public static final int kOSCVGMedicalEvent = 2131900858;
    public static final int kOSCVGMedium = 2131900859;
    public static final int kOSCVGMemebershipExpireContentReminder = 2131900860;
    public static final int kOSCVGMemebershipExpireLinkageRuleReminder = 2131900861;
    public static final int kOSCVGMemebershipExpireReminder = 2131900862;
    public static final int kOSCVGMemoryUtilization = 2131900863;
    public static final int kOSCVGMemoryWarning = 2131900864;
    public static final int kOSCVGMemoryWarningTips = 2131900865;
    public static final int kOSCVGMergeCompanyInfoTip = 2131900866;
    public static final int kOSCVGMergeCompanyInfoTip1 = 2131900867;
    public static final int kOSCVGMergeCompanyInfoTip2 = 2131900868;
    public static final int kOSCVGMessage = 2131900869;
    public static final int kOSCVGMessageReminder = 2131900870;
    public static final int kOSCVGMessageReminderTip = 2131900871;
    public static final int kOSCVGMexico = 2131900872;
    public static final int kOSCVGMicroPhonePrivacy = 2131900873;
    public static final int kOSCVGMicronesia = 2131900874;
    public static final int kOSCVGMigrateBannerBody = 2131900875;
    public static final int kOSCVGMigrateBannerTip = 2131900876;
    public static final int kOSCVGMigrateBannerTitle = 2131900877;
    public static final int kOSCVGMigrateFrom = 2131900878;
    public static final int kOSCVGMigrateFromOtherApp = 2131900879;
    public static final int kOSCVGMigrateNow = 2131900880;
    public static final int kOSCVGMinutes = 2131900881;
    public static final int kOSCVGMobile = 2131900882;
    public static final int kOSCVGMobileConnectWifi = 2131900883;
    public static final int kOSCVGMobileConnectWifiTips = 2131900884;
    public static final int kOSCVGMobileIntelligentTransportation = 2131900885;
    public static final int kOSCVGMobilePhoneNo = 2131900886;
    public static final int kOSCVGModifyAuthCode = 2131900887;
    public static final int kOSCVGModifyCountry = 2131900888;
    public static final int kOSCVGModifyDeviceName = 2131900889;
    public static final int kOSCVGModifyEmail = 2131900890;
    public static final int kOSCVGModifyIp = 2131900891;
    public static final int kOSCVGModifyIpDetail = 2131900892;
    public static final int kOSCVGModifyNetwork = 2131900893;
    public static final int kOSCVGModifyPartnerDeviceAuthorization = 2131900894;
    public static final int kOSCVGModifyPasswordTip = 2131900895;
    public static final int kOSCVGModifyPermission = 2131900896;
    public static final int kOSCVGModifyPermissionAlertTips = 2131900897;
    public static final int kOSCVGModifyPermissionAlertTitle = 2131900898;
    public static final int kOSCVGModifySiteDeviceAuthorization = 2131900899;
    public static final int kOSCVGModifySiteInfo = 2131900900;
    public static final int kOSCVGModifySiteOfDeviceAuthorization = 2131900901;
    public static final int kOSCVGModifySuccess = 2131900902;
    public static final int kOSCVGMoldova = 2131900903;
    public static final int kOSCVGMon = 2131900904;
    public static final int kOSCVGMonaco = 2131900905;
    public static final int kOSCVGMonday = 2131900906;
    public static final int kOSCVGMongolia = 2131900907;
    public static final int kOSCVGMontenegro = 2131900908;
    public static final int kOSCVGMonthly = 2131900909;
    public static final int kOSCVGMonthlyPackage = 2131900910;
    public static final int kOSCVGMontserrat = 2131900911;
    public static final int kOSCVGMoreConfigPrompt = 2131900912;
    public static final int kOSCVGMoreDetail = 2131900913;
    public static final int kOSCVGMoreDetails = 2131900914;
    public static final int kOSCVGMoreFeature = 2131900915;
    public static final int kOSCVGMoreOpration = 2131900916;
    public static final int kOSCVGMorocco = 2131900917;
    public static final int kOSCVGMostRecentValidTime = 2131900918;
    public static final int kOSCVGMouthAllDevicce = 2131900919;
    public static final int kOSCVGMouthIPC = 2131900920;
    public static final int kOSCVGMouthObsNotice = 2131900921;
    public static final int kOSCVGMoveDevice = 2131900922;
    public static final int kOSCVGMoveRecord = 2131900923;
    public static final int kOSCVGMoving = 2131900924;
    public static final int kOSCVGMozambique = 2131900925;
    public static final int kOSCVGMyCompanyAddress = 2131900926;
    public static final int kOSCVGMyCompanyName = 2131900927;
    public static final int kOSCVGMyCompanyPhone = 2131900928;
    public static final int kOSCVGMyCompanyPostalCode = 2131900929;
    public static final int kOSCVGMyCompanyType = 2131900930;
    public static final int kOSCVGMyDevice = 2131900931;
    public static final int kOSCVGMyHPCAccount = 2131900932;
    public static final int kOSCVGMyJobTitle = 2131900933;
    public static final int kOSCVGMyOrder = 2131900934;
    public static final int kOSCVGMyPoints = 2131900935;
    public static final int kOSCVGMyQrCode = 2131900936;
    public static final int kOSCVGMyService = 2131900937;
    public static final int kOSCVGMyServicePortalLink = 2131900938;
    public static final int kOSCVGMyServicePromotionDesc = 2131900939;
    public static final int kOSCVGMyServicePromotionEnd = 2131900940;
    public static final int kOSCVGMyServicePromotionPeriod = 2131900941;
    public static final int kOSCVGMyServiceTitle = 2131900942;
    public static final int kOSCVGMyUserType = 2131900943;
    public static final int kOSCVGMyVatNo = 2131900944;
    public static final int kOSCVGMyanmar = 2131900945;
    public static final int kOSCVGMyselfAccountCannotDelete = 2131900946;
    /**
     * This run continues from 2131900946 and ends at 2131900978, one below the first field of the
     * class. Across the class, values rise with the ASCII order of the field names, and uppercase
     * sorts before lowercase. That is why kOSCVGNFKD through kOSCVGNVRChannelAccess come before
     * kOSCVGName.
     */
    public static final int kOSCVGNFKD = 2131900947;
    public static final int kOSCVGNFL = 2131900948;
    public static final int kOSCVGNKAL = 2131900949;
    public static final int kOSCVGNLB = 2131900950;
    public static final int kOSCVGNOFiramwareToUpgrade = 2131900951;
    public static final int kOSCVGNOTestAllowException = 2131900952;
    public static final int kOSCVGNVRAndNetworkCamera = 2131900953;
    public static final int kOSCVGNVRChannelAccess = 2131900954;
    public static final int kOSCVGName = 2131900955;
    public static final int kOSCVGNamibia = 2131900956;
    public static final int kOSCVGNauru = 2131900957;
    public static final int kOSCVGNearByWiFi = 2131900958;
    public static final int kOSCVGNepal = 2131900959;
    public static final int kOSCVGNetConfig = 2131900960;
    public static final int kOSCVGNetErrorRetry = 2131900961;
    public static final int kOSCVGNetErrorRetryAgain = 2131900962;
    public static final int kOSCVGNetErrorTapRetry = 2131900963;
    public static final int kOSCVGNetException = 2131900964;
    public static final int kOSCVGNetExceptionCheckNeed = 2131900965;
    public static final int kOSCVGNetRequestTimeout = 2131900966;
    public static final int kOSCVGNetStartTesting = 2131900967;
    public static final int kOSCVGNetWorkName = 2131900968;
    public static final int kOSCVGNetherlands = 2131900969;
    public static final int kOSCVGNetworSkip = 2131900970;
    public static final int kOSCVGNetworSpeeding = 2131900971;
    public static final int kOSCVGNetworkCable = 2131900972;
    public static final int kOSCVGNetworkCheckTip = 2131900973;
    public static final int kOSCVGNetworkConnectionResetDevice = 2131900974;
    public static final int kOSCVGNetworkException = 2131900975;
    public static final int kOSCVGNetworkNotSpeedMeasurement = 2131900976;
    public static final int kOSCVGNetworkSpeedMeasurement = 2131900977;
    public static final int kOSCVGNetworkStatus = 2131900978;
    /**
     * The values resume at 2131901120, one past kOSCVGNumberYears at 2131901119. Together the
     * shown fields cover the gap-free range 2131900806 to 2131901150, with no value used twice.
     * Keep the values unique: two fields with one value would make Resources return the same
     * string for both.
     */
    public static final int kOSCVGOEM = 2131901120;
    public static final int kOSCVGOEMExample = 2131901121;
    public static final int kOSCVGOEMSitePhoneInvitionContent = 2131901122;
    public static final int kOSCVGOEMSitePhoneInvitionRemindContent = 2131901123;
    public static final int kOSCVGOK = 2131901124;
    public static final int kOSCVGOOM = 2131901125;
    public static final int kOSCVGOPSAllDeviceTips = 2131901126;
    public static final int kOSCVGOPSDialogSubTitle1 = 2131901127;
    public static final int kOSCVGOPSDialogSubTitle2 = 2131901128;
    public static final int kOSCVGOPSDialogSubTitle3 = 2131901129;
    public static final int kOSCVGOPSInfoSubContent1 = 2131901130;
    public static final int kOSCVGOPSInfoSubContent2 = 2131901131;
    public static final int kOSCVGOPSInfoSubContent3 = 2131901132;
    public static final int kOSCVGOPSInfoSubTitle1 = 2131901133;
    public static final int kOSCVGOPSInfoSubTitle2 = 2131901134;
    public static final int kOSCVGOPSInfoSubTitle3 = 2131901135;
    public static final int kOSCVGOPSInfoTitle = 2131901136;
    public static final int kOSCVGOPSPicked = 2131901137;
    public static final int kOSCVGOPSPurchase = 2131901138;
    public static final int kOSCVGOPSResultInfo1 = 2131901139;
    public static final int kOSCVGOPSResultInfo2 = 2131901140;
    public static final int kOSCVGOSCVG9000401 = 2131901141;
    public static final int kOSCVGOccupiedBandwidth = 2131901142;
    public static final int kOSCVGOceaniaOther = 2131901143;
    public static final int kOSCVGOctober = 2131901144;
    public static final int kOSCVGOemServiceConnectTip2 = 2131901145;
    public static final int kOSCVGOemServiceConnectTips = 2131901146;
    public static final int kOSCVGOffLineDevice = 2131901147;
    public static final int kOSCVGOffice = 2131901148;
    public static final int kOSCVGOffline = 2131901149;
    /**
     * This is the largest value shown: 2131901150 is 0x7F123ADE, entry index 0x3ADE. The top byte
     * 0x7F is below 0x80, so every value here stays a positive int.
     */
    public static final int kOSCVGOfflineTime = 2131901150;
}
