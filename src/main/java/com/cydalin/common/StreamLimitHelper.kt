/*
 * Groups streams by device serial (plus channel number unless the stream is IPC) and a battery
 * flag, and runs one shared play-time limit for each group. startLimit adds a core to the
 * StreamLimit for its key and creates that group on first use. removeLimit takes the core out and
 * drops the group once it is empty. Each StreamLimit waits limitDisplayTime ms on a main-looper
 * handler, then ticks a countdown once a second. Each tick reports the remaining seconds to every
 * core's listener, and the cores are stopped when the countdown reaches zero.
 */
package com.cydalin.common

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import com.cydalin.stream.core.StreamCore
import com.cydalin.stream.listener.LimitHandler
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max
import kotlin.math.round

object StreamLimitHelper {
    private const val MSG_STREAM_LIMIT = 1
    private const val MSG_STREAM_LIMIT_COUNT_DOWN = 2

    /**
     * Bundle keys that carry the limit info from the first message into every countdown tick.
     */
    private const val STREAM_LIMIT_KEY_BATTERY = "PLAY_LIMIT_KEY_BATTERY"
    private const val STREAM_LIMIT_KEY_LIMIT_TIME = "PLAY_LIMIT_KEY_LIMIT_TIME"
    private const val STREAM_LIMIT_KEY_COUNT_DOWN_TIME = "PLAY_LIMIT_KEY_COUNT_DOWN_TIME"

    /**
     * Maps makeKey results to groups; it is only read or changed inside synchronized(this) on the
     * helper.
     */
    private val streamLimitMap = HashMap<String, StreamLimit>()

    /**
     * For example, IPC serial ABC with battery gives "ABC|B", and non-IPC ABC on channel 2 without
     * battery gives "ABC|2|A".
     */
    private fun makeKey(streamCore: StreamCore, isBattery: Boolean): String {
        val sb = StringBuilder()
        val isIpc = streamCore.isIpc == true
        if (isIpc) {
            sb.append(streamCore.deviceSerial)
        } else {
            sb.append("${streamCore.deviceSerial}|${streamCore.channelNo}")
        }
        sb.append('|')
        sb.append(if (isBattery) "B" else "A")
        return sb.toString()
    }

    /**
     * Clears both the battery and the non-battery group under one lock, so the caller does not
     * need to know which group holds the core.
     */
    fun removeLimit(core: StreamCore) {
        LogHelper.d("PlayerMW_Stream") {
            "StreamLimitHelper removeLimit ${core.deviceSerial} ${core.channelNo} enter"
        }
        synchronized(this) {
            removeLimit(core, true)
            removeLimit(core, false)
        }
        LogHelper.d("PlayerMW_Stream") {
            "StreamLimitHelper removeLimit ${core.deviceSerial} ${core.channelNo} leave"
        }
    }

    /**
     * Returns true only if the core was in that group. The map entry is dropped with its last
     * core, so a later startLimit builds a fresh group with new info.
     */
    fun removeLimit(core: StreamCore, isBattery: Boolean): Boolean {
        LogHelper.d("PlayerMW_Stream") {
            "StreamLimitHelper removeLimit ${core.deviceSerial} ${core.channelNo} $isBattery enter"
        }
        val result = synchronized(this) {
            val key = makeKey(core, isBattery)
            val limit = streamLimitMap[key]
            if (limit != null) {
                val result = limit.removeStreamCore(core)
                if (limit.isEmpty()) {
                    streamLimitMap.remove(key)
                }
                return@synchronized result
            }
            false
        }
        LogHelper.d("PlayerMW_Stream") {
            "StreamLimitHelper removeLimit ${core.deviceSerial} ${core.channelNo} $isBattery leave"
        }
        return result
    }

    fun startLimit(core: StreamCore, streamLimitInfo: StreamLimitInfo) {
        LogHelper.d("PlayerMW_Stream") {
            "StreamLimitHelper startLimit ${core.deviceSerial} ${core.channelNo} in=$streamLimitInfo enter"
        }
        synchronized(this) {
            val key = makeKey(core, streamLimitInfo.isBattery)
            // The info only matters when the group is created; later calls with the same key keep
            // the first info.
            val limit =
                streamLimitMap.getOrPut(key) { StreamLimit(key, streamLimitInfo) }
            limit.addStreamCore(core)
        }
        LogHelper.d("PlayerMW_Stream") {
            "StreamLimitHelper startLimit ${core.deviceSerial} ${core.channelNo} in=$streamLimitInfo leave"
        }
    }

    /**
     * limitDisplayTime is the delay in ms before the countdown starts, and countDownTime is in
     * seconds (ticks multiply it by 1000); limitTime is only passed on to listeners.
     */
    data class StreamLimitInfo(
        val isBattery: Boolean,
        val limitTime: Int,
        val countDownTime: Int,
        val limitDisplayTime: Long,
    )

    class StreamLimit(val key: String, val info: StreamLimitInfo) {
        private val streamCores = CopyOnWriteArrayList<StreamCore>()

        /**
         * True from the moment the limit fires until the countdown ends, stopPlay runs, or
         * removeLimit runs; ticks only reschedule while it is set.
         */
        private var countingDown = false

        /**
         * Works on a copy of the cores taken when the limit fired, so cores added later are not
         * started or stopped through it.
         */
        inner class LimitHandlerImpl(streamCores: List<StreamCore>) : LimitHandler {

            private val streamCores = ArrayList<StreamCore>(streamCores)

            override fun continuePlay() {
                // During a countdown, continuing restarts the whole cycle: pending messages are
                // cancelled and a new limitDisplayTime delay begins.
                if (countingDown) {
                    startLimit(true)
                } else {
                    for (streamCore in this.streamCores) {
                        streamCore.start()
                    }
                }
            }

            override fun stopPlay() {
                for (streamCore in this.streamCores) {
                    streamCore.stop(0, 0, true)
                }
                // Clearing the flag stops the next tick from scheduling another one.
                countingDown = false
            }
        }

        private var limitHandler: LimitHandler? = null

        private fun removeLimit() {
            LogHelper.d("PlayerMW_Stream") {
                "removeLimit $key info=$info"
            }
            countingDown = false
            // Listeners hear onStreamLimitReset only if a countdown tick was pending, not while
            // the group is still waiting for the first message.
            if (handler.hasMessages(MSG_STREAM_LIMIT_COUNT_DOWN)) {
                for ((index, streamCore) in streamCores.withIndex()) {
                    streamCore.listenerWrapper.onStreamLimitReset(index)
                }
            }
            handler.removeMessages(MSG_STREAM_LIMIT_COUNT_DOWN)
            handler.removeMessages(MSG_STREAM_LIMIT)
        }

        /**
         * With reset false, a timer that is already pending is left running; with reset true, it
         * is cancelled and scheduled again.
         */
        private fun startLimit(reset: Boolean) {
            if (
                handler.hasMessages(MSG_STREAM_LIMIT) ||
                handler.hasMessages(MSG_STREAM_LIMIT_COUNT_DOWN)
            ) {
                if (!reset) {
                    return
                }
                removeLimit()
            }
            LogHelper.d("PlayerMW_Stream") {
                "startLimit $key info=$info"
            }
            val message = handler.obtainMessage(MSG_STREAM_LIMIT)
            message.data.putBoolean(STREAM_LIMIT_KEY_BATTERY, info.isBattery)
            message.data.putInt(STREAM_LIMIT_KEY_LIMIT_TIME, info.limitTime)
            message.data.putInt(STREAM_LIMIT_KEY_COUNT_DOWN_TIME, info.countDownTime)
            handler.sendMessageDelayed(
                message, info.limitDisplayTime
            )
        }

        fun addStreamCore(streamCore: StreamCore) {
            LogHelper.d("PlayerMW_Stream") {
                "StreamLimit addStreamCore $key $this $streamCore enter"
            }
            synchronized(this) {
                // 添加到第一个，重新开始倒计时
                val first = streamCores.firstOrNull()
                // Re-adding the current first core keeps its running timer. Any other core moves
                // to the front, or is inserted there, and restarts the shared limit.
                if (first === streamCore) {
                    startLimit(false)
                } else {
                    if (first != null) {
                        // 先取消当前的通道
                        streamCores.remove(streamCore)
                    }
                    streamCores.add(0, streamCore)
                    // 开始新的共享限制
                    startLimit(true)
                }
            }
            LogHelper.d("PlayerMW_Stream") {
                "StreamLimit addStreamCore $key $this $streamCore leave"
            }
        }

        fun isEmpty() = streamCores.isEmpty()

        fun removeStreamCore(streamCore: StreamCore): Boolean {
            LogHelper.d("PlayerMW_Stream") {
                "StreamLimit removeStreamCore $key $this $streamCore enter"
            }
            val result = synchronized(this) {
                val result = streamCores.remove(streamCore)
                // The timers are cancelled only when the last core leaves; the helper then removes
                // the map entry.
                if (result) {
                    if (isEmpty()) {
                        removeLimit()
                    }
                }
                return@synchronized result
            }
            LogHelper.d("PlayerMW_Stream") {
                "StreamLimit removeStreamCore $key $this $streamCore enter"
            }
            return result
        }

        /**
         * Runs on the main looper, so ticks and the LimitHandler setup happen one after another on
         * that thread.
         */
        private val handler: Handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    MSG_STREAM_LIMIT_COUNT_DOWN -> {
                        // 倒计时
                        val countDownTime = msg.data.getInt(STREAM_LIMIT_KEY_COUNT_DOWN_TIME)
                        val countDownTimeMs = countDownTime * 1000L
                        val now = SystemClock.elapsedRealtime()
                        // The start time stays in obj because Message.obtain(msg) copies it into
                        // each new tick.
                        val startTime = msg.obj as Long
                        // Remaining time comes from elapsed real time, so late ticks do not add
                        // drift. With 10 s and 3400 ms passed, 6600 ms remain and listeners get
                        // round(6.6) = 7.
                        val remainCountDownTime = max(0L, countDownTimeMs - (now - startTime))
                        LogHelper.d("PlayerMW_Stream") {
                            "onStreamLimit $key remainCountDownTime=$remainCountDownTime"
                        }
                        for ((index, streamCore) in streamCores.withIndex()) {
                            LogHelper.d("PlayerMW_Stream") {
                                "listen onStreamLimit $key index=$index"
                            }
                            streamCore.listenerWrapper.onStreamLimit(
                                msg.data.getBoolean(STREAM_LIMIT_KEY_BATTERY),
                                msg.data.getInt(STREAM_LIMIT_KEY_LIMIT_TIME),
                                round(remainCountDownTime / 1000.0f).toInt(),
                                limitHandler!!,
                                msg.arg1 == 1,
                                index
                            )
                        }
                        if (remainCountDownTime <= 0) {
                            for (streamCore in streamCores) {
                                streamCore.stop()
                            }
                            countingDown = false
                        } else {
                            // 1s后倒计时
                            synchronized(this@StreamLimit) {
                                if (countingDown) {
                                    // Copies the data bundle and start time, and clears arg1 so
                                    // later ticks are not flagged as the first.
                                    val newMessage = Message.obtain(msg)
                                    newMessage.arg1 = 0
                                    sendMessageDelayed(newMessage, 1000)
                                }
                            }
                        }
                    }
                    MSG_STREAM_LIMIT -> {
                        // When the display delay ends, the countdown starts right away with arg1 =
                        // 1 and the current time as its start.
                        val newMessage = Message.obtain(msg)
                        newMessage.what = MSG_STREAM_LIMIT_COUNT_DOWN
                        newMessage.arg1 = 1
                        newMessage.obj = SystemClock.elapsedRealtime()
                        sendMessage(newMessage)
                        countingDown = true
                        limitHandler = LimitHandlerImpl(streamCores)
                    }
                    else -> {}
                }
            }
        }
    }
}
