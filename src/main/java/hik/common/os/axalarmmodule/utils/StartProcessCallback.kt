/*
 * Acts as the result callback for starting a voice intercom, switching on the VoiceIntercomResult
 * passed first. A successful host mode start for a message with under 10 time left is rejected and
 * ended again. A player success shows the intercom dialog fragment. Failures close the waiting
 * dialog, and player failures also show an error, dismiss the fragment, stop the intercom and send
 * an "end" request. The created fragment sits in the shared Ref so a later failure call can
 * dismiss it.
 */
package hik.common.os.axalarmmodule.utils

import androidx.fragment.app.FragmentActivity
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.main.device.VoiceIntercomDialogFragment
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import kotlin.jvm.internal.Ref

/**
 * fragment is a shared holder, so the instance created on PLAYSDK_SUCCESS stays reachable by later
 * invocations and by anyone else holding the same Ref.
 */
class StartProcessCallback(
    private val isMessage: Boolean,
    private val activity: FragmentActivity,
    private val deviceSerial: String,
    private val isPush: Boolean,
    private val alarmTime: String,
    private val alarmOccurTime: String,
    private val seq: String,
    private val fragment: Ref.ObjectRef<VoiceIntercomDialogFragment?>,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(result: Any?, errorData: Any?) {
        when (result) {
            VoiceIntercomHelper.VoiceIntercomResult.CTRLHOSTINTERCOMMODESTART_SUCCESS -> {
                // A null getTime() passes, since null?.let gives null, which is not == true; with
                // isMessage true, a time of 5 ends the intercom while 10 keeps it.
                if (isMessage && VoiceIntercomHelper.getTime()
                        ?.let { it < 10L } == true
                ) {
                    Util.showToast(activity, R.string.ax_alarm_voice_intercom_message_invalid)
                    VoiceIntercomHelper.stopIntercom()
                    // true is passed as isMessage because this branch is reached only when
                    // isMessage is true.
                    VoiceIntercomHelper.ctrlHostIntercomMode(
                        deviceSerial,
                        true,
                        isPush,
                        alarmTime,
                        alarmOccurTime,
                        "end",
                        seq,
                        activity
                    )
                }

            }

            VoiceIntercomHelper.VoiceIntercomResult.CTRLHOSTINTERCOMMODESTART_FAILED -> {
                VoiceIntercomHelper.dismissWaitingDialog()
            }

            VoiceIntercomHelper.VoiceIntercomResult.PLAYSDK_SUCCESS -> {
                VoiceIntercomHelper.dismissWaitingDialog()
                // If getInstance returns null, it!! throws inside also; commitAllowingStateLoss
                // lets the add proceed even after the activity saved its state.
                fragment.element = (VoiceIntercomDialogFragment.getInstance(
                    isMessage, isPush, deviceSerial, seq, alarmTime, alarmOccurTime
                )).also {
                    val ft = activity.supportFragmentManager.beginTransaction()
                    ft.add(it!!, null).commitAllowingStateLoss()
                }


            }

            VoiceIntercomHelper.VoiceIntercomResult.PLAYSDK_FAILED -> {
                VoiceIntercomHelper.dismissWaitingDialog()
                // The toast text is picked in order: an ErrorTip for the code, then ErrorManager's
                // string for the code, then a generic failure text when errorData is not an
                // ErrorEntity.
                if (errorData is ErrorEntity && VoiceIntercomHelper.ErrorTip.getErrorTip(errorData.code) != null) {
                    Util.showToast(activity, VoiceIntercomHelper.ErrorTip.getErrorTip(errorData.code)!!)
                } else if (errorData is ErrorEntity) {
                    Util.showToast(
                        activity, ErrorManager.getInstance().getErrorString(errorData.code)
                    )
                } else {
                    Util.showToast(activity, R.string.ax_alarm_public_operational_fail)
                }
                // Skipped when no dialog fragment was ever shown.
                fragment.element?.dismissAllowingStateLoss()
                VoiceIntercomHelper.stopIntercom()
                VoiceIntercomHelper.ctrlHostIntercomMode(
                    deviceSerial,
                    isMessage,
                    isPush,
                    alarmTime,
                    alarmOccurTime,
                    "end",
                    seq,
                    activity
                )

            }

            else -> {}
        }
    }
}
