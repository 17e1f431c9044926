/*
 * Builds the ordered status item list for safety detector zones, keyed on the domain string.
 * buildSections fills one mutable list through composer and helper calls and returns it. The
 * temperature/humidity domain is diverted to buildTempHumiSections, which uses its own order and
 * has no domain block. Other domains share leading and trailing blocks around a when that adds
 * domain rows. Only the smoke domain gets a final mute-voice step that adjusts flags on the last
 * items of the list.
 */
package hik.common.os.axalarmmodule.status.detector.policy

import android.content.Context

import app.format.CodeUtils

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.ktx.isVirtualDeviceModel
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.status.detector.DetectorStatusSectionComposer
import hik.common.os.axalarmmodule.status.detector.DetectorStatusSectionPolicy
import hik.common.os.axalarmmodule.status.helper.ItemStatusHelper
import hik.common.os.axalarmmodule.status.model.ExternalDeviceItemInfo
import hik.common.os.axalarmmodule.status.model.ZoneStatusAndBasicInfo

class SafetyFamilyDetectorStatusPolicy(
    override val domain: String?,
) : DetectorStatusSectionPolicy {

    /**
     * True only for the smoke domain, which is also the only branch in buildSections that calls
     * addMuteVoice.
     */
    override val supportsMuteVoice: Boolean
        get() = domain == "SmokeDetectionMgr"

    override fun buildSections(
        status: ZoneStatusAndBasicInfo?,
        extDeviceInfo: ExtDeviceInfo?,
        context: Context,
    ): List<ExternalDeviceItemInfo> {
        val statusList = mutableListOf<ExternalDeviceItemInfo>()
        val linkageParam = extDeviceInfo?.linkageParamInfo
        if (domain == "TempHumiDetectionMgr") {
            buildTempHumiSections(status, extDeviceInfo, context, statusList)
            return statusList
        }
        DetectorStatusSectionComposer.appendCommonRuntime(status, extDeviceInfo, context, statusList)
        DetectorStatusSectionComposer.appendAntiDismantle(status, context, statusList)
        DetectorStatusSectionComposer.appendDeactivationAndOneTimeDeactivationMode(status, context, statusList)
        DetectorStatusSectionComposer.append24HourZone(status, context, statusList)
        DetectorStatusSectionComposer.appendDelayTime(status, statusList)
        // Domains that match no branch, including null, add no rows here and go straight to the
        // identity and bus rows.
        when (domain) {
            "SmokeDetectionMgr" -> {
                ItemStatusHelper.addLedStatus(linkageParam?.ledEnabled, context, statusList)
                ItemStatusHelper.addHealthStatus(extDeviceInfo?.healthStatus, context, statusList)
                // The helper hands its items back through the lambda, which adds all of them to
                // the shared list at this point in the order.
                ItemStatusHelper.addCompositeDetectorStatus(
                    context,
                    extDeviceInfo?.smokeSensorStatus,
                    extDeviceInfo?.heatSensorStatus,
                    extDeviceInfo?.coSensorStatus,
                ) { statusList.addAll(it) }
            }
            "CODetectionMgr" -> {
                ItemStatusHelper.addHealthStatus(extDeviceInfo?.healthStatus, context, statusList)
            }
            "WaterLeakDetectionMgr" -> {
                ItemStatusHelper.addWaterLeak(extDeviceInfo?.waterDetectedAlarm, context, statusList)
                ItemStatusHelper.addLedStatus(linkageParam?.ledEnabled, context, statusList)
            }
            "HeatDetectionMgr" -> {
                ItemStatusHelper.addHealthStatus(extDeviceInfo?.healthStatus, context, statusList)
            }
        }
        DetectorStatusSectionComposer.appendDeviceIdentity(status, context, statusList)
        DetectorStatusSectionComposer.appendBusInfo(status, context, statusList)
        if (domain == "SmokeDetectionMgr") {
            // Sets bottom on whatever item is currently last, usually one from the identity or bus
            // rows, before the mute row is added. On an empty list nothing happens.
            statusList.lastOrNull()?.bottom = true
            ItemStatusHelper.addMuteVoice(context, extDeviceInfo?.supportMuteVoice, statusList)
            // Clears isBottomLine on the new last item. If addMuteVoice added nothing, this is the
            // same item that was just given bottom = true.
            statusList.lastOrNull()?.apply { isBottomLine = false }
        }
        return statusList
    }

    private fun buildTempHumiSections(
        status: ZoneStatusAndBasicInfo?,
        extDeviceInfo: ExtDeviceInfo?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>,
    ) {
        DetectorStatusSectionComposer.appendTemperature(status, statusList)
        // The humidity row is added only when a humidity value exists. The value is converted to
        // Int before being passed with "%" to CodeUtils.prefixWith.
        extDeviceInfo?.humidityValue?.toInt()?.let { humidityValue ->
            statusList.add(
                ExternalDeviceItemInfo(
                    R.drawable.ax_alarm_humidity_icon,
                    R.string.ax_alarm_detector_humidity,
                    CodeUtils.prefixWith(humidityValue, "%"),
                ),
            )
        }
        DetectorStatusSectionComposer.appendBatteryAndPower(status, context, statusList)
        DetectorStatusSectionComposer.appendSignal(status, statusList)
        DetectorStatusSectionComposer.appendViaRepeater(status, context, statusList)
        // Connection status is left out for models that count as virtual. The rows after it are
        // added either way.
        if (!(extDeviceInfo?.model).isVirtualDeviceModel()) {
            DetectorStatusSectionComposer.appendConnectStatus(status, context, statusList)
        }
        DetectorStatusSectionComposer.appendAntiDismantle(status, context, statusList)
        DetectorStatusSectionComposer.appendDeactivationAndOneTimeDeactivationMode(status, context, statusList)
        DetectorStatusSectionComposer.append24HourZone(status, context, statusList)
        DetectorStatusSectionComposer.appendDelayTime(status, statusList)
        DetectorStatusSectionComposer.appendDeviceIdentity(status, context, statusList)
        DetectorStatusSectionComposer.appendBusInfo(status, context, statusList)
    }
}
