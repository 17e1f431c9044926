/*
 * Queues cover-fetch jobs for local devices on a fixed-size thread pool that is built lazily.
 * Failures and cancellations go to one shared callback on the main thread. fetch builds a
 * LocalDeviceCoverFetchControl from the login and time-range arguments, gives it the current
 * timeout and submits it wrapped in FetchCoverRunnable. When the bounded queue is full, the
 * rejection policy drops the oldest waiting job, reports it as failed with error code 6, and
 * resubmits the new job. setThreadPoolConfig replaces the pool, stopAll shuts it down and stops
 * jobs that never started, and stopAllWaiting only drains the queue.
 */
package hik.common.os.playersdk.record.cover.local

import android.os.Looper

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.record.cover.CoverCallback
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.util.Calendar
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 本地设备封面拉取管理器
 */
object LocalDeviceCoverFetchManager {
    const val TAG = "LDCFManager"

    /** 回调 */
    internal var coverCallback: CoverCallback? = null
    /**
     * Created on the first fetch or by setThreadPoolConfig. stopAll sets it to null, so the next
     * fetch builds a new pool with the current settings.
     */
    private var threadPoolExecutor: ThreadPoolExecutor? = null

    // 配置参数
    private var mMaxThreadNum = 8
    /**
     * With 8 threads busy and 200 jobs waiting, the 209th submission evicts the job that has
     * waited longest.
     */
    private var mQueueCapacity = 200
    /**
     * Timeout in seconds, as given to setTimeout.
     */
    private var mTimeout = 15L

    /**
     * Shared by every pool this object creates, so the eviction and failure reporting apply after
     * a reconfiguration too.
     */
    private val discardOldestPolicy = object : ThreadPoolExecutor.DiscardOldestPolicy() {
        override fun rejectedExecution(r: Runnable, e: ThreadPoolExecutor) {
            // Once the pool is shut down, the new job is dropped with no callback and no
            // exception, so fetch still returns true.
            if(!e.isShutdown){
                // poll removes the head of the queue, the oldest waiting job. If the queue is
                // empty, nothing is reported and the new job is still retried.
                e.queue.poll()?.let { runnable ->
                    if (UserSubmitLog.isLogOpen()) {
                        UserSubmitLog.e(
                            "OSPS-$TAG",
                            StringBuilder().apply {
                                append("队列已满，任务(")
                                // The cast expects every queued runnable to be a
                                // FetchCoverRunnable, which holds while fetch is the only
                                // submitter.
                                append((runnable as FetchCoverRunnable).control.filePath)
                                append(")被丢弃")
                            }.toString()
                        )
                    }

                    // 失败回调始终在主线程执行
                    if (Looper.getMainLooper().thread == Thread.currentThread()) {
                        coverCallback?.onFetchFail((runnable as FetchCoverRunnable).control.filePath, ErrorEntity(
                                6, ErrorEnum.PlayerSDK, null))
                    } else {
                        GlobalHolder.MAIN_HANDLER.post {
                            coverCallback?.onFetchFail(
                                (runnable as FetchCoverRunnable).control.filePath,
                                ErrorEntity(
                                    6,
                                    ErrorEnum.PlayerSDK,
                                    null
                                )
                            )
                        }
                    }
                }
                // Retries the new job. If the queue fills again first, this policy runs again and
                // evicts the next oldest job.
                e.execute(r)
            }
        }
    }

    /**
     * 提交拉取任务
     */
    fun fetch(
        ipDomain: String, port: Int, userName: String, password: String,
        byHttps: Byte, byLoginMode: Byte, channelNo: Int? = null, streamId: String? = null,
        secretKey: String? = null, begin: Calendar, end: Calendar, useDeviceDate: Boolean,
        filePath: String
    ): Boolean {
        try {
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d("OSPS-$TAG", "fetch ipDomain:${ipDomain}, port:${port}, userName:${userName}, password:***, byHttps:${byHttps}, byLoginMode:${byLoginMode}, channelNo:${channelNo}, streamId: $streamId, secretKey：***, begin:${begin.timeInMillis}, end:${end.timeInMillis}, useDeviceDate:${useDeviceDate}, filePath:${filePath}")
            }
            val control = LocalDeviceCoverFetchControl(
                ipDomain, port, userName, password,
                byHttps, byLoginMode, channelNo, streamId, secretKey,
                begin, end, useDeviceDate, filePath
            ).apply {
                // The timeout is read when a task is submitted, so a change only affects later
                // fetches.
                timeout = mTimeout
            }
            (threadPoolExecutor ?: ThreadPoolExecutor(
                mMaxThreadNum,
                mMaxThreadNum,
                0,
                TimeUnit.MILLISECONDS,
                LinkedBlockingQueue<Runnable>(mQueueCapacity),
                discardOldestPolicy
            ).also { threadPoolExecutor = it }).execute(FetchCoverRunnable(control))
            // true only means the job was accepted or passed to the rejection policy. Cover
            // results arrive later through coverCallback.
            return true
        } catch (e: RejectedExecutionException) {
            e.printStackTrace()
            // The error is stored as the last error, not sent to the callback, so callers read it
            // from ErrorManager when fetch returns false.
            ErrorManager.getInstance().setLastError(
                ErrorEntity(
                    6,
                    ErrorEnum.PlayerSDK,
                    null
                )
            )
            return false
        }
    }

    fun setCoverCallback(callback: CoverCallback?) {
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d("OSPS-LDCFManager", "setCoverCallback: $callback")
        }
        coverCallback = callback
    }

    /**
     * 设置线程池配置
     */
    fun setThreadPoolConfig(maxThreadNum: Int, queueCapacity: Int) {
        // Unchanged values keep the current pool and its queued jobs.
        if(mMaxThreadNum == maxThreadNum && mQueueCapacity == queueCapacity){
            return
        }

        mMaxThreadNum = maxThreadNum
        mQueueCapacity = queueCapacity
        // shutdown lets the old pool finish its running and queued jobs, but they do not count
        // against the new pool's limits.
        threadPoolExecutor?.shutdown()
        threadPoolExecutor = ThreadPoolExecutor(
            mMaxThreadNum,
            mMaxThreadNum,
            0,
            TimeUnit.MILLISECONDS,
            LinkedBlockingQueue<Runnable>(mQueueCapacity),
            discardOldestPolicy
        )
    }

    /**
     * 设置超时时间（秒）
     */
    fun setTimeout(timeoutSec: Int) {
        // Only fetches submitted after this call use the new value.
        mTimeout = timeoutSec.toLong()
    }

    fun stopAll() {
        // Cleared first, so callbacks from this object after this point find no receiver. A new
        // callback must be set before the next fetch.
        coverCallback = null
        // shutdownNow interrupts running jobs and returns the queued ones that never started.
        // Those are stopped below.
        val list = threadPoolExecutor?.shutdownNow()
        threadPoolExecutor = null
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d("OSPS-LDCFManager", "剩余${list?.size}个任务未关闭")
        }
        list?.forEach {
            (it as? FetchCoverRunnable)?.control?.stopFetch()
        }
    }

    fun stopAllWaiting() {
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d("OSPS-LDCFManager", "清空队列")
        }
        // With no pool, nothing is cancelled.
        threadPoolExecutor?.queue?.let {
            val waiting = ArrayList<Runnable>()
            // drainTo empties the queue in one step, so no worker can start a job that is being
            // reported as cancelled. Running jobs are left alone.
            it.drainTo(waiting)
            waiting.forEach {
                val filePath = (it as FetchCoverRunnable).control.filePath
                // Like failures, cancellations are delivered on the main thread.
                if (Looper.getMainLooper().thread == Thread.currentThread()) {
                    coverCallback?.onCancelled(filePath)
                } else {
                    GlobalHolder.MAIN_HANDLER.post {
                        coverCallback?.onCancelled(filePath)
                    }
                }
            }
        }
    }
}
