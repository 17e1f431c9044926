package hik.common.os.alarm.util

import app.serial.model.b

/**
 * OTAP 请求使用的 Json 配置
 */
internal val OtapJson = ezpm.pm.b(b.d) {
    this.c = true
    this.a = true
    this.b = false
}

/**
 * 本地缓存使用的 Json 配置，基于 [OtapJson]
 */
internal val AlarmCacheJson = ezpm.pm.b(OtapJson) {
    this.c = true
    // a is switched off here. c repeats the value OtapJson already sets.
    this.a = false
}
