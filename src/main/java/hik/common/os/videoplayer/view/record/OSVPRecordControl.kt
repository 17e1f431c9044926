/*
 * Drives recording for one play window. startRecord asks playControl to record, first requesting a
 * storage permission below Android R. The player's replies arrive in handleMessage, which stores
 * the file paths, updates isRecording and fans start, finish or failure out to every registered
 * callback. User stops and play pause, stop, failure or onStop all end in stopRecord, which does
 * nothing unless recording. On finish the view is hidden and a result page is posted 100 ms later
 * on the main looper. In single mode this happens only after a user stop. In binocular mode it
 * happens once the shared recordFiles map holds at least one entry per playing window.
 */
package hik.common.os.videoplayer.view.record

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.UtilsTransActivity

import com.blankj.utilcode.util.PermissionUtils.FullCallback
import com.blankj.utilcode.util.PermissionUtils.OnRationaleListener.ShouldRequest
import app.core.AppUtils2

import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.utils.isBinocularPlay
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp

open class OSVPRecordControl(playControl: OSVPBasePlayControl) :
    BaseCompControl(playControl),
    OSVPRecordControlCallback {

    /**
     * Used only to delay the result page; onDetach removes both runnables it may hold.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Guards both start and stop. It is set by message 110, by a restore or by an inherit, and
     * cleared by stopRecord and by messages 112 and 111.
     */
    var isRecording: Boolean = false

    /**
     * This class only copies it on restore or inherit and resets it to 0 after a finish has used
     * it.
     */
    var recordTimeSecond: Int = 0

    /**
     * Filled from the start message, where element 1 of msg.obj is the thumbnail path and element
     * 0 the record path.
     */
    var thumbnailFilePath: String? = null

    var recordFilePath: String? = null

    /**
     * Keeps the byUser flag of the last stopRecord, so a later finish message (112) reports the
     * same value.
     */
    private var stopByUser = false

    private fun startRecordInternal() {
        LogUtils.d(
            "RecordStopDebug",
            "startRecordInternal isRecording=$isRecording resource=${playResource?.name}"
        )
        // isRecording is set right after the request, before message 110 arrives, so a second
        // start in between is ignored.
        if (!isRecording) {
            playControl.startRecord()
            isRecording = true
        }
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE and lets the rationale step continue through
     * proceedPermissionRequest. On grant it starts recording, and on denial it shows a
     * no-permission toast. Here isRecording is left to the start message.
     */
    private fun startRecordWithPermissionCheck() {
        PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE")
            .rationale { activity: UtilsTransActivity, shouldRequest: ShouldRequest ->
                proceedPermissionRequest(activity, shouldRequest)
            }
            .callback(object : FullCallback {
                override fun onGranted(permissionsGranted: List<String>) {
                    playControl.startRecord()
                }

                override fun onDenied(
                    permissionsDeniedForever: List<String>,
                    permissionsDenied: List<String>
                ) {
                    ToastEx.show(AppUtils2.getApp(), AppUtils2.getString(R.string.kOSCVGNoPermission))
                }
            }).request()
    }

    /**
     * Returns the control to a recording state without asking playControl to record. It copies the
     * given time and paths, shows the view for playResource, and pushes the time into the view if
     * that view implements OSVPRecordTimeRefreshable. It then tells every callback that recording
     * started.
     */
    fun restoreRecordState(recordTimeSecond: Int, thumbnailFilePath: String?, recordFilePath: String?) {
        this.recordTimeSecond = recordTimeSecond
        this.thumbnailFilePath = thumbnailFilePath
        this.recordFilePath = recordFilePath
        isRecording = true
        if (component?.playMode?.isBinocularPlay() == true) {
            component?.displayPlayView(playResource)
        } else {
            component?.displayPlayView(playResource)
        }
        val refreshView = component?.getCompView(playResource) as? OSVPRecordTimeRefreshable
        LogUtils.d("AccessLayoutSwap", "restoreRecordState refreshView=${refreshView != null} recordTimeSecond=$recordTimeSecond resource=${playResource.name}")
        if (refreshView != null) {
            refreshView.refreshRecordTime(recordTimeSecond)
        }
        for (callback in callbacks) {
            (callback as OSVPRecordControlCallback).onRecordStart()
        }
    }

    /**
     * On SDK levels before R this takes the permission path; from R on it starts directly.
     */
    fun startRecord() {
        if (!isRecording) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                startRecordWithPermissionCheck()
            } else {
                startRecordInternal()
            }
        }
    }

    /**
     * With isChangeStream set, playControl.stopRecord() is skipped, but the state is still cleared
     * and onRecordFinish still runs. Clearing isRecording here makes a later message 112 for the
     * same recording a no-op, so the finish is reported once.
     */
    fun stopRecord(byUser: Boolean, isChangeStream: Boolean = false) {
        LogUtils.d(
            "RecordStopDebug",
            "stopRecord byUser=$byUser isChangeStream=$isChangeStream isRecording=$isRecording resource=${playResource?.name}"
        )
        if (isRecording) {
            if (!isChangeStream) {
                playControl.stopRecord()
                val lastError = ErrorManager.getInstance().getLastError()
                LogUtils.d("stopRecord", "lastError code=${lastError?.code}")
                LogUtils.d(
                    "RecordStopDebug",
                    "stopRecord playControl.stopRecord() called thumbnail=$thumbnailFilePath record=$recordFilePath"
                )
            }
            stopByUser = byUser
            isRecording = false
            onRecordFinish(thumbnailFilePath, recordFilePath, byUser)
            // The time is reset only after onRecordFinish has run.
            recordTimeSecond = 0
        }
    }

    override fun onRecordStart() {
        // Binocular play shows the view for this control's own resource; otherwise the view for
        // the component's current resource is shown.
        if (component?.playMode?.isBinocularPlay() == true) {
            component?.displayPlayView(playResource)
        } else {
            component?.displayPlayView(component?.curPlayResource)
        }
        for (callback in callbacks) {
            (callback as OSVPRecordControlCallback).onRecordStart()
        }
    }

    override fun onRecordFinish(thumbnailFilePath: String?, recordFilePath: String?, byUser: Boolean) {
        LogUtils.d("RecordStopDebug", "onRecordFinish thumbnail=$thumbnailFilePath record=$recordFilePath byUser=$byUser curPlayResource=${component?.curPlayResource?.name}")
        if (component?.playMode?.isBinocularPlay() == true) {
            component?.hidePlayView(playResource)
            for (callback in callbacks) {
                (callback as OSVPRecordControlCallback).onRecordFinish(
                    thumbnailFilePath,
                    recordFilePath,
                    byUser
                )
            }
            // The map lives on the component, so the controls of every window add to the same one.
            val recordFiles = recordComponent?.recordFiles
            recordFiles?.put(recordFilePath ?: "", thumbnailFilePath ?: "")
            val recordFileSize = recordFiles?.size ?: 0
            var fullScreenWindowCount = 0
            // Counts the controls that are playing. Each is cast to OSVPRecordControl, so every
            // control of this component must be of that type.
            component?.getAllCompControl<BaseCompControl>()?.forEach {
                val control = it as OSVPRecordControl
                if (control.isPlaying()) {
                    fullScreenWindowCount++
                }
            }
            // Show the result page once every playing window has delivered its file
            if (recordFileSize >= fullScreenWindowCount) {
                // Example: with two windows playing, the first finish leaves 1 entry, and since 1
                // < 2 nothing is posted. The second finish makes 2 >= 2, so the page is posted.
                handler.postDelayed(finishBinocularRunnable, 100)
            }
        } else {
            component?.hidePlayView(component?.curPlayResource)
            // Stops caused by pause, stop, failure or onStop pass false here, so they only hide
            // the view.
            if (byUser) {
                handler.postDelayed(finishRunnable, 100)
            }
            for (callback in callbacks) {
                (callback as OSVPRecordControlCallback).onRecordFinish(
                    thumbnailFilePath,
                    recordFilePath,
                    byUser
                )
            }
        }
    }

    val fragmentComponent: BaseFragmentComp?
        get() = component as? BaseFragmentComp

    /**
     * When the component is of another type this is null, and file collection and page display are
     * skipped.
     */
    val recordComponent: OSVPRecordComp?
        get() = component as? OSVPRecordComp

    /**
     * Cancels a pending single-mode or binocular result page so it cannot run after detach.
     */
    override fun onDetach(){
        super.onDetach()
        // Without this removal a posted result page could still open after the control has
        // detached.
        handler.removeCallbacks(finishRunnable)
        handler.removeCallbacks(finishBinocularRunnable)
    }

    override fun onPlayFailure(error: ErrorEntity?) {
        // Passing false means this stop posts no single-mode result page.
        stopRecord(false)
        super<BaseCompControl>.onPlayFailure(error)
    }

    override fun onPlayStop() {
        LogUtils.d("RecordStopDebug", "onPlayStop isRecording=$isRecording resource=${playResource?.name}")
        stopRecord(false)
        super<BaseCompControl>.onPlayStop()
    }

    override fun onInherit(src: BaseCompControl) {
        super.onInherit(src)
        // A source of another type leaves this control's recording state unchanged.
        if (src !is OSVPRecordControl) {
            return
        }
        recordTimeSecond = src.recordTimeSecond
        thumbnailFilePath = src.thumbnailFilePath
        recordFilePath = src.recordFilePath
        isRecording = src.isRecording
    }

    override fun onPlayPause() {
        LogUtils.d(
            "RecordStopDebug",
            "onPlayPause isRecording=$isRecording resource=${playResource?.name}"
        )
        stopRecord(false)
        super<BaseCompControl>.onPlayPause()
    }

    override fun onRecordFailed() {
        for (callback in callbacks) {
            (callback as OSVPRecordControlCallback).onRecordFailed()
        }
    }

    override fun onStop() {
        super.onStop()
        stopRecord(false)
    }

    /**
     * Returns true for the three record messages it consumes and false for any other id.
     */
    override fun handleMessage(msgId: Int, msg: Message): Boolean {
        when (msgId) {
            // record started
            110 -> {
                LogUtils.d("RecordStopDebug", "MSG_START_RECORD_SUCCESS resource=${playResource?.name}")
                val result = msg.obj as? ArrayList<*>
                // A missing list, a list with fewer than two entries, or an empty thumbnail makes
                // the message be consumed without changing state.
                if (result != null && result.size > 1 && !(result[1] as? String).isNullOrEmpty()) {
                    thumbnailFilePath = result[1] as String
                    recordFilePath = result[0] as String
                    isRecording = true
                    onRecordStart()
                }
                return true
            }

            // record finished
            112 -> {
                LogUtils.d("RecordStopDebug", "MSG_FINISH_RECORD_SUCCESS resource=${playResource?.name}")
                // Skipped when stopRecord has already reported this finish.
                if (isRecording) {
                    isRecording = false
                    onRecordFinish(thumbnailFilePath, recordFilePath, stopByUser)
                }
                return true
            }

            // record failed
            111 -> {
                isRecording = false
                onRecordFailed()
                return true
            }

            else -> return false
        }
    }

    private val finishRunnable = Runnable {
        val bundle = Bundle().apply {
            // The paths are read when the runnable runs, 100 ms after the finish, not when it was
            // posted.
            putStringArrayList("thumbnail_file_path", arrayListOf(thumbnailFilePath))
            putStringArrayList("record_file_path", arrayListOf(recordFilePath))
        }
        fragmentComponent?.displayPage(component?.curPlayResource, bundle)
    }

    private val finishBinocularRunnable = Runnable {
        val bundle = Bundle().apply {
            // The thumbnails are the map's values and the record paths are its keys; both come
            // from one map, so the same index pairs a thumbnail with its recording.
            val files = recordComponent?.recordFiles ?: mapOf()
            putStringArrayList("thumbnail_file_path", files.values.toCollection(ArrayList()))
            putStringArrayList("record_file_path", files.keys.toCollection(ArrayList()))
        }
        // Clearing the map lets the next binocular recording count its windows from zero.
        recordComponent?.recordFiles?.clear()
        fragmentComponent?.displayPage(component?.curPlayResource, bundle)
    }

    companion object {
        // Rationale step of the storage permission: goes on with the request.
        @JvmStatic
        fun proceedPermissionRequest(activity: UtilsTransActivity, shouldRequest: ShouldRequest) {
            // again(true) continues on to the system permission request.
            shouldRequest.again(true)
        }
    }
}
