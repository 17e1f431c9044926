/*
 * Drives the mobile-network setting screen from request results, with the mode argument choosing
 * the role. Mode 1 collects the dial capability, dial config and network capability from one load.
 * Mode 0 handles a network test result and polls again while the test is still running. Any other
 * mode treats its value as the signal that a test has started and begins the polling. The
 * presenter holds the shared state: networkCap, deviceId and dialType.
 */
package fenvitro.ui

import android.view.View
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.NetTestResp
import com.hikvision.hikconnect.axiom2.http.bean.NetworkCapResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialCap
import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialResp
import com.hikvision.hikconnect.axiom2.setting.communication.mobilenet.FenviTroSettingPresenter
import ezpm.subscriber.BaseISAPISubscriber

class FenviTroSubscriber(
    private val presenter: FenviTroSettingPresenter,
    task: Task,
    private val mode: Int
) : BaseISAPISubscriber<Any>(task) {

    /**
     * Only mode 1 changes completion handling. The other modes use the base subscriber's behavior.
     */
    override fun onComplete() {
        when (mode) {
            1 -> { // Loading finished
                val v = presenter.view
                v.dismissWaitingDialog()
                // networkCap is set when a NetworkCapResp arrives in onNext. The test button is
                // shown only after that has happened and only when the SIM is in use.
                if (presenter.networkCap?.isSupportLinkTestStart() != null && v.simUse) {
                    v.binding.netTestTv.visibility = View.VISIBLE
                }
            }
            else -> super.onComplete()
        }
    }

    override fun onError(e: Throwable) {
        when (mode) {
            0 -> { // Net test result error
                super.onError(e)
                presenter.view.dismissWaitingDialog()
            }
            1 -> { // Loading error
                super.onError(e)
                val v = presenter.view
                v.dismissWaitingDialog()
                // A failed load hides the whole content area, so a partly filled form is never
                // shown.
                v.binding.contentLl.visibility = View.GONE
            }
            else -> {
                super.onError(e)
                presenter.view.dismissWaitingDialog()
            }
        }
    }

    override fun onNext(t: Any) {
        when (mode) {
            0 -> { // Net test result, polled while still processing
                val resp = t as NetTestResp
                val v = presenter.view
                
                // Results other than the three strings checked here cause no action.
                if (resp.getTestResult() == "success") {
                    v.dismissWaitingDialog()
                    // Success passes null to showNetTestResult, while failure passes the device's
                    // reason.
                    v.showNetTestResult(null)
                } else if (resp.getTestResult() == "processing") {
                    // A running test sends a new request with a new mode-0 subscriber. The loop
                    // repeats until the device reports success or failed, or a request errors.
                    val single = Axiom2HttpUtil.getNetTestResult(presenter.deviceId, presenter.dialType)
                    presenter.subscribeAsync(single, FenviTroSubscriber(presenter, presenter.view, 0))
                } else if (resp.getTestResult() == "failed") {
                    v.dismissWaitingDialog()
                    v.showNetTestResult(resp.getFailedReason())
                }
            }
            1 -> { // Capability, config and network capability
                val v = presenter.view
                // All three responses come through the same subscriber, so each one is handled
                // according to its type.
                when (t) {
                    is WirelessDialCap -> {
                        v.dialCap = t
                        // The flow-saving view is refreshed only when the view already holds a
                        // dial config to show with the new capability.
                        v.dialResp?.let { v.updateFlowSavingView(it) }
                    }
                    is WirelessDialResp -> {
                        v.showDialResp(t)
                    }
                    is NetworkCapResp -> {
                        presenter.networkCap = t
                    }
                }
            }
            else -> { // Net test started, poll for its result
                // The value from the start request is not read. It only triggers the first mode-0
                // poll.
                val single = Axiom2HttpUtil.getNetTestResult(presenter.deviceId, presenter.dialType)
                presenter.subscribeAsync(single, FenviTroSubscriber(presenter, presenter.view, 0))
            }
        }
    }
}
