package com.hikvision.hikconnect.audioprocess.manage

import app.audio.manage.PresenterCallback
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import ezpm.pcm.PcmModel
import ezpm.pcmcache.PcmCache
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Presenter of the custom voice management list. Written from its callers: the recording steps
 * (app.qrcode.QrPermissionCallback kind 3, app.functions.DispatchFunction1 kind 13) keep the file
 * path, the recording flag and the record dialog here; the play steps (app.dispatch13
 * MultiActionFunction kind 2, app.arc.callbacks.CallbackAdapter) keep the playing row here.
 */
class CustomAudioManagePresenter(val view: CustomAudioManageFragment) : BasePresenter(view) {

    /** The PCM file being recorded, set when a recording starts (CustomAudioClearAction reads the field). */
    @JvmField
    var filePath: String = ""

    var recording: Boolean = false

    /** The row whose file is playing; -1 while none is. */
    var selectedPosition: Int = -1

    var recordDialog: CustomAudioRecordDialog? = null

    /**
     * Lists the recorded files, as CommonVoiceSelectActivity does, and hands the list or the error
     * to PresenterCallback 0 / 1, which fill the fragment's adapter and end its refresh.
     */
    fun loadAudioList() {
        addDisposable(
            Single.create<ArrayList<PcmModel>> { emitter ->
                // No voice folder yet means no file has been recorded: an empty list.
                emitter.onSuccess(PcmCache.loadCustomAudios() ?: ArrayList())
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ PresenterCallback(this, 0).invoke(it) }, { PresenterCallback(this, 1).invoke(it) })
        )
    }

    /**
     * Called after the recorder stopped on a loss of audio focus (CustomAudioClearAction), before
     * the unfinished file is deleted: the recording state, its dialog and the record button go back
     * to idle.
     */
    fun resetRecording() {
        recording = false
        val dialog = recordDialog
        if (dialog != null) {
            dialog.recordTimer?.dispose()
            if (dialog.isAdded) {
                dialog.dismiss()
            }
        }
        view.updateRecordButton(false)
    }
}
