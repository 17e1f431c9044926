/*
 * Reads device flow configurations from a bundled JSON asset the first time they are asked for,
 * then serves the cached list from then on.
 */
package hik.common.os.deviceaccess.base.flow

import com.google.gson.reflect.TypeToken
import hik.common.os.deviceaccess.base.common.utils.ApplicationUtils
import hik.common.os.deviceaccess.base.union.LogUtil
import hik.common.os.commondownload.utils.JsonUtils as DeviceAccessJsonUtils

/**
 * 负责读取设备配置流程的内部实现
 */
internal object DeviceFlowConfigurationStore {
    private const val TAG = "DeviceFlowConfigurationStore"
    private const val ASSET_NAME = "DeviceFlowConfigurations.json"

    /**
     * Volatile so the unlocked first check sees a list fully published by another thread.
     */
    @Volatile
    private var cache: List<DeviceFlowConfiguration>? = null

    fun getConfigurations(): List<DeviceFlowConfiguration> {
        val cached = cache
        if (cached != null) return cached

        // Rechecks inside the lock so two threads racing past the first check do not both read the
        // asset.
        synchronized(this) {
            val recheck = cache
            if (recheck != null) return recheck
            val loaded = loadConfigurations()
            // An empty result is cached as well, so a missing application or a failed parse is
            // never retried.
            cache = loaded
            return loaded
        }
    }

    private fun loadConfigurations(): List<DeviceFlowConfiguration> {
        return try {
            val app = ApplicationUtils.getApplication() ?: return emptyList()
            val jsonContent = app.assets.open(ASSET_NAME)
                .bufferedReader()
                .use { reader -> reader.readText() }
            DeviceAccessJsonUtils
                .fromJson<List<DeviceFlowConfiguration>>(jsonContent, object : TypeToken<List<DeviceFlowConfiguration>>() {}.type)
                .orEmpty()
                .filter { !it.id.isNullOrBlank() }
        } catch (e: Exception) {
            LogUtil.e(TAG, "load $ASSET_NAME failed: ${e.message}")
            emptyList()
        }
    }

}
