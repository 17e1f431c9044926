/*
 * Builds the status item list for a wired zone with a fixed call sequence on one shared list,
 * which is returned in call order. It skips the common runtime rows the other detector policies
 * start with and begins with anti-dismantle. It then adds a primary shock contact row built from
 * the linkage mcEnabled flag and the zone's magnet open status.
 */
package hik.common.os.axalarmmodule.status.detector.policy

import android.content.Context

import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.status.detector.DetectorStatusSectionComposer
import hik.common.os.axalarmmodule.status.detector.DetectorStatusSectionPolicy
import hik.common.os.axalarmmodule.status.helper.ItemStatusHelper
import hik.common.os.axalarmmodule.status.model.ExternalDeviceItemInfo
import hik.common.os.axalarmmodule.status.model.ZoneStatusAndBasicInfo

class WiredZoneDetectorStatusPolicy(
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
        val linkageParam = extDeviceInfo?.linkageParamInfo
        DetectorStatusSectionComposer.appendAntiDismantle(status, context, statusList)
        // Either argument may be null when extDeviceInfo, its linkage info or status is missing,
        // and the helper receives them as they are.
        ItemStatusHelper.addPrimaryShockContact(
            linkageParam?.mcEnabled,
            status?.magnetOpenStatus,
            context,
            statusList,
        )
        DetectorStatusSectionComposer.appendDeactivationAndOneTimeDeactivationMode(status, context, statusList)
        DetectorStatusSectionComposer.append24HourZone(status, context, statusList)
        DetectorStatusSectionComposer.appendDelayTime(status, statusList)
        DetectorStatusSectionComposer.appendMainDeviceInfo(status, context, statusList)
        DetectorStatusSectionComposer.appendChannelNo(status, context, statusList)
        DetectorStatusSectionComposer.appendBusInfo(status, context, statusList)
        return statusList
    }
}
