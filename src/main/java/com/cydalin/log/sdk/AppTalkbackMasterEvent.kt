/*
 * Talkback report event with a fixed systemName: clear resets the parent's fields and then sn and
 * connectedTime, and clone returns a typed copy through the parent's clone.
 */
package com.cydalin.log.sdk

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class AppTalkbackMasterEvent : StreamMasterEvent() {
    val systemName: String = "app_video_talkback_main"

    /**
     * 连接的设备序列号，必填参数
     */
    var sn: String = ""

    /**
     * 监听接通的耗时，单位毫秒，-1：表示播放出错
     */
    @SerializedName("connected_t")
    var connectedTime: Long = 0

    /**
     * 清除播放时的一些多路参数
     */
    override fun clear() {
        super.clear()
        sn = ""
        connectedTime = 0
    }

    public override fun clone(): AppTalkbackMasterEvent {
        return super.clone() as AppTalkbackMasterEvent
    }
}
