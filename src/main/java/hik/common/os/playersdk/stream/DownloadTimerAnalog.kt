/*
 * Fakes download progress over a fixed duration so a progress bar can be drawn. start arms a
 * single-thread scheduler that calls runComputeTick every period milliseconds, and each tick
 * advances ScheduleInfo.stepCount and turns it into a 0–100 percent. pause stops the scheduled
 * task but keeps stepCount, so resume continues from where it stopped; finish enlarges the step so
 * the remaining progress ends in about ten ticks. All public methods and the tick share the
 * instance lock, so callbacks run while it is held, with onPercent and the finishing
 * onStateChanged on the scheduler thread. cancel sets a flag that silences later ticks until start
 * or reset clears it.
 */
package hik.common.os.playersdk.stream

import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * <p>描述：模拟的下载进度，方便外部画一个进度条 </p>
 */
class DownloadTimerAnalog {
    companion object {
        internal const val STATE_INIT = 0
        internal const val STATE_LOADING = 1
        internal const val STATE_PAUSE = 2
        internal const val STATE_FINISHING = 3
        internal const val STATE_FINISH = 4
    }

    interface OnLoadingCallback {
        fun onStateChanged(state: Int, percent: Int, scheduleInfo: ScheduleInfo)
        fun onPercent(state: Int, percent: Int, scheduleInfo: ScheduleInfo)
    }

    class ScheduleInfo internal constructor() {
        /**
         * 剩余时间（毫秒）
         */
        var lastTime = 0L

        /**
         * 当前进行的 step
         */
        var stepCount = 0

        /**
         * 当前步子有多大
         */
        var step = 1

        /**
         * 多久运行一次
         */
        var period = 100L

        /**
         * 最大的运行次数
         */
        var maxStepCount = 100

        /**
         * 是否结束
         */
        val isFinish: Boolean
            get() = stepCount >= maxStepCount

        /**
         * 走下一个步子
         */
        fun nextStep() {
            stepCount += step
            lastTime -= period

            // The clamp stops a large finishing step from pushing stepCount, and so percent, past
            // the maximum.
            if (stepCount > maxStepCount) {
                stepCount = maxStepCount
            }
        }

        fun setFinishingStep() {
            val remainStep = maxStepCount - stepCount
            // Remaining steps times period over 1000 leaves about ten ticks at a 100 ms period:
            // 1000 steps left gives step 100, and fewer than ten left floors to 0, which maxOf
            // raises to 1.
            step = maxOf(1, remainStep * period.toInt() / 1000)
        }

    }

    var maxTime = 130

    /**
     * 内部的百分比
     */
    var percent = 0

    /**
     * 定时任务
     */
    private var scheduledFuture: ScheduledFuture<*>? = null

    /**
     * 加载状态
     */
    var state = 0

    /**
     * Created on the first computing call; its single thread runs every tick in order.
     */
    private val executorService by lazy {
        ScheduledThreadPoolExecutor(1)
    }

    var filePath: DownloadPath? = null

    private var cancelFlag: Boolean = false

    private var scheduleInfo = ScheduleInfo()

    //点击取消
    val isCanceled: Boolean
        get() = cancelFlag

    var onLoadingCallback: OnLoadingCallback? = null


    /**
     * 加载的总百分比
     */
    val maxPercent = 100

    init {
        initScheduleInfo()
    }

    @Synchronized
    private fun runComputeTick() {
        scheduleInfo.nextStep()

        // Float division comes before rounding, so 650 of 1300 steps gives 50.0 and percent 50.
        val percent = maxPercent.toFloat() * scheduleInfo.stepCount / scheduleInfo.maxStepCount
        this.percent = percent.roundToInt()

        if (scheduleInfo.isFinish) {
            onFinish()
        }

        // After onFinish, or once cancel or reset has set STATE_INIT, the reported percent is
        // forced to 100.
        if (state == STATE_INIT || state == STATE_FINISH) {
            this.percent = maxPercent
        }

        // 已取消时再次尝试停止定时任务，不再回调进度
        if (cancelFlag) {
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.e("OSPS-DownloadAnalog", "schedule try cancel again")
            }
            scheduledFuture?.cancel(false)
            return
        } else {
            onLoadingCallback?.onPercent(state, this.percent, scheduleInfo)
        }
    }

    @Synchronized
    private fun computing() {
        // 先停止仍在运行的定时任务，再重新开始
        if (scheduledFuture != null && !scheduledFuture!!.isCancelled) {
            scheduledFuture?.cancel(false)
            scheduledFuture = null
        }

        // With zero initial delay the first tick fires at once, so progress moves one step as soon
        // as loading starts or resumes.
        scheduledFuture = executorService.scheduleAtFixedRate({ runComputeTick() },
            0, scheduleInfo.period, TimeUnit.MILLISECONDS)


    }

    @Synchronized
    private fun initScheduleInfo(maxTime: Int = 130) {
        percent = 0
        scheduleInfo.step = 1
        scheduleInfo.period = 100
        this.maxTime = maxTime
        scheduleInfo.lastTime = maxTime * 1000L
        // With the default 100 ms period, time 130 gives lastTime 130000 and maxStepCount 1300, so
        // step 1 reaches 100 percent after 130 seconds.
        scheduleInfo.maxStepCount = (scheduleInfo.lastTime / scheduleInfo.period).toInt()
        scheduleInfo.stepCount = 0
        // Clearing the flag here is what lets start or reset reuse the instance after cancel.
        cancelFlag = false
    }

    @Synchronized
    private fun onFinish() {
        this.state = STATE_FINISH
        scheduledFuture?.cancel(false)
        onLoadingCallback?.onStateChanged(state, percent, scheduleInfo)
    }

    @Synchronized
    fun cancel() {
        cancelFlag = true
        state = STATE_INIT
        // cancel returns false when the task has already completed or been cancelled, for example
        // after pause or finish; a null future yields null and skips the log.
        val isCancel = scheduledFuture?.cancel(false)
        if (isCancel == false) {
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.e("OSPS-DownloadAnalog", "schedule cancel fail")
            }
        }
    }

    @Synchronized
    fun finish() {
        if (state == STATE_LOADING || state == STATE_PAUSE) {
            this.state = STATE_FINISHING
            scheduleInfo.setFinishingStep()
            // A paused timer has had its task cancelled, so ticking restarts from the current
            // stepCount; a running task just picks up the larger step on its next tick.
            if (scheduledFuture == null || scheduledFuture!!.isCancelled) {
                computing()
            }
        }
    }

    @Synchronized
    fun pause() {
        state = STATE_PAUSE
        scheduledFuture?.cancel(false)
        onLoadingCallback?.onStateChanged(state, percent, scheduleInfo)
    }

    @Synchronized
    fun reset() {
        state = STATE_INIT
        scheduledFuture?.cancel(false)
        onLoadingCallback?.onStateChanged(state, percent, scheduleInfo)
        // initScheduleInfo zeroes percent and restores the default 130 seconds; percent is then
        // set to 100 after the callback, which reported the old value.
        initScheduleInfo()
        percent = maxPercent
    }

    @Synchronized
    fun resume() {
        state = STATE_LOADING
        onLoadingCallback?.onStateChanged(state, percent, scheduleInfo)
        computing()
    }

    /**
     * 开始运动起来
     *
     * @param time 时长参数
     */
    @Synchronized
    fun start(filePath: DownloadPath, time: Int) {
        this.filePath = filePath
        // 进度从 0 开始加载
        state = STATE_LOADING
        // The callback fires before initScheduleInfo, so it carries the percent and schedule left
        // from the previous run.
        onLoadingCallback?.onStateChanged(state, percent, scheduleInfo)
        initScheduleInfo(time)
        computing()
    }
}
