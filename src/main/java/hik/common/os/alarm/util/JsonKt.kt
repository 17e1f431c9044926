package hik.common.os.alarm.util

import kotlinx.serialization.json.Json as b

/**
 * OTAP 请求使用的 Json 配置
 */
internal val otapJson = b(b.Default) {
    this.ignoreUnknownKeys = true
    this.encodeDefaults = true
    this.explicitNulls = false
}

/**
 * 本地缓存使用的 Json 配置，基于 [otapJson]
 */
internal val alarmCacheJson = b(otapJson) {
    this.ignoreUnknownKeys = true
    // encodeDefaults is switched off here. ignoreUnknownKeys repeats the value otapJson already sets.
    this.encodeDefaults = false
}
