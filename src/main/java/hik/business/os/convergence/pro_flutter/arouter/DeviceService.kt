/*
 * ARouter provider for device records and their link to sites. Most calls return nothing;
 * queryDeviceList answers through a OnceResult and exportDeviceImage returns bytes directly.
 */
package hik.business.os.convergence.pro_flutter.arouter

import com.alibaba.android.arouter.facade.template.IProvider

import app.flutter.bridge.OnceResult

import java.util.ArrayList

interface DeviceService : IProvider {
    /**
     * Only deviceSerial and isPublic are non-null; every other detail may be null.
     */
    fun registerDeviceRecord(siteId: String?,
        deviceSerial: String,
        deviceSerialNumber: String?,
        deviceName: String?,
        isPublic: Boolean,
        sadpDeviceInfo: String?,
        siteName: String?,
        custom: String?,
        mac: String?,
        deviceType: String?,
        areaName: String?)

    fun queryDeviceList(arguments: Map<String, Any?>, result: OnceResult)


    fun updateDeviceStatus(deviceId: Int,
        newStatus: String,
        operatorId: String)

    /**
     * All seven values are required; static1 is an Int and static2 a String.
     */
    fun modifyDeviceInfo(devCamId: String,
        devSubCode: String,
        camName: String,
        projectId: String,
        static1: Int,
        devIP: String,
        static2: String)

    /**
     * Takes a java.util.ArrayList rather than a List, so callers must pass that concrete type.
     */
    fun deleteDevices(deviceIdentifiers: ArrayList<String>)

    /**
     * Has the same eleven parameters as addDeviceWithDetails, in the same order and with the same
     * nullability; only deviceSerial and isLanDevice are required.
     */
    fun editDeviceSettings(siteId: String?,
        deviceSerial: String,
        isLanDevice: Boolean,
        sadpDeviceInfo: String?,
        extra: String?,
        sourceId: String?,
        inInitializing: Boolean?,
        gotoDeviceInfo: Boolean?,
        channelsInfo: Map<*, *>?,
        sadpDeviceListPage: Boolean?,
        fromBindChannel: Boolean?)


    fun addDeviceWithDetails(siteId: String?,
        deviceSerial: String,
        isLanDevice: Boolean,
        sadpDeviceInfo: String?,
        extra: String?,
        sourceId: String?,
        inInitializing: Boolean?,
        gotoDeviceInfo: Boolean?,
        channelsInfo: Map<*, *>?,
        sadpDeviceListPage: Boolean?,
        fromBindChannel: Boolean?)


    /**
     * Both binding calls take cpuId before siteId.
     */
    fun bindDeviceToSite(cpuId: String,
        siteId: String)

    fun unbindDevice(cpuId: String,
        siteId: String)


    fun batchImportDevices(devices: List<Map<String, Any?>>)

    fun handleDeviceEvent(data: Map<String, Any?>)


    fun syncDeviceData(deviceModelInfo: Map<String, Any?>)

    /**
     * The result is nullable, so callers must handle null.
     */
    fun exportDeviceImage(arguments: Map<String, Any?>): ByteArray?

}
