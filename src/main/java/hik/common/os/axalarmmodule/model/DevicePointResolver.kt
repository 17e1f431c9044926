package hik.common.os.axalarmmodule.model

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The point (channel) names and channel pictures of the mounted sub-device types, read once from
 * the bundled table (a list of DeviceConfigItem keyed by type). Written from its callers
 * (AddMountedDeviceActivity) and the table's item classes.
 * Placeholder: the table's content is in no file, so it ships as an empty list and every lookup
 * finds nothing (the callers then show an empty name and no picture).
 */
object DevicePointResolver {
    private const val CONFIG_ASSET = "device_point_config.json"

    @Volatile
    private var items: List<DeviceConfigItem>? = null

    fun initialize(context: Context) {
        if (items != null) {
            return
        }
        items = try {
            context.assets.open(CONFIG_ASSET).bufferedReader().use { reader ->
                Gson().fromJson<List<DeviceConfigItem>>(reader, object : TypeToken<List<DeviceConfigItem>>() {}.type)
            } ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    private fun findItem(type: String?): DeviceConfigItem? =
        items?.firstOrNull { it.type == type }

    /**
     * The channel picture of the device: the entry of its model, else the entry of its type; ""
     * when neither has one (the channel dialog then shows no picture).
     */
    fun getChannelsImg(model: String?, typeKey: String): String =
        (findItem(model) ?: findItem(typeKey))?.channelsImg ?: ""

    /**
     * A custom name of the channel when the entry gives one; else the point's name rule as given
     * (how a rule is filled with the channel number is in no file).
     */
    fun getPointName(typeKey: String, pointType: String, channelNo: Int): String? {
        val pointConfig = findItem(typeKey)?.pointsConfig?.get(pointType) ?: return null
        return pointConfig.customNames[channelNo.toString()] ?: pointConfig.nameRule
    }
}
