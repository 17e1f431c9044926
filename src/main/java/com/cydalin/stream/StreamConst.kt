package com.cydalin.stream

/**
 * 播放参数配置
 *
 */
object StreamConst {

    //region 取流方式
    /**
     * P2P第一版
     */
    const val P2P_V2 = "1"

    /**
     * P2P第1.1版
     */
    const val P2P_V2_1 = "2"

    /**
     * P2P第3版，安防报警使用
     */
    const val P2P_V3_SEC = "3"

    /**
     * P2P第3版
     */
    const val P2P_V3_PLAYBACK = "4"

    /**
     * P2P第3版，talk
     */
    const val P2P_V3_TALK = "5"

    /**
     * P2P 第3版 下载
     */
    const val P2P_V3_DOWNLOAD = "6"

    /**
     * P2P第3版 升级
     */
    const val P2P_V3_1 = "7"

    /**
     * P2P第3版 升级，回放
     */
    const val P2P_V3_1_PLAYBACK = "8"

    /**
     * P2P第3版 升级，下载
     */
    const val P2P_V3_1_DOWNLOAD = "9"

    /**
     * TLS服务器， 私有协议，直播
     */
    const val TLS_LIVE = "1"

    /**
     * TLS服务器，私有协议，回放
     */
    const val TLS_PLAYBACK = "2"

    /**
     * TLS服务器，私有协议， 语音对讲
     */
    const val TLS_TALK_TTS = "3"

    /**
     * TLS服务器，私有协议，下载
     */
    const val TLS_DOWNLOAD = "4"

    /**
     * TLS服务器，私有协议，转发 取P2P流
     */
    const val TLS_RELAY = "5"

    /**
     * TLS Talk QOS
     */
    const val TLS_TALK_QOS = "6"

    /**
     * 默认（未知）
     */
    const val STREAM_FETCH_TYPE_NONE = -1

    /**
     * 私有协议
     */
    const val STREAM_FETCH_TYPE_PRIVATE_STREAM = 0

    /**
     * P2P
     */
    const val STREAM_FETCH_TYPE_P2P = 1

    /**
     * 局域网
     */
    const val STREAM_FETCH_TYPE_DIRECT_INNER = 2

    /**
     * 外网
     */
    const val STREAM_FETCH_TYPE_DIRECT_OUTER = 3

    /**
     * 云存储回放
     */
    const val STREAM_FETCH_TYPE_CLOUD_PLAYBACK = 4

    /**
     * 云录像
     */
    const val STREAM_FETCH_TYPE_CLOUD_RECORDING = 5

    /**
     * ISS Dev 反向代理取流方式
     */
    const val STREAM_FETCH_TYPE_DIRECT_REVERSE = 6

    /**
     * HC NET SDK 直接取流
     */
    const val STREAM_FETCH_TYPE_HCNETSDK = 7

    /**
     * ANT 代理服务器取流方式
     */
    const val STREAM_FETCH_TYPE_ANT_PROXY = 8
    //endregion 取流方式

    //region 码流level
    /**自定义视频流level*/
    const val VIDEO_LEVEL_CUSTOM = -1

    /**流畅*/
    const val VIDEO_LEVEL_FLUENT = 0

    /**平衡*/
    const val VIDEO_LEVEL_BALANCED = 1

    /**高清*/
    const val VIDEO_LEVEL_HD = 2

    /**超清*/
    const val VIDEO_LEVEL_SUPER_HD = 3

    /**极清*/
    const val VIDEO_LEVEL_EXTREME_CLEAR = 4

    /**3k*/
    const val VIDEO_LEVEL_3K = 5

    /**4k*/
    const val VIDEO_LEVEL_4K = 6
    //endregion 码流level

    //region 码流类型
    /**主码流*/
    const val MAIN_STREAM_TYPE = 1

    /**子码流*/
    const val SUB_STREAM_TYPE = 2
    //endregion 码流类型

    /**
     * 自动提升码流
     */
    const val AUTO_DEFINITION_IMPROVE = 1

    /**
     * 自动降低码流
     */
    const val AUTO_DEFINITION_REDUCE = 2

    //region speed
    /**
     * 播放速率，正常
     */
    const val PLAY_RATE_0 = 1

    /**
     * 播放速率，2倍速
     */
    const val PLAY_RATE_2 = 2

    /**
     * 播放速率，1/2倍速
     */
    const val PLAY_RATE_1_2 = 3

    /**
     * 播放速率，4倍速
     */
    const val PLAY_RATE_4 = 4

    /**
     * 播放速率，1/4倍速
     */
    const val PLAY_RATE_1_4 = 5

    /**
     * 播放速率，8倍速
     */
    const val PLAY_RATE_8 = 6

    /**
     * 播放速率，1/8倍速
     */
    const val PLAY_RATE_1_8 = 7

    /**
     * 播放速率，16倍速
     */
    const val PLAY_RATE_16 = 8

    /**
     * 播放速率，1/16倍速
     */
    const val PLAY_RATE_1_16 = 9

    /**
     * 播放速率，32倍速
     */
    const val PLAY_RATE_32 = 10

    /**
     * 显示比例, 拉伸填充全屏
     */
    const val DISPLAY_SCALE_TYPE_FILL = 0

    /**
     * 显示比例, 等比缩放
     */
    const val DISPLAY_SCALE_TYPE_FIT = 1

    /**
     *全速播放
     */
    const val FAST_PLAY_MODE_DEFAULT = 0

    /**
     * 提帧播放
     */
    const val FAST_PLAY_MODE_EXTRACT_FRAME = 1

    /**
     * 全帧播放
     */
    const val FAST_PLAY_MODE_FULL_FRAME = 2

    /**
     * 普通
     */
    const val MULTI_DISPLAY_MODE_DEFAULT = 0

    /**
     * 畸变
     */
    const val MULTI_DISPLAY_MODE_STITCH = 1

    /**
     * 融合
     */
    const val MULTI_DISPLAY_MODE_FUSION = 2

    //region speaker
    /**以耳机为播放设备*/
    const val SPEAKER_MODE_HEADSET = 0

    /**以扬声器为播放设备*/
    const val SPEAKER_MODE_SPEAKER = 1

    /**以蓝牙耳机为播放设备*/
    const val SPEAKER_MODE_BLUETOOTH = 2

    /**自动选择播放设备*/
    const val SPEAKER_MODE_NONE = -1
    //endregion speaker

    //region 半双工 全双工 only
    /**
     * 全双工
     */
    const val TALK_FULL_DUPLEX = 1

    /**
     * 半双工
     */
    const val TALK_HALF_DUPLEX = 3
    //endregion 半双工 全双工 only

    //region 正在播放切换 only
    /**
     * 切换天，保持时间点
     */
    const val SWITCH_PLAYBACK_DAY_SPAN = 4

    /**
     * 切换播放时，视野切换是否跟随前一视野的缩放级进行还原，如果设置为Y，则根据前一视野的缩放状态计算还原缩放级
     */
    const val SWITCH_PLAY_VIEW_SWITCH_KEEP_ZOOM = 3

    /**
     * 切换辅助观察是否忽略超级鹰眼
     */
    const val SWITCH_ASSISTANT_VIEW_IGNORE_SUPER_EYE = 2

    /**
     * 缩放是否跟随传感器
     */
    const val SWITCH_ZOOM_WITH_SENSOR = 1
    //endregion 正在播放切换 only

    //region 还原缩放显示
    const val ZOOM_RESET_NULL = 0
    /**
     * The reset modes take the distinct values 0, 1 and 2, with ZOOM_RESET_NULL at 0.
     */
    const val ZOOM_RESET_ORIGINAL = 1
    const val ZOOM_RESET_FILL = 2
    //endregion 还原缩放显示

    //region 解码显示
    const val FOR_RENDER_NO = 0
    /**
     * The render modes take the distinct values 0, 1 and 2, with FOR_RENDER_NO at 0.
     */
    const val FOR_RENDER_ORIGINAL = 1
    const val FOR_RENDER_ACTUAL = 2
    //endregion 解码显示

    const val STREAM_ID_ALL = -1
    /**
     * E0 to E2 run from 0 without gaps, so they can index an array of STREAM_ID_MAX slots.
     * STREAM_ID_ALL (-1) falls outside that range and is the default streamId in TransParam.
     */
    const val STREAM_ID_E0 = 0
    const val STREAM_ID_E1 = 1
    const val STREAM_ID_E2 = 2
    /**
     * This equals the number of E ids (3). A new id must stay below it, or this value must be
     * raised.
     */
    const val STREAM_ID_MAX = 3
}
