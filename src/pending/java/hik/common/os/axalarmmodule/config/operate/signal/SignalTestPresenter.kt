/*
 * Runs a start, fetch-result, stop signal detection cycle for a sub-device through OtapHelper and
 * reports each step to the view. startSignalTest sends a "start" control request.
 * getSignalStrength fetches one detection result and, on success, calls stopSignalTest with
 * autoStop set. That call sends "stop", drops the result subscriptions and may show the sleep
 * status. The stopped flag and compositeDisposable are the shared state: the flag blocks
 * overlapping stop requests, and the disposable collection holds result subscriptions so that a
 * successful stop can cancel them.
 */
package hik.common.os.axalarmmodule.config.operate.signal

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.alarm.usecase.dto.otap.CommonDetectionReqDto
import hik.common.os.axalarmmodule.http.resp.DetectionResp
import hik.common.os.axalarmmodule.http.resp.DetectionResultResp
import io.reactivex.schedulers.Schedulers

class SignalTestPresenter internal constructor(
    val context: Context,
    val subSerialNumber: String?,
    val devId: String?,
    val mView: SignalTestContract.ISignalTestView
) :
    BasePresenter(mView), SignalTestContract.ISignalTestPresenter {


    /**
     * Read once at construction, and paired with subSerialNumber in every request.
     */
    private val mDeviceId = AXEcoDataManager.getDeviceId()
    private var compositeDisposable: CompositeDisposable? =
        null
    // 自动退出休眠时间
    private var sleepTime: Int = 0
    // 关闭信号检测标志位，避免重复发送信号
    private var stopped = false

    override fun getWakeStatus(showLoading: Boolean, showToast: Boolean) {
        // Returns without touching the view when devId is null or empty.
        if (devId.isNullOrEmpty()) {
            return
        }

        if (showLoading) {
            mView.showWaitingDialog()
        }


    }

    override fun getRealSignal(devId: Int, devType: String) {


    }


    override fun getStatus() {
        TODO("Not yet implemented")
    }

    override fun getSignalStrengthCap() {


    }

    override fun startSignalTest() {
        // Without a sub serial number, no request is sent and no dialog is shown.
        if (subSerialNumber.isNullOrEmpty()) {
            return
        }
        mView.showWaitingDialog()
        // 开启信号检测
        val req = CommonDetectionReqDto(controlMode = "start")
        val observable = OtapHelper.setSignalDetection(mDeviceId, subSerialNumber, req)
        // On failure the dialog is dismissed after the base error handling runs. On success the
        // response goes to onSignalStart.
        subscribeAsync(observable,
            object : AXEcoSubscriber<DetectionResp>(mView) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.dismissWaitingDialog()
                }

                override fun onNext(rsp: DetectionResp) {
                    mView.dismissWaitingDialog()
                    mView.onSignalStart(rsp)
                }
            }
        )
    }

    override fun stopSignalTest(finish: Boolean, autoStop: Boolean) {
        if (subSerialNumber.isNullOrEmpty()) {
            return
        }
        // A second stop returns at once while the flag is set; finally_ resets it.
        if (stopped) {
            return
        }
        stopped = true
        // An automatic stop, triggered from getSignalStrength, shows no waiting dialog, yet both
        // result paths still call dismissWaitingDialog.
        if (!autoStop) {
            mView.showWaitingDialog()
        }
        // 关闭信号检测
        val req = CommonDetectionReqDto(controlMode = "stop")
        val observable = OtapHelper.setSignalDetection(mDeviceId, subSerialNumber, req)
        subscribeAsync(observable,
            object : AXEcoSubscriber<DetectionResp>(mView) {

                override fun finally_() {
                    super.finally_()
                    stopped = false
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.dismissWaitingDialog()
                    // On failure the view still gets onSignalStop, with a null response and the
                    // caller's finish value.
                    mView.onSignalStop(null, finish)
                }

                override fun onNext(rsp: DetectionResp) {
                    mView.dismissWaitingDialog()
                    mView.onSignalStop(rsp, finish)
                    // Cancels pending result subscriptions and drops the collection, so the next
                    // getSignalStrength builds a new one.
                    compositeDisposable?.dispose()
                    compositeDisposable = null
                    mView.onSignalStrength(null)
                    if (autoStop) {
                        mView.showSleepStatus(sleepTime)
                    }
                }
            }
        )


    }

    override fun getSignalStrength() {
        if (subSerialNumber.isNullOrEmpty()) {
            return
        }
        // Created lazily here; stopSignalTest disposes of it and sets it to null.
        if (compositeDisposable == null) {
            compositeDisposable =
                CompositeDisposable()
        }
        val observable1 = OtapHelper.getSignalDetectionResult(mDeviceId, subSerialNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // Each subscription's disposable is added to the collection, so a later stop can
                // cancel it.
                compositeDisposable?.apply {
                    add(it)
                }
            }
        observable1.subscribe(object : AXEcoSubscriber<DetectionResultResp>(mView) {
            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onSignalStrength(null)
            }

            override fun onNext(t: DetectionResultResp) {
                mView.onSignalStrength(t)
                // One result ends the test. For example, a result arrives, the view shows it, and
                // then stop runs with finish=false and autoStop=true.
                stopSignalTest(false, true)
            }
        })
    }


}
