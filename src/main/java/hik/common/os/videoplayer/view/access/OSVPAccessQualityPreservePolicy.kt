package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.model.IOSVPPlayResource

import java.util.concurrent.ConcurrentHashMap

/**
 * 门禁窗口码流类型保持策略。
 *
 * 缓存策略：以 resource.uuid() 为 key 存储用户选择的码流类型。
 */
internal object OSVPAccessQualityPreservePolicy {

    /**
     * Keyed by resource uuid. The concurrent map lets save, lookup and clear run from several
     * threads. An entry stays until it is cleared for that resource or by clearAll.
     */
    private val userStreamTypeCache = ConcurrentHashMap<String, Int>()

    /**
     * 清除指定 resource 的码流类型缓存。
     */
    fun clearUserStreamType(resource: IOSVPPlayResource?) {
        resource?.uuid()?.let { userStreamTypeCache.remove(it) }
    }

    /**
     * 查询保持策略决定的有效码流类型。
     *
     * 优先级：
     * 1. 当前 resource 的 PROPERTY_STREAM_TYPE（如果已有值则使用）
     * 2. 用户之前主动选择的码流类型缓存
     * 3. 传入的当前码流类型，否则为默认值 1
     *
     * @param resource 待播放的 resource
     * @param currentStreamType 当前解析出的码流类型（可能为 null）
     * @return 应该使用的码流类型
     */
    fun getPreservedStreamType(resource: IOSVPPlayResource?, currentStreamType: Int?): Int {
        // Without a resource there is no uuid to look up, so only the caller's value or the
        // default 1 applies.
        if (resource == null) return currentStreamType ?: 1

        // 优先使用 resource 已持久化的类型
        val savedType = resource.getProperty("PROPERTY_STREAM_TYPE") as? Int
        // A stored property wins even over a later user choice in the cache. A property value that
        // is not an Int is ignored.
        if (savedType != null) {
            return savedType
        }

        // 其次使用用户之前选择的码流类型
        val cachedType = resource.uuid()?.let { userStreamTypeCache[it] }
        if (cachedType != null) {
            return cachedType
        }

        // 都无则使用当前码流类型或默认值
        return currentStreamType ?: 1
    }

    /**
     * 保存用户画质选择到缓存。
     */
    fun saveUserStreamType(resource: IOSVPPlayResource?, streamType: Int) {
        // Resources whose uuid is null are never cached.
        resource?.uuid()?.let { userStreamTypeCache[it] = streamType }
    }

    /**
     * 是否跳过 switchForceLowQuality 的强制低画质。
     */
    fun shouldSkipForceLowQuality(): Boolean {
        // 门禁场景始终跳过强制低画质
        return true
    }

    /**
     * 清空缓存。
     */
    fun clearAll() {
        userStreamTypeCache.clear()
    }
}
