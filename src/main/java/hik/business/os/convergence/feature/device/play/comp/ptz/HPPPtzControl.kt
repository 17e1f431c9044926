/*
 * Drives a camera's PTZ (pan, tilt, zoom) functions for one play resource by turning the base
 * control's requests into calls on a single HPPPTZCtrlService. Preset, goto and wiper requests
 * start on an IO coroutine scope. Only getPresets switches back to Main before it answers; other
 * results reach the callers on whatever thread the service uses. Most failure paths show a
 * PTZLocked error as a toast instead of passing it to onFailure, so the caller then hears nothing
 * back. Lock results are copied into OSCVGCameraPlayResource.isLocked, and preset results set the
 * enable flag of HPPMiveTroInfo items.
 */
package hik.business.os.convergence.feature.device.play.comp.ptz

import android.content.Context
import androidx.appcompat.widget.AppCompatEditText
import app.torvarex.AppHelper
import app.core.ThreadUtils
import app.log.StringFormatter
import app.wrappers.InvalidInputFilter
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.feature.device.play.model.OSCVGCameraPlayResource
import hik.business.os.convergence.feature.device.play.ptz.contract.IPreviewContract
import hik.business.os.convergence.feature.device.play.ptz.model.HPPPTZError
import hik.business.os.convergence.feature.device.play.ptz.model.HPPMiveTroInfo
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.model.IOSVPMiveTro
import hik.common.os.videoplayer.model.OSVPPresetInfo
import hik.common.os.videoplayer.view.ptz.OSVPPtzControl
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Subclass of OSVPPtzControl that overrides the device-specific hooks and keeps the base class's
 * command and naming flow.
 */
class HPPPtzControl(playControl: IOSVPPlayControl) : OSVPPtzControl(playControl) {

    /**
     * Built once from the play resource given at construction; every device operation in this
     * class goes through this service.
     */
    private val service = HPPPTZCtrlService(playControl.playResource)
    /**
     * A SupervisorJob lets one failed launch finish without cancelling the other launches running
     * in this scope.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Counts characters in the range U+4E00 to U+9FA5 by calling find until it returns false; the
     * pattern is compiled again on every call.
     */
    private fun chineseCount(source: String): Int {
        var count = 0
        val pattern = "[\u4e00-\u9fa5]"
        val regex = Pattern.compile(pattern)
        val m: Matcher = regex.matcher(source)
        while (m.find()) {
            count++
        }
        return count
    }

    /** 计算字节长度 */
    private fun calculateCharacters(name: String): Int {
        val regex = chineseCount(name)
        val len = name.length
        // Each counted character weighs two and every other character weighs one. For example,
        // "AB" plus two such characters has length 4 and count 2, so 4 - 2 + 4 = 6.
        return if (regex > 0) len - regex + (regex * 2) else len
    }

    override fun getPresets(
        onSuccess: ((list: List<IOSVPMiveTro>) -> Unit)?,
        onFailure: ((entity: ErrorEntity) -> Unit)?
    ) {
        coroutineScope.launch {
            // The service receives this entity, so onFailure gets whatever it holds after the
            // call, and "0" if the service leaves it as it is.
            val error = ErrorEntity("0")
            val presetList = service.getPresetList(error);
            // The answer is sent on Main so callers can touch views; a null list is treated as
            // failure.
            launch(Dispatchers.Main) {
                if (presetList != null) {
                    onSuccess?.invoke(presetList)
                } else {
                    onFailure?.invoke(error)
                }
            }
        }
    }

    override fun gotoPresetInternal(
        id: Int,
        onSuccess: (() -> Unit)?,
        onFailure: ((entity: ErrorEntity) -> Unit)?
    ) {
        coroutineScope.launch {
            // The service takes the preset id as a string. A PTZLocked failure only shows a toast,
            // so neither callback runs in that case.
            service.gotoPreset(id.toString(), object : IPreviewContract.ICommonActionCallback {
                override fun onFailed(msg: String, errorCode: String) {
                    val entity = ErrorEntity(errorCode)
                    if (errorCode == HPPPTZError.PTZLocked.errorCode) {
                        showError(msg)
                    } else {
                        onFailure?.invoke(entity)
                    }
                }

                override fun onSuccess() {
                    onSuccess?.invoke()
                }

            })
        }
    }

    override fun editPresetInternal(
        presetInfo: OSVPPresetInfo,
        onSuccess: (() -> Unit)?,
        onFailure: ((entity: ErrorEntity) -> Unit)?,
        silent: Boolean,
        preset: IOSVPMiveTro?
    ) {
        coroutineScope.launch {
            service.editPreset(
                presetInfo.id.toString(),
                presetInfo.name,
                object : IPreviewContract.IPresetOperationCallback {
                    override fun onFailed(
                        presetIndex: Int,
                        msg: String,
                        errorCode: String
                    ) {
                        if (errorCode == HPPPTZError.PTZLocked.errorCode) {
                            showError(msg)
                        } else {
                            onFailure?.invoke(ErrorEntity(errorCode))
                        }
                    }

                    override fun onSuccess(presetIndex: Int, presetName: String?) {
                        onSuccess?.invoke()
                        // Marks the local preset object as set only after the device accepts the
                        // change, and only for HPPMiveTroInfo instances; other types are left
                        // unchanged.
                        if (preset is HPPMiveTroInfo) {
                            preset.enable = true
                        }
                    }
                })
        }


    }

    override fun setPresetInternal(
        presetInfo: OSVPPresetInfo,
        onSuccess: (() -> Unit)?,
        onFailure: ((entity: ErrorEntity) -> Unit)?,
        preset: IOSVPMiveTro?
    ) {
        coroutineScope.launch {
            // Passes the whole OSVPPresetInfo to the service, while editPreset passes only the id
            // and name.
            service.setPreset(
                presetInfo,
                object : IPreviewContract.IPresetOperationCallback {
                    override fun onFailed(
                        presetIndex: Int,
                        msg: String,
                        errorCode: String
                    ) {
                        if (errorCode == HPPPTZError.PTZLocked.errorCode) {
                            showError(msg)
                        } else {
                            onFailure?.invoke(ErrorEntity(errorCode))
                        }
                    }

                    override fun onSuccess(presetIndex: Int, presetName: String?) {
                        onSuccess?.invoke()
                        if (preset is HPPMiveTroInfo) {
                            preset.enable = true
                        }
                    }
                })
        }

    }

    override fun deletePresetInternal(
        id: Int,
        onSuccess: (() -> Unit)?,
        onFailure: ((entity: ErrorEntity) -> Unit)?,
        preset: IOSVPMiveTro?
    ) {
        coroutineScope.launch {
            service.deletePreset(
                id.toString(),
                object : IPreviewContract.IPresetOperationCallback {
                    override fun onFailed(
                        presetIndex: Int,
                        msg: String,
                        errorCode: String
                    ) {
                        if (errorCode == HPPPTZError.PTZLocked.errorCode) {
                            showError(msg)
                        } else {
                            onFailure?.invoke(ErrorEntity(errorCode))
                        }
                    }

                    override fun onSuccess(presetIndex: Int, presetName: String?) {
                        onSuccess?.invoke()
                        if (preset is HPPMiveTroInfo) {
                            // Deleting clears the enable flag, the reverse of what set and edit do
                            // after success.
                            preset.enable = false
                        }
                    }
                })
        }
    }

    /**
     * Shared by every controlInternal branch. Failures that are not a lock error report code 101
     * to onPtzSetFailed, and success reports 100 to onPtzSetSuccess.
     */
    private fun getCommonActionCallback(
        command: Int,
        isStop: Boolean
    ): IPreviewContract.ICommonActionCallback {
        return object : IPreviewContract.ICommonActionCallback {
            override fun onFailed(msg: String, errorCode: String) {
                if (errorCode == HPPPTZError.PTZLocked.errorCode) {
                    showError(msg)
                } else {
                    onPtzSetFailed(command, 101, errorCode)
                }

            }

            override fun onSuccess() {
                // Command 20 starts or stops the auto pan
                if (command == 20) {
                    // isAutoOpen changes only after the device confirms, so a failed command
                    // leaves the previous auto-pan state in place.
                    isAutoOpen = !isStop
                }

                onPtzSetSuccess(command, 100)
            }

        }
    }

    fun getPTZControlCapabilities() {
        // Returns nothing here; any result stays inside the service.
        service.getPTZControlCapabilities()
    }

    override fun ptzLockControlInternal(
        toBeLock: Boolean,
        onSuccess: () -> Unit,
        onFailure: ((ErrorEntity) -> Unit)?
    ) {
        ptzLockControl(toBeLock, onSuccess, onFailure)
    }

    override fun wiper(
        onSuccess: (() -> Unit)?,
        onFailure: ((ErrorEntity) -> Unit)?,
    ) {
        coroutineScope.launch {
            // Unlike the preset calls, a PTZLocked error is passed to onFailure here, and the
            // isRepeat flag is ignored.
            service.ptzWiper(object : IPreviewContract.IWiperActionCallback {
                override fun onFailed(msg: String, errorCode: String) {
                    onFailure?.invoke(ErrorEntity(errorCode))
                }

                override fun onSuccess(isRepeat: Boolean) {
                    onSuccess?.invoke()
                }
            })
        }
    }

    /**
     * Runs on the caller's thread, not in coroutineScope. Zoom, focus and iris start by sending
     * the command number at speed 4 and stop by sending command 0 at speed 4. For example, command
     * 9 with isStop gives ptzZoom(0, 4, callback).
     */
    override fun controlInternal(command: Int, isStop: Boolean) {
        val callback = getCommonActionCallback(command, isStop)
        when (command) {
            9, 10 -> {
                if (isStop) {
                    service.ptzZoom(0, 4, callback)
                } else {
                    service.ptzZoom(command, 4, callback)
                }
            }

            0, 1, 2, 3, 4, 5, 6, 7, 21, 22 -> {
                if (isStop) {
                    service.ptzStop(callback)
                } else {
                    // Direction moves are the only commands that use the speed from getPtzSpeed;
                    // all other branches use the fixed value 4.
                    service.ptzMove(command, getPtzSpeed(), callback);
                }
            }

            14, 15 -> {
                if (isStop) {
                    service.ptzFocus(0, 4, callback)
                } else {
                    service.ptzFocus(command, 4, callback)
                }
            }

            16, 17 -> {
                if (isStop) {
                    service.ptzIris(0, 4, callback)
                } else {
                    service.ptzIris(command, 4, callback)
                }
            }

            20 -> {
                if (isStop) {
                    service.ptzStop(callback)
                } else {
                    service.ptzAutoPan(command, 4, callback)
                }
            }

            // Command 101 always stops movement, whatever isStop says.
            101 -> {
                service.ptzStop(callback)
            }

            else -> {
                // Commands not listed here never reach the device and are reported as successful
                // at once.
                callback.onSuccess()
            }
        }
    }

    override fun requestSupportOneclickCorrection(channelID: Int, callback: (Boolean) -> Unit) {
        // channelID is ignored; the service decides support for the resource it was built with.
        service.getPTZSelfCheckCapability(callback)
    }

    override fun isTracking(): Boolean {
        // Tracking is not offered: this always reports false, and setTracking reports success
        // without calling the device.
        return false
    }

    override fun setTracking(
        channelID: Int?,
        open: Boolean,
        onSuccess: () -> Unit,
        onFiled: (Throwable) -> Unit
    ) {
        onSuccess()
    }

    fun showError(tips: String) {
        // Posts to the UI thread and silently shows nothing if there is no current activity.
        ThreadUtils.runOnUiThread {
            val activity = AppHelper.getInstance().currentActivity ?: return@runOnUiThread
            ToastEx.showError(activity, tips);
        }
    }

    override fun setPtzNameFilter(edit: AppCompatEditText, item: IOSVPMiveTro?) {
        super.setPtzNameFilter(edit, item)
        // This assignment replaces any filters that super set on the field, so InvalidInputFilter
        // is the only filter left.
        edit.filters = arrayOf(InvalidInputFilter())
    }

    override fun oneClickCorrection(callback: (isSuccess: Boolean) -> Unit) {
        service.ptzSelfCheck(object : IPreviewContract.ICommonActionCallback {
            override fun onFailed(msg: String?, errCode: String?) {
                callback.invoke(false)
            }

            override fun onSuccess() {
                callback.invoke(true)
            }
        })
    }

    override fun checkNameIsLegal(ptzName: String, item: IOSVPMiveTro?): Boolean {
        // Checks the weighted length before the base rules. With a limit of 6, "AB" plus three
        // counted characters weighs 2 + 6 = 8, so a toast is shown and false is returned without
        // calling super.
        if (calculateCharacters(ptzName) > getPTZNameLengthLimit()) {
            // The !! throws if App.sInstance has not been set.
            val context: Context = App.sInstance!!.applicationContext
            showError(
                StringFormatter.format(
                    context,
                    R.string.hpp_name_limit_by_byte_name,
                    getPTZNameLengthLimit().toString()
                )
            )
            return false
        }
        return super.checkNameIsLegal(ptzName, item)
    }

    private fun ptzLockControl(
        lockable: Boolean,
        onSuccess: () -> Unit, onFailure: ((entity: ErrorEntity) -> Unit)?
    ) {
        service.ptzLockControl(lockable, object : IPreviewContract.ICommonActionCallback {
            override fun onFailed(msg: String, errorCode: String) {
                val errorEntity = ErrorEntity(errorCode)
                onFailure?.invoke(errorEntity)
            }

            override fun onSuccess() {
                // The cached lock flag changes only after the device confirms, so a failed request
                // leaves the cached state unchanged.
                if (playControl.playResource is OSCVGCameraPlayResource) {
                    (playControl.playResource as OSCVGCameraPlayResource).isLocked = lockable
                }
                onSuccess()
            }

        })
    }

    override fun getPtzLockStatus(
        silent: Boolean,
        onSuccess: (locked: Boolean) -> Unit,
        onFailure: ((error: ErrorEntity) -> Unit)?
    ) {
        // Both the base implementation and the service query run for one request, each with the
        // same callbacks.
        super.getPtzLockStatus(silent, onSuccess, onFailure)
        service.getPtzLockStatus(object : IPreviewContract.IPTZLockStatusCallback {
            override fun onFailed(errorMsg: String?, errorCode: String?) {
                val errorEntity = ErrorEntity(errorCode)
                onFailure?.invoke(errorEntity)
            }

            override fun onSuccess(lockStatus: String?) {
                // Only the exact string "locked" counts as locked; null or any other value means
                // unlocked.
                val locked = lockStatus == "locked"
                if (playControl.playResource is OSCVGCameraPlayResource) {
                    (playControl.playResource as OSCVGCameraPlayResource).isLocked = locked
                }
                onSuccess(locked)
            }

        })
    }


}
