package hik.common.os.alarm.util

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * OTAP 请求使用的 Json 配置
 */
internal val otapJson = Json(Json.Default) { configureOtapJson(this) }

/**
 * 本地缓存使用的 Json 配置，基于 [otapJson]
 */
internal val alarmCacheJson = Json(otapJson) { configureAlarmCacheJson(this) }

/** The settings of [otapJson]. */
fun configureOtapJson(builder: JsonBuilder) {
    builder.ignoreUnknownKeys = true
    builder.encodeDefaults = true
    builder.explicitNulls = false
}

/** The settings [alarmCacheJson] puts over those of [otapJson]. */
fun configureAlarmCacheJson(builder: JsonBuilder) {
    builder.ignoreUnknownKeys = true
    // encodeDefaults is switched off here. ignoreUnknownKeys repeats the value otapJson already sets.
    builder.encodeDefaults = false
}
