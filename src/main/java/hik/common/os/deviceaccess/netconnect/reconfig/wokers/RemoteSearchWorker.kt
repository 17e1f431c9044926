/*
 * Polls a remote service until the device with the given serial number reports online after
 * network reconfiguration, acting as a timed worker for ReconfigNetworkMainUseCase.
 * onStartTimeCount clears the timeout flag and starts the polling loop, which checks every three
 * seconds while state is STATE_SEARCHING. On success it asks the biz service to refresh the device
 * list, then tells the use case on the main thread unless the timeout has already fired. onTimeOut
 * and onReleaseResource end the loop by changing state, and onTimeOut also reports the timeout to
 * the use case.
 */
package hik.common.os.deviceaccess.netconnect.reconfig.wokers

import android.annotation.SuppressLint
import android.text.TextUtils
import app.router.RouterFacade
import io.reactivex.Single
import app.rx.schedule.Schedulers2
import io.reactivex.android.schedulers.AndroidSchedulers
import hik.common.os.deviceaccess.base.service.IDeviceAccessSearchService
import hik.common.os.deviceaccess.base.service.IHcDeviceAccessBizService
import hik.common.os.deviceaccess.base.union.LogUtil
import hik.common.os.deviceaccess.netconnect.reconfig.fragment.ReconfigNetworkMainUseCase
import hik.common.os.deviceaccess.netconnect.reconfig.wokers.timer.IWorker

/**
 * 调用远程接口轮询设备是否上线
 */
class RemoteSearchWorker(val deviceSN: String, override val context: ReconfigNetworkMainUseCase) : IWorker<ReconfigNetworkMainUseCase> {

    /**
     * Set by onTimeOut and read on the main thread, so that a success found after the timeout is
     * not reported to the use case.
     */
    private var isTimeOut = false

    /**
     * 当前worker的查询状态
     */
    @Volatile
    private var state: Int = STATE_SEARCH_READY

    @SuppressLint("CheckResult")
    private fun loopStartSearch() {
        if (TextUtils.isEmpty(deviceSN)) {
            LogUtil.e(TAG, "deviceSN can not be blank!!!")
            return
        }

        // The loop runs only while state stays STATE_SEARCHING; any other value set by
        // onReleaseResource or setState stops it at the next check.
        state = STATE_SEARCHING
        // 已经上线处理
        Single.fromCallable {
            while (state == STATE_SEARCHING) {
                try {
                    RouterFacade.getInstance()
                    val deviceAccessSearchService = RouterFacade.findProvider(IDeviceAccessSearchService::class.java) as IDeviceAccessSearchService?
                    if (deviceAccessSearchService?.searchDeviceOnlineWhenReconfig(deviceSN) == true) {
                        // Leaving STATE_SEARCHING before notifying keeps the loop from polling
                        // again.
                        state = STATE_SEARCH_READY
                        RouterFacade.getInstance()
                        val service = RouterFacade.findProvider(IHcDeviceAccessBizService::class.java) as IHcDeviceAccessBizService?
                        service?.notifyDeviceListAfterReconfigNetwork(deviceSN)
                        return@fromCallable STATE_SEARCH_READY
                    }
                    // Exceptions from the lookup or the sleep are logged, and the loop waits before
                    // retrying.
                    Thread.sleep(3 * 1000L)
                } catch (ex: Exception) {
                    LogUtil.e(TAG, "remote search failed: ${ex.message}")
                    try {
                        Thread.sleep(3 * 1000L)
                    } catch (ie: InterruptedException) {
                    }
                }
            }
            // Returning 0 marks a loop that ended because state changed, so the subscriber, which
            // acts only on STATE_SEARCH_READY, reports nothing.
            return@fromCallable 0
        }.subscribeOn(Schedulers2.immediate).observeOn(AndroidSchedulers.mainThread()).subscribe { integer ->
            if (integer == STATE_SEARCH_READY && !isTimeOut) {
                context.onRemoteSearchSuccess()
            }
        }

    }

    @Synchronized
    fun setState(state: Int){
        this.state = state
    }

    @Synchronized
    fun getState(): Int {
        return state
    }

    @Synchronized
    fun setTimeOut(timeOut: Boolean){
        this.isTimeOut = timeOut
    }

    @Synchronized
    fun isTimeOut(): Boolean{
        return this.isTimeOut
    }

    override fun onReleaseResource() {
        state = STATE_SEARCH_TIME_OUT
    }

    /**
     * Resetting the flag first lets a restarted worker report success again.
     */
    override fun onStartTimeCount() {
        isTimeOut = false
        loopStartSearch()
    }

    override fun onTickNotify(currentTime: Int) {

    }

    /**
     * The flag is set before the loop is stopped, so a result already in flight is dropped; only
     * then is the use case told about the timeout.
     */
    override fun onTimeOut() {
        isTimeOut = true
        onReleaseResource()
        context.onDeviceSearchTimeout()
    }

    companion object {
        /**
         * 远程接口查询：准备中
         */
        const val STATE_SEARCH_READY: Int = 1

        /**
         * 远程接口查询：查询中
         */
        const val STATE_SEARCHING: Int = 2

        /**
         * 远程接口查询：已经超时
         */
        const val STATE_SEARCH_TIME_OUT: Int = 3

        const val TAG = "RemoteSearchWorker"
    }
}
