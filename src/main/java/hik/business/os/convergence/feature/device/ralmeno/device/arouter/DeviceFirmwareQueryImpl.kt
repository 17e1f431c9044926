/*
 * Routed provider that gathers device serials and starts firmware queries through
 * FirmwareQueryUtils. getAll merges SADP-discovered devices with the caller's serials and may drop
 * serials configServer already holds. It then sends the cached results and queries the rest. query
 * does the same for one serial.
 */
package hik.business.os.convergence.feature.device.ralmeno.device.arouter

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route

import ezpm.util6.DeviceTypeUtils
import ezpm.devicesetup.FirmwareQueryUtils

import hik.pm.business.devicefirmware.api.DeviceFirmwareOption
import hik.pm.business.devicefirmware.api.IDeviceFirmwareQueryProvider
import hik.pm.business.sadp.sdk.SadpServer

@Route(path = "/flutter/sadp/deviceFirmwareQueryImpl")
class DeviceFirmwareQueryImpl : IDeviceFirmwareQueryProvider {

    companion object {
        const val TAG = "DeviceFirmwareQueryImpl"
    }

    override fun init(context: Context?) {
    }

    override fun getAll(deviceList: List<*>, uncheckedDevices: List<*>) {
        @Suppress("UNCHECKED_CAST")
        val exDeviceSerialList = deviceList as List<String>
        @Suppress("UNCHECKED_CAST")
        val options = uncheckedDevices as List<DeviceFirmwareOption>
        val list = arrayListOf<String>()
        // Trailing codes of SADP-discovered devices go in without a duplicate check; only the
        // caller's serials below are deduplicated.
        for (device in SadpServer.getInstance().getDevices()) {
            list.add(DeviceTypeUtils.extractTrailingCode(device.serialNo))
        }

        for (serial in exDeviceSerialList) {
            val ex = DeviceTypeUtils.extractTrailingCode(serial)
            if (!list.contains(ex)) {
                list.add(ex)
            }
        }

        // Serials already in configServer.deviceList are skipped only when the options are exactly
        // [Risk]. Their results are then sent from cache just below.
        if (options.size == 1 && options[0] == DeviceFirmwareOption.Risk) {
            for (item in FirmwareQueryUtils.configServer.deviceList) {
                if (list.contains(item.deviceSerial)) {
                    list.remove(item.deviceSerial)
                }
            }
        }

        //从缓存抛
        FirmwareQueryUtils.sendFirmwareResults(FirmwareQueryUtils.configServer.deviceList)

        // An empty list skips the query, leaving only the cached results sent above.
        if (list.isNotEmpty()) {
            FirmwareQueryUtils.queryFirmware(list,options)
        }
    }


    /**
     * Normalises the serial with extractTrailingCode, as getAll does, and queries it alone.
     */
    override fun query(deviceSerial: String, versionList: List<*>) {
        @Suppress("UNCHECKED_CAST")
        val options = versionList as List<DeviceFirmwareOption>
        val deviceList = arrayListOf(DeviceTypeUtils.extractTrailingCode(deviceSerial))
        FirmwareQueryUtils.queryFirmware(deviceList, options)
    }
}
