/*
 * Builds the ordered list of status items for PIR-style detector zones, choosing rows by the
 * policy's domain string. buildSections creates one mutable list and passes it to a series of
 * DetectorStatusSectionComposer and ItemStatusHelper calls, then returns it, so items end up in
 * call order. The IPC domain takes its own path through buildIpcSections and returns before any
 * shared rows are added. Every other domain gets a common block, then a domain-specific block
 * chosen by the when, then LED, identity and bus rows.
 */
package hik.common.os.axalarmmodule.status.detector.policy

import android.content.Context

import hik.common.os.axalarmmodule.constant.DetectorType
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.ktx.isVirtualDeviceModel
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.status.detector.DetectorStatusSectionComposer
import hik.common.os.axalarmmodule.status.detector.DetectorStatusSectionPolicy
import hik.common.os.axalarmmodule.status.helper.ItemStatusHelper
import hik.common.os.axalarmmodule.status.model.ExternalDeviceItemInfo
import hik.common.os.axalarmmodule.status.model.ZoneStatusAndBasicInfo

class PirFamilyDetectorStatusPolicy(
    override val domain: String?,
) : DetectorStatusSectionPolicy {

    /**
     * Uses the default declared on DetectorStatusSectionPolicy; no domain here changes it.
     */
    override val supportsMuteVoice: Boolean
        get() = super.supportsMuteVoice

    override fun buildSections(
        status: ZoneStatusAndBasicInfo?,
        extDeviceInfo: ExtDeviceInfo?,
        context: Context,
    ): List<ExternalDeviceItemInfo> {
        val statusList = mutableListOf<ExternalDeviceItemInfo>()
        // Null when extDeviceInfo or its linkage info is null. Every read below is then null too,
        // and the enabled checks treat that as enabled.
        val linkageParam = extDeviceInfo?.linkageParamInfo
        // Checked before anything is added, so IPC zones never receive the common runtime,
        // anti-dismantle or LED rows from the path below.
        if (domain == "IPCDetectionMgr") {
            buildIpcSections(status, extDeviceInfo, context, statusList)
            return statusList
        }
        DetectorStatusSectionComposer.appendCommonRuntime(status, extDeviceInfo, context, statusList)
        DetectorStatusSectionComposer.appendAntiDismantle(status, context, statusList)
        DetectorStatusSectionComposer.appendDeactivationAndOneTimeDeactivationMode(status, context, statusList)
        DetectorStatusSectionComposer.append24HourZone(status, context, statusList)
        DetectorStatusSectionComposer.appendDelayTime(status, statusList)
        when (domain) {
            "TriTechDetectionMgr", "PircamDetectionMgr" -> {
                // Passes for true and for null, so a missing linkage param or unknown pirEnabled
                // still shows PIR sensitivity. Only an explicit false hides it.
                if (linkageParam?.pirEnabled != false) {
                    ItemStatusHelper.addPirSensitivity(linkageParam?.sensitivityLevel, context, statusList)
                }
                ItemStatusHelper.addAntiMaskingStatus(
                    linkageParam?.amEnabled,
                    status?.maskingStatus,
                    context,
                    statusList,
                )
            }
            "CurtainDetectionMgr" -> {
                if (linkageParam?.pirEnabled != false) {
                    ItemStatusHelper.addPirSensitivity(linkageParam?.sensitivityLevel, context, statusList)
                }
                ItemStatusHelper.addMountingType(status?.mountingType, context, statusList)
                ItemStatusHelper.addAntiMaskingStatus(
                    linkageParam?.amEnabled,
                    status?.maskingStatus,
                    context,
                    statusList,
                )
            }
            "GBDetectionMgr" -> {
                if (linkageParam?.gbEnabled != false) {
                    // Gear wins when present, and the level is used only if gear is null. For
                    // example, gear 3 with level 5 passes 3, while gear null with level 5 passes
                    // 5.
                    val sensitivity = linkageParam?.gbSensitivityGear ?: linkageParam?.gbSensitivityLevel
                    ItemStatusHelper.addSensitivityGear(sensitivity, statusList)
                }
                // find takes the first entry with that id, so later duplicates are ignored. A
                // missing list or no matching entry yields null.
                val input1Enabled = linkageParam?.inputList?.find { it.id == 1 }?.enabled
                val input2Enabled = linkageParam?.inputList?.find { it.id == 2 }?.enabled
                ItemStatusHelper.addExternalContact(input1Enabled, input2Enabled, context, statusList)
            }
            "PIRGBDetectionMgr" -> {
                if (linkageParam?.pirEnabled != false) {
                    ItemStatusHelper.addPirSensitivity(linkageParam?.sensitivityLevel, context, statusList)
                }
                if (linkageParam?.gbEnabled != false) {
                    val gbSensitivity = linkageParam?.gbSensitivityGear ?: linkageParam?.gbSensitivityLevel
                    ItemStatusHelper.addSensitivityGear(gbSensitivity, statusList)
                }
            }
            else -> {
                // Reached by any other domain, including null, and adds sensitivity without the
                // pirEnabled check used in the branches above.
                ItemStatusHelper.addPirSensitivity(linkageParam?.sensitivityLevel, context, statusList)
            }
        }
        ItemStatusHelper.addLedStatus(linkageParam?.ledEnabled, context, statusList)
        DetectorStatusSectionComposer.appendDeviceIdentity(status, context, statusList)
        DetectorStatusSectionComposer.appendBusInfo(status, context, statusList)
        return statusList
    }

    private fun buildIpcSections(
        status: ZoneStatusAndBasicInfo?,
        extDeviceInfo: ExtDeviceInfo?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>,
    ) {
        // Connection status is skipped only when the model counts as virtual and the device is
        // neither an IPC type nor an IPC detector. For example, a virtual model with devType IPC
        // still shows it.
        if (!(extDeviceInfo?.model).isVirtualDeviceModel()
            || extDeviceInfo?.devType == ExtDevType.IPC
            || extDeviceInfo?.detectorType == DetectorType.IPC_DETECTOR
        ) {
            DetectorStatusSectionComposer.appendConnectStatus(status, context, statusList)
        }
        ItemStatusHelper.addVideoRecheckStatus(status?.videoRecheckStatus, context, statusList)
        DetectorStatusSectionComposer.appendDeactivationAndOneTimeDeactivationMode(status, context, statusList)
        DetectorStatusSectionComposer.append24HourZone(status, context, statusList)
        DetectorStatusSectionComposer.appendDelayTime(status, statusList)
        DetectorStatusSectionComposer.appendMainDeviceInfo(status, context, statusList)
        // Identity rows depend only on the model check, unlike connection status above, so a
        // virtual IPC device gets connection status but no identity rows.
        if (!(extDeviceInfo?.model).isVirtualDeviceModel()) {
            DetectorStatusSectionComposer.appendDeviceIdentity(status, context, statusList)
        }
        DetectorStatusSectionComposer.appendChannelNo(status, context, statusList)
        DetectorStatusSectionComposer.appendBusInfo(status, context, statusList)
    }
}
