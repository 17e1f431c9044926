package com.cydalin.log.sdk

import androidx.annotation.Keep

/**
 * The master event of a session that renders video (live play, playback).
 */
@Keep
open class PlayMasterEvent : StreamMasterEvent() {

    /**
     * 播放窗口绑定时间戳（加载中首次设置有效画面的时间）
     */
    var windowTime: Long = 0

    override fun clear() {
        super.clear()
        windowTime = 0
    }

    public override fun clone(): PlayMasterEvent {
        return super.clone() as PlayMasterEvent
    }
}
