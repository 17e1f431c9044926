/*
 * Checks one device's faults and reports them to the view. getFaultCheck subscribes to
 * OtapHelper.getSystemFaultInfo for the serial. While the reply says "checking", a main-thread
 * handler runs the query again a second later, so polling goes on until a final status arrives.
 * Once the status is final, no system or subsystem faults gives a toast and closes the dialog;
 * otherwise the view gets the fault text and items. On an error, the dialog is closed.
 */
package hik.common.os.axalarmmodule.nex

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.resp.SystemFaultResp

class AlarmFaultCheckPresenter(view: AlarmFaultCheckContract.View, deviceId: String, context: Context) : BasePresenter(view),
    AlarmFaultCheckContract.Presenter {

    val view: AlarmFaultCheckContract.View
    val deviceId: String
    val context: Context

    init {
        this.view = view
        this.deviceId = deviceId
        this.context = context
    }

    /**
     * Runs on the main looper; message code 0 means run the query again, and all other codes are
     * ignored.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                getFaultCheck()
            }
        }
    }

    override fun getFaultCheck() {
        subscribeAsync(
            OtapHelper.getSystemFaultInfo(deviceId),
            object : AXEcoSubscriber<SystemFaultResp>(view, deviceSerial = deviceId) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Runs after the base subscriber handles the error, so a failed request closes
                    // the check dialog.
                    view.dismissFaultDialog()
                }

                override fun onNext(t: SystemFaultResp) {
                    if (t.checkStatus == "checking") {
                        // Each "checking" reply schedules just one more query 1000 ms later, so
                        // each request starts only after the one before it has replied.
                        handler.sendEmptyMessageDelayed(0, 1000)
                    } else {
                        val systemFaults = t.systemFaults
                        // Null lists count as zero: for example, systemFaults null and two
                        // subsystem faults give a total of 2, so the dialog is shown.
                        val systemCount = systemFaults?.size ?: 0
                        val subSystemfaults = t.subSystemfaults
                        val subCount = subSystemfaults?.size ?: 0

                        // faultNum is only reported to the view (null becomes 0); the branch below
                        // is chosen from the list sizes, not from this number.
                        view.showFaultCount(t.faultNum ?: 0)
                        if (systemCount + subCount == 0) {
                            view.showToast(R.string.ax_alarm_no_error_tip)
                            view.dismissFaultDialog()
                        } else {
                            val faultText = t.getFaultText(this@AlarmFaultCheckPresenter.context)
                            val faultItemList = t.getFaultItemList(deviceId, context)
                            view.showFaultDialog(faultText, faultItemList)
                        }
                    }
                }
            },
        )
    }
}
