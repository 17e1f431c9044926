/*
 * Runs a countdown of sumTime seconds and sends each one-second tick to an optional update
 * listener and to a list of IWorker objects. When the countdown ends, it notifies the timeout
 * listener and then every worker. Callers add workers to the public workers list and set sumTime,
 * then call onStart, which calls onStartTimeCount on each worker before building a new
 * HikCountDownTimer. Each tick stores the remaining seconds in currentTime, which both the
 * listener and the workers read. onStop cancels the timer, asks each worker to release its
 * resources and empties the list.
 */
package hik.common.os.deviceaccess.netconnect.reconfig.wokers.timer

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import hik.common.os.deviceaccess.core.HikCountDownTimer
import hik.common.os.deviceaccess.base.union.LogUtil

/**
 * 产品描述 :时间遍历器
 */
class TimeMeter {

    /**
     * 设置计时总时间
     */
    var sumTime = 0

    /**
     * 当前剩余计时秒数
     */
    var currentTime = 0L
    //倒计时器
    private var timeCounter: HikCountDownTimer? = null
    private var timeUpdateListener: OnTimeUpdateListener? = null
    private var timeOutListener: OnTimeoutListener? = null

    /**
     * 执行计时具体动作对象数组
     */
    var workers = mutableListOf<IWorker<Any>>()

    /**
     * Either listener may be null, and timeOutListener defaults to null; in that case ticks and
     * timeouts reach only the workers.
     */
    constructor(timeUpdateListener: OnTimeUpdateListener?, timeOutListener: OnTimeoutListener? = null) {
        this.timeUpdateListener = timeUpdateListener
        this.timeOutListener = timeOutListener
    }

    /**
     * Delivery is subscribed on the Android main thread and observed on the trampoline scheduler.
     * The subscriber reads the currentTime field when it runs rather than using the value that was
     * emitted.
     */
    private fun notifyTimeUpdate() {
        Observable
            .just(currentTime)
            .observeOn(Schedulers.trampoline())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
                timeUpdateListener?.onTimeUpdate(currentTime)
            }
    }

    /**
     * The timeout listener is called before the empty-list check, so it fires even when there are
     * no workers.
     */
    private fun notifyTimeout() {
        timeOutListener?.onTimeOut()
        if (workers.size == 0) {
            LogUtil.e(TAG, "notifyTimeout(),no worker works now!!!")
            return
        }
        workers.forEach {
            it.onTimeOut()
        }
    }

    private fun notifyWorkerTick() {
        if (workers.size == 0) {
            LogUtil.e(TAG, "notifyWorkerTick(),no worker works now!!!")
            return
        }
        workers.forEach {
            // currentTime is a Long, and toInt truncates it; this matters only above the Int
            // range.
            it.onTickNotify(currentTime.toInt())
        }
    }

    private fun startTimer() {
        // Cancelling any earlier timer first stops repeated onStart calls from running two
        // countdowns at once.
        timeCounter?.cancel()
        // Only zero is rejected here. In that case no timer starts, so no tick or timeout is ever
        // reported.
        if (sumTime == 0) {
            LogUtil.e(TAG, "sumTime must > 0!!!")
            return
        }
        timeCounter = object : HikCountDownTimer(sumTime.toLong() * 1000, 1000) {

            override fun onFinish() {
                notifyTimeout()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Subtracting 250 ms before the integer division shifts readings down near
                // whole-second boundaries: 10000 ms gives 9, 9300 gives 9 and 9240 gives 8.
                currentTime = (millisUntilFinished - 250) / 1000
                LogUtil.d(
                    TAG,
                    "current time is ms:" + millisUntilFinished + ",second:" + currentTime
                )
                notifyTimeUpdate()
                notifyWorkerTick()
            }
        }
        timeCounter?.start()
    }

    fun onStart() {
        // Workers get onStartTimeCount before the countdown begins, and the timer still starts
        // when the list is empty.
        if (workers.size > 0) {
            workers.forEach {
                it.onStartTimeCount()
            }
        } else {
            LogUtil.e(TAG, "remember to add worker before execute onStart function!!!")
        }
        startTimer()
    }

    fun onStop() {
        timeCounter?.cancel()
        timeCounter = null
        if (workers.size > 0) {
            workers.forEach {
                it.onReleaseResource()
            }
        }
        // Because the list is cleared, the same TimeMeter needs its workers added again before
        // another onStart.
        workers.clear()
    }

    fun removeWorks(clazz: Class<Any>) {
        if (workers.size == 0) {
            LogUtil.d(TAG, "no worker exist now!!!")
            return
        }
        val ite = workers.iterator()
        while (ite.hasNext()) {
            val model = ite.next()
            // Only the exact runtime class matches, so instances of subclasses stay in the list.
            // Removing through the iterator avoids a ConcurrentModificationException during the
            // loop.
            if (model.javaClass == clazz) {
                LogUtil.e(TAG, "delete success!!!")
                ite.remove()
            }
        }
    }

    companion object {
        const val TAG = "TimeMeter"
    }
}
