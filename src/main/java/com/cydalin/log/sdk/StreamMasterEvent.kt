package com.cydalin.log.sdk

import androidx.annotation.Keep
import com.cydalin.utils.JsonUtils
import com.google.gson.JsonObject

/**
 * The master event of one stream session (live play, playback, talkback, download), reported
 * once when the session ends. The cores fill it while the stream runs and clear it before the
 * next start.
 */
@Keep
open class StreamMasterEvent : Cloneable {

    /**
     * 流程开始时间戳
     */
    var startTime: Long = 0

    /**
     * 流程结束时间戳
     */
    var stopTime: Long = 0

    /**
     * 设备型号
     */
    var model: String = ""

    /**
     * 设备版本
     */
    var deviceVersion: String = ""

    /**
     * 播放链路id
     */
    var traceId: String = ""

    /**
     * Extra report fields of the caller and the source. They are not a field of the event
     * itself: [toJsonObject] merges them in.
     */
    @Transient
    var extFields: JsonObject? = null

    /**
     * 清除播放时的一些多路参数
     */
    open fun clear() {
        startTime = 0
        stopTime = 0
        model = ""
        deviceVersion = ""
        traceId = ""
        extFields = null
    }

    /**
     * The event's own fields, with [extFields] added (an ext field of the same name wins).
     */
    fun toJsonObject(): JsonObject {
        return JsonUtils.combineJsonObject(JsonUtils.toJsonObject(this), extFields)!!
    }

    public override fun clone(): StreamMasterEvent {
        return super.clone() as StreamMasterEvent
    }
}
