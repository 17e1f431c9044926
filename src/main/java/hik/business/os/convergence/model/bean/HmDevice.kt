/*
 * Holds one device record as an immutable value: every property is nullable, so a field that was
 * never set stays null and readers must handle that case. It groups identity and location (id,
 * serial, siteId, siteName), permission flags, health counts paired with totals (such as
 * unhealthyCameraCount against cameraCount), and network, battery, disk and door readings. It also
 * carries a list of BoxChannel entries and an InstallerAccountExceededLimit.
 */
package hik.business.os.convergence.model.bean

import hik.business.os.convergence.model.bean.annotation.NoArg
import java.io.Serializable

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor property, so two
 * records are equal only when all fields match, lists included. Because it is Serializable, Java
 * serialization also writes the nested BoxChannel and InstallerAccountExceededLimit values and the
 * runtime list objects. Each of these must be serializable itself, or writing the record fails
 * with NotSerializableException. Adding or reordering properties changes the serialized form and
 * the order of the generated componentN functions.
 */
@NoArg
data class HmDevice(
    val accessType: Int?,
    val address: String?,
    val alarmChannelCount: Int?,
    val alarmInputCount: Int?,
    val arcPermission: Boolean?,
    val ax2: Boolean?,
    val ax2Subtype: Int?,
    val batteryLevel: Int?,
    val batteryPower: Int?,
    val belongToSharedSite: Boolean?,
    val boxChannel: List<BoxChannel>?,
    val cameraCount: Int?,
    val cloudEnable: Int?,
    val configPermission: Boolean?,
    val delegateState: Int?,
    val deviceCategory: Int?,
    val deviceIp: String?,
    val devicePort: String?,
    val deviceSdkSerial: String?,
    val deviceVersion: String?,
    val dipStatus: Int?,
    val diskFreeCapacity: Int?,
    val diskMaxCapacity: Int?,
    val diskStatus: Int?,
    val doorChannelName: String?,
    val doorChannelNo: Int?,
    val doorChannelStatus: Int?,
    val doorDeviceState: Int?,
    val doorDiskState: Int?,
    val doorNetSignalStrength: Int?,
    val doorNetState: Int?,
    val doorNumber: Int?,
    val ecodingType: Int?,
    val enAuthResult: String?,
    val enableEnAuth: String?,
    val exchangePortAbnormalNum: Int?,
    val exchangePortTotalNum: Int?,
    val externalPowerLink: Int?,
    val hddNumber: Int?,
    val hddStatus: String?,
    val hddUsage: Int?,
    val healthyStatus: Boolean?,//设备的健康状态，健康或者不健康
    val id: String?,
    val installerAccountExceededLimit: InstallerAccountExceededLimit?,
    val lastInspectionTime: Long?,
    val lastOfflineTime: Long?,
    val loopEnable: Int?,
    val mobileSignal: Int?,
    val mobileStatus: Int?,
    val model: String?,
    val name: String?,
    val networkStatus: Int?,
    val numberOfChannels: Int?,
    val offlineTime: Long?,
    val playbackPermission: Boolean?,
    val previewPermission: Boolean?,
    val protection: Boolean?,
    val proxyAbility: Boolean?,
    val proxyStatus: Int?,
    val proxyType: Int?,
    val ptzPermission: Boolean?,
    val racIds: List<String>?,
    val registrationGateMachineStatus: String?,
    val serial: String?,
    val siteId: String?,
    val siteName: String?,//设备所在站点名字
    val source: Int?,
    val supportDeviceIndex: Int?,
    val supportIsapi: Int?,
    val supportOTAP: Int?,
    val tenant: Boolean?,
    val totalExternalConnectionCount: Int?,//外接点总数
    val type: Int?,
    val unhealthyAlarmChannelCount: Int?,
    val unhealthyAlarmInputCount: Int?,
    val unhealthyCameraCount: Int?,
    val unthealthyExternalConnectionCount: Int?,//异常外接点数量
    val updateInspectionTime: Long?,
    val usedFlow: Int?,
    val version: String?,
    val videoLose: Int?,
    val wifiSignal: Int?,
    val wifiStatus: Int?,
    val wired: Int?,
    val subType: Int?,//设备子类型
    val timezoneStatus: Int?,
    val deviceTimeStatus: Int?,
) : Serializable
