/*
 * Appends status rows for a detector to a shared mutable list. Each function adds rows at the end,
 * so the order in which a policy calls them sets the on-screen row order. Most rows are built by
 * ItemStatusHelper; the external power row is built here. A null status is passed on as null
 * fields rather than skipped. appendDeviceIdentity and appendMainDeviceInfo first flag the current
 * last row as bottom, which marks the boundary before their own group.
 */
package hik.common.os.axalarmmodule.status.detector

import android.content.Context

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.constant.HeartbeatStatusEnum
import hik.common.os.axalarmmodule.ktx.isVirtualDeviceModel
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.status.helper.ItemStatusHelper
import hik.common.os.axalarmmodule.status.model.ExternalDeviceItemInfo
import hik.common.os.axalarmmodule.status.model.ZoneStatusAndBasicInfo

internal object DetectorStatusSectionComposer {
    /**
     * Adds rows in this fixed order: temperature, battery, power source, signal, repeater, then
     * connection.
     */
    fun appendCommonRuntime(
        status: ZoneStatusAndBasicInfo?,
        extDeviceInfo: ExtDeviceInfo?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>,
    ) {
        // 温度
        appendTemperature(status, statusList)
        // 电池和交流连接
        appendBatteryAndPower(status, context, statusList)
        // 信号强度
        appendSignal(status, statusList)
        // 中继名称
        appendViaRepeater(status, context, statusList)
        // 连接状态
        if (!(extDeviceInfo?.model).isVirtualDeviceModel()) {
            // The connection row is added only when the model from extDeviceInfo is not a virtual
            // device model, and it always comes last in this group.
            appendConnectStatus(status, context, statusList)
        }
    }

    /**
     * zoneType takes precedence: is24hClass is read only when zoneType is null. For example,
     * zoneType "instant" with is24hClass true adds a non-24-hour row. If both are null, no row is
     * added.
     */
    fun append24HourZone(
        status: ZoneStatusAndBasicInfo?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>,
    ) {
        if (status?.zoneType != null) {
            ItemStatusHelper.add24HourZone(is24HourZone(status.zoneType), context, statusList)
        } else if (status?.is24hClass != null) {
            ItemStatusHelper.add24HourZone(status.is24hClass == true, context, statusList)
        }
    }

    fun appendDelayTime(status: ZoneStatusAndBasicInfo?, statusList: MutableList<ExternalDeviceItemInfo>) {
        ItemStatusHelper.addDelayTime(status?.zoneType, status?.enterDelay, status?.exitDelay, statusList)
    }

    fun appendDeactivationAndOneTimeDeactivationMode(
        status: ZoneStatusAndBasicInfo?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        // A 24-hour zone gets only the deactivation mode. Every other zone, including one with no
        // type information, also gets the one-time deactivation mode.
        val is24HourZone = is24HourZoneStatus(status)
        if(is24HourZone) {
            ItemStatusHelper.addDeactivationMode(status?.deactivationMode, context, statusList)
        } else {
            ItemStatusHelper.addDeactivationAndOneTimeDeactivationMode(
                status?.deactivationMode,
                status?.oneTimeDeactivationMode,
                context,
                statusList,
            )
        }

    }

    fun appendChannelNo(status: ZoneStatusAndBasicInfo?, context: Context, statusList: MutableList<ExternalDeviceItemInfo>) {
        ItemStatusHelper.addChannelNo(status?.channelNumber, context, statusList)
    }

    fun appendAntiDismantle(
        status: ZoneStatusAndBasicInfo?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>,
    ) {
        ItemStatusHelper.addAntiDismantle(status?.antiDismantle, context, statusList)
    }

    fun appendDeviceIdentity(
        status: ZoneStatusAndBasicInfo?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>,
    ) {
        // The last existing row is flagged before this group is appended; an empty list leaves
        // nothing flagged.
        statusList.lastOrNull()?.bottom = true
        ItemStatusHelper.addDeviceVersion(status?.version, status?.addedStatus, context, statusList)
        ItemStatusHelper.addSubDeviceSerial(status?.serialNumber, context, statusList)
    }

    fun appendMainDeviceInfo(
        status: ZoneStatusAndBasicInfo?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>,
    ) {
        statusList.lastOrNull()?.bottom = true
        ItemStatusHelper.addMainDeviceName(status?.mainDeviceName, context, statusList)
        // The main device serial is hidden for virtual device models, but the name and number rows
        // are still added.
        if (!(status?.mainDeviceModel).isVirtualDeviceModel()) {
            ItemStatusHelper.addMainDeviceSerial(status?.mainDeviceSerial, context, statusList)
        }
        ItemStatusHelper.addMainDeviceNo(status?.mainDeviceNo, context, statusList)
    }

    fun appendBusInfo(
        status: ZoneStatusAndBasicInfo?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>,
    ) {
        ItemStatusHelper.addBusPort(status?.busNum, context, statusList)
        ItemStatusHelper.addBusInputVoltage(status?.inputVoltage, context, statusList)
    }

    /**
     * Uses the same precedence as append24HourZone, but returns false instead of skipping when
     * both fields are null.
     */
    private fun is24HourZoneStatus(status: ZoneStatusAndBasicInfo?): Boolean {
        return status?.zoneType?.let(::is24HourZone) ?: (status?.is24hClass == true)
    }

    /**
     * The match is exact and case-sensitive against seven zone type strings; any other value, such
     * as "24H", counts as not 24-hour.
     */
    private fun is24HourZone(zoneType: String): Boolean {
        return zoneType == "emergency" ||
                zoneType == "fire" ||
                zoneType == "gas" ||
                zoneType == "medical" ||
                zoneType == "24h" ||
                zoneType == "technical" ||
                zoneType == "timeout"
    }

    fun appendSignal(
        status: ZoneStatusAndBasicInfo?,
        statusList: MutableList<ExternalDeviceItemInfo>,
    ) {
        ItemStatusHelper.addSignal(status?.signalIntensityLevel, statusList)
    }

    fun appendViaRepeater(
        status: ZoneStatusAndBasicInfo?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>,
    ) {
        ItemStatusHelper.addViaRepeater(status?.isViaRepeater, status?.repeaterName, context, statusList)
    }

    fun appendTemperature(
        status: ZoneStatusAndBasicInfo?,
        statusList: MutableList<ExternalDeviceItemInfo>,
    ) {
        ItemStatusHelper.addTemperature(status?.temperatureValue, status?.temperatureStatus, statusList)
    }

    fun appendBatteryAndPower(
        status: ZoneStatusAndBasicInfo?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>,
    ) {
        ItemStatusHelper.addBattery(
            status?.batteryValue,
            status?.batteryStatus,
            status?.batteryType,
            context,
            statusList,
        )
        // The power row is added only when powerSupplySource is non-null. "battery" shows the
        // break text with statusColor 3. Any other value, for example "ac", shows the normal text
        // with statusColor 2.
        status?.powerSupplySource?.let {
            val powerSource = if (it == "battery") {
                R.string.ax_alarm_internet_break
            } else {
                R.string.ax_alarm_internet_normal
            }
            val externalPowerStatus = ExternalDeviceItemInfo(
                iconResId = R.drawable.ax_alarm_external_power_status,
                nameResId = R.string.ax_alarm_ac_connect,
                statusDesc = context.getString(powerSource),
            )
            externalPowerStatus.statusColor = if (it == "battery") {
                3
            } else {
                2
            }
            statusList.add(externalPowerStatus)
        }
    }

    fun appendConnectStatus(
        status: ZoneStatusAndBasicInfo?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>,
    ) {
        status?.onlineStatus?.let {
            // "online" with an ABNORMAL heartbeat shows polling timeout, and any other heartbeat
            // shows online. Every value other than "online" shows offline, and a null onlineStatus
            // adds no row.
            val connectStatus = if (it == "online") {
                // 设备在线状态
                val heartbeatStatus =
                    HeartbeatStatusEnum.getHeartbeatStatus(status.heartbeatStatus)
                if (heartbeatStatus == HeartbeatStatusEnum.ABNORMAL) {
                    R.string.ax_alarm_polling_timeout
                } else {
                    R.string.ax_alarm_online
                }
            } else {
                R.string.ax_alarm_offline
            }
            ItemStatusHelper.addConnectStatus(connectStatus, context, statusList)
        }
    }
}
