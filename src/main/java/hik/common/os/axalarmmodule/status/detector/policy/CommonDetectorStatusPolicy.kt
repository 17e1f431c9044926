/*
 * Builds the default status entry list for a detector by running a fixed sequence of
 * DetectorStatusSectionComposer helpers, whatever the domain.
 */
package hik.common.os.axalarmmodule.status.detector.policy

import android.content.Context
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.status.detector.DetectorStatusSectionComposer
import hik.common.os.axalarmmodule.status.detector.DetectorStatusSectionPolicy
import hik.common.os.axalarmmodule.status.model.ExternalDeviceItemInfo
import hik.common.os.axalarmmodule.status.model.ZoneStatusAndBasicInfo

class CommonDetectorStatusPolicy(
    override val domain: String?
) : DetectorStatusSectionPolicy {

    override fun buildSections(
        status: ZoneStatusAndBasicInfo?,
        extDeviceInfo: ExtDeviceInfo?,
        context: Context
    ): List<ExternalDeviceItemInfo> {
        // A fresh list is made on each call, so results from earlier calls are never shared or
        // changed.
        val sections = mutableListOf<ExternalDeviceItemInfo>()
        DetectorStatusSectionComposer.appendCommonRuntime(status, extDeviceInfo, context, sections)
        DetectorStatusSectionComposer.appendAntiDismantle(status, context, sections)
        DetectorStatusSectionComposer.appendDeactivationAndOneTimeDeactivationMode(status, context, sections)
        // Here the delay entry comes before the 24-hour entry; the door-contact policy appends
        // them in the opposite order. A null status is passed straight to every helper.
        DetectorStatusSectionComposer.appendDelayTime(status, sections)
        DetectorStatusSectionComposer.append24HourZone(status, context, sections)
        DetectorStatusSectionComposer.appendDeviceIdentity(status, context, sections)
        return sections
    }
}
