/*
 * Gathers the video player's shared constants: client kinds, stream qualities, play and talk
 * states, storage kinds, property keys, record and event search states, operation codes, playback
 * speeds, abilities, permissions, play types and component ids. Many groups come with an androidx
 * @IntDef or @StringDef annotation class, so lint can flag literals outside the set wherever a
 * parameter or field carries that annotation. Some groups are single-bit flags that also have an
 * ALL mask. Others are plain sequential ids that only make sense compared for equality.
 */
package hik.common.os.videoplayer.constant

import androidx.annotation.IntDef
import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Members of this object are reached as OSVPConstant.NAME with no instance. Every const val is
 * inlined at its use site, so a changed number reaches dependent modules only after they
 * recompile.
 */
object OSVPConstant {

    //操作方类型
    const val CLIENT_HCP = "HCP"
    const val CLIENT_HPP = "HPP"
    const val CLIENT_HCB = "HCB"
    @StringDef(CLIENT_HCB, CLIENT_HCP, CLIENT_HPP)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ClientType

    //播放方式，主码流，辅码流
    const val STREAM_HD = 1
    /**
     * Stream qualities are single bits (1, 2, 4, 8, 0x10), so several can share one Int mask
     * without colliding.
     */
    const val STREAM_SD = 2
    const val STREAM_FLUENT = 4
    const val STREAM_ULTRA_HD = 8
    const val STREAM_SUPER_HD = 0x10
    /**
     * STREAM_ALL = 0x1f = 1 or 2 or 4 or 8 or 16 = 31, every quality bit set. For example, (mask
     * and STREAM_SD) != 0 tests for one quality.
     */
    const val STREAM_ALL = 0x1f
    @IntDef(STREAM_HD, STREAM_SD, STREAM_FLUENT,STREAM_ULTRA_HD,STREAM_SUPER_HD)
    @Retention(AnnotationRetention.SOURCE)
    annotation class StreamType

    //播放状态
    const val IDLE = 0
    /**
     * Play states are consecutive ids, not bits. Or-ing two of them yields another state's value
     * (STARTING or PLAYING = 1 or 2 = 3 = STOPPED), so they suit equality checks only.
     */
    const val STARTING = 1
    const val PLAYING = 2
    const val STOPPED = 3
    const val PAUSED = 4
    const val FAILED = 5
    const val RESUMING = 6
    @IntDef(IDLE, STARTING, PLAYING, STOPPED, PAUSED, FAILED, RESUMING)
    @Retention(AnnotationRetention.SOURCE)
    annotation class PlayState

    //画面模式
    @IntDef(STREAM_HD, STREAM_SD)
    @Retention(AnnotationRetention.SOURCE)
    annotation class PlayMode

    //存储类型
    const val STORAGE_LOCAL = 1
    const val STORAGE_CLOUD = 2
    /**
     * STORAGE_ALL = 3 = STORAGE_LOCAL or STORAGE_CLOUD (1 or 2), so the two storage kinds also
     * work as bits of one mask.
     */
    const val STORAGE_ALL = 3
    @IntDef(STORAGE_LOCAL, STORAGE_CLOUD, STORAGE_ALL)
    @Retention(AnnotationRetention.SOURCE)
    annotation class StorageType

    /**
     * Each property key string equals its own constant name.
     */
    const val PROPERTY_STORAGE = "PROPERTY_STORAGE"

    //码流类型属性key。注意：这个是供上层用的key
    const val PROPERTY_STREAM_TYPE = "PROPERTY_STREAM_TYPE"

    const val PROPERTY_LAST_ONLINE_TIME = "PROPERTY_LAST_ONLINE_TIME"

    //是否已查看 ptrz 解锁红点
    const val PROPERTY_PTRZ_UNLOCK_VIEWED = "PROPERTY_PTRZ_UNLOCK_VIEWED"

    /**
     * 码流比例是否从 16:9 变为 auto
     */
    const val PROPERTY_STREAM_RATIO_PLAY = "PROPERTY_STREAM_RATIO_PLAY"

    @StringDef(
        PROPERTY_STORAGE, PROPERTY_STREAM_TYPE, PROPERTY_LAST_ONLINE_TIME, PROPERTY_PTRZ_UNLOCK_VIEWED
    )
    /**
     * BINARY retention keeps the annotation in compiled class files, but reflection cannot see it
     * at run time.
     */
    @Retention(AnnotationRetention.BINARY)
    annotation class PROPERTY_KEY

    /**
     * TYPE_LIVEVIEW (1), TYPE_SD_PLAYBACK (2) and TYPE_CLOUD_PLAYBACK (3) take the values 1 to 3
     * with no overlap.
     */
    const val TYPE_LIVEVIEW = 1

    const val DEFAULT_UUID = "default"

    const val WALKIE_IDLE = 0
    const val WALKIE_STARTING = 1
    const val WALKIE_TALKING = 2
    const val WALKIE_STOPPING = 3
    const val WALKIE_FAILED = 4
    //遥控禁言
    const val WALKIE_REMOTE_MUTE = 4

    @IntDef(WALKIE_IDLE, WALKIE_STARTING, WALKIE_TALKING, WALKIE_STOPPING, WALKIE_FAILED, WALKIE_REMOTE_MUTE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class WalkieState

    /**
     * WALKIE_ALL = 3 = WALKIE_DEVICE or WALKIE_CHANNEL (1 or 2), so the device and channel kinds
     * combine as bits.
     */
    const val WALKIE_DEVICE = 1
    const val WALKIE_CHANNEL = 2
    const val WALKIE_ALL = 3

    @IntDef(WALKIE_DEVICE, WALKIE_CHANNEL, WALKIE_ALL)
    @Retention(AnnotationRetention.SOURCE)
    annotation class WalkieType

    /**
     * In minutes these are 1,800,000 ms = 30 min for the AOV clip cap, 300,000 ms = 5 min for the
     * plain clip cap, and 3,000 ms = 3 s for the clip minimum.
     */
    const val AOV_CLIP_MAX_TIMEMillis = 1800000
    const val CLIP_MAX_TIMEMillis = 300000
    const val CLIP_MIN_TIMEMillis = 3000

    // 录像查询界面label格式
    const val RECORD_LABEL_EVENT = 2
    const val RECORD_LABEL_MANUAL = 6
    const val RECORD_EVENT_ANIMAL = 7
    const val RECORD_EVENT_PERSON = 5
    const val RECORD_EVENT_CAR = 4

    // 录像查询的录像类型
    const val RECORD_TRAD_ALL = -1
    /**
     * RECORD_TRAD_ALL is -1, outside the positive type ids 1 and 3, so it can never equal a
     * specific record type.
     */
    const val RECORD_TRAD_TIME = 1
    const val RECORD_TRAD_EVENT = 3
    // 录像查询条件用户对应的label列表
    const val LABEL_TYPE_ALL = 0
    /**
     * LABEL_TYPE_ALL is 0, and the specific label kinds count up from 1.
     */
    const val LABEL_TYPE_MANUAL = 1
    const val LABEL_TYPE_EVENT = 2 // 特指事件录像
    @Retention(AnnotationRetention.BINARY)
    annotation class RecordLabelType
    //录像查询
    const val RECORD_SEARCH_RESET = -1
    /**
     * Record search states run from -1 (reset) to 6, the same numbers the EVENT_SEARCH_* states
     * use further down.
     */
    const val RECORD_SEARCH_INIT = 0
    const val RECORD_SEARCH_LOADING = 1
    const val RECORD_SEARCH_FAILURE = 2
    const val RECORD_SEARCH_SUCCESS = 3
    const val RECORD_SEARCH_EMPTY = 4
    const val RECORD_SEARCH_NO_STORAGE = 5
    const val RECORD_SEARCH_UPDATE = 6
    // 双目查询状态
    const val RECORD_SEARCH_DUAL_LOADING = 1000
    /**
     * The dual-lens search states start at 1000, far from the single search states -1 to 6. A
     * single Int can therefore hold a state from either family without ambiguity.
     */
    const val RECORD_SEARCH_DUAL_SUCCESS = 1001
    const val RECORD_SEARCH_DUAL_FAILURE = 1002
    @Retention(AnnotationRetention.BINARY)
    annotation class RecordSearchState

    // 录像查询类型 0：播放 1：Normal 搜索 2:VCA 搜索 3:图片搜索接口 4：文字搜索接口 5：vqs
    const val SEARCH_MODE_NORMAL = 1
    /**
     * Search modes count up from 1, and no constant in this group has the value 0.
     */
    const val SEARCH_MODE_VCA = 2
    const val SEARCH_MODE_PICTURE = 3
    const val SEARCH_MODE_TEXT = 4
    const val SEARCH_MODE_VQA = 5
    @Retention(AnnotationRetention.BINARY)
    annotation class RecordSearchMode

    //时间戳类型
    const val TIME_TYPE_CLIENT = 0  //本地时间
    const val TIME_TYPE_DEVICE = 1  //设备时间
    @IntDef(TIME_TYPE_CLIENT, TIME_TYPE_DEVICE)
    @Retention(AnnotationRetention.BINARY)
    annotation class TimeType

    // 上报数据类型
    const val RENDER_ANA_INTEL_DATA = 1 shl 0
    /**
     * Render data kinds are single bits: 1 shl 0 = 1, 1 shl 1 = 2, 1 shl 2 = 4, 1 shl 3 = 8, 1 shl
     * 4 = 16, 1 shl 5 = 32 and 1 shl 6 = 64. Any set of kinds therefore fits one Int mask; for
     * example, RENDER_MD or RENDER_ADD_OSD = 2 or 64 = 66.
     */
    const val RENDER_MD = 1 shl 1 //移动侦测数据
    const val RENDER_ADD_POS = 1 shl 2
    const val RENDER_ADD_PIC = 1 shl 3 //图片
    const val RENDER_ADD_OSD = 1 shl 6 //OSD信息
    const val RENDER_FIRE_DETECT = 1 shl 4  //火点检测信息
    const val RENDER_TEM = 1 shl 5
    @IntDef(RENDER_ANA_INTEL_DATA, RENDER_ADD_POS, RENDER_ADD_PIC,RENDER_ADD_OSD, RENDER_FIRE_DETECT, RENDER_TEM)
    @Retention(AnnotationRetention.BINARY)
    annotation class RenderDataType


    const val TYPE_SD_PLAYBACK = 2
    const val TYPE_CLOUD_PLAYBACK = 3

    // 降噪级别
    const val DENOISING_LEVEL0 = 0
    /**
     * Denoising levels form an ordered scale from 0 to 5.
     */
    const val DENOISING_LEVEL1 = 1
    const val DENOISING_LEVEL2 = 2
    const val DENOISING_LEVEL3 = 3
    const val DENOISING_LEVEL4 = 4
    const val DENOISING_LEVEL5 = 5
    @IntDef(DENOISING_LEVEL0, DENOISING_LEVEL1, DENOISING_LEVEL2, DENOISING_LEVEL3, DENOISING_LEVEL4, DENOISING_LEVEL5)
    @Retention(AnnotationRetention.BINARY)
    annotation class DenoisingLevel

    // 降噪属性 key
    const val PROPERTY_DENOISE_LEVEL = "PROPERTY_DENOISE_LEVEL"
    // 当前视频流 decoration layout 在 系统音 和 普通音 之间的切换状态 key
    const val PROPERTY_SOUND = "PROPERTY_SOUND"

    /**
     * KB is a Long, so MB and GB derived from it are Long too: GB = 1,073,741,824. Products such
     * as 3 * GB = 3,221,225,472 exceed Int.MAX_VALUE (2,147,483,647) but do not wrap.
     */
    const val KB = 1024L
    const val MB = KB * 1024
    const val GB = MB * 1024

    //预置点添加数达到上限
    const val ERROR_PRESET_NO_MORE_CAN_ADDED = "-4"

    /**
     * Operation codes are Strings, so leading zeros survive: "0038" stays four characters, whereas
     * as an Int it would become 38. In this group the *_FAILURE entries use 1xxx codes and the
     * rest use 00xx codes.
     */
    const val LIVE_VIEW_START_PLAY = "0038"
    const val LIVE_VIEW_START_PLAY_FAILURE = "1003"
    const val LIVE_VIEW_STOP_PLAY = "0039"
    const val LIVE_VIEW_RECORD_START = "0045"
    const val LIVE_VIEW_RECORD_STOP = "0046"
    const val LIVE_VIEW_CAPTURE = "0044"
    const val LIVE_VIEW_ACTION_WALKIE = "0053"
    const val LIVE_VIEW_ACTION_WALKIE_FAILURE = "1009"
    const val LIVE_VIEW_ACTION_PTZ = "0054"
    const val LIVE_VIEW_ACTION_PTZ_FAILURE = "1010"
    const val LIVE_VIEW_ACTION_QUALITY = "0055"
    const val LIVE_VIEW_ACTION_QUALITY_FAILURE = "1011"

    /**
     * The playback operation codes are four-character Strings, the same form as the live-view
     * codes above.
     */
    const val PLAY_BACK_CAPTURE = "0082"
    const val PLAY_BACK_START_PLAY = "0047"
    const val PLAY_BACK_START_PLAY_FAILURE = "1006"
    const val PLAY_BACK_STOP_PLAY = "0048"
    const val PLAY_BACK_RECORD_START = "0049"
    const val PLAY_BACK_RECORD_STOP = "0050"
    const val PLAY_BACK_START_RECORD_DOWNLOAD = "0115"
    const val PLAY_BACK_RECORD_DOWNLOAD_FAILURE = "1239"

    const val LIVE_VIEW_ACTION_ELEC_ZOOM = "0056"
    const val PLAY_BACK_ACTION_ELEC_ZOOM = "0057"
    const val PLAY_BACK_VCA_RECORD_SEARCH = "0271"

    /**
     * 5*1000 folds to the constant 5000 at compile time.
     */
    const val TOAST_DURATION = 5*1000

    const val AUDIO_ANR_TIME = 2000

    /* 播放倍速定义 */
    const val PLAYBACK_SPEED_EIGHTFOLD = -8
    /**
     * Speeds lie from -8 to 8, with 0 as the normal speed per its doc comment. The positive values
     * 2, 4 and 8 equal the multipliers their names give.
     */
    const val PLAYBACK_SPEED_QUARTER = -4
    const val PLAYBACK_SPEED_HALF = -2
    /**
     *  1倍速
     */
    const val PLAYBACK_SPEED_ONE = 0
    const val PLAYBACK_SPEED_DOUBLE = 2
    const val PLAYBACK_SPEED_QUADRUPLE = 4
    const val PLAYBACK_SPEED_OCTUPLE = 8
    @IntDef(PLAYBACK_SPEED_EIGHTFOLD, PLAYBACK_SPEED_QUARTER, PLAYBACK_SPEED_HALF, PLAYBACK_SPEED_ONE, PLAYBACK_SPEED_DOUBLE, PLAYBACK_SPEED_QUADRUPLE, PLAYBACK_SPEED_OCTUPLE)
    @Retention(AnnotationRetention.BINARY)
    annotation class PlaybackSpeed

    /**
     * 查询事件录像的状态
     */
    const val EVENT_SEARCH_RESET = -1

    /**
     * The EVENT_SEARCH_* states reuse the RECORD_SEARCH_* numbers -1 to 6 one for one, with
     * matching names.
     */
    const val EVENT_SEARCH_INIT = 0

    const val EVENT_SEARCH_LOADING = 1

    const val EVENT_SEARCH_FAILURE = 2

    const val EVENT_SEARCH_SUCCESS = 3

    const val EVENT_SEARCH_EMPTY = 4

    const val EVENT_SEARCH_NO_STORAGE = 5

    const val EVENT_SEARCH_UPDATE = 6

    @IntDef(
        EVENT_SEARCH_RESET,
        EVENT_SEARCH_INIT,
        EVENT_SEARCH_LOADING,
        EVENT_SEARCH_FAILURE,
        EVENT_SEARCH_SUCCESS,
        EVENT_SEARCH_EMPTY,
        EVENT_SEARCH_NO_STORAGE,
        EVENT_SEARCH_UPDATE
    )
    @Retention(AnnotationRetention.BINARY)
    annotation class EventSearchState

    /**
     * 查询事件录像的目标的状态
     */
    const val EVENT_TARGET_ALL = 1

    const val EVENT_TARGET_PERSON = 2

    const val EVENT_TARGET_VEHICLE = 3

    const val EVENT_TARGET_ANIMAL = 5

    /**
     * EVENT_TARGET_EVENT is 99, set well apart from the object target ids 1 to 5.
     */
    const val EVENT_TARGET_EVENT = 99

    @IntDef(
        EVENT_TARGET_ALL,
        EVENT_TARGET_PERSON,
        EVENT_TARGET_VEHICLE,
        EVENT_TARGET_ANIMAL,
        EVENT_TARGET_EVENT
    )
    @Retention(AnnotationRetention.BINARY)
    annotation class EventTargetType

    //云台活动
    @Retention(AnnotationRetention.SOURCE)
    annotation class PTZAbility

    const val ABILITY_PTZ_PRESET = 0
    const val ABILITY_PTZ_AUTOPAN = 1
    const val ABILITY_PTZ_WIPER = 2
    const val ABILITY_PTZ_3DZOOM = 3
    const val ABILITY_PTZ_TRACKING = 4
    const val ABILITY_PTZ_PRESET_SET = 5
    const val ABILITY_PTZ_PRESET_ADD = 6
    const val ABILITY_PTZ_PRESET_EDIT = 7
    const val ABILITY_PTZ_PRESET_DELETE = 8
    const val ABILITY_PTZ_IRIS = 9
    const val ABILITY_PTZ_FOCUS = 10
    const val ABILITY_PTZ_ZOOM = 11
    const val ABILITY_PTZ_MIRROR = 12
    const val ABILITY_PTZ_ROTATE = 13
    // 有锁定控制台能力
    const val ABILITY_PTZ_LOCK_CONTROL = 14
    // 锁定后还能执行该台操作
    const val ABILITY_PTZ_OPERATE_AFTER_LOCK = 15
    // 支持隐私遮蔽ptz
    const val ABILITY_PTZ_PRIVACY_MASK = 16
    // 支持3D坐标定位
    const val ABILITY_PTZ_POSITION3D = 17

    @IntDef(
        ABILITY_PTZ_PRESET,
        ABILITY_PTZ_AUTOPAN,
        ABILITY_PTZ_WIPER,
        ABILITY_PTZ_3DZOOM,
        ABILITY_PTZ_TRACKING,
        ABILITY_PTZ_PRESET_SET,
        ABILITY_PTZ_PRESET_ADD,
        ABILITY_PTZ_PRESET_EDIT,
        ABILITY_PTZ_PRESET_DELETE,
        ABILITY_PTZ_IRIS,
        ABILITY_PTZ_FOCUS,
        ABILITY_PTZ_ZOOM,
        ABILITY_PTZ_MIRROR,
        ABILITY_PTZ_ROTATE,
        ABILITY_PTZ_OPERATE_AFTER_LOCK,
        ABILITY_PTZ_LOCK_CONTROL,
        ABILITY_PTZ_PRIVACY_MASK,
        ABILITY_PTZ_POSITION3D
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class Ability

    //能力
    const val ABILITY_LIVEVIEW = 0x00
    /**
     * General ability ids are distinct numbers, not bits. ABILITY_WALKIE (0x03) equals
     * ABILITY_PLAYBACK or ABILITY_QUALITY (0x01 or 0x02), so two abilities cannot be merged into
     * one mask and read back apart.
     */
    const val ABILITY_PLAYBACK = 0x01
    const val ABILITY_QUALITY = 0x02
    const val ABILITY_WALKIE = 0x03
    const val ABILITY_FEC = 0x04
    const val ABILITY_SPEED = 0x05
    const val ABILITY_REPLAY_DOWNLOAD = 0x06
    const val ABILITY_ALARM_OUTPUT = 0x07
    const val ABILITY_PTZ = 0x08
    const val ABILITY_RECORD = 0x09
    const val ABILITY_CAPTURE = 0x0A
    const val ABILITY_PLAYBACK_SEEK = 0x0B
    const val ABILITY_AUDIO_ALARM = 0x0C
    const val ABILITY_LIGHT_ALARM = 0x0D
    const val ABILITY_LIGHT_SUPP = 0x0E
    const val ABILITY_DOOR_LOCK = 0x0F
    const val ABILITY_DENOSING = 0x10
    const val ABILITY_VIDEO_SYNOPSIS = 0x11 //支持视频综述
    const val ABILITY_CHANNEL_CALL = 0x12 //通道呼巡（相对设备对讲来说
    const val ABILITY_MULTI_STREAM_SWITCH_QUALITY = 0x13 //可发送获取多码流信令切换清晰度
    const val ABILITY_ACU_SEARCH = 0x15 //门禁信令查询历史过车数据
    const val ABILITY_ACU_SEEK = 0x16 //门禁信令回放拖拽

    /**
     * Any use of this id triggers a deprecation warning, but its value 0x14 still belongs to the
     * 0x00–0x19 block.
     */
    @Deprecated("PTZ能力太多了，所以有单独的 PTZAbility，不要加在这里面")
    const val ABILITY_PRIVACY_MASK = 0x14 //视频隐私遮蔽
    const val ABILITY_CHANGE_STREAM_NOT_STOP = 0x19 //切码流不重新发起取流

    const val ABILITY_NEW_SEARCH = 0x18 //支持新的日历接口

    /**
     * 0x5E = 94, ABILITY_DEVICE_VIDEO_COVER 0x01E3 = 483 and ABILITY_PLAYBACK_SEEK_V2 = 836
     * (written in decimal) all lie above the 0x00–0x19 block, so none collides with it.
     */
    const val ABILITY_VCA_SEARCH = 0x5E // VCA 搜索能力

    // 支持 设备侧 视频检测报警
    const val ABILITY_DEVICE_VIDEO_COVER = 0x01E3

    const val ABILITY_VIDEO_PRIVACY_MASK = 0x17

    const val ABILITY_PLAYBACK_SEEK_V2 = 836

    //操作方能力范围
    const val USER_PERM_LIVEVIEW = 0      //实况
    const val USER_PERM_PLAYBACK = 1      //回放
    @IntDef(USER_PERM_LIVEVIEW, USER_PERM_PLAYBACK)
    @Retention(AnnotationRetention.BINARY)
    annotation class UserPermissionType

    //操作方权限类型
    const val PERMISSION_LIVEVIEW = 0      //实况
    /**
     * Permission ids cover 0 to 13 with no gaps. They are declared out of numeric order: QUALITY
     * is 3 and CAPTURE is 4.
     */
    const val PERMISSION_PLAYBACK = 1      //回放
    const val PERMISSION_AUDIO = 2         //	语音对讲
    const val PERMISSION_CAPTURE = 4      //	抓拍直接下载到参考端PC
    const val PERMISSION_QUALITY = 3       //	清晰度切换
    const val PERMISSION_RECORD = 5        //	录像直接下载到参考端PC
    const val PERMISSION_WALKIE = 6        //设备对讲发送音频
    const val PERMISSION_PTZ = 7        //	云台控制能力
    const val PERMISSION_CLOUD_STG = 9     //	下载关联设备的云存储视频到参考端PC（含下载、备份到云存储、网盘）
    const val PERMISSION_DOWNLOAD = 8     //	下载关联设备的本地视频到参考端PC（含下载）
    const val PERMISSION_ALARM_OUTPUT = 10   //报警输出权限
    const val PERMISSION_AUDIO_ALARM = 11   //声光告警权限
    const val PERMISSION_LIGHT_ALARM = 12   //声光告警权限
    const val PERMISSION_LIGHT_SUPP = 13   //补光权限
    @IntDef(
        PERMISSION_LIVEVIEW, PERMISSION_PLAYBACK ,PERMISSION_AUDIO ,PERMISSION_CAPTURE,
        PERMISSION_QUALITY,PERMISSION_RECORD,PERMISSION_WALKIE,PERMISSION_PTZ,PERMISSION_CLOUD_STG,PERMISSION_DOWNLOAD,
        PERMISSION_AUDIO_ALARM,PERMISSION_ALARM_OUTPUT,PERMISSION_LIGHT_ALARM,PERMISSION_LIGHT_SUPP
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class Permission

    //播放类型
    const val LIVEVIEW_MAIN = 0x0100              //VIDEO_PREVIEW             （无关能力）：实况主视频播放
    /**
     * Play types group by their high byte. Live-view types are 0x01xx (LIVEVIEW_MAIN = 0x0100 =
     * 256) and playback types are 0x10xx (PLAYBACK_MAIN = 0x1000 = 4096), so value shr 8 gives
     * 0x01 or 0x10 for the family.
     */
    const val LIVEVIEW_BINOCULAR = 0x0101        //VIDEO_LIVEVIEW_BINOCULAR （无关能力）：实况双目视频播放
    const val LIVEVIEW_VIDEO_WALL = 0x0102        //VIDEO_LIVEVIEW_VIDEO_WALL （无关能力）：实况播放js上墙
    const val PLAYBACK_BINOCULAR = 0x1002        //VIDEO_BINOCULAR          （ABILITY_DUAL_DISPLAY）：双目录像播放
    const val PLAYBACK_EVENT = 0x1001            //EVENT_PLAYBACK          （ABILITY_EVENT_PLAYBACK）：事件录像回放
    const val PLAYBACK_AI_EVENT = 0x1003            //AI_EVENT_PLAYBACK          （ABILITY_EVENT_PLAYBACK）：智能事件录像回放
    const val PLAYBACK_SMART_EVENT = 0x1007            //SMART_EVENT_PLAYBACK          （ABILITY_EVENT_PLAYBACK）：智能事件录像回放
    const val PLAYBACK_VCA = 0x1004            //VCA_PLAYBACK
    const val PLAYBACK_ACU_SEARCH = 0x1005            //ACU_SEARCH_PLAYBACK
    const val PLAYBACK_ACU_SEEK = 0x1006            //ACU_SEEK_PLAYBACK
    const val PLAYBACK_MAIN = 0x1000              //VIDEO_PLAYBACK           （ABILITY_PLAYBACK）：主视频回放
    @IntDef(
        LIVEVIEW_MAIN, LIVEVIEW_BINOCULAR ,LIVEVIEW_VIDEO_WALL ,PLAYBACK_BINOCULAR,
        PLAYBACK_EVENT,PLAYBACK_AI_EVENT,PLAYBACK_VCA,PLAYBACK_MAIN,
        PLAYBACK_ACU_SEARCH,PLAYBACK_ACU_SEEK, PLAYBACK_SMART_EVENT
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class PlayType

    /**
     * Component ids run from 0 to 8, with 0 as the common component.
     */
    const val COMP_COMMON = 0
    const val COMP_LIVEVIEW = 1  //实况
    const val COMP_PLAYBACK = 2 //回放
    const val COMP_PLAYBACK_EVENT = 3 //事件回放
    const val COMP_LIVEVIEW_BINOCULAR = 4//实况双目相关
    const val COMP_PLAYBACK_BINOCULAR = 5//回放双目相关
    const val COMP_PLAYBACK_AI_EVENT = 6//AI回放相关
    const val COMP_VIDEO_WALL = 7//上墙相关
    const val COMP_PLAYBACK_SMART_EVENT = 8//智能事件回放相关
    @IntDef(
        COMP_COMMON, COMP_LIVEVIEW, COMP_PLAYBACK, COMP_PLAYBACK_EVENT, COMP_LIVEVIEW_BINOCULAR,
        COMP_PLAYBACK_BINOCULAR, COMP_PLAYBACK_AI_EVENT, COMP_VIDEO_WALL, COMP_PLAYBACK_SMART_EVENT
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class CompType

    //录像类型
    @Retention(AnnotationRetention.BINARY)
    annotation class RecordType
    //录像聚类类型
    const val CLUSTER_LABEL_2EVENT = 1
    const val CLUSTER_LABEL_2MANUAL = 2
    const val CLUSTER_LABEL_EVENT_MANUAL = 3
    const val CLUSTER_EVENT_2VEHICLE = 6
    const val CLUSTER_EVENT_2PERSON = 7
    const val CLUSTER_EVENT_PERSON_VEHICLE = 8
    const val CLUSTER_EVENT_2ANIMAL = 9
    const val CLUSTER_LABEL_EVENT = 5
    @IntDef(
        CLUSTER_LABEL_2EVENT, CLUSTER_LABEL_2MANUAL, CLUSTER_LABEL_EVENT_MANUAL ,
        CLUSTER_EVENT_2VEHICLE,CLUSTER_EVENT_2PERSON,CLUSTER_EVENT_PERSON_VEHICLE,
        CLUSTER_EVENT_2ANIMAL, CLUSTER_LABEL_EVENT)
    @Retention(AnnotationRetention.BINARY)
    annotation class ClusterType


}
