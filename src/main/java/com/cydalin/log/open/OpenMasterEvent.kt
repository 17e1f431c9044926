/*
 * Holds one playback report record for Gson serialization. It adds stream, quality, timing and
 * error fields on top of the identity fields that OpenSdkEvent fills at construction.
 */
package com.cydalin.log.open

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class OpenMasterEvent : OpenSdkEvent(), Cloneable {

    /**
     * 播放的systemName，必填参数
     */
    var systemName: String? = "opensdk_mobile_play_main"

    /**
     * 播放的设备序列号，必填参数
     */
    var serial: String = ""

    /**
     * 播放通道，默认0表示未知或者其它类型
     */
    var channel: Int = 0

    /**
     * playUrl播放方式，必填参数
     * 1: playUrl
     * 2: 账号密码
     * 3: deviceToken
     * 4: streamToken
     */
    var plTp: Int = 1

    /**
     * 清晰度，为0表示此值非正常值
     */
    var vdLv: Int = 0

    /**
     * 码流加密，为0时上报
     */
    var enc: Int = 0

    /**
     * 播放耗时，单位毫秒，-1：播放出错
     */
    var cost: Long = 0

    /**
     * 错误码
     */
    var errCd: Int = 0

    /**
     * 播放开始时间戳
     */
    @SerializedName("start_t")
    var startTime: Long = 0

    /**
     * 播放结束时间戳
     */
    @SerializedName("stop_t")
    var stopTime: Long = 0

    /**
     * 播放结束时间
     */
    var time: String = ""

    /**
     * 是否支持音视频同步
     */
    var sync: Int = 0

    /**
     * 操作ID，身份标识，eg:userId
     */
    var opId: String = ""

    /**
     * Object.clone makes a shallow field copy because the class implements Cloneable and
     * OpenSdkEvent does not override clone. The cast holds because that copy keeps the runtime
     * type.
     */
    public override fun clone(): OpenMasterEvent {
        return super.clone() as OpenMasterEvent
    }
}
