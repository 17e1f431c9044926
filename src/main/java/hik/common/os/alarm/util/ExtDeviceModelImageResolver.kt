/*
 * Maps a sub-device's model, colour and camera state to a drawable name by reading the
 * ext_device_model raw JSON, and turns drawable names into resource ids. The JSON is parsed on
 * first use into a map keyed deviceType_color_cameraConnected, which is then kept. drawableId
 * caches ids separately and falls back to a default image.
 */
package hik.common.os.alarm.util

import android.content.Context

import hik.common.os.alarm.kmp.R

import org.json.JSONObject

/**
 * 通过 raw 资源 ext_device_model 解析 deviceType、color 与 cameraConnected，
 * 得到子设备列表需使用的 drawable 资源名。
 */
object ExtDeviceModelImageResolver {
    private const val TAG = "ExtDeviceModelImageResolver"
    private const val DEFAULT_COLOR = "white"

    @Volatile
    private var modelImageMap: Map<String, String>? = null
    private val drawableIdCache = mutableMapOf<String, Int>()

    /**
     * @param model 子设备型号
     * @param color 子设备颜色（null/空时按 white）
     * @param cameraConnected 是否已连接摄像头
     */
    fun listImageName(
        model: String?,
        color: String?,
        cameraConnected: Boolean,
        context: Context,
    ): String? {
        val dt = model?.trim().orEmpty()
        if (dt.isEmpty()) return null
        val colorKey = color?.trim()?.takeIf { it.isNotEmpty() }?.lowercase() ?: DEFAULT_COLOR
        // For example, model " A1 ", colour "Black" and no camera give the key A1_black_false. A
        // null or blank colour gives A1_white_false.
        val key = "${dt}_${colorKey}_$cameraConnected"
        return loadModelImageMap(context)[key]
    }

    fun drawableId(name: String, context: Context): Int? {
        return synchronized(drawableIdCache) {
            // A name that resolves to no drawable is cached with the default image id as well, so
            // each name is looked up only once.
            drawableIdCache.getOrPut(name) {
                context.resources.getIdentifier(
                    name,
                    "drawable",
                    context.packageName,
                ).takeIf { it != 0 } ?: R.drawable.image_default_not_device
            }
        }
    }

    private fun loadModelImageMap(context: Context): Map<String, String> {
        modelImageMap?.let { return it }
        // The map is checked again under the lock so that two threads racing on first use parse
        // the raw file only once.
        return synchronized(this) {
            modelImageMap ?: parseModelImageMap(context).also { modelImageMap = it }
        }
    }

    private fun parseModelImageMap(context: Context): Map<String, String> {
        val rawId = context.resources.getIdentifier(
            "ext_device_model",
            "raw",
            context.packageName,
        )
        // Without the raw resource, the empty map is cached and every lookup returns null.
        if (rawId == 0) return emptyMap()

        val json = context.resources.openRawResource(rawId).bufferedReader().use { it.readText() }
        val data = JSONObject(json).getJSONArray("data")
        val result = mutableMapOf<String, String>()
        for (i in 0 until data.length()) {
            val item = data.getJSONObject(i)
            val deviceType = item.optString("deviceType").trim()
            val listImage = item.optString("listImageName").trim()
            if (deviceType.isEmpty() || listImage.isEmpty()) continue
            val color = item.optString("color").trim()
                .takeIf { it.isNotEmpty() }
                ?: DEFAULT_COLOR
            // Any value other than true, in any letter case, counts as false, matching the
            // Boolean's text in the lookup key.
            val cameraConnected = item.optString("cameraConnected")
                .trim()
                .equals("true", ignoreCase = true)
            result["${deviceType}_${color}_$cameraConnected"] = listImage
        }
        return result
    }
}
