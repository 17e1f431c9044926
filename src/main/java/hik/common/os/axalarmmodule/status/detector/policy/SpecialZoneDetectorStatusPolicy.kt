/*
 * Builds the status item list for a special zone by running a fixed sequence of composer and
 * helper calls on one mutable list and returning it, so items appear in call order. Unlike the
 * family policies, it has no domain branches. The electronic voltage, high-voltage time and cable
 * rows read directly from extDeviceInfo, and a null extDeviceInfo passes null to each of them.
 */
package hik.common.os.axalarmmodule.status.detector.policy

import android.content.Context

import hik.common.os.axalarmmodule.ktx.isVirtualDeviceModel
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.status.detector.DetectorStatusSectionComposer
import hik.common.os.axalarmmodule.status.detector.DetectorStatusSectionPolicy
import hik.common.os.axalarmmodule.status.helper.ItemStatusHelper
import hik.common.os.axalarmmodule.status.model.ExternalDeviceItemInfo
import hik.common.os.axalarmmodule.status.model.ZoneStatusAndBasicInfo

class SpecialZoneDetectorStatusPolicy(
    override val domain: String?,
) : DetectorStatusSectionPolicy {

    override val supportsMuteVoice: Boolean
        get() = super.supportsMuteVoice

    override fun buildSections(
        status: ZoneStatusAndBasicInfo?,
        extDeviceInfo: ExtDeviceInfo?,
        context: Context,
    ): List<ExternalDeviceItemInfo> {
        val statusList = mutableListOf<ExternalDeviceItemInfo>()
        DetectorStatusSectionComposer.appendCommonRuntime(status, extDeviceInfo, context, statusList)
        DetectorStatusSectionComposer.appendAntiDismantle(status, context, statusList)
        DetectorStatusSectionComposer.appendDeactivationAndOneTimeDeactivationMode(status, context, statusList)
        DetectorStatusSectionComposer.append24HourZone(status, context, statusList)
        DetectorStatusSectionComposer.appendDelayTime(status, statusList)
        // toString runs only on a non-null voltage, so a missing voltage reaches the helper as
        // null rather than as text.
        ItemStatusHelper.addElectronicVoltage(extDeviceInfo?.currentVoltage?.toString(), context, statusList)
        ItemStatusHelper.addElectronicHighVoltageTime(extDeviceInfo?.isHighVoltageTime, context, statusList)
        ItemStatusHelper.addElectronicCableStatus(extDeviceInfo?.cableStatus, context, statusList)
        DetectorStatusSectionComposer.appendMainDeviceInfo(status, context, statusList)
        // Identity rows are skipped for models counted as virtual, while the channel and bus rows
        // still follow.
        if (!(extDeviceInfo?.model).isVirtualDeviceModel()) {
            DetectorStatusSectionComposer.appendDeviceIdentity(status, context, statusList)
        }
        DetectorStatusSectionComposer.appendChannelNo(status, context, statusList)
        DetectorStatusSectionComposer.appendBusInfo(status, context, statusList)
        return statusList
    }
}
