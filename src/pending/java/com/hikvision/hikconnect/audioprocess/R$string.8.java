package com.hikvision.hikconnect.audioprocess;

/**
 * Integer handles for string resources, one public static final int per name. These are
 * compile-time constants, so any class that reads one gets the number copied into it when that
 * class is built. A changed value here therefore does not reach classes built before the change.
 */
public final class R$string {

    /**
     * Values rise by exactly one per field, in the order the names appear. From 0x7f123d57 here to
     * 0x7f123eb1 on the last field is a step of 0x15a (346), which matches the 347 fields. No two
     * fields share a value.
     */
    public static final int kOSCVGRequestTemplatesFailed = 0x7f123d57;

    public static final int kOSCVGRequestedHostPermission = 0x7f123d58;

    public static final int kOSCVGRequestedHostPermissionAndReRequest = 0x7f123d59;

    public static final int kOSCVGReseller = 0x7f123d5a;

    public static final int kOSCVGResellerExample = 0x7f123d5b;

    public static final int kOSCVGResend = 0x7f123d5c;

    public static final int kOSCVGReset = 0x7f123d5d;

    public static final int kOSCVGResetDevice = 0x7f123d5e;

    public static final int kOSCVGResetDevicePassword = 0x7f123d5f;

    public static final int kOSCVGResetDevicePwd = 0x7f123d60;

    public static final int kOSCVGResetNetwork = 0x7f123d61;

    public static final int kOSCVGResetNetworkDetail = 0x7f123d62;

    public static final int kOSCVGResetPassword = 0x7f123d63;

    public static final int kOSCVGResetPwdQuestionnaireTips1 = 0x7f123d64;

    public static final int kOSCVGResetPwdQuestionnaireTips2 = 0x7f123d65;

    public static final int kOSCVGResetPwdSubTitle = 0x7f123d66;

    public static final int kOSCVGResidential = 0x7f123d67;

    public static final int kOSCVGResolution = 0x7f123d68;

    public static final int kOSCVGResourceNotExist = 0x7f123d69;

    public static final int kOSCVGResponsible = 0x7f123d6a;

    public static final int kOSCVGRestartCommandSend = 0x7f123d6b;

    public static final int kOSCVGRestarting = 0x7f123d6c;

    public static final int kOSCVGRestaurant = 0x7f123d6d;

    public static final int kOSCVGResults = 0x7f123d6e;

    public static final int kOSCVGRetail = 0x7f123d6f;

    public static final int kOSCVGRetailer = 0x7f123d70;

    public static final int kOSCVGRetrievePassword = 0x7f123d71;

    public static final int kOSCVGRetry = 0x7f123d72;

    public static final int kOSCVGRetryDisarming = 0x7f123d73;

    public static final int kOSCVGRetryHomeArming = 0x7f123d74;

    public static final int kOSCVGRetryOutdoorArming = 0x7f123d75;

    public static final int kOSCVGRetrySwitchWifi = 0x7f123d76;

    public static final int kOSCVGReturnModify = 0x7f123d77;

    public static final int kOSCVGReturnSiteList = 0x7f123d78;

    public static final int kOSCVGReviewDeviceMovementRecord = 0x7f123d79;

    public static final int kOSCVGRevoke = 0x7f123d7a;

    public static final int kOSCVGRevokeSuccess = 0x7f123d7b;

    public static final int kOSCVGReward = 0x7f123d7c;

    public static final int kOSCVGRewardFromPromotionalCampaign = 0x7f123d7d;

    public static final int kOSCVGRewardPointsSystemOnline = 0x7f123d7e;

    public static final int kOSCVGRewardPointsSystemTips = 0x7f123d7f;

    public static final int kOSCVGRingTime = 0x7f123d80;

    public static final int kOSCVGRoadTraffic = 0x7f123d81;

    public static final int kOSCVGRole = 0x7f123d82;

    public static final int kOSCVGRoleAndPermission = 0x7f123d83;

    public static final int kOSCVGRoleDetails = 0x7f123d84;

    public static final int kOSCVGRoleName = 0x7f123d85;

    public static final int kOSCVGRolePermission = 0x7f123d86;

    public static final int kOSCVGRolePermissionTip1 = 0x7f123d87;

    public static final int kOSCVGRolePermissionTip2 = 0x7f123d88;

    public static final int kOSCVGRolePermissionTip3 = 0x7f123d89;

    public static final int kOSCVGRolePermissionTip4 = 0x7f123d8a;

    public static final int kOSCVGRolePermissionTip5 = 0x7f123d8b;

    public static final int kOSCVGRoleUnableDeleteTip = 0x7f123d8c;

    public static final int kOSCVGRomania = 0x7f123d8d;

    public static final int kOSCVGRuleForCalculatingExpirationTime = 0x7f123d8e;

    public static final int kOSCVGRuleSelectHint = 0x7f123d8f;

    public static final int kOSCVGRunInBackground = 0x7f123d90;

    public static final int kOSCVGRunningDays = 0x7f123d91;

    public static final int kOSCVGRunningStatus = 0x7f123d92;

    public static final int kOSCVGRunningTime = 0x7f123d93;

    /**
     * kOSCVGRunningTime2 has its own id, one above kOSCVGRunningTime. The two names do not share a
     * value.
     */
    public static final int kOSCVGRunningTime2 = 0x7f123d94;

    public static final int kOSCVGRunningTimeDay = 0x7f123d95;

    public static final int kOSCVGRunningTimeDays = 0x7f123d96;

    public static final int kOSCVGRunningTimeHour = 0x7f123d97;

    public static final int kOSCVGRunningTimeMinute = 0x7f123d98;

    public static final int kOSCVGRunningTimeOneMinute = 0x7f123d99;

    public static final int kOSCVGRussia = 0x7f123d9a;

    public static final int kOSCVGRwanda = 0x7f123d9b;

    /**
     * Names are ordered by character code, not alphabetically ignoring case. Uppercase 'A' (0x41)
     * sorts before lowercase 'a' (0x61), so kOSCVGSAPID through kOSCVGST all come before
     * kOSCVGSadpSearching.
     */
    public static final int kOSCVGSAPID = 0x7f123d9c;

    public static final int kOSCVGSDCardException = 0x7f123d9d;

    public static final int kOSCVGSDCardFull = 0x7f123d9e;

    public static final int kOSCVGSDD = 0x7f123d9f;

    public static final int kOSCVGSDSJ = 0x7f123da0;

    public static final int kOSCVGSDYG = 0x7f123da1;

    public static final int kOSCVGSE = 0x7f123da2;

    public static final int kOSCVGSEWD = 0x7f123da3;

    public static final int kOSCVGSHL = 0x7f123da4;

    public static final int kOSCVGSLJY = 0x7f123da5;

    public static final int kOSCVGSLTF = 0x7f123da6;

    public static final int kOSCVGSLXK = 0x7f123da7;

    public static final int kOSCVGSMK = 0x7f123da8;

    public static final int kOSCVGSMY = 0x7f123da9;

    public static final int kOSCVGSPAE = 0x7f123daa;

    /**
     * 'F' (0x46) sorts before 'i' (0x69), so kOSCVGSSDWakeupFailed takes the lower value,
     * 0x7f123dab, and kOSCVGSSDWakeuping the next one.
     */
    public static final int kOSCVGSSDWakeupFailed = 0x7f123dab;

    public static final int kOSCVGSSDWakeuping = 0x7f123dac;

    public static final int kOSCVGSSHS = 0x7f123dad;

    public static final int kOSCVGSSKCW = 0x7f123dae;

    public static final int kOSCVGST = 0x7f123daf;

    public static final int kOSCVGSVCEncodingShotTips = 0x7f123db0;

    public static final int kOSCVGSadpSearching = 0x7f123db1;

    public static final int kOSCVGSafeCity = 0x7f123db2;

    public static final int kOSCVGSaintBarthelemy = 0x7f123db3;

    public static final int kOSCVGSaintHelena = 0x7f123db4;

    public static final int kOSCVGSaintKittsAndNevis = 0x7f123db5;

    public static final int kOSCVGSaintLucia = 0x7f123db6;

    public static final int kOSCVGSaintMartin_FrenchPart = 0x7f123db7;

    public static final int kOSCVGSaintPierreAndMiquelon = 0x7f123db8;

    public static final int kOSCVGSaintVincentAndTheGrenadines = 0x7f123db9;

    public static final int kOSCVGSalesProductCategory = 0x7f123dba;

    public static final int kOSCVGSalorDeviceInit = 0x7f123dbb;

    public static final int kOSCVGSameSite = 0x7f123dbc;

    public static final int kOSCVGSamoa = 0x7f123dbd;

    public static final int kOSCVGSanMarino = 0x7f123dbe;

    public static final int kOSCVGSaoTomeAndPrincipe = 0x7f123dbf;

    public static final int kOSCVGSat = 0x7f123dc0;

    public static final int kOSCVGSaturday = 0x7f123dc1;

    public static final int kOSCVGSaudiArabia = 0x7f123dc2;

    public static final int kOSCVGSave = 0x7f123dc3;

    /**
     * '2' (0x32) sorts before 'S' (0x53), so kOSCVGSave2AlbumSuccess (0x7f123dc4) precedes
     * kOSCVGSaveSuccess (0x7f123dc5).
     */
    public static final int kOSCVGSave2AlbumSuccess = 0x7f123dc4;

    public static final int kOSCVGSaveSuccess = 0x7f123dc5;

    public static final int kOSCVGSaveToLocalFailAndReason = 0x7f123dc6;

    public static final int kOSCVGSaveToLocalSuccess = 0x7f123dc7;

    public static final int kOSCVGSavedFaild = 0x7f123dc8;

    public static final int kOSCVGSavingFailed = 0x7f123dc9;

    public static final int kOSCVGScan = 0x7f123dca;

    public static final int kOSCVGScanAdd = 0x7f123dcb;

    public static final int kOSCVGScanAddExistedSite = 0x7f123dcc;

    public static final int kOSCVGScanAddExistedSiteTips = 0x7f123dcd;

    public static final int kOSCVGScanAddP2PDevice = 0x7f123dce;

    public static final int kOSCVGScanAddP2PDeviceTips = 0x7f123dcf;

    public static final int kOSCVGScanAgain = 0x7f123dd0;

    public static final int kOSCVGScanBarCode = 0x7f123dd1;

    public static final int kOSCVGScanBatchAddIPDevices = 0x7f123dd2;

    public static final int kOSCVGScanBatchAddIPDevicesTips = 0x7f123dd3;

    public static final int kOSCVGScanCurrentDeviceQRCodeTip = 0x7f123dd4;

    public static final int kOSCVGScanDetailTips1 = 0x7f123dd5;

    public static final int kOSCVGScanDeviceQRCodeTip = 0x7f123dd6;

    public static final int kOSCVGScanError = 0x7f123dd7;

    public static final int kOSCVGScanHelpfulTips = 0x7f123dd8;

    public static final int kOSCVGScanOtherQRCode = 0x7f123dd9;

    public static final int kOSCVGScanOtherQRCodeTips = 0x7f123dda;

    public static final int kOSCVGScanPrefixTips = 0x7f123ddb;

    public static final int kOSCVGScanQRCode = 0x7f123ddc;

    public static final int kOSCVGScanQrCodeBannerDescription1 = 0x7f123ddd;

    public static final int kOSCVGScanQrCodeBannerDescription2 = 0x7f123dde;

    public static final int kOSCVGScanQrCodeOrBarCode = 0x7f123ddf;

    public static final int kOSCVGScanResult = 0x7f123de0;

    public static final int kOSCVGScanResultNotDeviceTip = 0x7f123de1;

    public static final int kOSCVGScanResultTitle = 0x7f123de2;

    public static final int kOSCVGScanTheLAN = 0x7f123de3;

    public static final int kOSCVGScanTheQrCodeAbove = 0x7f123de4;

    public static final int kOSCVGScenarioTemplate = 0x7f123de5;

    public static final int kOSCVGScenarioTemplateActionTitle = 0x7f123de6;

    public static final int kOSCVGScenarioTemplateScheduleTitle = 0x7f123de7;

    public static final int kOSCVGScenarioTemplateTips = 0x7f123de8;

    public static final int kOSCVGScenarioTemplateTriggerTitle = 0x7f123de9;

    public static final int kOSCVGScoreTips = 0x7f123dea;

    /**
     * Digits compare as characters, not as numbers. "16" follows "1" and precedes "4", so
     * kOSCVGScreen16 (0x7f123dec) lies between kOSCVGScreen1 and kOSCVGScreen4.
     */
    public static final int kOSCVGScreen1 = 0x7f123deb;

    public static final int kOSCVGScreen16 = 0x7f123dec;

    public static final int kOSCVGScreen4 = 0x7f123ded;

    public static final int kOSCVGScreen9 = 0x7f123dee;

    public static final int kOSCVGSearch = 0x7f123def;

    public static final int kOSCVGSearchAllAbnormalDevice = 0x7f123df0;

    public static final int kOSCVGSearchDeviceOfflineSite = 0x7f123df1;

    public static final int kOSCVGSearchImportantFirmwareUpdate = 0x7f123df2;

    public static final int kOSCVGSearchPlaceHolder = 0x7f123df3;

    public static final int kOSCVGSearchSite = 0x7f123df4;

    public static final int kOSCVGSearchSiteInfoMore = 0x7f123df5;

    public static final int kOSCVGSearchSitePlaceHolder = 0x7f123df6;

    public static final int kOSCVGSearchSpecifyContent = 0x7f123df7;

    public static final int kOSCVGSearchingDevice = 0x7f123df8;

    public static final int kOSCVGSecond = 0x7f123df9;

    public static final int kOSCVGSecondWeek = 0x7f123dfa;

    public static final int kOSCVGSecretKey = 0x7f123dfb;

    public static final int kOSCVGSecurityAlarmProduct = 0x7f123dfc;

    public static final int kOSCVGSecurityCertificateHint = 0x7f123dfd;

    public static final int kOSCVGSecurityCertificateHintOld = 0x7f123dfe;

    public static final int kOSCVGSecurityLicense = 0x7f123dff;

    /**
     * The step from 0x7f123dff to 0x7f123e00 is an ordinary +1 with a carry, not a gap in the run.
     */
    public static final int kOSCVGSecurityLicenseTips = 0x7f123e00;

    public static final int kOSCVGSeeReason = 0x7f123e01;

    public static final int kOSCVGSelect = 0x7f123e02;

    public static final int kOSCVGSelectActivationType = 0x7f123e03;

    public static final int kOSCVGSelectAgain = 0x7f123e04;

    public static final int kOSCVGSelectAlarmHost = 0x7f123e05;

    public static final int kOSCVGSelectAlarmInput = 0x7f123e06;

    public static final int kOSCVGSelectAlarmOutput = 0x7f123e07;

    public static final int kOSCVGSelectAll = 0x7f123e08;

    public static final int kOSCVGSelectAutoRenewType = 0x7f123e09;

    public static final int kOSCVGSelectBatchConfigType = 0x7f123e0a;

    public static final int kOSCVGSelectChannel = 0x7f123e0b;

    public static final int kOSCVGSelectChannelEnableCloudStorage = 0x7f123e0c;

    public static final int kOSCVGSelectCompanyTip = 0x7f123e0d;

    public static final int kOSCVGSelectCountry = 0x7f123e0e;

    public static final int kOSCVGSelectDate = 0x7f123e0f;

    public static final int kOSCVGSelectDevice = 0x7f123e10;

    public static final int kOSCVGSelectDeviceLink = 0x7f123e11;

    public static final int kOSCVGSelectDeviceMode = 0x7f123e12;

    public static final int kOSCVGSelectDeviceToCopy = 0x7f123e13;

    public static final int kOSCVGSelectDeviceToPaste = 0x7f123e14;

    public static final int kOSCVGSelectDoorBell = 0x7f123e15;

    public static final int kOSCVGSelectDoorDevice = 0x7f123e16;

    public static final int kOSCVGSelectException = 0x7f123e17;

    public static final int kOSCVGSelectExceptionType = 0x7f123e18;

    public static final int kOSCVGSelectExpansionRenewType = 0x7f123e19;

    public static final int kOSCVGSelectIdentity = 0x7f123e1a;

    public static final int kOSCVGSelectIdentityDescription = 0x7f123e1b;

    public static final int kOSCVGSelectIdentityToEnter = 0x7f123e1c;

    public static final int kOSCVGSelectLoginTypeTips1 = 0x7f123e1d;

    public static final int kOSCVGSelectLoginTypeTips2 = 0x7f123e1e;

    public static final int kOSCVGSelectMigrateApp = 0x7f123e1f;

    public static final int kOSCVGSelectOtherTerminalProduct = 0x7f123e20;

    public static final int kOSCVGSelectPTZCamera = 0x7f123e21;

    public static final int kOSCVGSelectPermission = 0x7f123e22;

    public static final int kOSCVGSelectPersonalInfoTip1 = 0x7f123e23;

    public static final int kOSCVGSelectPersonalInfoTip2 = 0x7f123e24;

    public static final int kOSCVGSelectPostEmptyTip = 0x7f123e25;

    public static final int kOSCVGSelectProcessResult = 0x7f123e26;

    public static final int kOSCVGSelectProviderType = 0x7f123e27;

    public static final int kOSCVGSelectProxyDevice = 0x7f123e28;

    public static final int kOSCVGSelectRenewType = 0x7f123e29;

    public static final int kOSCVGSelectRole = 0x7f123e2a;

    public static final int kOSCVGSelectSite = 0x7f123e2b;

    public static final int kOSCVGSelectSiteManager = 0x7f123e2c;

    public static final int kOSCVGSelectTemplateTitle = 0x7f123e2d;

    public static final int kOSCVGSelectVideoDevice = 0x7f123e2e;

    public static final int kOSCVGSelected = 0x7f123e2f;

    /**
     * kOSCVGSelected2 has its own id, one above kOSCVGSelected. '2' sorts before 'N', so it also
     * precedes kOSCVGSelectedNumber.
     */
    public static final int kOSCVGSelected2 = 0x7f123e30;

    public static final int kOSCVGSelectedNumber = 0x7f123e31;

    public static final int kOSCVGSelectedTimeZone = 0x7f123e32;

    public static final int kOSCVGSelfEvaluation = 0x7f123e33;

    public static final int kOSCVGSendApplication = 0x7f123e34;

    public static final int kOSCVGSendApplyForSuccess = 0x7f123e35;

    public static final int kOSCVGSendEmail = 0x7f123e36;

    public static final int kOSCVGSendError = 0x7f123e37;

    public static final int kOSCVGSendFailure = 0x7f123e38;

    public static final int kOSCVGSendHostRequest = 0x7f123e39;

    public static final int kOSCVGSendMail = 0x7f123e3a;

    public static final int kOSCVGSendReportRegularly = 0x7f123e3b;

    public static final int kOSCVGSendSecurityCode = 0x7f123e3c;

    public static final int kOSCVGSendSmsFaild = 0x7f123e3d;

    public static final int kOSCVGSendSuccess = 0x7f123e3e;

    public static final int kOSCVGSenderAddress = 0x7f123e3f;

    public static final int kOSCVGSenderName = 0x7f123e40;

    public static final int kOSCVGSenegal = 0x7f123e41;

    public static final int kOSCVGSent = 0x7f123e42;

    public static final int kOSCVGSeptember = 0x7f123e43;

    public static final int kOSCVGSerbia = 0x7f123e44;

    public static final int kOSCVGSerialAdd = 0x7f123e45;

    public static final int kOSCVGSerialNoPrefix = 0x7f123e46;

    public static final int kOSCVGSerialNumber = 0x7f123e47;

    public static final int kOSCVGServerAuth = 0x7f123e48;

    public static final int kOSCVGServerBusy = 0x7f123e49;

    public static final int kOSCVGServiceActivatedDevice = 0x7f123e4a;

    public static final int kOSCVGServiceAgreement = 0x7f123e4b;

    public static final int kOSCVGServiceKey = 0x7f123e4c;

    public static final int kOSCVGServiceKeyActivated = 0x7f123e4d;

    public static final int kOSCVGServiceKeyNotFound = 0x7f123e4e;

    public static final int kOSCVGServicePackage = 0x7f123e4f;

    public static final int kOSCVGServicePort = 0x7f123e50;

    public static final int kOSCVGServiceProvider = 0x7f123e51;

    public static final int kOSCVGServiceProviderCancelShareTip = 0x7f123e52;

    public static final int kOSCVGServiceProviderCancelShareTitle = 0x7f123e53;

    public static final int kOSCVGServiceProviderDescription = 0x7f123e54;

    public static final int kOSCVGServiceType = 0x7f123e55;

    public static final int kOSCVGSet = 0x7f123e56;

    public static final int kOSCVGSetFail = 0x7f123e57;

    public static final int kOSCVGSetLinkageRule = 0x7f123e58;

    public static final int kOSCVGSetMap = 0x7f123e59;

    public static final int kOSCVGSetPreset = 0x7f123e5a;

    public static final int kOSCVGSetPresetName = 0x7f123e5b;

    public static final int kOSCVGSetPresetNameHint = 0x7f123e5c;

    public static final int kOSCVGSetPresetTips = 0x7f123e5d;

    public static final int kOSCVGSetRootNode = 0x7f123e5e;

    public static final int kOSCVGSetSiteTimeZone = 0x7f123e5f;

    public static final int kOSCVGSetTimmingReports = 0x7f123e60;

    public static final int kOSCVGSetting = 0x7f123e61;

    public static final int kOSCVGSettingSuccess = 0x7f123e62;

    public static final int kOSCVGSettingTitle = 0x7f123e63;

    public static final int kOSCVGSettings = 0x7f123e64;

    public static final int kOSCVGSettingsConfirm = 0x7f123e65;

    public static final int kOSCVGSeventyTwoHour = 0x7f123e66;

    public static final int kOSCVGSeychelles = 0x7f123e67;

    public static final int kOSCVGShare = 0x7f123e68;

    public static final int kOSCVGShareCancel = 0x7f123e69;

    public static final int kOSCVGShareDevicePermissions = 0x7f123e6a;

    public static final int kOSCVGShareFailed = 0x7f123e6b;

    public static final int kOSCVGShareInviteTitle = 0x7f123e6c;

    public static final int kOSCVGShareSite = 0x7f123e6d;

    public static final int kOSCVGShareSiteExplainDesc = 0x7f123e6e;

    public static final int kOSCVGShareSucceed = 0x7f123e6f;

    public static final int kOSCVGShareTipsDescription = 0x7f123e70;

    public static final int kOSCVGShop = 0x7f123e71;

    public static final int kOSCVGShowAllDevices = 0x7f123e72;

    public static final int kOSCVGShowNumberSelectedDevice = 0x7f123e73;

    public static final int kOSCVGShrink = 0x7f123e74;

    public static final int kOSCVGSierraLeone = 0x7f123e75;

    public static final int kOSCVGSignIn = 0x7f123e76;

    public static final int kOSCVGSignInCanGetPoints = 0x7f123e77;

    public static final int kOSCVGSignInPointsTip = 0x7f123e78;

    public static final int kOSCVGSingapore = 0x7f123e79;

    public static final int kOSCVGSingleAuthLoginTip = 0x7f123e7a;

    public static final int kOSCVGSintMaarten_DutchPart = 0x7f123e7b;

    public static final int kOSCVGSite = 0x7f123e7c;

    public static final int kOSCVGSiteAddress = 0x7f123e7d;

    public static final int kOSCVGSiteAddress2 = 0x7f123e7e;

    public static final int kOSCVGSiteAdminPermission = 0x7f123e7f;

    public static final int kOSCVGSiteAllocation = 0x7f123e80;

    public static final int kOSCVGSiteAndDevice = 0x7f123e81;

    public static final int kOSCVGSiteAndEquipment = 0x7f123e82;

    public static final int kOSCVGSiteApplyPermissionTip1 = 0x7f123e83;

    public static final int kOSCVGSiteApplyPermissionTip2 = 0x7f123e84;

    public static final int kOSCVGSiteArcServiceEmptyDataNewTips = 0x7f123e85;

    public static final int kOSCVGSiteAttendanceSystemDeleteTip = 0x7f123e86;

    public static final int kOSCVGSiteCannotDeleteDueArming = 0x7f123e87;

    public static final int kOSCVGSiteChangePrompt = 0x7f123e88;

    public static final int kOSCVGSiteCharger = 0x7f123e89;

    public static final int kOSCVGSiteCity = 0x7f123e8a;

    public static final int kOSCVGSiteDelayValidityOfPermission = 0x7f123e8b;

    public static final int kOSCVGSiteDescription = 0x7f123e8c;

    public static final int kOSCVGSiteDeviceEmptyDataTips = 0x7f123e8d;

    public static final int kOSCVGSiteExceptionEmptyDataTips = 0x7f123e8e;

    public static final int kOSCVGSiteExisted = 0x7f123e8f;

    public static final int kOSCVGSiteHikConnectService = 0x7f123e90;

    public static final int kOSCVGSiteHostingStatusChanged = 0x7f123e91;

    public static final int kOSCVGSiteID = 0x7f123e92;

    public static final int kOSCVGSiteInfo = 0x7f123e93;

    public static final int kOSCVGSiteInformation = 0x7f123e94;

    public static final int kOSCVGSiteInputDetailAddress = 0x7f123e95;

    public static final int kOSCVGSiteInputStreetAddress = 0x7f123e96;

    public static final int kOSCVGSiteIntroTitle = 0x7f123e97;

    public static final int kOSCVGSiteInviteRemarkInput = 0x7f123e98;

    public static final int kOSCVGSiteLeaseStatusChanged = 0x7f123e99;

    public static final int kOSCVGSiteLinkRuleEmptyDataTips = 0x7f123e9a;

    public static final int kOSCVGSiteManagerCannotDelete = 0x7f123e9b;

    public static final int kOSCVGSiteManagerDescription = 0x7f123e9c;

    public static final int kOSCVGSiteManagerDescription2 = 0x7f123e9d;

    public static final int kOSCVGSiteMode = 0x7f123e9e;

    public static final int kOSCVGSiteName = 0x7f123e9f;

    public static final int kOSCVGSiteNameRepeated = 0x7f123ea0;

    public static final int kOSCVGSiteOverview = 0x7f123ea1;

    public static final int kOSCVGSiteOwner = 0x7f123ea2;

    public static final int kOSCVGSiteOwnerCancelSiteShareAuth = 0x7f123ea3;

    public static final int kOSCVGSiteOwnerChanged = 0x7f123ea4;

    public static final int kOSCVGSiteOwnerInvition = 0x7f123ea5;

    public static final int kOSCVGSiteOwnerMailBox = 0x7f123ea6;

    public static final int kOSCVGSiteOwnerName = 0x7f123ea7;

    public static final int kOSCVGSiteOwnerPhone = 0x7f123ea8;

    public static final int kOSCVGSiteOwnerPhonePlaceholder = 0x7f123ea9;

    public static final int kOSCVGVelraVioTip = 0x7f123eaa;

    public static final int kOSCVGSitePhoneInvitionContent = 0x7f123eab;

    public static final int kOSCVGSitePhoneInvitionRemindContent = 0x7f123eac;

    public static final int kOSCVGSiteRemark = 0x7f123ead;

    public static final int kOSCVGSiteRemarkInfo = 0x7f123eae;

    public static final int kOSCVGSiteRemarkWithClient = 0x7f123eaf;

    public static final int kOSCVGSiteSceneType = 0x7f123eb0;

    public static final int kOSCVGSiteShareApplication = 0x7f123eb1;

}
