/*
 * Runs a timed device wake-up and an optional storage wake-up for a dialog view, and reports
 * progress and outcome through that view. startDeviceWakeUp starts a one-second countdown on a
 * main-thread Handler and an RxJava interval on the io scheduler. Each tick of that interval
 * submits a WakeUpDeviceRunnable to a cached thread pool. The first runnable whose request returns
 * true disposes the interval and posts the success callback, which stops the countdown; a
 * countdown that runs out disposes the interval and reports failure instead. Storage wake-up
 * follows the same polling pattern with its own timeout runnable, and the polling reads the fields
 * set by the initDeviceRequestConfig overloads.
 */
package hik.common.os.solarcamerawakeup.presenter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import hik.common.os.solarcamerawakeup.CheckListItem
import hik.common.os.solarcamerawakeup.R
import hik.common.os.solarcamerawakeup.utils.LogUtil
import hik.common.os.solarcamerawakeup.view.WakeUpDialog
import retrofit2.Retrofit
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * 唤醒设备 Presenter
 */
class WakeUpPresenter(view: WakeUpDialog) {
    private val mView: WakeUpDialog = view
    /**
     * Countdown length in seconds; it is read only when a countdown starts, so a new value applies
     * from the next startDeviceWakeUp.
     */
    private var mWakeUpDeviceMaxTime: Int = 30
    private var mWakeUpStorageMaxTime: Int = 30
    /**
     * Period in milliseconds between polling ticks for both device and storage wake-up; with 3000,
     * requests go out at 0, 3, 6 s and so on.
     */
    private var mWakeUpRequestInterval: Long = 3000
    private val countDownTimeSkip = 1000L
    private var mISAPIRetrofit: Retrofit? = null
    private var mDeviceSerial: String = ""
    private var mBaseUrl: String = ""
    private var mAccessToken: String = ""
    /**
     * Seconds left in the running countdown; it is atomic so currentCountDownTime can read it from
     * any thread while the runnable decrements it.
     */
    private val mCurrentCountDownTime = AtomicInteger(mWakeUpDeviceMaxTime)
    /**
     * Countdown ticks, the storage timeout and both success callbacks are posted here, so their
     * view calls run on the main thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private var mWakeUpDeviceDisposable: Disposable? = null
    private var mRandomCheckListRefreshDisposable: Disposable? = null

    /**
     * 设备太阳能列表数据
     */
    private val checkListItem = arrayListOf(
        CheckListItem(
            R.string.kOSCVGWakeupTipsOneIng,
            R.string.kOSCVGWakeupTipsOneIng,
            CheckListItem.Status.IDLE
        ), CheckListItem(
            R.string.kOSCVGWakeupTipsSecIng,
            R.string.kOSCVGWakeupTipsSecWaiting,
            CheckListItem.Status.IDLE
        ), CheckListItem(
            R.string.kOSCVGWakeupTipsThirdIng,
            R.string.kOSCVGWakeupTipsThirdWaiting,
            CheckListItem.Status.IDLE
        ), CheckListItem(
            R.string.kOSCVGWakeupTipsForthIng,
            R.string.kOSCVGWakeupTipsForthWaiting,
            CheckListItem.Status.IDLE
        )
    )

    /**
     * 唤醒动作回调
     */
    private var mWakeDeviceTask: (() -> Boolean)? = null

    /**
     * 唤醒存储动作回调
     */
    private var mWakeStorageTask: (() -> Boolean)? = null

    /**
     * 唤醒存储 Disposable
     */
    private var mWakeUpStorageDisposable: Disposable? = null

    /**
     * 是否需要唤醒存储
     */
    private var shouldWakeUpStorage: Boolean = false

    fun shouldWakeUpStorage(): Boolean = shouldWakeUpStorage


    /**
     * 初始化（轮询唤醒用）
     */
    fun initDeviceRequestConfig(deviceSerial: String, baseUrl: String, accessToken: String) {
        // The polling uses these three values only when no callback or Retrofit is set, and only
        // if all three are non-empty.
        mDeviceSerial = deviceSerial
        mBaseUrl = baseUrl
        mAccessToken = accessToken
    }

    /**
     * 初始化（ISAPI 唤醒用）
     */
    fun initDeviceRequestConfig(deviceSerial: String, isApiRetrofit: Retrofit) {
        mDeviceSerial = deviceSerial
        mISAPIRetrofit = isApiRetrofit
    }

    /**
     * 初始化（唤醒动作回调用）
     */
    fun initDeviceRequestConfig(deviceSerial: String, wakeUpTask: () -> Boolean) {
        // A callback set here takes precedence over any Retrofit or URL configuration set earlier,
        // because those fields are not cleared.
        mDeviceSerial = deviceSerial
        mWakeDeviceTask = wakeUpTask
    }

    /**
     * 设置唤醒设备超时时长，单位秒
     */
    fun setWakeUpDeviceMaxTime(time: Int) {
        // Zero or negative values are ignored and the previous duration stays.
        if (time > 0) {
            this.mWakeUpDeviceMaxTime = time
        }
    }

    /**
     * 设置唤醒存储超时时长，单位秒
     */
    fun setWakeUpStorageMaxTime(wakeUpStorageMaxTime: Int) {
        if (wakeUpStorageMaxTime > 0) {
            this.mWakeUpStorageMaxTime = wakeUpStorageMaxTime
        }
    }

    /**
     * 设置唤醒存储动作回调
     */
    fun setWakeUpStorageTask(task: () -> Boolean) {
        this.shouldWakeUpStorage = true
        this.mWakeStorageTask = task
    }

    /**
     * 随机刷新停止
     */
    private fun finishCheckListRefresh(success: Boolean) {
        if (mRandomCheckListRefreshDisposable != null && !mRandomCheckListRefreshDisposable!!.isDisposed) {
            mRandomCheckListRefreshDisposable!!.dispose()
        }
        // After a 30 ms delay, on the main thread, every row except the last is marked SUCCESS and
        // the last one shows the outcome; false gives SUCCESS, SUCCESS, SUCCESS, FAILED.
        mRandomCheckListRefreshDisposable = Observable.timer(30, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                checkListItem.forEachIndexed { index, item ->
                    if (index == checkListItem.lastIndex) {
                        item.status = if (success) CheckListItem.Status.SUCCESS else CheckListItem.Status.FAILED
                    } else {
                        item.status = CheckListItem.Status.SUCCESS
                    }
                }
                mView.refreshCheckListView(checkListItem)
            }, { it.printStackTrace() })
    }

    /**
     * 随机更新列表，模拟轮询状态,无唤醒成功机制
     */
    private fun randomCheckListRefresh() {
        // Advances one row every 3000 ms starting immediately: tick n marks row n LOADING, earlier
        // rows SUCCESS and later rows IDLE, so tick 2 gives SUCCESS, SUCCESS, LOADING, IDLE.
        mRandomCheckListRefreshDisposable = Observable.interval(0, 3000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it < checkListItem.size) {
                    checkListItem.forEachIndexed { index, item ->
                        item.status = when {
                            index == it.toInt() -> CheckListItem.Status.LOADING
                            index < it.toInt() -> CheckListItem.Status.SUCCESS
                            else -> CheckListItem.Status.IDLE
                        }
                    }
                    mView.refreshCheckListView(checkListItem)
                } else {
                    // Tick 4 is past the last row, so the interval disposes itself and the rows
                    // keep their last states.
                    if (mRandomCheckListRefreshDisposable != null && !mRandomCheckListRefreshDisposable!!.isDisposed) {
                        mRandomCheckListRefreshDisposable!!.dispose()
                    }
                }
            }, { LogUtil.e("randomCheckListRefresh interval onError.", it) }, { LogUtil.d("randomCheckListRefresh interval complete") })
    }

    /**
     * 重置列表状态
     */
    private fun resetCheckList() {
        checkListItem.forEach {
            it.status = CheckListItem.Status.IDLE
        }
        mView.refreshCheckListView(checkListItem)
    }

    @SuppressLint("SetTextI18n")
    private val countDownTimeRunnable = object : Runnable {
        // Stays set after cancelCountDown; startCountDown clears it through reset so a new
        // countdown can tick.
        var canceled = false

        fun reset() {
            canceled = false
        }

        override fun run() {
            // Each run shows the decremented value and schedules the next run one second later.
            // With 30 seconds the view shows 29 down to 0, and the run after that, about 31 s
            // after the start, stops polling and reports failure.
            if (mCurrentCountDownTime.get() > 0 && !canceled) {
                mView.refreshCountDownView(mCurrentCountDownTime.decrementAndGet().toString())
                sendCountDownMsg()
            } else {
                cancelWakeUp()
                wakeUpFailed()
            }
        }
    }

    private fun sendCountDownMsg() {
        mHandler.postDelayed(countDownTimeRunnable, countDownTimeSkip)
    }

    /**
     * 开始唤醒流程
     */
    fun startDeviceWakeUp() {
        // The countdown starts before the old polling is disposed, and cancelWakeUp touches only
        // the interval disposable, so the new countdown keeps running.
        startCountDown()
        mView.onWakeUpDeviceStart()
        resetCheckList()
        cancelWakeUp()
        startWakeUpRequest {
            mView.onWakeUpDeviceSuccess()
            cancelCountDown()
        }
    }

    /**
     * 当前倒计时
     */
    fun currentCountDownTime() = mCurrentCountDownTime.get().toString()

    private fun startCountDown() {
        mCurrentCountDownTime.set(mWakeUpDeviceMaxTime)
        countDownTimeRunnable.reset()
        sendCountDownMsg()
    }

    private fun wakeUpFailed() {
        mView.onWakeUpDeviceFailed()
        cancelCountDown()
    }

    /**
     * A cached pool means a slow request does not delay the next tick's request, and several
     * requests can be in flight at once.
     */
    private val mPollingThreadPool: ExecutorService = Executors.newCachedThreadPool()

    /**
     * finish and isFinished lock on the interval disposable shared by every runnable of one
     * polling run, so all of those runnables see the same finished state.
     */
    abstract inner class DisposableRunnable(private val disposable: Disposable) : Runnable {
        fun finish() {
            synchronized(disposable) {
                disposable.dispose()
            }
        }

        fun isFinished(): Boolean {
            synchronized(disposable) {
                return disposable.isDisposed
            }
        }
    }

    private fun startWakeUpRequest(onSuccess: () -> Unit) {
        var disposable: Disposable? = null
        // The lambda reads this local var, which is assigned only after subscribe returns; a tick
        // that arrives before that finds null and submits nothing, and later ticks proceed
        // normally.
        disposable = Observable.interval(
            0,
            mWakeUpRequestInterval,
            TimeUnit.MILLISECONDS
        )
            .subscribeOn(Schedulers.io())
            .subscribe({
                disposable?.let {
                    // Each tick submits a new runnable bound to the same disposable, so once one
                    // succeeds, the queued or running ones see isFinished and stop.
                    mPollingThreadPool.submit(WakeUpDeviceRunnable(it, onSuccess))
                }
            }, { LogUtil.e("startDeviceWakeUp interval onError.", it) }, {
                LogUtil.d("startDeviceWakeUp interval complete")
            })

        mWakeUpDeviceDisposable = disposable
    }

    inner class WakeUpDeviceRunnable(disposable: Disposable, val onSuccess: () -> Unit) :
        DisposableRunnable(disposable) {
        override fun run() {
            // Sources are tried in order: the wake-up callback, then the ISAPI Retrofit, then the
            // serial, URL and token. A later source is used only when the earlier field is unset,
            // and with none configured the result is false.
            if (!isFinished()) {
                LogUtil.d("startDeviceWakeUp interval start. serial[$mDeviceSerial]")
                // 首选走唤醒动作回调
                val result = mWakeDeviceTask?.let {
                    WakeUpRequestProcessor.requestWakeUp(it)
                }
                        ?: mISAPIRetrofit?.let {
                            WakeUpRequestProcessor.requestWakeUp(it)
                        }
                        ?: if (mBaseUrl.isNotEmpty() && mDeviceSerial.isNotEmpty() && mAccessToken.isNotEmpty()) {
                            WakeUpRequestProcessor.requestWakeUp(mDeviceSerial, mBaseUrl, mAccessToken)
                        } else false

                // The second isFinished check keeps a request that ends after success, cancel or
                // timeout from calling onSuccess again.
                if (result && !isFinished()) {
                    finish()
                    mHandler.post { onSuccess() }
                }
            }
        }
    }

    /**
     * Runs when the storage timeout elapses unless a successful storage request removes it first;
     * it reports failure and then stops the storage polling.
     */
    private val checkWakeUpStorageTimeOutRunnable = object : Runnable {
        override fun run() {
            mView.onWakeUpStorageFailed()
            if (mWakeUpStorageDisposable == null) return
            if (mWakeUpStorageDisposable!!.isDisposed == false) {
                mWakeUpStorageDisposable!!.dispose()
            }
        }
    }

    /**
     * 开始唤醒存储
     */
    @SuppressLint("CheckResult")
    fun startStorageWakeUp() {
        mView.onWakeUpStorageStart()
        mWakeUpStorageDisposable = Observable.interval(
            0,
            mWakeUpRequestInterval,
            TimeUnit.MILLISECONDS
        ).subscribeOn(Schedulers.io())
            .subscribe({
                mWakeUpStorageDisposable?.let {
                    mPollingThreadPool.submit(WakeUpStorageRunnable(it))
                }
            }, { LogUtil.d("startStorageWakeUp onError", it) }, { LogUtil.d("startStorageWakeUp complete") })
        // The timeout is given in seconds and multiplied by a Long, so 30 becomes 30000 ms.
        mHandler.postDelayed(checkWakeUpStorageTimeOutRunnable, mWakeUpStorageMaxTime * 1000L)
    }

    inner class WakeUpStorageRunnable(disposable: Disposable) : DisposableRunnable(disposable) {
        override fun run() {
            LogUtil.d("startStorageWakeUp interval start. serial[$mDeviceSerial]")
            // A missing task, or one that throws, counts as false, so the next tick simply tries
            // again.
            val result = kotlin.run {
                try {
                    mWakeStorageTask?.invoke() ?: false
                } catch (e: Exception) {
                    LogUtil.e("Invoke wakeDeviceTask onError", e)
                    false
                }
            }
            LogUtil.i("Invoke wakeStorageTask resule >>> $result")

            if (result && !isFinished()) {
                finish()
                // Removing the timeout before reporting success keeps onWakeUpStorageFailed from
                // following the success report.
                mHandler.post {
                    mHandler.removeCallbacks(checkWakeUpStorageTimeOutRunnable)
                    mView.onWakeUpStorageSuccess()
                }
            }
        }
    }

    /**
     * 取消计时器
     */
    fun cancelCountDown() {
        mHandler.removeCallbacks(countDownTimeRunnable)
        countDownTimeRunnable.canceled = true
    }

    var mCancelableInMidway = false

    /**
     * 取消唤醒
     */
    fun cancelWakeUp() {
        mWakeUpDeviceDisposable ?: return
        if (mWakeUpDeviceDisposable!!.isDisposed == false) {
            mWakeUpDeviceDisposable!!.dispose()
        }
    }

    fun onViewDestroy() {
        // Stops the countdown, the device polling, the storage timeout and the storage polling, so
        // none of them calls the view after this.
        cancelCountDown()
        cancelWakeUp()
        mHandler.removeCallbacks(checkWakeUpStorageTimeOutRunnable)
        mWakeUpStorageDisposable?.dispose()
    }
}
