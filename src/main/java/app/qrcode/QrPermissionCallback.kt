/*
 * Handles permission results for several screens, with kind choosing how target is cast and what
 * each result does. Kind 0 serves the QR camera, kind 1 the album picker and kind 2 the one-key
 * alarm location request. Every other kind starts a custom audio recording when permissions are
 * granted. On grant, the QR camera posts a surface task to the activity handler, and on a
 * rationale denial it closes the activity. The recording path sets up the shared RecordPlayer
 * engine, output stream and audio focus, and shows the record dialog only once the engine has
 * started.
 */
package app.qrcode

import android.app.AlertDialog
import android.media.AudioManager
import android.provider.Settings

import com.hikvision.audio.AudioCodecParam
import com.hikvision.hikconnect.audioprocess.manage.CustomAudioManageFragment
import com.hikvision.hikconnect.audioprocess.manage.CustomAudioManagePresenter
import com.hikvision.hikconnect.audioprocess.manage.CustomAudioRecordDialog
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.add.qrcode.activity.BaseQrCodeActivity
import com.hikvision.hikconnect.axiom2.add.qrcode.activity.QrCodeCaptureActivity
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.main.onekeyalarm.OneKeyAlarmActivity

import app.alarm.AlarmDialogClickListener
import app.audio.AudioFocusListener
import app.audio.RecordDataWriter
import app.audio.RecordPlayer
import app.audio.manage.CustomAudioClearAction
import app.functions.DispatchFunction1
import app.location.LocationHelper
import app.location.LocationRequester
import ezpm.service.ServiceLocator
import ezpm.strings.TextUtils2
import ezpm.subscriber.PermissionListener

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar

class QrPermissionCallback(private val target: Any, private val kind: Int) : PermissionListener {

    override fun onPermissionsGranted(perms: List<*>) {
        when (kind) {
            0 -> {
                // The surface task is queued on the activity's handler rather than run inside this
                // callback.
                val activity = target as BaseQrCodeActivity
                val holder = (activity as QrCodeCaptureActivity).previewView.holder
                activity.handler.post(SurfaceCallbackTask(holder, activity, 1))
            }

            1 -> {
                target as QrCodeCaptureActivity
                target.startAlbum()
            }

            2 -> {
                val activity = target as OneKeyAlarmActivity
                // location_mode stays 0 if the setting cannot be read. Since 0 equals
                // LOCATION_MODE_OFF, that case also shows the open-location alert.
                var location_mode = 0
                try {
                    // 检测定位开关是否打开
                    location_mode =
                        Settings.Secure.getInt(activity.contentResolver, Settings.Secure.LOCATION_MODE)
                } catch (e: Settings.SettingNotFoundException) {
                    e.printStackTrace()
                }
                if (location_mode != Settings.Secure.LOCATION_MODE_OFF) {
                    // A result of 0 is ConnectionResult.SUCCESS, so LocationRequester is used only
                    // when Google Play Services are usable; otherwise LocationHelper requests the
                    // location. The location dialog is shown in both cases.
                    if (com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity, com.google.android.gms.common.GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0) {
                        LocationRequester.requestLocation(activity, activity)
                    } else {
                        LocationHelper.requestLocation(activity, activity)
                    }
                    activity.showLocationDialog()
                } else {
                    // With location switched off, no location request is made here; the alert's
                    // buttons use AlarmDialogClickListener kinds 0 and 1.
                    AlertDialog.Builder(activity)
                        .setMessage(R.string.ax2_open_location_alert)
                        .setNegativeButton(
                            R.string.hc_public_permission_not_yet,
                            AlarmDialogClickListener(activity, 0)
                        )
                        .setPositiveButton(
                            R.string.hc_public_on,
                            AlarmDialogClickListener(activity, 1)
                        )
                        .create()
                        .show()
                }
            }

            else -> {
                // Every kind other than 0, 1 and 2 lands here, so kind 3 also starts recording
                // when permissions are granted, although both of its denial branches do nothing.
                val fragment = target as CustomAudioManageFragment
                val presenter =
                    fragment.presenter.value as CustomAudioManagePresenter
                val string =
                    fragment.getString(com.hikvision.hikconnect.audioprocess.R.string.voice_record_complete)
                val fragmentManager = fragment.requireFragmentManager()
                // Playback that is still running is stopped first, and presenter clear action 1 is
                // passed to stopPlay2.
                if (RecordPlayer.playing.get()) {
                    RecordPlayer.stopPlay2(CustomAudioClearAction(presenter, 1) as () -> Unit)
                }
                // Nothing happens while the presenter already reports a recording, so a repeated
                // grant does not open a second one.
                if (!presenter.recording) {
                    // These settings give an 8000 Hz sample rate, a 128000 bit rate, bit width 2
                    // and one channel; the same object is passed to setAudioParam below.
                    val audioCodecParam = AudioCodecParam()
                    audioCodecParam.nCodecType = 0
                    audioCodecParam.nSampleRate = 8000
                    audioCodecParam.nBitRate = 128000
                    audioCodecParam.nBitWidth = 2
                    audioCodecParam.nChannel = 1
                    val axiom2Service =
                        ServiceLocator.getService(Axiom2Service::class.java) as Axiom2Service
                    val context = axiom2Service.context
                    val externalFilesPath = context?.getExternalFilesDir(null)?.path
                    val file = File(externalFilesPath, "customAudio")
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    val absolutePath = file.absolutePath
                    // The name is the local time as a fourteen-digit yyyyMMddHHmmss string. If
                    // formatting throws or yields a blank, the epoch millisecond count is used
                    // instead, giving a path like <external files>/customAudio/<name>.pcm.
                    var nowTime: String? = null
                    try {
                        val date = Calendar.getInstance().time
                        if (date != null) {
                            val format =
                                SimpleDateFormat("yyyyMMddHHmmss").format(date)
                            nowTime = format
                        }
                    } catch (e: Exception) {
                    }
                    val fileName =
                        if (nowTime == null || nowTime.isBlank()) System.currentTimeMillis()
                            .toString() else nowTime
                    presenter.filePath = TextUtils2.concatFour(
                        absolutePath,
                        "/",
                        fileName,
                        ".pcm"
                    )
                    val focusLossCallback = CustomAudioClearAction(presenter, 2)
                    RecordPlayer.recordFocusListener = AudioFocusListener(focusLossCallback, 0)
                    (RecordPlayer.audioManagerLazy.value as AudioManager).requestAudioFocus(
                        RecordPlayer.recordFocusListener,
                        1,
                        2
                    )
                    val recordEngine =
                        RecordPlayer.recordEngine
                    // The engine is opened first, then microphone, echo, intercom and audio
                    // parameters are set, then the data callback, and startRecord comes last.
                    recordEngine!!.open()
                    RecordPlayer.recordEngine!!.setMicroPhone(1)
                    RecordPlayer.recordEngine!!
                        .setAECType(1)
                    RecordPlayer.recordEngine!!
                        .setIntercomType(1)
                    RecordPlayer.recordEngine!!
                        .setAudioParam(audioCodecParam, 1)
                    // An existing output stream is reused. A new one is opened on
                    // presenter.filePath only when none is held, and the data callback is given
                    // whichever stream is held at that moment.
                    if (RecordPlayer.recordOutput == null) {
                        RecordPlayer.recordOutput =
                            FileOutputStream(presenter.filePath)
                    }
                    RecordPlayer.recordEngine!!
                        .setAudioCallBack(RecordDataWriter(RecordPlayer.recordOutput), 2)
                    // startRecord returning 0 counts as success and sets both
                    // RecordPlayer.recording and presenter.recording to true. Any other value
                    // leaves both false and closes and clears the output stream, so the next
                    // attempt opens a new one.
                    val start =
                        RecordPlayer.recordEngine!!.startRecord()
                    val recording = RecordPlayer.recording
                    var b = true
                    recording.set(start == 0)
                    if (start != 0) {
                        b = false
                        RecordPlayer.recordOutput?.close()
                        RecordPlayer.recordOutput = null
                    }
                    presenter.recording = b
                    val recordStarted = presenter.recording
                    // Only a started recording updates the record button and shows the dialog. The
                    // dialog is created once, reused while the presenter holds it, and shown only
                    // when it is not already visible.
                    if (recordStarted) {
                        (presenter.view as CustomAudioManageFragment).updateRecordButton(true)
                        if (presenter.recordDialog == null) {
                            presenter.recordDialog =
                                CustomAudioRecordDialog(
                                    DispatchFunction1(13, presenter, string) as (Long) -> Unit
                                )
                        }
                        val dialog = presenter.recordDialog
                        if (dialog != null && !dialog.isVisible) {
                            dialog.show(fragmentManager, "customAudioRecordDialog")
                        }
                    }
                }
            }
        }
    }

    /**
     * Kind 0 ignores a plain denial and acts only on a rationale denial. Kind 3, and any kind
     * above it, does nothing here or in onRationaleDenied.
     */
    override fun onPermissionsDenied(perms: List<*>) {
        when (kind) {
            0 -> {}

            1 -> {
                target as QrCodeCaptureActivity
                target.showToast(R.string.no_permission)
            }

            // The location dialog is shown even though the location permission was refused.
            2 -> {
                val activity = target as OneKeyAlarmActivity
                activity.showLocationDialog()
            }

            3 -> {}
        }
    }

    override fun onRationaleDenied() {
        when (kind) {
            // Refusing the camera rationale closes the QR screen.
            0 -> {
                val activity = target as BaseQrCodeActivity
                activity.finish()
            }

            1 -> {
                target as QrCodeCaptureActivity
                target.showToast(R.string.no_permission)
            }

            2 -> {
                val activity = target as OneKeyAlarmActivity
                activity.showLocationDialog()
            }

            3 -> {}
        }
    }
}
