/*
 * Reads switchportinfo.json into a map of port configurations keyed by string. Any read or parse
 * exception is swallowed by runCatching, and a null result becomes an empty map.
 */
package hik.business.os.convergence.manager.arpanel

import android.content.Context

import hik.business.os.convergence.model.bean.arpanel.SwitchPortConfigInfo
import hik.common.os.commonresourceupdate.CommonResourceUpdateManager

import java.io.File
import java.io.FileInputStream

import com.google.gson.reflect.TypeToken

// Prefers the downloaded module file and falls back to the bundled asset.
internal fun loadSwitchInfo(context: Context): Map<String, SwitchPortConfigInfo> {
    return runCatching {
        val basePath = CommonResourceUpdateManager.getModulePath(
            context,
            "switchportinfo",
        )
        // When getModulePath returns null, the File resolves to the bare file name as a relative
        // path.
        val file = File(basePath, "switchportinfo.json")
        val json = if (file.exists()) {
            FileInputStream(file).use { input ->
                val buffer = ByteArray(input.available())
                // The whole stream is read in one call into a buffer sized by available(), then
                // decoded with the default charset.
                input.read(buffer)
                String(buffer)
            }
        } else {
            context.resources.assets.open("switchportinfo.json").use { input ->
                val buffer = ByteArray(input.available())
                input.read(buffer)
                String(buffer)
            }
        }
        // The anonymous TypeToken subclass keeps the generic map type that Gson needs at runtime.
        val mapType = object : TypeToken<Map<String, SwitchPortConfigInfo>>() {}.type
        ARPanelManager.gson.fromJson<Map<String, SwitchPortConfigInfo>>(json, mapType)
    }.getOrNull().orEmpty()
}
