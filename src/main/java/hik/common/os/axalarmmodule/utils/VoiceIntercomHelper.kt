package hik.common.os.axalarmmodule.utils

import android.Manifest
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.UtilsTransActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.internal.Ref

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.HostIntercomModeReq
import hik.common.os.axalarmmodule.main.device.VoiceIntercomDialogFragment
import hik.common.os.commonwidget.dialog.LoadingDialog

/**
 * Voice intercom with a siren through the host. Start: the host is put into intercom mode
 * ("start"), then, with the microphone permission, the app's player starts talking
 * (AlarmModuleInterface.activateIntercom). Each step reports a [VoiceIntercomResult] to
 * [voiceIntercomResultFunction] (a [StartProcessCallback] for the running start). Stop: the player
 * stops and the host leaves intercom mode ("end").
 */
object VoiceIntercomHelper {

    enum class VoiceIntercomResult {
        CTRLHOSTINTERCOMMODESTART_SUCCESS,
        CTRLHOSTINTERCOMMODESTART_FAILED,
        PLAYSDK_SUCCESS,
        PLAYSDK_FAILED,
    }

    /**
     * The module's own tips for intercom failure codes (R.string.ax_alarm_voice_intercom_*). The
     * codes each tip stands for are in no file: the table is a placeholder and empty, so every code
     * falls back to ErrorManager's text (StartProcessCallback).
     */
    object ErrorTip {
        private val tips: Map<String, Int> = emptyMap()

        fun getErrorTip(code: String?): Int? = code?.let { tips[it] }
    }

    /** The host's HostIntercomParam isDirectTalk: the siren intercom entry is shown only then. */
    @JvmStatic
    var isDirectTalk: Boolean = false

    /** Receives each step's result of the running start (result, error data). */
    var voiceIntercomResultFunction: ((Any?, Any?) -> Unit)? = null

    /** Requests of the running start; a new start cancels those of the previous one. */
    var compositeDisposable: CompositeDisposable? = null

    /** Remaining audio time in seconds that the host granted (audioTimeLeft). */
    private var time: Long? = null

    private var waitingDialog: LoadingDialog? = null

    fun getTime(): Long? = time

    fun setTime(time: Long?) {
        this.time = time
    }

    /** Forgets the host's intercom values (read again with the host's intercom parameter). */
    fun clearValue() {
        isDirectTalk = false
        time = null
    }

    fun startProcess(
        isMessage: Boolean,
        isPush: Boolean,
        deviceSerial: String,
        alarmTime: String,
        alarmOccurTime: String,
        seq: String?,
        activity: FragmentActivity,
    ) {
        compositeDisposable?.dispose()
        compositeDisposable = CompositeDisposable()
        time = null
        voiceIntercomResultFunction = StartProcessCallback(
            isMessage, activity, deviceSerial, isPush, alarmTime, alarmOccurTime, seq ?: "",
            Ref.ObjectRef<VoiceIntercomDialogFragment?>()
        )
        showWaitingDialog(activity)
        ctrlHostIntercomMode(deviceSerial, isMessage, isPush, alarmTime, alarmOccurTime, "start", seq ?: "", activity)
    }

    fun stopProcess(
        isMessage: Boolean,
        isPush: Boolean,
        deviceSerial: String?,
        alarmTime: String,
        alarmOccurTime: String,
        seq: String,
        activity: FragmentActivity?,
    ) {
        stopIntercom()
        if (deviceSerial != null && activity != null) {
            ctrlHostIntercomMode(deviceSerial, isMessage, isPush, alarmTime, alarmOccurTime, "end", seq, activity)
        }
    }

    /**
     * Sends the host's intercom mode ("start" / "end") for the siren [seq]; the alarm's times go
     * with it when the intercom answers an alarm (message or push). The request's callerType is
     * not set: its values are in no file.
     */
    fun ctrlHostIntercomMode(
        deviceSerial: String,
        isMessage: Boolean,
        isPush: Boolean,
        alarmTime: String,
        alarmOccurTime: String,
        intercomMode: String,
        seq: String,
        activity: FragmentActivity,
    ) {
        val req = HostIntercomModeReq().apply {
            childDevID = seq
            this.intercomMode = intercomMode
            if (isMessage || isPush) {
                this.alarmTime = alarmTime
                timeStamp = alarmOccurTime
            }
        }
        OtapHelper.ctrlHostIntercomMode(deviceSerial, req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CtrlHostIntercomModeObserver(intercomMode, activity, deviceSerial))
    }

    /** The host is in intercom mode: the player starts once the microphone may be used. */
    fun startIntercom(activity: FragmentActivity, deviceSerial: String) {
        permissionProcessing(deviceSerial, activity)
    }

    private fun permissionProcessing(deviceSerial: String, context: Context) {
        PermissionUtils.permission(Manifest.permission.RECORD_AUDIO)
            .rationale { activity, shouldRequest -> handleRecordPermission(activity, shouldRequest) }
            .callback(PermissionProcessingCallback(deviceSerial, context))
            .request()
    }

    fun handleRecordPermission(
        activity: UtilsTransActivity,
        shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest,
    ) {
        shouldRequest.again(true)
    }

    /** Starts the app player's talk with the host; its result goes to [voiceIntercomResultFunction]. */
    fun activateIntercom(deviceSerial: String) {
        alarmModuleService().activateIntercom(deviceSerial) { result, errorData ->
            voiceIntercomResultFunction?.invoke(result, errorData)
        }
    }

    fun stopIntercom() {
        alarmModuleService().stopIntercom()
    }

    fun setVoiceTalkMicrophoneMute(open: Boolean) {
        alarmModuleService().setVoiceTalkMicrophoneMute(open)
    }

    private fun showWaitingDialog(activity: FragmentActivity) {
        dismissWaitingDialog()
        waitingDialog = LoadingDialog.Builder(activity)
            .setCustomLoadingText(activity.getString(R.string.ax_alarm_voice_intercom_opening))
            .setCloseButtonVisible(false)
            .build()
        waitingDialog?.show()
    }

    fun dismissWaitingDialog() {
        waitingDialog?.dismiss()
        waitingDialog = null
    }

    private fun alarmModuleService(): AlarmModuleService {
        return ARouter.getInstance().navigation(AlarmModuleService::class.java)
    }
}
