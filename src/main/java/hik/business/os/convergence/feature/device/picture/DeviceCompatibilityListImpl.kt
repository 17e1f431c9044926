/*
 * Routed provider that builds resource entries from a list of device serials and hands the
 * collected list to a callback. It asks DeviceTypeIconCacheManager for each serial's type icon and
 * passes a DeviceBeanMapper built from that serial.
 */
package hik.business.os.convergence.feature.device.picture

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route

import device.compatibility.list.plugin.api.IDeviceCompatibilityListProvider

import app.device.server.DeviceBeanMapper
import app.callbacks2.SwitchFunction2

import hik.business.os.convergence.manager.datamanager.DeviceTypeIconCacheManager

@Route(path = "/flutter/device/compatibilityListImpl")
class DeviceCompatibilityListImpl : IDeviceCompatibilityListProvider {

    override fun init(context: Context) {
    }

    override fun loadCompatibilityList(deviceList: List<*>, callback: SwitchFunction2) {
        @Suppress("UNCHECKED_CAST")
        val deviceSerials = deviceList as List<String>
        // Every DeviceBeanMapper below shares this list, and the callback receives this same
        // instance.
        val deviceResourceInfos = ArrayList<Any>()
        deviceSerials.forEach {
            DeviceTypeIconCacheManager.fetchDeviceTypeIcon(
                it,
                DeviceBeanMapper(1, it, deviceResourceInfos) as (String?) -> Unit
            )
        }
        // Runs right after the loop has started every fetch, with whatever deviceResourceInfos
        // holds at that moment.
        callback.invoke(deviceResourceInfos)
    }

}
