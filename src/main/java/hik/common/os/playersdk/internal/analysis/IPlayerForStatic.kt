package hik.common.os.playersdk.internal.analysis

import hik.common.os.playersdk.Type

/**
 * 用于播放器到统计层屏蔽内部差异的接口
 */
interface IPlayerForStatic {

    // 设备序列号
    val deviceSerial: String

    // 通道号
    val channelNo: Int

    // 播放类型
    @get:Type.FetchStream
    val fetchStreamType: Int

    // 本地播放
    val isLocal: Boolean

    // 云视频播放
    val isCloudPlayback: Boolean

    // 是否开放平台设备
    val isOpenDevice: Boolean

    // 是否直播
    val isPreview: Boolean

}
