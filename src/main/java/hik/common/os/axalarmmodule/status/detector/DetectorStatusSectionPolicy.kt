/*
 * A per-domain strategy that turns zone status and device info into the ordered status rows.
 * Mute-voice support is off unless an implementation overrides supportsMuteVoice.
 */
package hik.common.os.axalarmmodule.status.detector

import android.content.Context

import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.status.model.ExternalDeviceItemInfo
import hik.common.os.axalarmmodule.status.model.ZoneStatusAndBasicInfo

interface DetectorStatusSectionPolicy {
    val domain: String?

    val supportsMuteVoice: Boolean
        get() = false

    fun buildSections(
        status: ZoneStatusAndBasicInfo?,
        extDeviceInfo: ExtDeviceInfo?,
        context: Context,
    ): List<ExternalDeviceItemInfo>
}
