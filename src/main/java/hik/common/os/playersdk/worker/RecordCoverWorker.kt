/*
 * Requests recording cover images through a fetcher and writes each response's bytes to the file
 * the caller chose. Each request's serial, channel and time range form a key whose hash becomes
 * the sequence number for both the pending callback and the target path. The response's seq then
 * matches the bytes back to that path and callback. Call start before requesting; stop drops all
 * pending entries before stopping the fetcher.
 */
package hik.common.os.playersdk.worker

import com.ez.jna.EZStreamSDKJNA
import com.ez.p2ptrans.RecordCoverCallback
import com.ez.p2ptrans.RecordCoverFetcher

import hik.common.os.ezdevicemgr.openplatform.util.Utils

import java.io.File
import java.util.Calendar
import java.util.HashMap

class RecordCoverWorker(private val fetcher: RecordCoverFetcher) {

    private val callbackMap: HashMap<Int, CoverCallback> = HashMap()
    private val fileMap = HashMap<Int, String>()

    init {
        fetcher.setCallback(object : RecordCoverCallback {
            override fun onRespData(resp: EZStreamSDKJNA.EZRecordResp, ba: ByteArray) {

                // Both entries are removed once used, so a repeated response for the same seq
                // writes nothing and calls no one.
                val filePath = fileMap[resp.seq]
                filePath?.let {
                    // Bytes overwrite any existing file at this path.
                    File(it).writeBytes(ba)
                    fileMap.remove(resp.seq)
                }

                val callback = callbackMap[resp.seq]
                callback?.apply {
                    this.onCoverFetched(filePath ?: "")
                    callbackMap.remove(resp.seq)
                }
            }

            override fun onError(code: Int) {
            }
        })
    }

    /**
     * 请求录像封面
     */
    fun requestRecordCover(
        deviceSerial: String,
        channelNo: Int,
        begin: Calendar,
        end: Calendar,
        filePath: String,
        callback: CoverCallback
    ) {
        val startTime = Utils.calendar2DateString(begin)
        val endTime = Utils.calendar2DateString(end)
        val pic = "${deviceSerial}_$channelNo${startTime}_$endTime"
        // The same serial, channel and range produce the same key, so a repeat request replaces
        // the earlier callback and path.
        callbackMap[pic.hashCode()] = callback
        fileMap[pic.hashCode()] = filePath

        val p = EZStreamSDKJNA.EZRecordReq.ByValue()
        p.type = 0
        p.cmd = 1
        p.seq = pic.hashCode()
        p.serial = deviceSerial
        p.channel = channelNo
        p.startTime = startTime
        p.stopTime = endTime
        fetcher.requestRecordCover(p)
    }

    fun start() {
        fetcher.start()
    }

    fun stop() {
        callbackMap.clear()
        fileMap.clear()
        fetcher.stop()
    }
}
