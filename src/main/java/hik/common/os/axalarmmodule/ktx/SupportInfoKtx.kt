/*
 * Keeps a fixed, read-only list of string pairs and hands it out through getSupportInfoList. In
 * each pair, the first string looks like a manager domain and the second a function name.
 */
package hik.common.os.axalarmmodule.ktx

/**
 * Domains repeat: AccessModuleMgr appears twice and UserMgr three times. The list therefore holds
 * one entry per pair, 27 in all, and not one per domain.
 */
private val SupportInfoList = listOf(
    "AccessModuleMgr" to "WiredDetectorSupportInfo",
    "AccessModuleMgr" to "WiredDetectorAccessModuleCap",
    "IPCDetectionMgr" to "IPCLinkageSupportInfo",
    "SirenMgr" to "WiredSirenSupportInfo",
    "AlarmSystemMgr" to "DeviceUsageModeCfg",
    "UserMgr" to "UserInfoCfgList",
    "UserMgr" to "UserLocalPermissionList",
    "UserMgr" to "UserRemotePermissionList",

    "RelayMgr" to "RelayModeSupportInfo",
    "AccessControlDetectionMgr" to "AccessControlLinkageSupportInfo",
    "PIRDetectionMgr" to "PIRLinkageSupportInfo",
    "CurtainDetectionMgr" to "CurtainLinkageSupportInfo",
    "GBDetectionMgr" to "GBLinkageSupportInfo",
    "PIRGBDetectionMgr" to "PIRGBLinkageSupportInfo",
    "DTDetectionMgr" to "DTLinkageSupportInfo",
    "TriTechDetectionMgr" to "TriTechLinkageSupportInfo",
    "MCShockDetectionMgr" to "MCShockLinkageSupportInfo",
    "MCDetectionMgr" to "MCLinkageSupportInfo",
    "CompoundMagneticContactDetectionMgr" to "CompoundMCLinkageSupportInfo",
    "SmokeDetectionMgr" to "SmokeLinkageSupportInfo",
    "ElectronicFenceDetectorMgr" to "ElectronicFenceLinkageSupportInfo",
    "WaterLeakDetectionMgr" to "WaterLeakLinkageSupportInfo",
    "HeatDetectionMgr" to "HeatLinkageSupportInfo",
    "TempHumiDetectionMgr" to "TempHumiLinkageSupportInfo",
    "CODetectionMgr" to "COLinkageSupportInfo",
    "PanicButtonDetectionMgr" to "PanicButtonLinkageSupportInfo",
    "PircamDetectionMgr" to "PircamLinkageSupportInfo",
)

/**
 * Returns the same list instance on every call, without copying it.
 */
fun getSupportInfoList() = SupportInfoList
