/*
 * Debounces taps on a PIN-code view. Mode 0 restarts a timer kept in the activity's pinCodeHelper,
 * and its tick runs mode 1 on the main thread.
 */
package app.ui.listeners

import android.widget.TextView
import app.account.email.DispatchAdapter
import io.reactivex.Observable
import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity.ApplyPinCodeActivity
import java.util.concurrent.TimeUnit

class PinCodeClickAction(
    val activity: ApplyPinCodeActivity,
    val mode: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                val view = value as TextView
                // Disposing the pending timer means a burst of taps less than 300 ms apart sends
                // one request, after the last tap.
                activity.pinCodeHelper?.apply { if (!isDisposed) { dispose() } }

                // 300ms 后由 mode 1 调用 requestDeviceStatus(0)
                Observable
                    .timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(DispatchAdapter(PinCodeClickAction(activity, 1), 17))
                    .also { activity.pinCodeHelper = it }
            }
            else -> {
                value as Long  // ignored
                activity.requestDeviceStatus(0)
            }
        }
    }
}
