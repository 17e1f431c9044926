/*
 * Builds the ordered list of status entries for door-contact style detectors, adding extra entries
 * chosen by the domain string. Shared entries come from DetectorStatusSectionComposer and
 * domain-specific ones from ItemStatusHelper. Every helper is handed the same mutable list in
 * turn, so the call order fixes the display order. Most domain-specific values are read from the
 * device's linkage parameters.
 */
package hik.common.os.axalarmmodule.status.detector.policy

import android.content.Context
import hik.common.os.axalarmmodule.constant.PanicButtonWorkMode
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.status.detector.DetectorStatusSectionComposer
import hik.common.os.axalarmmodule.status.detector.DetectorStatusSectionPolicy
import hik.common.os.axalarmmodule.status.helper.ItemStatusHelper
import hik.common.os.axalarmmodule.status.model.ExternalDeviceItemInfo
import hik.common.os.axalarmmodule.status.model.ZoneStatusAndBasicInfo

/**
 * door-contact 家族（MCDetectionMgr、MCShockDetectionMgr、PanicButton、CompoundMC）的 status section 绘制逻辑。
 */
class DoorContactFamilyDetectorStatusPolicy(
    override val domain: String?
) : DetectorStatusSectionPolicy {

    override fun buildSections(
        status: ZoneStatusAndBasicInfo?,
        extDeviceInfo: ExtDeviceInfo?,
        context: Context
    ): List<ExternalDeviceItemInfo> {
        val sections = mutableListOf<ExternalDeviceItemInfo>()
        // This is null when extDeviceInfo or its linkage parameters are null; each read below then
        // passes null on to the helpers.
        val linkageParam = extDeviceInfo?.linkageParamInfo

        DetectorStatusSectionComposer.appendCommonRuntime(status, extDeviceInfo, context, sections)
        // Only the panic button gets an operating-mode entry, placed straight after the common
        // runtime entries.
        if (domain == "PanicButtonDetectionMgr") {
            ItemStatusHelper.addOperatingMode(linkageParam?.alarmMode, context, sections)
        }

        DetectorStatusSectionComposer.appendAntiDismantle(status, context, sections)
        DetectorStatusSectionComposer.appendDeactivationAndOneTimeDeactivationMode(status, context, sections)

        // 24 小时防区：PanicButton 处于 AUTO_CONTROL 模式时不显示
        if (domain != "PanicButtonDetectionMgr" || linkageParam?.workMode.let { PanicButtonWorkMode.from(it) } != PanicButtonWorkMode.AUTO_CONTROL) {
            DetectorStatusSectionComposer.append24HourZone(status, context, sections)
        }

        // Here the delay entry follows the 24-hour entry, the reverse of the order used in
        // CommonDetectorStatusPolicy.
        DetectorStatusSectionComposer.appendDelayTime(status, sections)
        // Matching is exact and case-sensitive; a null or unlisted domain adds no domain-specific
        // entries.
        when (domain) {
            "PanicButtonDetectionMgr" -> {
                ItemStatusHelper.addAccidentalPressProtection(accidentalPressProtection(linkageParam), context, sections)
                ItemStatusHelper.addPanicButtonWorkMode(linkageParam?.workMode, context, sections)
            }

            "MCShockDetectionMgr" -> {
                ItemStatusHelper.addMcShockSensitivity(linkageParam?.shockSensitivityLevel, context, sections)
                ItemStatusHelper.addPrimaryShockContact(linkageParam?.mcEnabled, status?.magnetOpenStatus, context, sections)
                // Takes the enabled flags of the inputs with id 1 and 2. A missing input, or an
                // empty or null list, gives null for that slot.
                ItemStatusHelper.addExternalContact(
                    linkageParam?.inputList?.firstOrNull { it.id == 1 }?.enabled,
                    linkageParam?.inputList?.firstOrNull { it.id == 2 }?.enabled,
                    context,
                    sections
                )
                ItemStatusHelper.addMCShockEnable(linkageParam?.shockEnabled, context, sections)
                // tiltEnabled is text: "true" in any letter case gives true, any other text gives
                // false, and null stays null.
                ItemStatusHelper.addMCTiltEnable(linkageParam?.tiltEnabled?.equals("true", true), context, sections)
            }

            "MCDetectionMgr" -> {
                ItemStatusHelper.addMagnetOpenStatus(linkageParam?.mcEnabled, status?.magnetOpenStatus, context, sections)
            }

            "CompoundMagneticContactDetectionMgr" -> {
                ItemStatusHelper.addPrimaryShockContact(linkageParam?.mcEnabled, status?.magnetOpenStatus, context, sections)
                ItemStatusHelper.addExternalContact(
                    linkageParam?.inputList?.firstOrNull { it.id == 1 }?.enabled,
                    linkageParam?.inputList?.firstOrNull { it.id == 2 }?.enabled,
                    context,
                    sections
                )
            }
        }

        // The panic button is the only domain with no LED entry; a null domain still gets one.
        if (domain != "PanicButtonDetectionMgr") {
            ItemStatusHelper.addLedStatus(linkageParam?.ledEnabled, context, sections)
        }

        DetectorStatusSectionComposer.appendDeviceIdentity(status, context, sections)
        // Bus info is appended only by this policy, not by the common one.
        DetectorStatusSectionComposer.appendBusInfo(status, context, sections)
        return sections
    }

    /**
     * Prefers an explicit accidentalPressProtection value. Otherwise it maps the first trigger
     * mode: 1 to "off", 2 to "double", 3 to "delay". Any other code, or an empty or null list,
     * gives null. Example: with no explicit value and triggerModeList [2, 1], the result is
     * "double".
     */
    private fun accidentalPressProtection(
        linkageParam: ExtDeviceInfo.LinkageParamInfo?
    ): String? {
        return linkageParam?.accidentalPressProtection ?: when (linkageParam?.triggerModeList?.firstOrNull()) {
            1 -> "off"
            2 -> "double"
            3 -> "delay"
            else -> null
        }
    }
}
