/*
 * Replaces the contents of DeviceModelRegistry.deviceTypeByModel with the entries in the bundled
 * extra_device.json asset, converting each integer value through DeviceType.from.
 */
package hik.business.os.convergence.app

import android.app.Application

import kotlinx.coroutines.CoroutineScope

import ezpm.devices.DeviceModelRegistry

import ezpm.util6.GsonUtils

import hik.pm.business.hppfoundation.device.DeviceType

import java.io.InputStreamReader

import kotlin.text.Charsets

internal suspend fun CoroutineScope.loadExtraDeviceTypes(app : Application) {
    app.assets.open("extra_device.json").let {
        InputStreamReader(it, Charsets.UTF_8)
            .use {
                val result: Map<String, Int> = GsonUtils.GSON.fromJson(it, DeviceMapTypeToken().type)
                // Building a separate map first means that if DeviceType.from throws, it does so
                // before the registry is cleared.
                val map = LinkedHashMap<String, DeviceType>(result.size)
                for ((k, v) in result) {
                    map[k] = DeviceType.from(v)
                }
                // Clearing before putAll leaves only the models listed in the asset.
                DeviceModelRegistry.deviceTypeByModel.clear()
                DeviceModelRegistry.deviceTypeByModel.putAll(map)
            }
    }
}
