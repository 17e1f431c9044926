package com.hikvision.hikconnect.audioprocess;

/**
 * Table of Android string resource IDs, one public static final int per string resource, with the
 * field name matching the resource name. Because the fields are compile-time constants, javac
 * copies their values into every class that reads them. If an ID changes, callers compiled against
 * the old value keep the old number until they are rebuilt. Renaming a field here does not rename
 * the resource it refers to, so names and values must change together with the resource
 * definitions.
 */
public final class R$string {
    /**
     * Each ID has the form 0xPPTTEEEE. PP is the package byte, which is 0x7f for the app's own
     * resources. TT is the type byte, which is 0x12 for every entry in this table. EEEE is the
     * entry index. The index here is 0x3190, and each following name takes the next index.
     */
    public static final int kOSCVGConfirmPassword = 0x7f123190;
    public static final int kOSCVGConfirmPersonalInfo = 0x7f123191;
    public static final int kOSCVGConfirmQuit = 0x7f123192;
    public static final int kOSCVGConfirmSubscribeTitle = 0x7f123193;
    public static final int kOSCVGConfirmUnsubscribeTitle = 0x7f123194;
    /**
     * Fields are ordered by plain character code, not by case-insensitive dictionary order. For
     * example, Congo_Brazzaville comes before Congrats because 'o' sorts before 'r'. Any new name
     * has to land where that ordering puts it, which shifts the index of every name after it.
     */
    public static final int kOSCVGCongo_Brazzaville = 0x7f123195;
    public static final int kOSCVGCongo_Kinshasa = 0x7f123196;
    public static final int kOSCVGCongratsCompanyAuthSuccessContent = 0x7f123197;
    public static final int kOSCVGCongratsCompanyAuthSuccessTitle = 0x7f123198;
    public static final int kOSCVGCongratulations = 0x7f123199;
    public static final int kOSCVGConnectAdminToAuth = 0x7f12319a;
    public static final int kOSCVGConnectAgain = 0x7f12319b;
    public static final int kOSCVGConnectNet = 0x7f12319c;
    public static final int kOSCVGConnectStatus = 0x7f12319d;
    public static final int kOSCVGConnectType = 0x7f12319e;
    public static final int kOSCVGConnected = 0x7f12319f;
    public static final int kOSCVGConnectedDevices = 0x7f1231a0;
    public static final int kOSCVGConnecting = 0x7f1231a1;
    public static final int kOSCVGContact = 0x7f1231a2;
    public static final int kOSCVGContactDpp = 0x7f1231a3;
    public static final int kOSCVGContactName = 0x7f1231a4;
    public static final int kOSCVGContactTitle = 0x7f1231a5;
    public static final int kOSCVGContactUs = 0x7f1231a6;
    public static final int kOSCVGContactUsMsg = 0x7f1231a7;
    public static final int kOSCVGContactUsPopTip = 0x7f1231a8;
    public static final int kOSCVGContactUsTip = 0x7f1231a9;
    public static final int kOSCVGContinue = 0x7f1231aa;
    public static final int kOSCVGContinueAddDevice = 0x7f1231ab;
    public static final int kOSCVGContinueAddProxyDevice = 0x7f1231ac;
    public static final int kOSCVGContinueToUpdate = 0x7f1231ad;
    public static final int kOSCVGContinueTransfer = 0x7f1231ae;
    public static final int kOSCVGContinuouslySignInCanGetMorePoints = 0x7f1231af;
    public static final int kOSCVGContractAdminToUpgrade = 0x7f1231b0;
    public static final int kOSCVGConvergedSecurityTitle = 0x7f1231b1;
    public static final int kOSCVGCookIslands = 0x7f1231b2;
    public static final int kOSCVGCooperationServiceProvider = 0x7f1231b3;
    public static final int kOSCVGCooperativePartnerDenied = 0x7f1231b4;
    public static final int kOSCVGCopied = 0x7f1231b5;
    public static final int kOSCVGCopy = 0x7f1231b6;
    public static final int kOSCVGCopyResult = 0x7f1231b7;
    public static final int kOSCVGCopyRight = 0x7f1231b8;
    public static final int kOSCVGCopyRule = 0x7f1231b9;
    public static final int kOSCVGCopySiteAddressToAccessIfNeeded = 0x7f1231ba;
    public static final int kOSCVGCopySuccessfully = 0x7f1231bb;
    public static final int kOSCVGCostaRica = 0x7f1231bc;
    public static final int kOSCVGCoteD_Ivoire = 0x7f1231bd;
    public static final int kOSCVGCountOfExistAbnormalDevice = 0x7f1231be;
    public static final int kOSCVGCountPerYear = 0x7f1231bf;
    public static final int kOSCVGCountryArea = 0x7f1231c0;
    public static final int kOSCVGCountryCanNotAuthTips = 0x7f1231c1;
    public static final int kOSCVGCountryRegisterTip = 0x7f1231c2;
    public static final int kOSCVGCountrySelectSearch = 0x7f1231c3;
    public static final int kOSCVGCreateCompnayEmail = 0x7f1231c4;
    public static final int kOSCVGCreateLinkageBannerDescription1 = 0x7f1231c5;
    public static final int kOSCVGCreateLinkageBannerDescription2 = 0x7f1231c6;
    public static final int kOSCVGCreateLinkageBannerDescription3 = 0x7f1231c7;
    public static final int kOSCVGCreateManageLocalUsers = 0x7f1231c8;
    public static final int kOSCVGCreateManageUsers = 0x7f1231c9;
    public static final int kOSCVGCreateNewSite = 0x7f1231ca;
    public static final int kOSCVGCreateSite = 0x7f1231cb;
    public static final int kOSCVGCreateSiteBannerDescription1 = 0x7f1231cc;
    public static final int kOSCVGCreateSiteFail = 0x7f1231cd;
    public static final int kOSCVGCreateSuccess = 0x7f1231ce;
    public static final int kOSCVGCreateTemplate = 0x7f1231cf;
    public static final int kOSCVGCreateTemplateFromConfigPage = 0x7f1231d0;
    public static final int kOSCVGCreateTime = 0x7f1231d1;
    public static final int kOSCVGCreateTimeForm = 0x7f1231d2;
    public static final int kOSCVGCreater = 0x7f1231d3;
    public static final int kOSCVGCreaterFrom = 0x7f1231d4;
    public static final int kOSCVGCroatia = 0x7f1231d5;
    public static final int kOSCVGCrowdControlServiceContent1 = 0x7f1231d6;
    public static final int kOSCVGCrowdControlServiceContent2 = 0x7f1231d7;
    public static final int kOSCVGCrowdControlServiceContent3 = 0x7f1231d8;
    public static final int kOSCVGCrowdControlServiceContent4 = 0x7f1231d9;
    public static final int kOSCVGCrowdControlServiceSubtitle = 0x7f1231da;
    public static final int kOSCVGCsaStarHint = 0x7f1231db;
    public static final int kOSCVGCuracao = 0x7f1231dc;
    public static final int kOSCVGCurrentCountry = 0x7f1231dd;
    public static final int kOSCVGCurrentDeleteAccount = 0x7f1231de;
    public static final int kOSCVGCurrentProgress = 0x7f1231df;
    public static final int kOSCVGCurrentUsePackage = 0x7f1231e0;
    public static final int kOSCVGCustom = 0x7f1231e1;
    public static final int kOSCVGCustomRoleInvalidTips = 0x7f1231e2;
    public static final int kOSCVGCustomStreamBitRateRangeTips = 0x7f1231e3;
    public static final int kOSCVGCustomStreamConfig = 0x7f1231e4;
    public static final int kOSCVGCustomStreamConfigTips = 0x7f1231e5;
    public static final int kOSCVGCustomSummary = 0x7f1231e6;
    public static final int kOSCVGCustomerDescription = 0x7f1231e7;
    public static final int kOSCVGCustomerEndUser = 0x7f1231e8;
    public static final int kOSCVGCustomerService = 0x7f1231e9;
    public static final int kOSCVGCustomerTitle = 0x7f1231ea;
    public static final int kOSCVGCyprus = 0x7f1231eb;
    public static final int kOSCVGCzech = 0x7f1231ec;
    /**
     * In character-code order, upper-case letters sort before lower-case ones. That is why DAKA
     * through DZD (0x7f1231ed to 0x7f12320a) come before DataCenters, and why DDNS... comes before
     * DDevice....
     */
    public static final int kOSCVGDAKA = 0x7f1231ed;
    public static final int kOSCVGDALL = 0x7f1231ee;
    public static final int kOSCVGDBLS = 0x7f1231ef;
    public static final int kOSCVGDBSJ = 0x7f1231f0;
    public static final int kOSCVGDDNSConfigClosed = 0x7f1231f1;
    public static final int kOSCVGDDNSConfigSucceeded = 0x7f1231f2;
    public static final int kOSCVGDDNSConfigTip = 0x7f1231f3;
    public static final int kOSCVGDDNSDomainRegexTips = 0x7f1231f4;
    public static final int kOSCVGDDNSTips = 0x7f1231f5;
    /**
     * DDeviceCountPrefix and DDeviceCountTotal are two separate resources with neighbouring IDs,
     * 0x7f1231f6 and 0x7f1231f7. Code that needs both must reference each constant by name, not
     * compute one from the other by adding 1.
     */
    public static final int kOSCVGDDeviceCountPrefix = 0x7f1231f6;
    public static final int kOSCVGDDeviceCountTotal = 0x7f1231f7;
    public static final int kOSCVGDDeviceManagedVSMax = 0x7f1231f8;
    /**
     * DEW sorts before DEffectTimePrefix because 'W' (0x57) comes before 'f' (0x66) in character
     * code.
     */
    public static final int kOSCVGDEW = 0x7f1231f9;
    public static final int kOSCVGDEffectTimePrefix = 0x7f1231fa;
    public static final int kOSCVGDEffectTimeTotal = 0x7f1231fb;
    public static final int kOSCVGDHL = 0x7f1231fc;
    public static final int kOSCVGDLBL = 0x7f1231fd;
    public static final int kOSCVGDMSG = 0x7f1231fe;
    /**
     * A name that is an exact prefix of another sorts first. DPP takes 0x7f1231ff, and
     * DPPBindSuccess follows at 0x7f123200. The entry index carries from 0x31ff to 0x3200 with no
     * gap.
     */
    public static final int kOSCVGDPP = 0x7f1231ff;
    public static final int kOSCVGDPPBindSuccess = 0x7f123200;
    public static final int kOSCVGDPPBoundBottomTip = 0x7f123201;
    public static final int kOSCVGDPPBoundTip = 0x7f123202;
    public static final int kOSCVGDPPUnBindTip = 0x7f123203;
    /**
     * Same prefix rule as DPP: DST (0x7f123204) comes before DSTBias (0x7f123205) and
     * DSTMonthCannotSame (0x7f123206).
     */
    public static final int kOSCVGDST = 0x7f123204;
    public static final int kOSCVGDSTBias = 0x7f123205;
    public static final int kOSCVGDSTMonthCannotSame = 0x7f123206;
    public static final int kOSCVGDVR = 0x7f123207;
    public static final int kOSCVGDVROrNVR = 0x7f123208;
    public static final int kOSCVGDXY = 0x7f123209;
    public static final int kOSCVGDZD = 0x7f12320a;
    public static final int kOSCVGDataCenters = 0x7f12320b;
    public static final int kOSCVGDataErrorTryAgain = 0x7f12320c;
    public static final int kOSCVGDataFailedWithRetry = 0x7f12320d;
    public static final int kOSCVGDayOfAnnualPackage = 0x7f12320e;
    public static final int kOSCVGDayOfMonthlyPackage = 0x7f12320f;
    public static final int kOSCVGDayPackage = 0x7f123210;
    public static final int kOSCVGDecember = 0x7f123211;
    public static final int kOSCVGDefaultRate = 0x7f123212;
    public static final int kOSCVGDelete = 0x7f123213;
    public static final int kOSCVGDeleteAccount = 0x7f123214;
    public static final int kOSCVGDeleteAccountConfirm = 0x7f123215;
    public static final int kOSCVGDeleteAccountConfirmTip = 0x7f123216;
    public static final int kOSCVGDeleteAccountFailWithHostedSite = 0x7f123217;
    public static final int kOSCVGDeleteAccountHasEmployeesTip = 0x7f123218;
    public static final int kOSCVGDeleteAccountInputPasswordError = 0x7f123219;
    public static final int kOSCVGDeleteAccountInputPasswordTip = 0x7f12321a;
    public static final int kOSCVGDeleteAccountTip = 0x7f12321b;
    public static final int kOSCVGDeleteAccountTipNew = 0x7f12321c;
    public static final int kOSCVGDeleteArmingDeviceTips = 0x7f12321d;
    public static final int kOSCVGDeleteArmingSiteTips = 0x7f12321e;
    public static final int kOSCVGDeleteBoxProxyDeviceTip = 0x7f12321f;
    public static final int kOSCVGDeleteBoxTip = 0x7f123220;
    /**
     * The name is used exactly as the resource defines it. Code that reads this string must refer
     * to kOSCVGDeleteChanne as spelled, since no field is named any other way.
     */
    public static final int kOSCVGDeleteChanne = 0x7f123221;
    public static final int kOSCVGDeleteCloudStorageChannel = 0x7f123222;
    public static final int kOSCVGDeleteFail = 0x7f123223;
    public static final int kOSCVGDeleteGroup = 0x7f123224;
    public static final int kOSCVGDeleteInstallerAdminAccount = 0x7f123225;
    public static final int kOSCVGDeleteOfflineProxyDeviceTip = 0x7f123226;
    public static final int kOSCVGDeleteOfflineProxyDeviceTitle = 0x7f123227;
    public static final int kOSCVGDeleteSite = 0x7f123228;
    public static final int kOSCVGDeleteSiteTips = 0x7f123229;
    /**
     * DeleteSucceed and DeleteSuccess are two separate resources with their own IDs, 0x7f12322a
     * and 0x7f12322b. Callers pick one by name, and the table does not merge them.
     */
    public static final int kOSCVGDeleteSucceed = 0x7f12322a;
    public static final int kOSCVGDeleteSuccess = 0x7f12322b;
    public static final int kOSCVGDemo = 0x7f12322c;
    public static final int kOSCVGDenmark = 0x7f12322d;
    public static final int kOSCVGDescription = 0x7f12322e;
    public static final int kOSCVGDetail = 0x7f12322f;
    public static final int kOSCVGDetectAgain = 0x7f123230;
    public static final int kOSCVGDetecting = 0x7f123231;
    public static final int kOSCVGDetectingFailed = 0x7f123232;
    public static final int kOSCVGDetectionTime = 0x7f123233;
    public static final int kOSCVGDetectorStatusEvent = 0x7f123234;
    public static final int kOSCVGDevOpsPackageExceededLimit = 0x7f123235;
    public static final int kOSCVGDevOpsPackageLimitByDeviceTooLow = 0x7f123236;
    public static final int kOSCVGDevOpsPackageLimitByDeviceUnknown = 0x7f123237;
    public static final int kOSCVGDevOpsQuotation = 0x7f123238;
    public static final int kOSCVGDevOpsTransfer = 0x7f123239;
    /**
     * DevceMoveP2P sorts before Device because 'c' (0x63) comes before 'i' (0x69) in character
     * code. As a result it falls between DevOpsTransfer and Device, not beside the other
     * DeviceMove entries.
     */
    public static final int kOSCVGDevceMoveP2P = 0x7f12323a;
    public static final int kOSCVGDevice = 0x7f12323b;
    public static final int kOSCVGDeviceAccount = 0x7f12323c;
    public static final int kOSCVGDeviceAdded = 0x7f12323d;
    public static final int kOSCVGDeviceAddress = 0x7f12323e;
    public static final int kOSCVGDeviceAllTransferFailed = 0x7f12323f;
    public static final int kOSCVGDeviceAllTransfered = 0x7f123240;
    public static final int kOSCVGDeviceAllTransferedDesc = 0x7f123241;
    public static final int kOSCVGDeviceAlreadyAdded = 0x7f123242;
    public static final int kOSCVGDeviceAttendancePermission = 0x7f123243;
    public static final int kOSCVGDeviceAuthInvitationBody = 0x7f123244;
    public static final int kOSCVGDeviceAuthInvitationTitle = 0x7f123245;
    public static final int kOSCVGDeviceAuthTransfer = 0x7f123246;
    public static final int kOSCVGDeviceAuthTransferDetail = 0x7f123247;
    public static final int kOSCVGDeviceAuthorizationChange = 0x7f123248;
    public static final int kOSCVGDeviceBasicService = 0x7f123249;
    public static final int kOSCVGDeviceBatchConfig = 0x7f12324a;
    public static final int kOSCVGDeviceBatchQueryTip = 0x7f12324b;
    public static final int kOSCVGDeviceBindingARCTips = 0x7f12324c;
    public static final int kOSCVGDeviceCannotDeleteDueArming = 0x7f12324d;
    public static final int kOSCVGDeviceCenterManage = 0x7f12324e;
    public static final int kOSCVGDeviceCloudAttendance = 0x7f12324f;
    public static final int kOSCVGDeviceCloudSwitch = 0x7f123250;
    public static final int kOSCVGDeviceCompatibility = 0x7f123251;
    public static final int kOSCVGDeviceCompatibilityList = 0x7f123252;
    public static final int kOSCVGDeviceCompatibilityListTip = 0x7f123253;
    public static final int kOSCVGDeviceConfigIntroTip = 0x7f123254;
    public static final int kOSCVGDeviceConfigNetworkFail = 0x7f123255;
    public static final int kOSCVGDeviceConfigPermission = 0x7f123256;
    public static final int kOSCVGDeviceConfiguration = 0x7f123257;
    public static final int kOSCVGDeviceConnectInfo = 0x7f123258;
    public static final int kOSCVGDeviceConnectNet = 0x7f123259;
    public static final int kOSCVGDeviceConnectedNetWork = 0x7f12325a;
    public static final int kOSCVGDeviceConnectingNetWork = 0x7f12325b;
    public static final int kOSCVGDeviceCount = 0x7f12325c;
    public static final int kOSCVGDeviceDetail = 0x7f12325d;
    public static final int kOSCVGDeviceDetailFetchFail = 0x7f12325e;
    public static final int kOSCVGDeviceDetectComplete = 0x7f12325f;
    public static final int kOSCVGDeviceDomain = 0x7f123260;
    public static final int kOSCVGDeviceEmptyHint = 0x7f123261;
    public static final int kOSCVGDeviceEnableUpgrade = 0x7f123262;
    public static final int kOSCVGDeviceError = 0x7f123263;
    public static final int kOSCVGDeviceException = 0x7f123264;
    public static final int kOSCVGDeviceExceptionEvent = 0x7f123265;
    public static final int kOSCVGDeviceGroupNoDeviceTip = 0x7f123266;
    public static final int kOSCVGDeviceGroupNum = 0x7f123267;
    public static final int kOSCVGDeviceHealthCheckReport = 0x7f123268;
    public static final int kOSCVGDeviceHostingRequest = 0x7f123269;
    public static final int kOSCVGDeviceHotPasswordTips = 0x7f12326a;
    /**
     * DeviceID, DeviceIP and DeviceIPAddress come before DeviceInActivateTip. The upper-case
     * second letter ('D' or 'P') sorts ahead of the lower-case 'n', so the all-caps abbreviations
     * lead the "DeviceI" group.
     */
    public static final int kOSCVGDeviceID = 0x7f12326b;
    public static final int kOSCVGDeviceIP = 0x7f12326c;
    public static final int kOSCVGDeviceIPAddress = 0x7f12326d;
    public static final int kOSCVGDeviceInActivateTip = 0x7f12326e;
    public static final int kOSCVGDeviceInformation = 0x7f12326f;
    public static final int kOSCVGDeviceIpDomainUnableTips = 0x7f123270;
    public static final int kOSCVGDeviceIsUpTip = 0x7f123271;
    public static final int kOSCVGDeviceLanguage = 0x7f123272;
    public static final int kOSCVGDeviceLock = 0x7f123273;
    public static final int kOSCVGDeviceMaxActiveYear = 0x7f123274;
    public static final int kOSCVGDeviceModel = 0x7f123275;
    public static final int kOSCVGDeviceMove = 0x7f123276;
    public static final int kOSCVGDeviceMoveDetail = 0x7f123277;
    public static final int kOSCVGDeviceMoveDeviceTips = 0x7f123278;
    /**
     * The numbered variants, such as DeviceMoveExplanation1 to 3, have consecutive IDs, here
     * 0x7f123279 to 0x7f12327b. Those IDs are consecutive only because of how the names sort. If a
     * name is ever added between them, the sequence breaks, so code should not step through these
     * IDs by counting.
     */
    public static final int kOSCVGDeviceMoveExplanation1 = 0x7f123279;
    public static final int kOSCVGDeviceMoveExplanation2 = 0x7f12327a;
    public static final int kOSCVGDeviceMoveExplanation3 = 0x7f12327b;
    public static final int kOSCVGDeviceMoveNotice = 0x7f12327c;
    public static final int kOSCVGDeviceMoveSameSiteOwnerTips = 0x7f12327d;
    public static final int kOSCVGDeviceMoveSelectDeviceTips = 0x7f12327e;
    public static final int kOSCVGDeviceMoveSentTips = 0x7f12327f;
    public static final int kOSCVGDeviceMoveSiteTips = 0x7f123280;
    public static final int kOSCVGDeviceMoveSiteTipsOther = 0x7f123281;
    public static final int kOSCVGDeviceMoveSubmitTips = 0x7f123282;
    public static final int kOSCVGDeviceMoveSubmitTitle = 0x7f123283;
    public static final int kOSCVGDeviceName = 0x7f123284;
    public static final int kOSCVGDeviceNameMaxLimit = 0x7f123285;
    public static final int kOSCVGDeviceNeedRalmeNo = 0x7f123286;
    public static final int kOSCVGDeviceNewUpgradeVersion = 0x7f123287;
    public static final int kOSCVGDeviceNo = 0x7f123288;
    public static final int kOSCVGDeviceNoData = 0x7f123289;
    public static final int kOSCVGDeviceNonexistent = 0x7f12328a;
    public static final int kOSCVGDeviceNotAvailable = 0x7f12328b;
    public static final int kOSCVGDeviceNotInSite = 0x7f12328c;
    public static final int kOSCVGDeviceNum = 0x7f12328d;
    public static final int kOSCVGDeviceNumber = 0x7f12328e;
    public static final int kOSCVGDeviceOffline = 0x7f12328f;
    public static final int kOSCVGDeviceOperationTimeout = 0x7f123290;
    public static final int kOSCVGDevicePartlyTransfered = 0x7f123291;
    public static final int kOSCVGDevicePartlyTransferedDesc = 0x7f123292;
    public static final int kOSCVGDevicePassword = 0x7f123293;
    public static final int kOSCVGDevicePermissionChange = 0x7f123294;
    public static final int kOSCVGDevicePermissionChangeDetail = 0x7f123295;
    public static final int kOSCVGDevicePermissionChangeTipDetail = 0x7f123296;
    public static final int kOSCVGDevicePermissionChangeTipTitle = 0x7f123297;
    public static final int kOSCVGDevicePermissions = 0x7f123298;
    public static final int kOSCVGDevicePlaybackPermission = 0x7f123299;
    public static final int kOSCVGDevicePort = 0x7f12329a;
    public static final int kOSCVGDevicePreview = 0x7f12329b;
    public static final int kOSCVGDevicePreviewPermission = 0x7f12329c;
    public static final int kOSCVGDevicePwdFailed = 0x7f12329d;
    public static final int kOSCVGDevicePwdRequestTip = 0x7f12329e;
    public static final int kOSCVGDevicePwdResetSuccess = 0x7f12329f;
    public static final int kOSCVGDevicePwdResetTip = 0x7f1232a0;
    public static final int kOSCVGDeviceReboot = 0x7f1232a1;
    public static final int kOSCVGDeviceRebootClose = 0x7f1232a2;
    public static final int kOSCVGDeviceRebootFail = 0x7f1232a3;
    public static final int kOSCVGDeviceRebootSuccess = 0x7f1232a4;
    public static final int kOSCVGDeviceRebootTip = 0x7f1232a5;
    public static final int kOSCVGDeviceRebooting = 0x7f1232a6;
    public static final int kOSCVGDeviceRechoose = 0x7f1232a7;
    public static final int kOSCVGDeviceRemoteManage = 0x7f1232a8;
    public static final int kOSCVGDeviceRemoteUpgrade = 0x7f1232a9;
    public static final int kOSCVGDeviceResetPsdIntroTip = 0x7f1232aa;
    public static final int kOSCVGDeviceSadpSearchTimeout = 0x7f1232ab;
    public static final int kOSCVGDeviceSerial = 0x7f1232ac;
    public static final int kOSCVGDeviceSerialNumber = 0x7f1232ad;
    public static final int kOSCVGDeviceStatus = 0x7f1232ae;
    public static final int kOSCVGDeviceSwitchToWLANMode = 0x7f1232af;
    public static final int kOSCVGDeviceSyncTips = 0x7f1232b0;
    public static final int kOSCVGDeviceTip = 0x7f1232b1;
    public static final int kOSCVGDeviceTotal = 0x7f1232b2;
    public static final int kOSCVGDeviceTransfer = 0x7f1232b3;
    public static final int kOSCVGDeviceTransferContent = 0x7f1232b4;
    public static final int kOSCVGDeviceTransferGoodPoints = 0x7f1232b5;
    public static final int kOSCVGDeviceTransferGoodPointsContent = 0x7f1232b6;
    public static final int kOSCVGDeviceTransferResultTip = 0x7f1232b7;
    public static final int kOSCVGDeviceTransferScene = 0x7f1232b8;
    public static final int kOSCVGDeviceTransferSceneContent = 0x7f1232b9;
    public static final int kOSCVGDeviceTransferTip = 0x7f1232ba;
    public static final int kOSCVGDeviceTransferTip1 = 0x7f1232bb;
    public static final int kOSCVGDeviceTransferTip2 = 0x7f1232bc;
    public static final int kOSCVGDeviceTransferTips = 0x7f1232bd;
    public static final int kOSCVGDeviceTransferTipsContent = 0x7f1232be;
    public static final int kOSCVGDeviceTransferVideoLink = 0x7f1232bf;
    public static final int kOSCVGDeviceType = 0x7f1232c0;
    public static final int kOSCVGDeviceUnOpenHikConnectTip = 0x7f1232c1;
    public static final int kOSCVGDeviceUnableSendInviteMessage = 0x7f1232c2;
    public static final int kOSCVGDeviceUnableTips = 0x7f1232c3;
    public static final int kOSCVGDeviceUnavailable = 0x7f1232c4;
    public static final int kOSCVGDeviceUnbindWifiTips = 0x7f1232c5;
    public static final int kOSCVGDeviceUpgrade = 0x7f1232c6;
    public static final int kOSCVGDeviceUpgradeFailed = 0x7f1232c7;
    public static final int kOSCVGDeviceUpgradeFailedShareLink = 0x7f1232c8;
    public static final int kOSCVGDeviceUpgradeFailedTip1 = 0x7f1232c9;
    public static final int kOSCVGDeviceUpgradeFailedTip2 = 0x7f1232ca;
    public static final int kOSCVGDeviceUpgradeFailedTitle = 0x7f1232cb;
    public static final int kOSCVGDeviceUpgradeFinishedTitle = 0x7f1232cc;
    public static final int kOSCVGDeviceUpgradeSucceed = 0x7f1232cd;
    public static final int kOSCVGDeviceVerificationCode = 0x7f1232ce;
    public static final int kOSCVGDeviceVersion = 0x7f1232cf;
    public static final int kOSCVGDeviceVersionDetecting = 0x7f1232d0;
    public static final int kOSCVGDeviceVersionFault = 0x7f1232d1;
    public static final int kOSCVGDeviceVersionFaultTip = 0x7f1232d2;
    public static final int kOSCVGDeviceVersionLow = 0x7f1232d3;
    public static final int kOSCVGDeviceVersionPartLow1 = 0x7f1232d4;
    public static final int kOSCVGDeviceVersionPartLow2 = 0x7f1232d5;
    /**
     * This is the last entry, at 0x7f1232d6. Counting from 0x7f123190, that makes 0x2d6 - 0x190 +
     * 1 = 327 IDs in this table, one per field.
     */
    public static final int kOSCVGDeviceVersionPortalGuideTips = 0x7f1232d6;
}
