/*
 * Reads a recorded file packet by packet through the native analysis library, called via JNA, in
 * three independent ways: listing every packet's type, size and time; estimating a frame-interval
 * threshold from the first video frames; and deciding whether the frame sequence is invalid. Each
 * method opens its own handle from the path and pulls PACKET_INFO_EX structs one at a time until a
 * read error or the end marker dwFilePos == 1. Once a handle is open, every path calls
 * HIKANA_ClearBuffer on it before leaving. No state is kept between calls. On a read error
 * analyzeFile throws PlayerSDKException, while the other two fall back to fixed results.
 */
package hik.common.os.playersdk.analyze

import com.sun.jna.NativeLong
import com.sun.jna.Pointer
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.analyze.define.PACKET_INFO_EX
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.util.Locale

object FrameAnalyze {

    /**
     * Returned when the file cannot be read, yields no usable interval, or its first interval is
     * no larger than this value.
     */
    private const val DEFAULT_FRAME_INTERVAL_THRESHOLD = 1000
    /**
     * Cap applied to each measured interval, so the threshold never exceeds 10000.
     */
    private const val MAX_FRAME_INTERVAL_THRESHOLD = 10000

    /**
     * 解析文件
     */
    @Throws(PlayerSDKException::class)
    fun analyzeFile(filePath: String): List<PacketInfo> {
        // A NULL handle is treated as a file with no packets, so the result is an empty list, not
        // an exception.
        val glHandler = AnalyzeDataLibrary.HIKANA_CreateHandleByPath(
            NativeLong(2097152L), filePath
        )
        if (glHandler == Pointer.NULL) {
            return emptyList()
        }
        val packetInfoList = ArrayList<PacketInfo>()
        try {
            while (true) {
                // A new struct on each pass, so no field is carried over from the previous
                // packet's struct.
                val playPkt = PACKET_INFO_EX()
                //1.获取一个数据包
                if (AnalyzeDataLibrary.HIKANA_GetOnePacketEx(glHandler, playPkt) != 0) {
                    val errorCode: Int = AnalyzeDataLibrary.HIKANA_GetLastErrorH(glHandler)
                    if (UserSubmitLog.isLogOpen()) {
                        UserSubmitLog.e(
                            "OSPS-PacketAnalyze",
                            "analyzeFile: $errorCode"
                        )
                    }
                    AnalyzeDataLibrary.HIKANA_ClearBuffer(glHandler)
                    // Any read failure aborts the whole scan, so callers get either the full list
                    // or this exception, never a partial list.
                    throw PlayerSDKException(
                        ErrorEntity(errorCode, ErrorEnum.FrameAnalyze, null)
                    )
                }
                //2.文件信息到达尾部
                if (playPkt.dwFilePos == 1) {
                    // The packet that carries the end marker is not added to the list.
                    break
                }
                val type: Int = playPkt.nPacketType
                if (type == Type.FILE_HEAD) {
                    // Header packets carry no timestamp here, so their time is an empty string.
                    packetInfoList.add(PacketInfo(type, playPkt.dwPacketSize, ""))
                } else {
                    // Locale.ENGLISH keeps the digits ASCII whatever the device locale; fields are
                    // zero-padded, so month 3 and second 7 appear as "-03-" and ":07".
                    val time = String.format(
                        Locale.ENGLISH, "%04d-%02d-%02d %02d:%02d:%02d",
                        playPkt.nYear,
                        playPkt.nMonth,
                        playPkt.nDay,
                        playPkt.nHour,
                        playPkt.nMinute,
                        playPkt.nSecond
                    )
                    packetInfoList.add(PacketInfo(type, playPkt.dwPacketSize, time))
                }
            }
        } finally {
            AnalyzeDataLibrary.HIKANA_ClearBuffer(glHandler)
        }
        return packetInfoList
    }

    /**
     *  获取帧间隔
     */
    fun getFrameIntervalThreshold(filePath: String): Int {
        var frameIntervalThreshold = DEFAULT_FRAME_INTERVAL_THRESHOLD
        val glHandler = AnalyzeDataLibrary.HIKANA_CreateHandleByPath(
            NativeLong(2097152L), filePath
        )
        if (glHandler != Pointer.NULL) {
            // Holds the measured intervals in read order; only the first one decides the result.
            val intervals = ArrayList<Int>()
            var lastPlayPkt: PACKET_INFO_EX? = null
            var count = 0
            try {
                while (true) {
                    val playPkt = PACKET_INFO_EX()
                    // Unlike analyzeFile, a read error here just ends the scan, and the threshold
                    // comes from whatever has been measured.
                    if (AnalyzeDataLibrary.HIKANA_GetOnePacketEx(glHandler, playPkt) != 0 ||
                        playPkt.dwFilePos == 1
                    ) {
                        break
                    }

                    //只计算视频帧的时间戳差值
                    val type: Int = playPkt.nPacketType
                    if (type != Type.VIDEO_I_FRAME && type != Type.VIDEO_B_FRAME &&
                        type != Type.VIDEO_P_FRAME
                    ) {
                        continue
                    }
                    if (lastPlayPkt != null) {
                        // Joins the high and low words into one 64-bit timestamp; masking the low
                        // word with 0xFFFFFFFFL keeps it unsigned, so a low word of -1 adds
                        // 4294967295 instead of subtracting 1.
                        val interval = Math.abs(
                            (playPkt.dwTimeStampHigh.toLong() shl 32) + (playPkt.dwTimeStamp.toLong() and 0xFFFFFFFFL) -
                                    ((lastPlayPkt.dwTimeStampHigh.toLong() shl 32) + (lastPlayPkt.dwTimeStamp.toLong() and 0xFFFFFFFFL))
                        )
                        // Gaps of 10 or less are dropped, so the first stored interval may come
                        // from the second frame pair.
                        if (interval > 10) {
                            intervals.add(Math.min(interval, MAX_FRAME_INTERVAL_THRESHOLD.toLong()).toInt())
                        }
                    }
                    //只遍历部分数据
                    if (++count >= 3) {
                        // Frame 1 sets count to 1, frame 2 measures the first interval and sets 2,
                        // frame 3 measures the second interval and stops here, so at most two
                        // intervals are taken.
                        break
                    }
                    lastPlayPkt = playPkt
                }
            } catch (e: Throwable) {
                // Any failure, including one from a native call, still clears the handle and
                // returns the default.
                AnalyzeDataLibrary.HIKANA_ClearBuffer(glHandler)
                return DEFAULT_FRAME_INTERVAL_THRESHOLD
            }
            AnalyzeDataLibrary.HIKANA_ClearBuffer(glHandler)
            if (intervals.isNotEmpty()) {
                val firstInterval = intervals.first()
                // Example: video frames at 0 and 2500 give 2500, which becomes the threshold; a
                // gap of 40 leaves 1000; a gap of 15000 was already stored as 10000.
                if (firstInterval > DEFAULT_FRAME_INTERVAL_THRESHOLD) {
                    frameIntervalThreshold = Math.min(firstInterval, MAX_FRAME_INTERVAL_THRESHOLD)
                }
            }
        }
        return frameIntervalThreshold
    }

    /**
     * 判断帧判断文件是否损坏
     */
    fun isFrameDataInvalid(srcFilePath: String): Boolean {
        var invalid = false
        val glHandler = AnalyzeDataLibrary.HIKANA_CreateHandleByPath(
            NativeLong(2097152L), srcFilePath
        )

        // A file whose handle cannot be created counts as invalid.
        if (glHandler == Pointer.NULL) {
            return true
        }

        // Only I, P and B frames reach the assignment at the end of the loop, so this never holds
        // an audio or private packet.
        var lastPlayPkt: PACKET_INFO_EX? = null
        //0:未收到关键帧,1:已收到关键帧,2及以上:数据不正常
        var checkCount = 0
        try {
            while (true) {
                val playPkt = PACKET_INFO_EX()
                // A read error ends the scan; the result then depends only on how far checkCount
                // has got.
                if (AnalyzeDataLibrary.HIKANA_GetOnePacketEx(glHandler, playPkt) != 0) {
                    break
                }
                var type: Int = playPkt.nPacketType
                if (type == Type.VIDEO_I_FRAME) {
                    if (checkCount == 0) {
                        //第一个关键帧
                        checkCount = 1
                    } else {
                        //前一个包不是关键帧或者与前一个包的时间戳相差过大,判断数据不正常
                        if (lastPlayPkt != null &&
                            (lastPlayPkt.nPacketType != Type.VIDEO_I_FRAME || Math.abs(
                                (playPkt.dwTimeStampHigh shl 32) + playPkt.dwTimeStamp -
                                        ((lastPlayPkt.dwTimeStampHigh shl 32) + lastPlayPkt.dwTimeStamp)
                            ) > 10)
                        ) {
                            // checkCount is at least 1 in this branch, so the increment makes it
                            // at least 2 and the result true: a later I-frame fails when the
                            // previous video frame was not an I-frame or the timestamps differ by
                            // more than 10.
                            checkCount++
                            break
                        }
                    }
                } else if (type == Type.VIDEO_P_FRAME
                    || type == Type.VIDEO_B_FRAME
                ) {
                    //关键帧之后收到P帧或B帧,判断数据不正常
                    if (checkCount > 0) {
                        // Any P or B frame after the first I-frame makes the file invalid; P or B
                        // frames before any I-frame are ignored.
                        checkCount++
                        break
                    }
                } else {
                    //文件信息到达尾部
                    if (playPkt.dwFilePos == 1) {
                        // The end marker is checked only on non-video packets; after a video
                        // packet the loop runs on until a read fails.
                        break
                    }
                    continue
                }
                lastPlayPkt = playPkt
            }
        } catch (e: Throwable) {
            AnalyzeDataLibrary.HIKANA_ClearBuffer(glHandler)
            // Any failure during the scan counts as invalid.
            return true
        }
        AnalyzeDataLibrary.HIKANA_ClearBuffer(glHandler)

        // Stopping with checkCount at 0 or 1 means valid, including a file with no video frames at
        // all.
        if (checkCount >= 2) {
            invalid = true
        }
        return invalid
    }
}
