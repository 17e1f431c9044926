/*
 * Looks up external device model info from a JSON list that is loaded once and cached in memory.
 * The first lookup reads ext_device_model.json from the updated resource directory if that file
 * exists, or else from the bundled raw resource. It takes the "data" array and keys each entry as
 * model_color_cameraConnected. Later calls are served from the map while it is non-empty.
 */
package hik.common.os.axalarmmodule.utils

import android.content.Context
import com.google.gson.reflect.TypeToken
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.model.ExtDeviceModelInfo
import hik.common.os.axalarmmodule.resource.R
import hik.common.os.commonresourceupdate.CommonResourceUpdateManager
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import org.json.JSONObject

object ExtDeviceModelUtil {
    private val extDeviceModelMap = mutableMapOf<String, ExtDeviceModelInfo>()

    private fun getExtDeviceModelMap(context: Context): Map<String, ExtDeviceModelInfo> {
        // An empty map counts as not loaded, so after a failed or empty load every lookup reads
        // the file again.
        if (extDeviceModelMap.isNotEmpty()) {
            return extDeviceModelMap
        }
        try {
            // 优先获取更新目录的资源
            val modulePath = CommonResourceUpdateManager.getModulePath(
                context, "ext_device_model"
            )
            val file = File(modulePath, "ext_device_model.json")
            val fileInputStream: InputStream = if (file.exists()) {
                FileInputStream(file)
            } else {
                // The copy in the update directory takes precedence, and the raw resource is the
                // fallback.
                context.resources.openRawResource(R.raw.ext_device_model)
            }
            fileInputStream.use { inputStream ->
                val length = inputStream.available()
                val buffer = ByteArray(length)
                inputStream.read(buffer)
                val json = String(buffer)
                val jsonObject = JSONObject(json)
                val extDeviceModelList = JsonUtils.fromJson<List<ExtDeviceModelInfo>>(jsonObject.getJSONArray("data").toString(),
                    object : TypeToken<List<ExtDeviceModelInfo>>() {}.type)
                extDeviceModelList?.forEach { extDeviceModelInfo ->
                    val color = extDeviceModelInfo.color.ifEmpty {"white"}
                    // For example, model "A1" with no color and cameraConnected false gives the
                    // key "A1_white_false".
                    val key = "${extDeviceModelInfo.model}_${color}_${extDeviceModelInfo.cameraConnected}"
                    extDeviceModelMap[key] = extDeviceModelInfo
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return extDeviceModelMap
    }

    fun init(context: Context) {
    }

    fun getDeviceModel(
        model: String?,
        context: Context,
        color: String = "white",
        cameraConnected: Boolean = false
    ): ExtDeviceModelInfo? {
        // A null model is turned into the text "null" in the key by the string template.
        return getExtDeviceModelMap(context)["${model}_${color}_${cameraConnected}"]
    }
}
