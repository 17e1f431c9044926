/*
 * Turns the response to a host intercom-mode request into calls on VoiceIntercomHelper's shared
 * result callback, but only when intercomMode is "start"; any other mode is received and ignored.
 * A "success" commandStatus stores the remaining audio time, reports success and then starts the
 * intercom for deviceSerial, while any other status or an error reports failure. Each subscription
 * joins VoiceIntercomHelper's shared compositeDisposable.
 */
package hik.common.os.axalarmmodule.utils

import androidx.fragment.app.FragmentActivity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.http.resp.HostIntercomModeResq

class CtrlHostIntercomModeObserver(
    private val intercomMode: String,
    private val activity: FragmentActivity,
    private val deviceSerial: String,
) : Observer<HostIntercomModeResq> {

    override fun onComplete() {

    }

    override fun onError(t: Throwable) {
        when (intercomMode) {
            "start" -> {
                if (t is AlarmException) {
                    Util.showToast(activity, t.message)
                }
                // voiceIntercomResultFunction must be set before the request runs, since the !!
                // throws otherwise. Only an AlarmException shows its message; other errors report
                // failure without a toast.
                VoiceIntercomHelper.voiceIntercomResultFunction!!(
                    VoiceIntercomHelper.VoiceIntercomResult.CTRLHOSTINTERCOMMODESTART_FAILED, null
                )
            }
        }

    }

    override fun onSubscribe(d: Disposable) {
        // When compositeDisposable is null the subscription is not tracked.
        VoiceIntercomHelper.compositeDisposable?.add(d)
    }

    override fun onNext(t: HostIntercomModeResq) {
            when (intercomMode) {
                "start" -> {
                    // A null commandStatus becomes "" and so takes the failure branch.
                    when (t.commandStatus ?: "") {
                        "success" -> {
                            // A missing audioTimeLeft is stored as null.
                            VoiceIntercomHelper.setTime(t.audioTimeLeft?.toLong())
                            VoiceIntercomHelper.voiceIntercomResultFunction!!(
                                VoiceIntercomHelper.VoiceIntercomResult.CTRLHOSTINTERCOMMODESTART_SUCCESS, null
                            )
                            // Success is reported before startIntercom, so the callback already
                            // sees the stored time.
                            VoiceIntercomHelper.startIntercom(activity, deviceSerial)
                        }else -> {
                            //提示开启语音对讲失败
                            Util.showToast(activity, R.string.ax_alarm_public_operational_fail)
                            VoiceIntercomHelper.voiceIntercomResultFunction!!(
                                VoiceIntercomHelper.VoiceIntercomResult.CTRLHOSTINTERCOMMODESTART_FAILED, null
                            )
                        }
                    }
            }

        }
    }

}
