/*
 * Turns the raw payload of one player private-info callback into typed, read-only fields. The
 * abstract base copies the timestamps, main type, sub type and byte array from the callback
 * object. Each nested subclass decodes that array at fixed offsets in its property initializers or
 * init block, so all parsing happens once, at construction. Because the base constructor is
 * private, only the nested classes can extend it, which keeps the set of payload shapes closed.
 * Callers choose which subclass to build for a given mainType and type, using the constants in the
 * companion object.
 */
package com.cydalin.stream.listener

import android.graphics.PointF
import android.graphics.RectF
import com.ez.player.EZMediaPlayer
import com.cydalin.utils.IvsProtocolParser
import com.cydalin.utils.Utils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.min

/**
 * 播放器附加信息的抽象基类
 *
 * 该类负责解析来自播放器回调的附加信息数据（如云台控制、目标框信息、变焦信息等），
 * 将原始的二进制数据转换为结构化的 Kotlin 对象，便于业务层调用。
 *
 * 数据来源：通常通过 [EZMediaPlayer.CydaLinPrivateInfo] 传入。
 */
abstract class PlayAdditionalInfo private constructor(info : EZMediaPlayer.CydaLinPrivateInfo) {

    /** 相对时间戳 */
    val timeStamp: Long = info.nTimeStamp
    /** 绝对时间戳 */
    val absTimeStamp: Long = info.nAbsTimeStamp
    /** 原始字节数据 */
    val data: ByteArray = info.data
    /** 主类型 (如 20: MAIN_TYPE_IVS, 4101: MAIN_TYPE_OBLATIX) */
    val mainType: Int = info.nMainType
    /** 子类型 (如 4097: PTZ) */
    val type: Int = info.nSubType

    /**
     * Numeric codes to compare against mainType and type. The sub-type codes are grouped by the
     * main type they appear under, so a sub-type value only has meaning together with its main
     * type.
     */
    companion object {
        // --- 主类型定义 ---
        const val MAIN_TYPE_IVS = 20
        const val MAIN_TYPE_OBLATIX = 4101

        // --- MAIN_TYPE_OBLATIX 子类型定义 ---
        const val OBLATIX_SUB_TYPE_ZOOM = 0x004
        /**
         * Sub-type codes are written in hex, while the field docs above quote decimals; for
         * example, 0x1001 is 4097.
         */
        const val OBLATIX_SUB_TYPE_PTZ_INFO = 0x1001
        const val OBLATIX_SUB_TYPE_PTZ_INFO_EXT = 0x1003
        const val OBLATIX_SUB_TYPE_TRACE = 0x1041
        const val OBLATIX_SUB_TYPE_PRIVATE_TOKEN = 0x1060
        const val OBLATIX_SUB_TYPE_PET_INFO = 0x1070
        const val OBLATIX_SUB_TYPE_PREROLL_INFO = 0x1061
        const val OBLATIX_SUB_TYPE_ROUTE_STATUS_INFO = 0x1090
        const val OBLATIX_SUB_TYPE_PROMPT_INFO = 0x10B0
        const val OBLATIX_SUB_TYPE_REMOTE_MOTION_INFO = 0x10A0
        const val OBLATIX_SUB_TYPE_OBLATIX_SSL_INFO = 0x1071
        const val OBLATIX_SUB_TYPE_DRAW_INFO = 0x1080
        const val OBLATIX_SUB_TYPE_ZOOM_CONFIG = 0x1081

        // --- IVS 子类型定义 ---
        const val IVS_SUB_TYPE_OBLATIX_TARGET_INFO = 0x201
    }


    /**
     * PTZ (云台) 控制信息
     *
     * 包含水平、垂直方向的角度范围及当前位置。
     */
    open class Ptz(info: EZMediaPlayer.CydaLinPrivateInfo) : PlayAdditionalInfo(info) {
        /** 水平起始角度 */
        val horStartAng = Utils.convertBytesToInt(data, 0, 4)
        /** 水平结束角度 */
        val horEndAng = Utils.convertBytesToInt(data, 4, 4)
        /** 水平当前角度 */
        val horCurAng = Utils.convertBytesToInt(data, 8, 4)
        /** 垂直起始角度 */
        val verStartAng = Utils.convertBytesToInt(data, 12, 4)
        /** 垂直结束角度 */
        val verEndAng = Utils.convertBytesToInt(data, 16, 4)
        /** 垂直当前角度 */
        val verCurAng = Utils.convertBytesToInt(data, 20, 4)
        /** 方向 */
        val orientation = Utils.convertBytesToInt(data, 24, 4)
        /** PTZ 配置版本 */
        val ptzCfgVersion = Utils.convertBytesToInt(data, 28, 4)
    }

    /**
     * PTZ 扩展信息
     *
     * 包含 [Ptz] 的基础信息，并扩展了 UUID、变焦、一键巡航等状态。
     */
    class PtzExt(info: EZMediaPlayer.CydaLinPrivateInfo): Ptz(info) {
        /** UUID */
        val uuid = String(data, 32, 32)
        /**
         * These undocumented fields continue the 4-byte layout after the 32-byte text at offsets
         * 32 to 63, read at 64, 68, 72, 76 and 80 in that order. After them, zoomFactor is stored
         * in tenths, so a raw 25 gives 2.5, and zooming reads only the single byte at 88.
         */
        val t1 = Utils.convertBytesToInt(data, 64, 4)
        val t2 = Utils.convertBytesToInt(data, 68, 4)
        val ptzLogVersion = Utils.convertBytesToInt(data, 72, 4)
        val ptzType = Utils.convertBytesToInt(data, 76, 4)
        val oneKeyPatrolEnable = Utils.convertBytesToInt(data, 80, 4)
        /** 变焦倍数 */
        val zoomFactor = Utils.convertBytesToInt(data, 84, 4) / 10f
        /** 是否正在变焦 */
        val zooming = Utils.convertBytesToInt(data, 88, 1) == 1
    }

    /**
     * 目标追踪 (Trace) 信息
     */
    class Trace(info: EZMediaPlayer.CydaLinPrivateInfo): PlayAdditionalInfo(info) {
        /** 是否开启追踪模式 */
        val isTraceEnable = Utils.convertBytesToInt(data, 0, 4)
    }

    /**
     * 变焦 (Zoom) 信息
     */
    class Zoom(info: EZMediaPlayer.CydaLinPrivateInfo): PlayAdditionalInfo(info) {
        /** 缩放比例分子 */
        private val zoomRatioNum = Utils.convertBytesToInt(data, 4, 4)
        /** 缩放比例分母 */
        private val zoomRatioDen = Utils.convertBytesToInt(data, 8, 4)
        /**
         * Bytes 0 to 3 are not read here. The ratio starts at offset 4 and this roll status
         * follows at 12, so the scale below is numerator over denominator; for example, 3 over 2
         * gives 1.5.
         */
        val ptzRollStatus = Utils.convertBytesToInt(data, 12, 4)
        /** 最终缩放倍数 */
        val scale = zoomRatioNum.toFloat() / zoomRatioDen
    }

    /**
     * 私有令牌 (Private Token) 信息
     */
    class PrivateToken(info: EZMediaPlayer.CydaLinPrivateInfo): PlayAdditionalInfo(info) {
        /** 令牌是否可用 */
        val enable = Utils.convertBytesToInt(data,0,4)
        /** 令牌字符串 */
        val token = String(data,4,8)
    }

    /**
     * 宠物模式 (Pet Mode) 信息
     *
     * 包含模式状态、温度状态、以及限位状态。
     */
    class PetInfo(info: EZMediaPlayer.CydaLinPrivateInfo): PlayAdditionalInfo(info) {
        /** 是否高温 */
        val highTemperature = Utils.convertBytesToInt(data, 0, 4) == 1
        /** 对讲模式 */
        val talkType = Utils.convertBytesToInt(data, 4, 4)
        /** 宠物模式状态 */
        val petMode = Utils.convertBytesToInt(data, 8, 4)
        /** 左限位 */
        val leftLimit = Utils.convertBytesToInt(data, 12, 4) == 1
        /** 右限位 */
        val rightLimit = Utils.convertBytesToInt(data, 16, 4) == 1
        /** 上限位 */
        val upLimit = Utils.convertBytesToInt(data, 20, 4) == 1
        /** 下限位 */
        val downLimit = Utils.convertBytesToInt(data, 24, 4) == 1
        /** 激光逗宠是否开启 */
        val laserPetPlayEnable = Utils.convertBytesToInt(data, 28, 4) == 1
        /** 固定逗宠模式 */
        val fixPetPlayMode = Utils.convertBytesToInt(data, 32, 4)
        /** 语音索引 */
        val voiceIndex = if(data.size > 36){
            // Reads at most 64 bytes starting at offset 36, so a 50-byte payload yields 14 bytes
            // of text. Every NUL character is removed, not only trailing padding, and payloads of
            // 36 bytes or fewer give an empty string.
            String(data, 36, min(data.size - 36, 64)).replace("\u0000", "")
        }else{
            ""
        }
    }

    /**
     * SSL 信息
     */
    class OblatixSslInfo(info: EZMediaPlayer.CydaLinPrivateInfo): PlayAdditionalInfo(info) {
        /** 是否启用 */
        val enable = Utils.convertBytesToInt(data, 0, 4) == 1
        /** X 坐标 */
        val positionX = Utils.convertBytesToInt(data, 4, 4)
        /** Y 坐标 */
        val positionY = Utils.convertBytesToInt(data, 8, 4)
        /** 缩放倍数 */
        val zoom = Utils.convertBytesToFloat(data, 12, 4)
        /** 追踪类型 */
        val traceType = Utils.convertBytesToInt(data, 16, 4)
    }

    /**
     * 绘制 (Draw) 信息
     *
     * 解析复杂的绘制数据结构，包含多个分组，每个分组下有多个矩形框信息。
     */
    class DrawInfo(info: EZMediaPlayer.CydaLinPrivateInfo): PlayAdditionalInfo(info){

        /**
         * 绘制项数据类
         */
        class Item{
            /**
             * Algorithm id copied from the group header, shared by every item in that group.
             */
            var algoId: Int = 0
            var id: Int = 0
            /**
             * Holds absolute edges, because right and bottom are built from the stored width and
             * height in the loop in init.
             */
            var rect: RectF = RectF()
        }

        /** 绘制项列表 */
        val items : List<Item>

        /**
         * The layout is a 4-byte group count, then per group an 8-byte header of id and item
         * count, followed by count items of 52 bytes each. Only the first 20 bytes of each item
         * (id, left, top, width, height) are read. Parsing stops quietly instead of throwing when
         * the data runs short, keeping whatever items were complete.
         */
        init {
            val items = arrayListOf<Item>()
            // A payload shorter than 4 bytes gives zero groups and an empty list; a zero or
            // negative count also skips the loop.
            val groupIndex = if (data.size >= 4) Utils.convertBytesToInt(data, 0, 4) else 0
            var idxTemp = 4
            groups@ for(i in 0 until groupIndex){
                // A truncated group header ends all group parsing.
                if (idxTemp + 8 > data.size) break
                val id = Utils.convertBytesToInt(data, idxTemp, 4)
                val count = Utils.convertBytesToInt(data, idxTemp+4, 4)
                idxTemp += 8
                for (j in 0 until count){
                    // The labeled break leaves both loops, so no items after a short item are
                    // read, including those in later groups. Example: one group with count 2 needs
                    // 4 + 8 + 52 + 20 = 84 bytes for both items, since the second item starts at
                    // offset 64.
                    if (idxTemp + 20 > data.size) break@groups
                    val item = Item()
                    item.algoId = id
                    item.id = Utils.convertBytesToInt(data, idxTemp, 4)
                    item.rect.left = Utils.convertBytesToFloat(data, idxTemp + 4, 4)
                    item.rect.top = Utils.convertBytesToFloat(data, idxTemp + 8, 4)
                    // The stored value is a width, so left 10 and width 30 give right 40; bottom
                    // is top plus height in the same way.
                    item.rect.right = Utils.convertBytesToFloat(data, idxTemp + 12, 4) + item.rect.left
                    item.rect.bottom = Utils.convertBytesToFloat(data, idxTemp + 16, 4) + item.rect.top
                    // 每个绘制项占 52 字节
                    idxTemp += 52
                    items.add(item)
                }
            }
            // Published as a read-only list view of the items collected above.
            this.items = items
        }
    }

    /**
     * 变焦配置 (Zoom Config) 信息
     *
     * 解析原生字节数组中的双精度浮点数配置（小端序）。
     */
    class ZoomConfig(info: EZMediaPlayer.CydaLinPrivateInfo) : PlayAdditionalInfo(info) {
        /** 变焦倍数 */
        val zoomMultiplier: Double
        /** 传感器倍数 */
        val sensorMultiplier: Double

        /**
         * Both doubles are read little-endian with absolute gets, so the buffer position is never
         * moved.
         */
        init {
            val buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
            zoomMultiplier = buffer.getDouble(0)
            // Eight bytes cover only the first double; without the second, the sensor multiplier
            // falls back to 1.0.
            sensorMultiplier = if (data.size >= 16) buffer.getDouble(8) else 1.0
        }
    }

    /**
     * 路线状态 (Route Status) 信息
     */
    class RouteStatus(info: EZMediaPlayer.CydaLinPrivateInfo) : PlayAdditionalInfo(info) {
        /** 路线 ID */
        val routeId = String(data, 0, 32).replace("\u0000", "")
        /** 点位 ID */
        val pointId = String(data, 32, 32).replace("\u0000", "")
        /** 距离 */
        val distance = Utils.convertBytesToInt(data, 64, 4)
        /** 充电状态 */
        val rechargeState = Utils.convertBytesToInt(data, 68, 4)
        /** 是否正在查找宠物 */
        val findingPets = Utils.convertBytesToInt(data, 72, 4)
        /** 是否卡住 */
        val inStuck = Utils.convertBytesToInt(data, 76, 4)
        /**
         * Last fixed field at offset 80, so the fixed part of the layout ends at byte 84, where
         * the optional points begin.
         */
        val inTurboBoost = Utils.convertBytesToInt(data, 80, 4)
        
        /** 追踪点列表 (可选) */
        val trackPoints: List<PointF>? = if (data.size >= 116) {
            // The four points occupy offsets 84 to 115, eight bytes each as x then y floats, which
            // is why the guard requires 116 bytes. Shorter payloads yield null rather than a
            // partial list.
            val points = ArrayList<PointF>()
            var offset = 84
            for (i in 0 until 4) {
                val x = Utils.convertBytesToFloat(data, offset, 4)
                val y = Utils.convertBytesToFloat(data, offset + 4, 4)
                points.add(PointF(x, y))
                offset += 8
            }
            points
        } else {
            null
        }
    }

    /**
     * 预滚 (Pre-Roll) 信息
     */
    class PreRollInfo(info: EZMediaPlayer.CydaLinPrivateInfo) : PlayAdditionalInfo(info) {
        /** 剩余时间 (毫秒) */
        val remainTimeMs = Utils.convertBytesToInt(data, 0, 4)
    }

    /**
     * 提示 (Prompt) 信息
     */
    class PromptInfo(info: EZMediaPlayer.CydaLinPrivateInfo) : PlayAdditionalInfo(info) {
        /** 提示类型 */
        val promptType = Utils.convertBytesToInt(data, 0, 4)
        /** 提示值 */
        val promptValue = Utils.convertBytesToInt(data, 4, 4)
    }

    /**
     * 远程移动 (Remote Motion) 信息
     */
    class RemoteMotionInfo(info: EZMediaPlayer.CydaLinPrivateInfo) : PlayAdditionalInfo(info) {
        /** CID */
        val cid = String(data, 0, 64).replace("\u0000", "")
        /**
         * Read after the 64-byte cid, little-endian: two 8-byte longs at 64 and 72 and a 4-byte
         * int at 80, so the layout spans 84 bytes.
         */
        val t1: Long
        val t2: Long
        val pipe: Int

        init {
            val buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
            t1 = buffer.getLong(64)
            t2 = buffer.getLong(72)
            pipe = buffer.getInt(80)
        }
    }

    /**
     * 智能目标信息 (Target Info)
     */
    class OblatixTargetInfo(info: EZMediaPlayer.CydaLinPrivateInfo): PlayAdditionalInfo(info){

        /**
         * Pairs a parsed target's rectangle with its type as an Int, keeping only the two parsed
         * fields this class exposes.
         */
        class TargetItem(
            val rect: RectF,
            val targetType: Int
        )

        val items: List<TargetItem>

        init {
            val list = ArrayList<TargetItem>()
            /**
             * Parses the full payload through the IVS parser instead of reading fixed offsets; a
             * null packet or a null target list leaves items empty.
             */
            val packet = IvsProtocolParser.parse(info.data)
            packet?.targets?.forEach {
                // Targets whose type is null are dropped, so items can be shorter than the parsed
                // target list.
                if (it.objInfo.targetType != null) {
                    list.add(TargetItem(it.objInfo.rect, it.objInfo.targetType.toInt()))
                }
            }
            items = list
        }
    }
}
