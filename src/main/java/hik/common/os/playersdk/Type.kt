/*
 * Holds the integer codes the player SDK passes around for play sources, channels, stream data,
 * playback state and speed, fisheye correction, operations, packet types, render overlays,
 * transport, cloud and record categories and stream-fetch modes. The object has no state; every
 * member is a compile-time constant or an annotation. Most groups pair their constants with an
 * @IntDef annotation so Android lint can flag an annotated Int that is not one of the listed
 * values. Values are codes, not quantities, and several groups start at -1 or have gaps.
 * FrameAnalyze compares native packet types against the packet group, and PacketInfo tags its
 * packetType with @PACKET.
 */
package hik.common.os.playersdk

import androidx.annotation.IntDef

/**
 *    播放相关的类型标识
 */
object Type {
    //播放回放、视频源的信息类型
    @IntDef(
        PLAY_LIVE_VIEW,
        PLAY_DEVICE_PLAYBACK,
        PLAY_CLOUD_PLAYBACK
    )
    annotation class PLAY


    const val PLAY_LIVE_VIEW = 0 //实时预览

    const val PLAY_DEVICE_PLAYBACK = 1 //设备回放
    const val PLAY_CLOUD_PLAYBACK = 2 //云回放

    /**
     * 通道类型
     */
    @IntDef(CHANNEL_ANALOG, CHANNEL_ZERO, CHANNEL_DIGIT)
    @Retention(AnnotationRetention.BINARY)
    annotation class Channel
    //模拟通道
    const val CHANNEL_ANALOG = 0
    //零通道
    const val CHANNEL_ZERO = 1
    //数字通道
    const val CHANNEL_DIGIT = 2

    /**
     * STREAM_DATA_TYPE_STD_IFRAME is 14 rather than 6, so code that treats the stream data codes
     * as a contiguous 1 to 6 range would miss it.
     */
    @IntDef(
        STREAM_DATA_TYPE_HEAD,
        STREAM_DATA_TYPE_DATA,
        STREAM_DATA_TYPE_AUDIO,
        STREAM_DATA_TYPE_STD_VIDEODATA,
        STREAM_DATA_TYPE_STD_AUDIODATA,
        STREAM_DATA_TYPE_STD_IFRAME
    )
    annotation class StreamData

    //文件头
    const val STREAM_DATA_TYPE_HEAD = 1
    //码流数据
    const val STREAM_DATA_TYPE_DATA = 2
    //音频数据
    const val STREAM_DATA_TYPE_AUDIO = 3
    //使用标准的解封装处理后的视频数据
    const val STREAM_DATA_TYPE_STD_VIDEODATA = 4
    //使用标准的解封装处理后的音频数据
    const val STREAM_DATA_TYPE_STD_AUDIODATA = 5
    //使用标准的解封装处理后的视频数据,视频为I帧
    const val STREAM_DATA_TYPE_STD_IFRAME = 14

    //设备播放前的状态
    @IntDef(
        PLAY_STATUS_STOPPED,
        PLAY_STATUS_LOADING,
        PLAY_STATUS_PLAYING,
        PLAY_STATUS_PAUSE
    )
    /**
     * The four states run 0 to 3 with STOPPED at 0, so a zero-valued status reads as stopped.
     */
    annotation class PlayStatus

    const val PLAY_STATUS_STOPPED = 0 //停止
    const val PLAY_STATUS_LOADING = 1 //加载
    const val PLAY_STATUS_PLAYING = 2 //播放中
    const val PLAY_STATUS_PAUSE = 3 //暂停

    //回放的倍速
    @IntDef(
        PLAYBACK_SPEED_1,
        PLAYBACK_SPEED_2,
        PLAYBACK_SPEED_1_2,
        PLAYBACK_SPEED_4,
        PLAYBACK_SPEED_1_4,
        PLAYBACK_SPEED_8,
        PLAYBACK_SPEED_1_8,
        PLAYBACK_SPEED_16,
        PLAYBACK_SPEED_1_16,
        PLAYBACK_SPEED_32

    )
    /**
     * BINARY retention keeps the annotation in the class file, where lint can see it, but does not
     * expose it through reflection at runtime.
     */
    @Retention(
        AnnotationRetention.BINARY
    )
    /**
     * Speed values are ordinal codes, not multipliers: faster and slower rates alternate, so
     * PLAYBACK_SPEED_1_2 is 3 and means half speed while PLAYBACK_SPEED_4 is 4, and a code cannot
     * be used as a rate without mapping it through these names.
     */
    annotation class PlaybackSpeed

    //完整速度
    const val PLAYBACK_SPEED_1 = 1
    //2倍速
    const val PLAYBACK_SPEED_2 = 2
    //1/2倍速
    const val PLAYBACK_SPEED_1_2 = 3
    //4倍速
    const val PLAYBACK_SPEED_4 = 4
    //1/4倍速
    const val PLAYBACK_SPEED_1_4 = 5
    //8倍速
    const val PLAYBACK_SPEED_8 = 6
    //1/8倍速
    const val PLAYBACK_SPEED_1_8 = 7
    //16倍速
    const val PLAYBACK_SPEED_16 = 8
    //1/16倍速
    const val PLAYBACK_SPEED_1_16 = 9
    //32倍速
    const val PLAYBACK_SPEED_32 = 10

    //码流类型
    //主码流
    const val IP_STREAM_MAIN = 0x00
    //子码流
    const val IP_STREAM_SUB = 0x01
    //第三码流
    const val IP_STREAM_THREE = 0x02
    //第四码流
    const val IP_STREAM_FOUR = 0x03

    /**
     * Correction modes 0 to 11 are contiguous, but FEC_CORRECT_EMIELLIPSE_FOV is 20 and
     * FEC_CORRECT_PTZ is 32767, so the set has gaps and cannot be treated as an index range.
     */
    @IntDef(
        FEC_CORRECT_4PTZ,
        FEC_CORRECT_180,
        FEC_CORRECT_360,
        FEC_CORRECT_LAT,
        FEC_CORRECT_SEM,
        FEC_CORRECT_CYC,
        FEC_CORRECT_PLA,
        FEC_CORRECT_CYC_SPL,
        FEC_CORRECT_ARC,
        FEC_CORRECT_ARC_VERTICAL,
        FEC_CORRECT_PANOSPHERE,
        FEC_ORIGINAL,
        FEC_CORRECT_PTZ,
        FEC_CORRECT_EMIELLIPSE_FOV
    )
    @Retention(
        AnnotationRetention.BINARY
    )
    annotation class FishEyeCorrect

    //PTZ 四画面模式
    const val FEC_CORRECT_4PTZ = 0

    //180度全景模式
    const val FEC_CORRECT_180 = 1
    //360度全景模式
    const val FEC_CORRECT_360 = 2
    //LatLon模式
    const val FEC_CORRECT_LAT = 3
    //Semisphere模式
    const val FEC_CORRECT_SEM = 4
    //静态Cylinder模式
    const val FEC_CORRECT_CYC = 5
    //Plane模式
    const val FEC_CORRECT_PLA = 6
    //鱼眼分割裁切模式
    const val FEC_CORRECT_CYC_SPL = 7
    //静态Arc模式
    const val FEC_CORRECT_ARC = 8
    //静态Arc竖屏模式
    const val FEC_CORRECT_ARC_VERTICAL = 9
    //静态Panosphere模式
    const val FEC_CORRECT_PANOSPHERE = 10
    //原始画面模式
    const val FEC_ORIGINAL = 11
    //4路PTZ电子矫正模式
    const val FEC_CORRECT_PTZ = 32767
    //自适应视场角FOV图像长短径调节
    const val FEC_CORRECT_EMIELLIPSE_FOV = 20

    @IntDef(FEC_PLACE_NULL, FEC_PLACE_WALL, FEC_PLACE_FLOOR, FEC_PLACE_CEILING)
    @Retention(
        AnnotationRetention.BINARY
    )
    /**
     * FEC_PLACE_NULL is 0 and marks an unsupported mount, so a zero placement means no usable
     * mounting rather than a default one.
     */
    annotation class FishEyePlace

    //不支持的鱼眼摄像头安装方式
    const val FEC_PLACE_NULL = 0
    //墙装鱼眼摄像头安装方式
    const val FEC_PLACE_WALL = 1
    //地装鱼眼摄像头安装方式
    const val FEC_PLACE_FLOOR = 2
    //顶装鱼眼摄像头安装方式
    const val FEC_PLACE_CEILING = 3

    @IntDef(
        OP_PLAY,
        OP_RECORD,
        OP_VOICE_TALK,
        OP_SNAPSHOT,
        OP_PAUSE,
        OP_RESUME,
        OP_CHANGE_STREAM,
        OP_CHANGE_SPEED,
        OP_TRANS_FILE,
        OP_VOICE_TALK,
        OP_FISH_EYE_CORRECT,
        OP_SEEK,
        OP_CHANGE_VIDEO_LEVEL,
        OP_OTHER
    )
    @Retention(
        AnnotationRetention.BINARY
    )
    /**
     * OP_OTHER is 999, apart from the contiguous operation codes 0 to 11, so a range check over 0
     * to 11 does not cover it.
     */
    annotation class Operate

    //播放
    const val OP_PLAY = 0
    //录像
    const val OP_RECORD = 1
    //对讲
    const val OP_VOICE_TALK = 2
    //抓图
    const val OP_SNAPSHOT = 3
    //暂停
    const val OP_PAUSE = 4
    //恢复
    const val OP_RESUME = 5
    //码流切换
    const val OP_CHANGE_STREAM = 6
    //速度切换
    const val OP_CHANGE_SPEED = 7
    //文件转换
    const val OP_TRANS_FILE = 8
    //鱼眼矫正变化
    const val OP_FISH_EYE_CORRECT = 9
    //seek 操作
    const val OP_SEEK = 10
    //视频级别切换
    const val OP_CHANGE_VIDEO_LEVEL = 11
    //其他（抛出异常或者逻辑状态清理）
    const val OP_OTHER = 999

    @IntDef(
        HIK_H264_E_FRAME,
        VIDEO_I_FRAME,
        VIDEO_B_FRAME,
        VIDEO_P_FRAME,
        AUDIO_PACKET,
        PRIVT_PACKET
    )
    annotation class PACKET

    //H264 E帧
    const val HIK_H264_E_FRAME = 64
    //视频I帧
    const val VIDEO_I_FRAME = 1
    //视频B帧
    const val VIDEO_B_FRAME = 2
    //视频P帧
    const val VIDEO_P_FRAME = 3
    //音频包
    const val AUDIO_PACKET = 10
    //私有类型帧
    const val PRIVT_PACKET = 11
    //视频文件的头数据
    const val FILE_HEAD = 0

    @IntDef(
        TRANS_FORMAT_PS,
        TRANS_FORMAT_MP4,
        TRANS_FORMAT_NO
    )
    @Retention(
        AnnotationRetention.BINARY
    )
    annotation class TransFormat

    //私有的文件格式
    const val TRANS_FORMAT_PS = 0
    //MP4格式
    const val TRANS_FORMAT_MP4 = 1
    //不需要转换
    const val TRANS_FORMAT_NO = 2

    const val STREAM_LIMIT = 4

    //错误类型
    const val ERROR_SECRET_KEY_INVALID = 1
    /**
     * The error codes go 1, 2, 3, 4, 6, 7, 8, so no constant here uses 5.
     */
    const val ERROR_TIME_OUT = 2
    const val ERROR_STATUS_WRONG = 3
    const val ERROR_STREAM_BROKEN = 4
    const val ERROR_TASK_OVER_LIMIT = 6
    /**
     * The head and data time-outs (7 and 8) have their own codes apart from ERROR_TIME_OUT (2), so
     * a handler matching only 2 does not catch them.
     */
    const val ERROR_STREAM_HEAD_TIME_OUT = 7
    const val ERROR_STREAM_DATA_TIME_OUT = 8

    const val OPEN_DEVICE_P2P_CONNECT = 3


    @IntDef(
        RENDER_FIRE_DETECT,
        RENDER_TEM,
        RENDER_ADD_OSD,
        RENDER_ADD_PIC,
        RENDER_ADD_POS,
        RENDER_ANA_INTEL_DATA,
        RENDER_MD
    )
    @Retention(
        AnnotationRetention.BINARY
    )
    /**
     * Each render type is one distinct bit (1, 2, 4, 8, 16, 32, 64), so several can be ORed into
     * one Int and tested with a bitwise AND; for example RENDER_TEM or RENDER_ADD_OSD gives 96,
     * and 96 and 32 is non-zero.
     */
    annotation class RENDER


    //消防热图显示
    const val RENDER_FIRE_DETECT = 16
    //测温数据显示
    const val RENDER_TEM = 32
    //添加OSD
    const val RENDER_ADD_OSD = 64
    //添加自定义图片
    const val RENDER_ADD_PIC = 8
    //添加自定义位置
    const val RENDER_ADD_POS = 4
    //多光谱信息,远程回放包含人车框
    const val RENDER_ANA_INTEL_DATA = 1
    //监控psp的移动侦测,叠加矩形框信息
    const val RENDER_MD = 2

    @IntDef(RENDER_SUB_TEM_REGION_BOX, RENDER_SUB_TEM_REGION_LINE, RENDER_SUB_TEM_REGION_POINT)
    @Retention(
        AnnotationRetention.BINARY
    )
    /**
     * Box, line and point are bits 1, 2 and 4, so all three together make 7.
     */
    annotation class RENDER_SUB_TEM

    //测温框
    const val RENDER_SUB_TEM_REGION_BOX = 1
    //测温线
    const val RENDER_SUB_TEM_REGION_LINE = 2
    //测温点
    const val RENDER_SUB_TEM_REGION_POINT = 4

    @IntDef(
        RENDER_SUB_FIRE_FRAME_DIS,
        RENDER_SUB_FIRE_MAX_TEMP,
        RENDER_SUB_FIRE_MAX_TEMP_POSITION,
        RENDER_SUB_FIRE_DISTANCE
    )
    @Retention(
        AnnotationRetention.BINARY
    )
    /**
     * The four fire overlay switches are bits 1, 2, 4 and 8; for example 1 or 2 or 8 gives 11,
     * which turns on the hot-spot frame, the temperature and the distance but not the
     * max-temperature position.
     */
    annotation class RENDER_SUB_FIRE

    //是否框选热点
    const val RENDER_SUB_FIRE_FRAME_DIS = 1
    //是否显示温度
    const val RENDER_SUB_FIRE_MAX_TEMP = 2
    //是否显示最大值位置
    const val RENDER_SUB_FIRE_MAX_TEMP_POSITION = 4
    //是否显示距离
    const val RENDER_SUB_FIRE_DISTANCE = 8

    //硬解码策略
    //尝试硬解码,当硬解码失败时,调用软解码
    const val HARD_DECODE_FIRST = 1
    //硬解码解码失败,不再调用为软解码,即强制硬解
    const val HARD_DECODE_FORCE = 2

    /**
     * evz 视频清晰度
     */
    @IntDef(
        EVZ_STREAM_LOW,
        EVZ_STREAM_MID,
        EVZ_STREAM_HIGH,
        EVZ_STREAM_SUPER_HIGH,
        EVZ_STREAM_ULTRA_HIGH
    )
    @Retention(
        AnnotationRetention.BINARY
    )
    /**
     * Levels rise with the value, from 0 for the smoothest stream to 4 for 4K, so comparing two
     * codes with < orders them by clarity.
     */
    annotation class EvzVideoLevel

    //流畅
    const val EVZ_STREAM_LOW = 0
    //标清
    const val EVZ_STREAM_MID = 1
    //高清
    const val EVZ_STREAM_HIGH = 2
    //超清
    const val EVZ_STREAM_SUPER_HIGH = 3
    //4k 超高清
    const val EVZ_STREAM_ULTRA_HIGH = 4

    /**
     * ip 视频清晰度
     */
    @IntDef(IP_STREAM_MAIN, IP_STREAM_SUB)
    @Retention(
        AnnotationRetention.BINARY
    )
    /**
     * Reuses IP_STREAM_MAIN (0) and IP_STREAM_SUB (1) from above; the third and fourth stream
     * codes are left out, so only main and sub count as clarity levels.
     */
    annotation class IPVideoLevel

    /**
     * 传输模式
     */
    @IntDef(TRANS_MODE_AUTO, TRANS_MODE_TCP, TRANS_MODE_UDP)
    @Retention(
        AnnotationRetention.BINARY
    )
    annotation class TransMode

    /**
     * AUTO is -1, so 0 already means TCP, and a zero-valued mode selects TCP rather than automatic
     * choice.
     */
    const val TRANS_MODE_AUTO = -1
    const val TRANS_MODE_TCP = 0
    const val TRANS_MODE_UDP = 1
    const val TRANS_MODE_MULTICAST = 2
    const val TRANS_MODE_RTP = 3
    const val TRANS_MODE_RTP_RTSP = 4
    const val TRANS_MODE_RTP_HTTP = 5
    const val TRANS_MODE_HRUDP = 6
    const val TRANS_MODE_RTP_HTTPS = 7
    const val TRANS_MODE_NPQ = 8

    @IntDef(NETSDK_PROTO_PRIVATE, NETSDK_PROTO_RTSP)
    @Retention(
        AnnotationRetention.BINARY
    )
    annotation class NetSdkProto
    //设备网络代理协议私有
    const val NETSDK_PROTO_PRIVATE = 0
    //设备网络代理协议Rtsp
    const val NETSDK_PROTO_RTSP = 1

    /**
     * 云存储的录像类型
     */
    @IntDef(CLOUD_RECORD_ALL, CLOUD_RECORD_CONTINUOUS, CLOUD_RECORD_ACTIVITY)
    @Retention(
        AnnotationRetention.BINARY
    )
    /**
     * ALL is -1 and the specific types start at 1, so no cloud record code is 0.
     */
    annotation class CloudRecord

    //搜索全部录像
    const val CLOUD_RECORD_ALL = -1
    //搜索连续录像
    const val CLOUD_RECORD_CONTINUOUS = 1
    //搜索活动录像
    const val CLOUD_RECORD_ACTIVITY = 2

    /**
     * 云存储的业务类型
     */
    @IntDef(
        CLOUD_BUSINESS_STORAGE,
        CLOUD_BUSINESS_DISK,
        CLOUD_BUSINESS_RECYCLE_BIN,
        CLOUD_BUSINESS_MEMORIES,
        CLOUD_BUSINESS_DAY_REVIEW
    )
    @Retention(
        AnnotationRetention.BINARY
    )
    annotation class CloudBusiness

    //云存储网络库
    const val CLOUD_BUSINESS_STORAGE = 0
    //云网盘
    const val CLOUD_BUSINESS_DISK = 1
    //回收站
    const val CLOUD_BUSINESS_RECYCLE_BIN = 2
    //回忆
    const val CLOUD_BUSINESS_MEMORIES = 3
    //日回顾
    const val CLOUD_BUSINESS_DAY_REVIEW = 4


    /**
     * 传统回播的录像类型
     */
    @IntDef(RECORD_TRAD_ALL, RECORD_TRAD_TIME, RECORD_TRAD_EVENT)
    @Retention(
        AnnotationRetention.BINARY
    )
    annotation class Record
    //全部
    const val RECORD_TRAD_ALL = 0
    //普通
    const val RECORD_TRAD_TIME = 1
    //事件
    const val RECORD_TRAD_EVENT = 2

    /**
     * 混合云回播的录像类型
     */
    @IntDef(RECORD_HYBRID_MAIN, RECORD_HYBRID_BACKUP, RECORD_HYBRID_CENTER)
    annotation class SdkSwitch
    //主开关
    const val RECORD_HYBRID_MAIN = 100
    //备开关
    const val RECORD_HYBRID_BACKUP = 101
    //中心开关
    const val RECORD_HYBRID_CENTER = 102

    //车辆检测
    const val RECORD_EVENT_CAR = 3
    //人脸检测
    const val RECORD_EVENT_PEOPLE = 4
    //自动压缩
    const val RECORD_COMPRESS_AUTO = 5
    //定时压缩
    const val RECORD_COMPRESS_TIMING = 6
    //手动压缩
    const val RECORD_COMPRESS_MANUAL = 7

    @IntDef(FSTREAM_NONE, FSTREAM_P2P, FSTREAM_DIRECT_INNER, FSTREAM_DIRECT_OUTER, FSTREAM_CLOUD_PLAYBACK, FSTREAM_CLOUD_RECORDING, FSTREAM_DIRECT_REVERSE, FSTREAM_HCNETSDK, FSTREAM_PRIVATE_STREAM)
    @Retention(
        AnnotationRetention.BINARY
    )
    /**
     * Lists all nine fetch modes, including FSTREAM_PRIVATE_STREAM, which is declared beside the
     * P2P mode, and FSTREAM_NONE (-1), the value with no effect.
     */
    annotation class FetchStream
    //不起作用的值
    const val FSTREAM_NONE = -1

    /*P2P模式的拉流方式*/
    const val FSTREAM_P2P = 1
    /**
     * PRIVATE_STREAM takes 0, so a zero-valued fetch mode selects private streaming, and "no mode"
     * has to be written as FSTREAM_NONE.
     */
    const val FSTREAM_PRIVATE_STREAM = 0
    /*云播模式的拉流方式*/
    const val FSTREAM_DIRECT_INNER = 2
    const val FSTREAM_DIRECT_OUTER = 3

    /*设备播放模式的拉流方式*/
    const val FSTREAM_CLOUD_PLAYBACK = 4 //云播模式,设备回放
    const val FSTREAM_CLOUD_RECORDING = 5 //云播模式,设备预览

    /*反向代理,设备播放模式的拉流方式*/
    const val FSTREAM_DIRECT_REVERSE = 6 //直播

    /*HCNETSDK openSDK*/
    const val FSTREAM_HCNETSDK = 7

}
