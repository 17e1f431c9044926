package hik.business.os.convergence.pro_flutter.arouter

import com.alibaba.android.arouter.facade.template.IProvider

import app.flutter.bridge.OnceResult

import java.util.ArrayList

/**
 * ARouter provider for device records, status and binding.
 */
interface DeviceService : IProvider {
    fun registerDeviceRecord(devId: String,
        devName: String,
        devMac: String,
        cpuInfo: String,
        devType: Boolean,
        macAddr: String,
        regionId: String,
        groupId: String,
        devSn: String,
        devLoc: String,
        devRemark: String)

    fun queryDeviceList(params: Map<*, *>, callback: OnceResult)


    /**
     * deviceId is an Int here, while the other methods identify devices by String.
     */
    fun updateDeviceStatus(deviceId: Int,
        newStatus: String,
        operatorId: String)

    fun modifyDeviceInfo(devCamId: String,
        devSubCode: String,
        camName: String,
        projectId: String,
        static1: Int,
        devIP: String,
        static2: String)

    /**
     * Requires java.util.ArrayList specifically, not any List.
     */
    fun deleteDevices(deviceIdentifiers: ArrayList<String>)

    /**
     * Same parameters as addDeviceWithDetails; the nullable flags allow null as well as true and
     * false.
     */
    fun editDeviceSettings(serialNo: String,
        deviceName: String,
        isOnline: Boolean,
        deviceType: String,
        deviceModel: String,
        version: String,
        supportCloud: Boolean?,
        supportAlarm: Boolean?,
        extras: Map<*, *>,
        supportShare: Boolean?,
        isEncrypted: Boolean?)


    fun addDeviceWithDetails(serialNo: String,
        deviceName: String,
        isOnline: Boolean,
        deviceType: String,
        deviceModel: String,
        version: String,
        supportCloud: Boolean?,
        supportAlarm: Boolean?,
        extras: Map<*, *>,
        supportShare: Boolean?,
        isEncrypted: Boolean?)


    fun bindDeviceToSite(cpuId: String,
        siteId: String)

    fun unbindDevice(cpuId: String,
        siteId: String)


    fun batchImportDevices(deviceObjectList: List<Any>)

    fun handleDeviceEvent(deviceMap: Map<*, *>)


    fun syncDeviceData(deviceInfo: Map<*, *>)

    /**
     * Nullable return; callers must check for null before using the bytes.
     */
    fun exportDeviceImage(deviceInfoList: Map<*, *>): ByteArray?

}
