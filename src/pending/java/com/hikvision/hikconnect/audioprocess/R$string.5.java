package com.hikvision.hikconnect.audioprocess;

// Generated string resource identifiers, all public static final ints.
public final class R$string {
  /**
   * Each id packs three fields in the platform's resource layout. The top byte 0x7f is the app's
   * package, the next byte 0x12 is the type shared by every field in this class, and the low 16
   * bits are the entry index. For example, 0x7f1232d7 splits into 0x7f, 0x12 and 0x32d7, which is
   * entry 13015.
   */
  public static final int kOSCVGDeviceVersionToLowTips1=0x7f1232d7;
  /**
   * These are compile-time constants, so any class compiled against them carries the literal
   * number rather than a field reference. That is also why they can serve as switch case labels.
   * If the table is regenerated with new values, every dependent class must be rebuilt with it, or
   * it will look up whatever string now sits at the old number.
   */
  public static final int kOSCVGDeviceVersionToLowTips2=0x7f1232d8;
  public static final int kOSCVGDeviceVersionTooLow1=0x7f1232d9;
  public static final int kOSCVGDeviceVersionTooLow2=0x7f1232da;
  public static final int kOSCVGDeviceVersionTooLowGoToRalmeNo=0x7f1232db;
  public static final int kOSCVGDeviceWalkie=0x7f1232dc;
  public static final int kOSCVGDevices=0x7f1232dd;
  public static final int kOSCVGDevicesAboutToSelectExceedLimitPrompt=0x7f1232de;
  public static final int kOSCVGDevicesNotInTheSite=0x7f1232df;
  public static final int kOSCVGDevicesWhoseServicesExpireIn30Days=0x7f1232e0;
  public static final int kOSCVGDevopsDisabledPrompt=0x7f1232e1;
  public static final int kOSCVGDevopsEnabledTip=0x7f1232e2;
  public static final int kOSCVGDevopsHasEnabled=0x7f1232e3;
  public static final int kOSCVGDevopsService=0x7f1232e4;
  public static final int kOSCVGDevopsServiceCloseCannotUse=0x7f1232e5;
  public static final int kOSCVGDevopsTips=0x7f1232e6;
  public static final int kOSCVGDevopsTransferSucceed=0x7f1232e7;
  public static final int kOSCVGDiagnoseBackground=0x7f1232e8;
  public static final int kOSCVGDiagnoseBeforeExplain=0x7f1232e9;
  public static final int kOSCVGDiagnoseDone=0x7f1232ea;
  public static final int kOSCVGDiagnoseExplain=0x7f1232eb;
  public static final int kOSCVGDiagnoseNow=0x7f1232ec;
  public static final int kOSCVGDiagnoseReport=0x7f1232ed;
  public static final int kOSCVGDiagnosing=0x7f1232ee;
  public static final int kOSCVGDigitShowRoom=0x7f1232ef;
  public static final int kOSCVGDipStatus1=0x7f1232f0;
  public static final int kOSCVGDipStatus2=0x7f1232f1;
  public static final int kOSCVGDipStatus3=0x7f1232f2;
  public static final int kOSCVGDipStatus4=0x7f1232f3;
  public static final int kOSCVGDipStatus5=0x7f1232f4;
  public static final int kOSCVGDipStatus6=0x7f1232f5;
  public static final int kOSCVGDipStatus7=0x7f1232f6;
  public static final int kOSCVGDirectory=0x7f1232f7;
  public static final int kOSCVGDirectoryCustomName=0x7f1232f8;
  public static final int kOSCVGDirectoryName=0x7f1232f9;
  public static final int kOSCVGDirectoryParent=0x7f1232fa;
  public static final int kOSCVGDirectoryRoot=0x7f1232fb;
  public static final int kOSCVGDirectorySecond=0x7f1232fc;
  public static final int kOSCVGDisable=0x7f1232fd;
  public static final int kOSCVGDisableCloudServiceTip=0x7f1232fe;
  public static final int kOSCVGDisableEmployeeAccount=0x7f1232ff;
  /**
   * Going from 0x7f1232ff to 0x7f123300 is only a carry inside the 16-bit entry index. The package
   * and type bytes stay the same, and the index has room up to 0xffff.
   */
  public static final int kOSCVGDisableEmployeeAccountTip=0x7f123300;
  public static final int kOSCVGDisableNvrCloudStorageTips=0x7f123301;
  public static final int kOSCVGDisableOwnAccount=0x7f123302;
  public static final int kOSCVGDisableOwnAccountTip=0x7f123303;
  public static final int kOSCVGDisablePrivacyMask=0x7f123304;
  public static final int kOSCVGDisableSmartTip=0x7f123305;
  public static final int kOSCVGDisableStorageTip=0x7f123306;
  public static final int kOSCVGDisableStorageTipTitle=0x7f123307;
  public static final int kOSCVGDisagree=0x7f123308;
  public static final int kOSCVGDisarmCamera=0x7f123309;
  public static final int kOSCVGDisarmFailedReason=0x7f12330a;
  public static final int kOSCVGDisarmSilentAlarm=0x7f12330b;
  public static final int kOSCVGDisarmed=0x7f12330c;
  public static final int kOSCVGDisarmingFinished=0x7f12330d;
  public static final int kOSCVGDisconnect=0x7f12330e;
  public static final int kOSCVGDiscount=0x7f12330f;
  public static final int kOSCVGDiskCalc=0x7f123310;
  public static final int kOSCVGDisks=0x7f123311;
  public static final int kOSCVGDistributor=0x7f123312;
  public static final int kOSCVGDistributorExample=0x7f123313;
  public static final int kOSCVGDjibouti=0x7f123314;
  public static final int kOSCVGDomain=0x7f123315;
  public static final int kOSCVGDominica=0x7f123316;
  public static final int kOSCVGDominicanRepublic=0x7f123317;
  public static final int kOSCVGDone=0x7f123318;
  public static final int kOSCVGDoor=0x7f123319;
  public static final int kOSCVGDoorBellDevice=0x7f12331a;
  public static final int kOSCVGDoorNum=0x7f12331b;
  public static final int kOSCVGDoorNum2=0x7f12331c;
  /**
   * Names are ordered by case-sensitive character code, so uppercase sorts before lowercase. That
   * puts kOSCVGDoorStation ahead of kOSCVGDoorbell, and the ids follow the same order.
   */
  public static final int kOSCVGDoorStation=0x7f12331d;
  public static final int kOSCVGDoorbell=0x7f12331e;
  public static final int kOSCVGDoorbellConfig=0x7f12331f;
  public static final int kOSCVGDoorbellePrompt01=0x7f123320;
  public static final int kOSCVGDoorbellePrompt02=0x7f123321;
  public static final int kOSCVGDoorbellePrompt03=0x7f123322;
  public static final int kOSCVGDownload=0x7f123323;
  public static final int kOSCVGDownloadCompleted=0x7f123324;
  public static final int kOSCVGDownloadFailed=0x7f123325;
  public static final int kOSCVGDownloadHC=0x7f123326;
  public static final int kOSCVGDownloadHCDetail=0x7f123327;
  public static final int kOSCVGDownloadHCTip=0x7f123328;
  public static final int kOSCVGDownloadOnBackground=0x7f123329;
  public static final int kOSCVGDownloadOnCancel=0x7f12332a;
  public static final int kOSCVGDownloadSuccessTip=0x7f12332b;
  public static final int kOSCVGDownloadUpgradeTips=0x7f12332c;
  public static final int kOSCVGDownloadeAuthAppTips=0x7f12332d;
  public static final int kOSCVGDownloading=0x7f12332e;
  public static final int kOSCVGDragHereToDelete=0x7f12332f;
  public static final int kOSCVGDrawCoBrandingDomment=0x7f123330;
  public static final int kOSCVGDrawCoBrandingSuccess=0x7f123331;
  public static final int kOSCVGDrawCondition1=0x7f123332;
  public static final int kOSCVGDrawCondition2=0x7f123333;
  public static final int kOSCVGDrawConditions=0x7f123334;
  public static final int kOSCVGDueDate=0x7f123335;
  public static final int kOSCVGDvrNetworkCheckTip=0x7f123336;
  /**
   * By the same rule, kOSCVGEMSK, kOSCVGEPAuthInfoContent1, kOSCVGERRORLAP002042 and
   * kOSCVGEVZ10070 all come before kOSCVGEachAddedDevicePointsReward, because the letter after the
   * shared E is uppercase in these four and lowercase in that one.
   */
  public static final int kOSCVGEMSK=0x7f123337;
  public static final int kOSCVGEPAuthInfoContent1=0x7f123338;
  public static final int kOSCVGEPProNewSupport=0x7f123339;
  public static final int kOSCVGERRORLAP002042=0x7f12333a;
  public static final int kOSCVGEVZ10070=0x7f12333b;
  /**
   * The value jumps from 0x7f12333b to 0x7f123341, skipping five entries, so the ids in this class
   * are not contiguous. Never derive one id from another by adding an offset; refer to each field
   * by name.
   */
  public static final int kOSCVGEachAddedDevicePointsReward=0x7f123341;
  public static final int kOSCVGEarnPoints=0x7f123342;
  public static final int kOSCVGEcuador=0x7f123343;
  public static final int kOSCVGEdit=0x7f123344;
  public static final int kOSCVGEditDevice=0x7f123345;
  public static final int kOSCVGEditDeviceInfo=0x7f123346;
  public static final int kOSCVGEditDeviceInformation=0x7f123347;
  public static final int kOSCVGEditEmailTips=0x7f123348;
  public static final int kOSCVGEditGroup=0x7f123349;
  public static final int kOSCVGEditLinkageRule=0x7f12334a;
  public static final int kOSCVGEditName=0x7f12334b;
  public static final int kOSCVGEditNameTips=0x7f12334c;
  public static final int kOSCVGEditPhone=0x7f12334d;
  public static final int kOSCVGEditRole=0x7f12334e;
  public static final int kOSCVGEditSiteInfo=0x7f12334f;
  public static final int kOSCVGEditSuccess=0x7f123350;
  public static final int kOSCVGEducation=0x7f123351;
  public static final int kOSCVGEfficiencyMgmtTitle=0x7f123352;
  public static final int kOSCVGEgypt=0x7f123353;
  public static final int kOSCVGElSalvador=0x7f123354;
  public static final int kOSCVGElectricalFormat=0x7f123355;
  public static final int kOSCVGElectron=0x7f123356;
  public static final int kOSCVGElectronChime=0x7f123357;
  public static final int kOSCVGElectronChimePrompt=0x7f123358;
  public static final int kOSCVGEmail=0x7f123359;
  public static final int kOSCVGEmailContent=0x7f12335a;
  public static final int kOSCVGEmailContentExample=0x7f12335b;
  public static final int kOSCVGEmailEmpty=0x7f12335c;
  public static final int kOSCVGEmailSubject=0x7f12335d;
  public static final int kOSCVGEmailSubjectExample=0x7f12335e;
  public static final int kOSCVGEmailUnRegister=0x7f12335f;
  public static final int kOSCVGEmailUnRegisterTips=0x7f123360;
  public static final int kOSCVGEmergencyEvent=0x7f123361;
  public static final int kOSCVGEmployeeAccounts=0x7f123362;
  public static final int kOSCVGEmployeeAddOnService=0x7f123363;
  public static final int kOSCVGEmployeeAddOnServiceContent1=0x7f123364;
  public static final int kOSCVGEmployeeAddOnServiceContent2=0x7f123365;
  public static final int kOSCVGEmployeeAddOnServiceContent3=0x7f123366;
  public static final int kOSCVGEmployeeAddOnServiceContent4=0x7f123367;
  public static final int kOSCVGEmployeeAddOnServiceDesc=0x7f123368;
  public static final int kOSCVGEmployeeAddOnServiceSubtitle=0x7f123369;
  public static final int kOSCVGEmployeeAlreadyExistsContent=0x7f12336a;
  public static final int kOSCVGEmployeeAlreadyExistsTitle=0x7f12336b;
  public static final int kOSCVGEmployeeAuthPointsTip=0x7f12336c;
  public static final int kOSCVGEmployeeAuthTip=0x7f12336d;
  public static final int kOSCVGEmployeeDetail=0x7f12336e;
  public static final int kOSCVGEmployeeExpiresIn7Days=0x7f12336f;
  public static final int kOSCVGEmployeeNeedUpgradeCannotDelete=0x7f123370;
  public static final int kOSCVGEmployeeNeedUpgradeTips=0x7f123371;
  public static final int kOSCVGEmployeeNumber=0x7f123372;
  public static final int kOSCVGEmployeePackageGift=0x7f123373;
  public static final int kOSCVGEmployeePackageGiftContent=0x7f123374;
  public static final int kOSCVGEmplyoeeManagement=0x7f123375;
  public static final int kOSCVGEmplyoeeManagementPortalGuideTips1=0x7f123376;
  public static final int kOSCVGEnCertificate=0x7f123377;
  public static final int kOSCVGEnCertificateFailed=0x7f123378;
  public static final int kOSCVGEnCertificateSuccess=0x7f123379;
  public static final int kOSCVGEnable=0x7f12337a;
  public static final int kOSCVGEnableAll=0x7f12337b;
  public static final int kOSCVGEnableArea=0x7f12337c;
  public static final int kOSCVGEnableCloudStorage=0x7f12337d;
  public static final int kOSCVGEnableCloudStorageService=0x7f12337e;
  public static final int kOSCVGEnableEmployeeLimitServiceMarketTip=0x7f12337f;
  public static final int kOSCVGEnableEmployeeLimitTip=0x7f123380;
  public static final int kOSCVGEnableException=0x7f123381;
  public static final int kOSCVGEnableImmediately=0x7f123382;
  public static final int kOSCVGEnableLater=0x7f123383;
  public static final int kOSCVGEnablePrivacyMask=0x7f123384;
  public static final int kOSCVGEnableRemoteOperationsServices=0x7f123385;
  public static final int kOSCVGEnableSVCTip=0x7f123386;
  public static final int kOSCVGEnableSVCTipTitle=0x7f123387;
  public static final int kOSCVGEnableSVCTitle=0x7f123388;
  public static final int kOSCVGEnableStorageTip=0x7f123389;
  public static final int kOSCVGEnableStorageTipTitle=0x7f12338a;
  public static final int kOSCVGEnableStreamEncryption=0x7f12338b;
  public static final int kOSCVGEnablingMotionDetectionAuto=0x7f12338c;
  public static final int kOSCVGEncodeDevice=0x7f12338d;
  public static final int kOSCVGEncryptType=0x7f12338e;
  public static final int kOSCVGEncryptionArithmetic=0x7f12338f;
  public static final int kOSCVGEndTime=0x7f123390;
  public static final int kOSCVGEndUser=0x7f123391;
  public static final int kOSCVGEndUserAPP=0x7f123392;
  public static final int kOSCVGEndUserAddOnService=0x7f123393;
  public static final int kOSCVGEndUserExample=0x7f123394;
  public static final int kOSCVGEndUserLogoEffect=0x7f123395;
  public static final int kOSCVGEnhanceServices=0x7f123396;
  public static final int kOSCVGEnter=0x7f123397;
  public static final int kOSCVGEnterAuthenticationCode=0x7f123398;
  public static final int kOSCVGEnterBackgroundInspection=0x7f123399;
  public static final int kOSCVGEnterCompanyName=0x7f12339a;
  public static final int kOSCVGEnterCompanyType=0x7f12339b;
  public static final int kOSCVGEnterCorrectAddress=0x7f12339c;
  public static final int kOSCVGEnterDescription=0x7f12339d;
  public static final int kOSCVGEnterDevicePwd=0x7f12339e;
  public static final int kOSCVGEnterDeviceVerifyCode=0x7f12339f;
  public static final int kOSCVGEnterEmailVerifyCode=0x7f1233a0;
  public static final int kOSCVGEnterFirstName=0x7f1233a1;
  public static final int kOSCVGEnterHikConnectEmailAccount=0x7f1233a2;
  public static final int kOSCVGEnterHikConnectMobilePhoneAccount=0x7f1233a3;
  public static final int kOSCVGEnterHikProconnect=0x7f1233a4;
  public static final int kOSCVGEnterLastName=0x7f1233a5;
  public static final int kOSCVGEnterNewEmail=0x7f1233a6;
  public static final int kOSCVGEnterNewPassword=0x7f1233a7;
  public static final int kOSCVGEnterNoteInfomation=0x7f1233a8;
  public static final int kOSCVGEnterPassword=0x7f1233a9;
  public static final int kOSCVGEnterPostalCode=0x7f1233aa;
  public static final int kOSCVGEnterProxyDeviceVerifyCode=0x7f1233ab;
  public static final int kOSCVGEnterRoleDescription=0x7f1233ac;
  public static final int kOSCVGEnterRoleName=0x7f1233ad;
  public static final int kOSCVGEnterServiceKey=0x7f1233ae;
  public static final int kOSCVGEnterServiceKeyCloudStorageService=0x7f1233af;
  public static final int kOSCVGEnterTo=0x7f1233b0;
  public static final int kOSCVGEnterUserName=0x7f1233b1;
  public static final int kOSCVGEnterValidEmail=0x7f1233b2;
  public static final int kOSCVGEnterValidPhoneNumber=0x7f1233b3;
  public static final int kOSCVGEnterVatNumber=0x7f1233b4;
  public static final int kOSCVGEnterVerifyCodeTitle=0x7f1233b5;
  public static final int kOSCVGEnterWebsite=0x7f1233b6;
  public static final int kOSCVGEnterWifi=0x7f1233b7;
  public static final int kOSCVGEpidemicContent=0x7f1233b8;
  public static final int kOSCVGEpidemicFree=0x7f1233b9;
  public static final int kOSCVGEpidemicServices=0x7f1233ba;
  public static final int kOSCVGEpidemicTitle=0x7f1233bb;
  public static final int kOSCVGEquatorialGuinea=0x7f1233bc;
  public static final int kOSCVGEquipmentActivationTip1=0x7f1233bd;
  public static final int kOSCVGEquipmentActivationTitle=0x7f1233be;
  public static final int kOSCVGEquipmentMaintenance=0x7f1233bf;
  public static final int kOSCVGEritrea=0x7f1233c0;
  public static final int kOSCVGErroeLAP20012=0x7f1233c1;
  public static final int kOSCVGErrorCode=0x7f1233c2;
  public static final int kOSCVGErrorEVZ10001=0x7f1233c3;
  /**
   * Digits inside names sort as text, not as numbers, so kOSCVGErrorEVZ100015 lies between
   * kOSCVGErrorEVZ10001 and kOSCVGErrorEVZ10019. A larger number in a name does not mean a larger
   * id.
   */
  public static final int kOSCVGErrorEVZ100015=0x7f1233c4;
  public static final int kOSCVGErrorEVZ10019=0x7f1233c5;
  public static final int kOSCVGErrorEVZ10021=0x7f1233c6;
  public static final int kOSCVGErrorEVZ20002=0x7f1233c7;
  public static final int kOSCVGErrorEVZ20007=0x7f1233c8;
  public static final int kOSCVGErrorEVZ20008=0x7f1233c9;
  public static final int kOSCVGErrorEVZ20010=0x7f1233ca;
  public static final int kOSCVGErrorEVZ20011=0x7f1233cb;
  public static final int kOSCVGErrorEVZ20013=0x7f1233cc;
  public static final int kOSCVGErrorEVZ20013Tip1=0x7f1233cd;
  public static final int kOSCVGErrorEVZ20013Tip2=0x7f1233ce;
  public static final int kOSCVGErrorEVZ20014=0x7f1233cf;
  public static final int kOSCVGErrorEVZ20017=0x7f1233d0;
  public static final int kOSCVGErrorEVZ20018=0x7f1233d1;
  public static final int kOSCVGErrorEVZ41001=0x7f1233d2;
  public static final int kOSCVGErrorEVZ41006=0x7f1233d3;
  public static final int kOSCVGErrorEVZ41008=0x7f1233d4;
  public static final int kOSCVGErrorEVZ70017=0x7f1233d5;
  public static final int kOSCVGErrorEVZ999999=0x7f1233d6;
  public static final int kOSCVGErrorEZMIDWAE025451=0x7f1233d7;
  public static final int kOSCVGErrorEZMIDWAE025455=0x7f1233d8;
  public static final int kOSCVGErrorEZMIDWAE025456=0x7f1233d9;
  /**
   * Another gap in the values: 0x7f1233d9 is followed directly by 0x7f1233db, and 0x7f1233da does
   * not appear in this class.
   */
  public static final int kOSCVGErrorEZSDK026102=0x7f1233db;
  public static final int kOSCVGErrorEZSDK110031=0x7f1233dc;
  public static final int kOSCVGErrorEZSDK120001=0x7f1233dd;
  public static final int kOSCVGErrorEZSDK120008=0x7f1233de;
  public static final int kOSCVGErrorEZSDK320027=0x7f1233df;
  public static final int kOSCVGErrorEZSDK360010=0x7f1233e0;
  public static final int kOSCVGErrorEZSDK361003=0x7f1233e1;
  public static final int kOSCVGErrorEZSDK380355=0x7f1233e2;
  public static final int kOSCVGErrorEZSDK390027=0x7f1233e3;
  public static final int kOSCVGErrorEZSDK390038=0x7f1233e4;
  public static final int kOSCVGErrorEZSDK391009=0x7f1233e5;
  public static final int kOSCVGErrorEZSDK391209=0x7f1233e6;
  public static final int kOSCVGErrorEZSDK395402=0x7f1233e7;
  public static final int kOSCVGErrorEZSDK395405=0x7f1233e8;
  public static final int kOSCVGErrorEZSDK395411=0x7f1233e9;
  public static final int kOSCVGErrorEZSDK395451=0x7f1233ea;
  public static final int kOSCVGErrorEZSDK395452=0x7f1233eb;
  public static final int kOSCVGErrorEZSDK395558=0x7f1233ec;
  public static final int kOSCVGErrorEZSDK400025=0x7f1233ed;
  public static final int kOSCVGErrorEZSDKOverMaxLink=0x7f1233ee;
  /**
   * Textual ordering again: the suffixes here run 1, 10, 11, 153, 250, 5, 7. As a result,
   * kOSCVGErrorHCNETSDK5 has a larger id than kOSCVGErrorHCNETSDK250.
   */
  public static final int kOSCVGErrorHCNETSDK1=0x7f1233ef;
  public static final int kOSCVGErrorHCNETSDK10=0x7f1233f0;
  public static final int kOSCVGErrorHCNETSDK11=0x7f1233f1;
  public static final int kOSCVGErrorHCNETSDK153=0x7f1233f2;
  public static final int kOSCVGErrorHCNETSDK250=0x7f1233f3;
  public static final int kOSCVGErrorHCNETSDK5=0x7f1233f4;
  public static final int kOSCVGErrorHCNETSDK7=0x7f1233f5;
  public static final int kOSCVGErrorHiPlayerSDK1=0x7f1233f6;
  public static final int kOSCVGErrorHiPlayerSDK3=0x7f1233f7;
  public static final int kOSCVGErrorHiPlayerSDK9=0x7f1233f8;
  public static final int kOSCVGErrorLAP000000=0x7f1233f9;
  public static final int kOSCVGErrorLAP000001=0x7f1233fa;
  public static final int kOSCVGErrorLAP000005=0x7f1233fb;
  public static final int kOSCVGErrorLAP000006=0x7f1233fc;
  public static final int kOSCVGErrorLAP000007=0x7f1233fd;
  public static final int kOSCVGErrorLAP000008=0x7f1233fe;
  public static final int kOSCVGErrorLAP000009=0x7f1233ff;
  /**
   * The entry index carries from 0x33ff to 0x3400 here, with no effect on the package or type
   * bytes.
   */
  public static final int kOSCVGErrorLAP000010=0x7f123400;
  public static final int kOSCVGErrorLAP000011=0x7f123401;
  public static final int kOSCVGErrorLAP000012=0x7f123402;
  public static final int kOSCVGErrorLAP000052=0x7f123403;
  public static final int kOSCVGErrorLAP001000=0x7f123404;
  public static final int kOSCVGErrorLAP001001=0x7f123405;
  public static final int kOSCVGErrorLAP001003=0x7f123406;
  public static final int kOSCVGErrorLAP001004=0x7f123407;
  public static final int kOSCVGErrorLAP001005=0x7f123408;
  public static final int kOSCVGErrorLAP001006=0x7f123409;
  public static final int kOSCVGErrorLAP001007=0x7f12340a;
  public static final int kOSCVGErrorLAP001008=0x7f12340b;
  public static final int kOSCVGErrorLAP001009=0x7f12340c;
  public static final int kOSCVGErrorLAP001010=0x7f12340d;
  public static final int kOSCVGErrorLAP001011=0x7f12340e;
  public static final int kOSCVGErrorLAP001012=0x7f12340f;
  public static final int kOSCVGErrorLAP001014=0x7f123410;
  public static final int kOSCVGErrorLAP001015=0x7f123411;
  public static final int kOSCVGErrorLAP001028=0x7f123412;
  public static final int kOSCVGErrorLAP002000=0x7f123413;
  public static final int kOSCVGErrorLAP002001=0x7f123414;
  public static final int kOSCVGErrorLAP002002=0x7f123415;
  public static final int kOSCVGErrorLAP002003=0x7f123416;
  public static final int kOSCVGErrorLAP002004=0x7f123417;
  public static final int kOSCVGErrorLAP002006=0x7f123418;
  public static final int kOSCVGErrorLAP002007=0x7f123419;
  public static final int kOSCVGErrorLAP002010=0x7f12341a;
  public static final int kOSCVGErrorLAP002011=0x7f12341b;
  public static final int kOSCVGErrorLAP002012=0x7f12341c;
  public static final int kOSCVGErrorLAP002013=0x7f12341d;
  public static final int kOSCVGErrorLAP002014=0x7f12341e;
  public static final int kOSCVGErrorLAP002015=0x7f12341f;
  public static final int kOSCVGErrorLAP002016=0x7f123420;
  public static final int kOSCVGErrorLAP002017=0x7f123421;
  public static final int kOSCVGErrorLAP002018=0x7f123422;
  public static final int kOSCVGErrorLAP002019=0x7f123423;
  public static final int kOSCVGErrorLAP002021=0x7f123424;
  public static final int kOSCVGErrorLAP002022=0x7f123425;
  public static final int kOSCVGErrorLAP002023=0x7f123426;
  public static final int kOSCVGErrorLAP002027=0x7f123427;
}
