package com.cydalin.stream.listener

import android.graphics.RectF
import com.cydalin.param.model.AutoDefinitionDetectParam
import com.cydalin.param.model.PlayDisplayInfo

/**
 * Playback callbacks layered on StreamListener. Every method has an empty default body, so an
 * implementation overrides only the events it needs, and events it does not override are dropped
 * without notice. onPlayDisplay is overloaded: one form carries raw stream bytes with width and
 * height, the other a PlayDisplayInfo. The param of onAutoDefinitionDetect is nullable, so
 * overrides must handle null.
 */
interface PlayListener : StreamListener {

    /**
     * 播放中视频显示状态监听(是否全屏显示视频)
     *
     * @param streamId 流id
     * @param allDisplay 是否全屏显示视频
     */
    fun onVideoDisplay(streamId: Int, allDisplay: Boolean) {}

    /**
     * 流状态改变
     */
    fun onStreamStateChange(stream0: Boolean, stream1: Boolean, stream2: Boolean) {}

    /**
     * 设置视频格式信息
     *
     * @param data      码流数据
     * @param width     码流宽
     * @param height    码流高
     */
    fun onPlayDisplay(data: ByteArray, width: Int, height: Int) {}

    /**
     * 设置视频格式信息
     *
     * @param displayInfo 视频显示信息
     */
    fun onPlayDisplay(displayInfo: PlayDisplayInfo) {}

    /**
     * 返回当前播放的视频宽高信息
     *
     * @param width 返回视频宽
     * @param height 返回视频高
     */
    fun onVideoSizeChange(streamId: Int, width: Int, height: Int) {}

    /**
     * 捕获JPEG事件监听
     *
     * @param streamId  流id
     * @param filePath  抓图JPEG保存文件路径
     */
    fun onCaptureOnStop(streamId: Int, filePath: String) {}

    /**
     * 返回当前seek操作耗时完成
     */
    fun onSeekStop(result: Int){}

    /**
     * 开始正在seek
     */
    fun onSeekPlaying(){}

    /**
     * 开始触发seek操作
     */
    fun onSeekStart(seekTime: Long){}

    /**
     * 获取延迟流延时结果
     */
    fun onPlayDelay(delayTime: Float) {}

    /**
     * 获取当前播放输出的帧率和码率
     */
    fun onPlayInfo(playInfo: String){}

    /**
     * 是否触发了I帧恢复
     */
    fun onCloudIFrameChange(){}

    /**
     * 流取流类型回调
     */
    fun onStreamFetchTypeChange(streamFetchType: Int) {}

    /**
     * 放大回调
     */
    fun onZoomScale(playId: Int, scale: Float) {}

    /**
     * 窗口最大放大尺寸
     */
    fun onZoomRect(playId: Int, rect: RectF) {}

    /**
     * 播放附加信息事件
     */
    fun onPlayAdditionalInfo(streamId: Int, info: PlayAdditionalInfo) {}

    /**
     * 自动码率切换结果
     */
    fun onAutoDefinitionDetect(autoDefinitionValue: Int, param: AutoDefinitionDetectParam?) {}
}
