/*
 * Decides whether one device's web configuration resources are ready to load, and either loads
 * them at once or shows a downloading dialog while they are fetched. initCommonResourceLoadStatus
 * reads the cached state from DeviceConfigHelper for the device's converted resource type and
 * registers a listener with ProgressManager. It then either calls prepareForLoad right away, or
 * starts a check or download and shows the dialog. The listener updates the dialog's progress, and
 * on a final state it dismisses the dialog or shows an error, then reports the result to callback.
 * Cancelling from the dialog sets a flag that silences the listeners, removes them and cancels the
 * download; clear only removes them.
 */
package hik.common.os.deviceconfigwebview

import android.content.Context
import androidx.fragment.app.FragmentActivity
import hik.common.os.commondownload.DownloadManager
import hik.common.os.commondownload.DownloadState
import hik.common.os.commondownload.DownloadType
import hik.common.os.commondownload.PlatformType
import hik.common.os.commondownload.ResourceUpdateListener
import hik.common.os.commonresourceupdate.CommonResourceUpdateManager
import hik.common.os.commonresourceupdate.ProgressManager
import hik.common.os.commonresourceupdate.listener.CommonResourceUpdateListener
import hik.common.os.deviceconfigwebview.dialog.WebconfigResDownloadingDialog
import hik.common.os.deviceconfigwebview.ktx.convertResourceType
import hik.common.os.deviceconfigwebview.ktx.getSupportLowVersion
import hik.common.os.deviceconfigwebview.model.DeviceInfo
import hik.common.os.deviceconfigwebview.utils.FileUtils
import hik.common.os.deviceconfigwebview.utils.IZipCallback
import hik.common.os.deviceconfigwebview.utils.ZipUtil
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.io.File
import java.io.IOException

class ResWeb(
    private val context: Context,
    private val deviceInfo: DeviceInfo,
    private val callback: IDeviceConfigCallback?
) {

    companion object {
        private const val TAG = "ResWeb"
    }

    /**
     * Listener on DownloadManager, set only by initResourceLoadStatus and kept so that clear and
     * cancelDownload can remove it.
     */
    private var resWebListener: ResourceUpdateListener? = null
    /**
     * Listener on ProgressManager, set by initCommonResourceLoadStatus and kept so that clear and
     * cancelDownload can remove it.
     */
    private var commonResourceUpdateListener: CommonResourceUpdateListener? = null

    /**
     * Once true, both listeners ignore every later state. Nothing in this class sets it back to
     * false.
     */
    private var cancelDownload = false
    /**
     * Set to true on the paths that start a new check before the dialog is shown.
     */
    private var isShowDialog = false

    /**
     * Runs from the dialog's cancel action. The flag is set before the listeners are removed, so a
     * state delivered meanwhile is ignored. The download is then cancelled by the same converted
     * type the listeners match on, Cancel is reported and the host is asked to exit.
     */
    private fun cancelDownload() {
        cancelDownload = true
        resWebListener?.let {
            DownloadManager.instance.removeListener(it)
        }
        commonResourceUpdateListener?.let {
            ProgressManager.getInstance().removeListener(it)
        }
        CommonResourceUpdateManager.cancelDownload(deviceInfo.deviceWebResourceType.convertResourceType())
        callback?.onResourceResult(DownloadState.Cancel)
        callback?.onExit()
    }

    /**
     * Removes whichever listeners were set, with no cancel and no callback. It does nothing for a
     * listener that was never created.
     */
    fun clear() {
        resWebListener?.let {
            DownloadManager.instance.removeListener(it)
        }
        commonResourceUpdateListener?.let {
            ProgressManager.getInstance().removeListener(it)
        }
    }

    /**
     * Each call builds a new dialog and listener. prepareForLoad runs once the resource files
     * exist on disk, either right away or when the listener sees a final state.
     */
    fun initCommonResourceLoadStatus(prepareForLoad: () -> Unit) {
        val dialog = WebconfigResDownloadingDialog()
        dialog.onCancel = {
            cancelDownload()
        }
        // This converted type is both the key into DeviceConfigHelper's downloadState map and the
        // moduleName the listener accepts.
        val deviceType: String = deviceInfo.deviceWebResourceType.convertResourceType()
        this.commonResourceUpdateListener = object : CommonResourceUpdateListener {
            // Returns true only for Completed, UnZipError and Failed on this module before cancel.
            // Other states, other modules and any state after cancel give false.
            override fun onUpdateState(moduleName: String, downloadState: DownloadState): Boolean {
                if (moduleName == deviceType && !cancelDownload) {
                    when (downloadState) {
                        is DownloadState.Prepare -> {
                            return false
                        }
                        is DownloadState.Cancel -> {
                            return false
                        }
                        is DownloadState.WaitingDownload -> {
                            return false
                        }
                        is DownloadState.Downloading -> {
                            // Only Downloading moves the dialog's progress; Prepare, Cancel and
                            // WaitingDownload leave the dialog as it is.
                            dialog.updateProgress(downloadState.progress)
                            return false
                        }
                        is DownloadState.Completed -> {
                            // 存在资源
                            if (FileUtils.isExistCommonResource(moduleName)) {
                                dialog.dismissAllowingStateLoss()
                                prepareForLoad()
                                callback?.onResourceResult(downloadState)
                            } else {
                                // Completed is trusted only when the files are on disk. Otherwise
                                // it is reported as Failed with an IOException, so the caller sees
                                // a failure and not a success.
                                dialog.showError()
                                callback?.onResourceResult(DownloadState.Failed(IOException("resource not found")))
                            }
                            return true
                        }
                        is DownloadState.UnZipError, is DownloadState.Failed -> {
                            // 存在资源
                            if (FileUtils.isExistCommonResource(moduleName)) {
                                // If files from an earlier download still exist, a failed update
                                // still loads the page. It is reported as Completed(true) and not
                                // as the failure.
                                UserSubmitLog.e(
                                    TAG,
                                    "解压失败或者下载失败，存在资源${moduleName}"
                                )
                                dialog.dismissAllowingStateLoss()
                                prepareForLoad()
                                callback?.onResourceResult(DownloadState.Completed(true))
                            } else {
                                UserSubmitLog.e(
                                    TAG,
                                    "解压失败或者下载失败，不存在存在资源${moduleName}"
                                )
                                // No usable files: the dialog stays open in its error state and
                                // the original failure state is passed to the caller.
                                dialog.showError()
                                callback?.onResourceResult(downloadState)
                            }
                            return true
                        }
                    }
                }
                return false
            }
        }
        // Registered before the cached state is read, so progress from the check or download
        // started below reaches the dialog.
        ProgressManager.getInstance().addListener(commonResourceUpdateListener!!)
        // A missing map entry gives null and falls into the else branch, together with Prepare,
        // Cancel, Failed and UnZipError.
        when (val downloadState = DeviceConfigHelper.instance.downloadState[deviceType]) {
            is DownloadState.Completed -> {
                if (FileUtils.isExistCommonResource(deviceType) ) {
                    // Resources are already present, so the listener is removed at once and the
                    // dialog is never shown.
                    clear()
                    UserSubmitLog.e(TAG, "下载成功${deviceType}")
                    prepareForLoad()
                    callback?.onResourceResult(DownloadState.Completed(true))
                } else {
                    isShowDialog = true
                    UserSubmitLog.e(TAG, "没有文件，可能被删除了，重新下载${deviceType}")
                    // The cached state says Completed but the files are gone, so a fresh check is
                    // started for this one type. The platform falls back to HPC when none is set.
                    DeviceConfigHelper.instance.checkWebResourceUpdateByCommonResource(
                        this.context,
                        DeviceConfigHelper.instance.address,
                        listOf(deviceInfo.deviceWebResourceType),
                        DeviceConfigHelper.instance.platformType ?: PlatformType.HPC,
                        DeviceConfigHelper.instance.appVersion,
                        DeviceConfigHelper.instance.isDebug
                    )
                    // The cast needs context to be a FragmentActivity; any other Context throws
                    // ClassCastException here.
                    dialog.show((context as FragmentActivity).supportFragmentManager, null)
                }
            }
            is DownloadState.WaitingDownload -> {
                // A queued resource is downloaded directly, without a new check.
                DeviceConfigHelper.instance.downloadWebResource(
                    deviceTypes = mutableListOf(deviceInfo.deviceWebResourceType),
                )
                dialog.show((context as FragmentActivity).supportFragmentManager, null)
            }
            is DownloadState.Downloading -> {
                // A download is already running; the listener registered above feeds its progress
                // into the dialog.
                dialog.show((context as FragmentActivity).supportFragmentManager, null)
            }
            else -> {
                isShowDialog = true
                UserSubmitLog.e(TAG, "下载失败，重新下载${deviceType}")
                DeviceConfigHelper.instance.checkWebResourceUpdateByCommonResource(
                    this.context,
                    DeviceConfigHelper.instance.address,
                    listOf(deviceInfo.deviceWebResourceType),
                    DeviceConfigHelper.instance.platformType ?: PlatformType.HPC,
                    DeviceConfigHelper.instance.appVersion,
                    DeviceConfigHelper.instance.isDebug
                )
                dialog.show((context as FragmentActivity).supportFragmentManager, null)
            }
        }
    }

    /**
     * Older path that keys on deviceType, not deviceWebResourceType, and listens on
     * DownloadManager. Level ERROR stops Kotlin callers from compiling against it.
     */
    @Deprecated(level = DeprecationLevel.ERROR, message = "replace with checkWebUpdateByCommonResource")
    fun initResourceLoadStatus(prepareForLoad: () -> Unit) {
        val dialog = WebconfigResDownloadingDialog()
        dialog.onCancel = {
            cancelDownload()
        }
        val deviceType: String = deviceInfo.deviceType.convertResourceType()

        when (val downloadState = DeviceConfigHelper.instance.downloadState[deviceType]) {
            is DownloadState.Completed -> {
                // Cached files must exist and the type must pass getSupportLowVersion. Otherwise
                // the resources are fetched again, here with isForceUpgrade set.
                if (FileUtils.isExistResource(deviceType) && deviceType.getSupportLowVersion()) {
                    UserSubmitLog.e(TAG, "下载成功${deviceType}")
                    prepareForLoad()
                    return
                } else {
                    isShowDialog = true
                    UserSubmitLog.e(TAG, "没有文件，可能被删除了，重新下载${deviceType}")
                    DeviceConfigHelper.instance.checkUpdate(
                        address = DeviceConfigHelper.instance.address,
                        supportUpdateDeviceTypes = arrayOf(deviceInfo.deviceType),
                        isForceUpgrade = true
                    )
                    dialog.show((context as FragmentActivity).supportFragmentManager, null)
                }
            }
            is DownloadState.Downloading -> {
                // Starts a timer that the Completed branch of the listener ends.
                DeviceConfigView.callbackRef?.get()?.beginTimeStatistics("device_config_enter_download")
                dialog.show((context as FragmentActivity).supportFragmentManager, null)
            }
            else -> {
                isShowDialog = true
                UserSubmitLog.e(TAG, "下载失败，重新下载${deviceType}")
                DeviceConfigHelper.instance.checkUpdate(
                    address = DeviceConfigHelper.instance.address,
                    supportUpdateDeviceTypes = arrayOf(deviceInfo.deviceType)
                )
                dialog.show((context as FragmentActivity).supportFragmentManager, null)
            }
        }


        this.resWebListener = object : ResourceUpdateListener {
            override fun onResUpdateState(
                downloadType: DownloadType,
                resourceType: String,
                downloadState: DownloadState,
                onComplete: () -> Unit
            ) {
                // Only web downloads for this device's type count, and none after the user
                // cancels.
                if (downloadType is DownloadType.WebType && !cancelDownload && deviceType == resourceType) {
                    when (downloadState) {
                        is DownloadState.Prepare -> {

                        }
                        is DownloadState.Downloading -> {
                            dialog.updateProgress(downloadState.progress)
                        }
                        is DownloadState.Completed -> {
                            dialog.dismissAllowingStateLoss()
                            DeviceConfigView.callbackRef?.get()?.endTimeStatistics(
                                "device_config_enter_download",
                                null
                            )
                            // isDownload marks a new archive at filePath, which must be unpacked
                            // into FileUtils.getDownPath before the page can load.
                            if (downloadState.isDownload) {
                                val file = File(downloadState.filePath)
                                UserSubmitLog.e(TAG, "下载成功，解压中${resourceType}")
                                if (file.exists()) {
                                    // The unzip reports back through IZipCallback. onComplete,
                                    // handed in by DownloadManager, runs only after a successful
                                    // unzip.
                                    ZipUtil.unzip(
                                        file.absolutePath,
                                        FileUtils.getDownPath().absolutePath,
                                        "ZIP_PASSWORD_PLACEHOLDER",
                                        object : IZipCallback {
                                            override fun onStart() {
                                                UserSubmitLog.e(TAG, "下载成功，解压中onStart${resourceType}")
                                            }

                                            override fun onFinish(success: Boolean) {
                                                UserSubmitLog.e(TAG, "下载成功，onFinish${resourceType}")
                                                if (success) {
                                                    // onComplete and prepareForLoad are called only when the unzip succeeds.
                                                    onComplete()
                                                    prepareForLoad()
                                                }
                                            }

                                            override fun onProgress(percentDone: Int) {
                                                UserSubmitLog.e(TAG, "下载成功，解压中onProgress${resourceType}")
                                            }

                                        },
                                    )
                                } else {
                                    // The archive path does not exist, so the page loads with
                                    // whatever files are already on disk.
                                    prepareForLoad()
                                }
                            } else {
                                // Nothing was downloaded in this run, so there is no unzip to wait
                                // for.
                                prepareForLoad()
                            }
                        }
                        is DownloadState.UnZipError, is DownloadState.Failed -> {
                            if (FileUtils.isExistResource(deviceType) && resourceType.getSupportLowVersion()) {
                                UserSubmitLog.e(TAG, "解压失败或者下载失败，存在资源${resourceType}")
                                dialog.dismissAllowingStateLoss()
                                prepareForLoad()
                            } else {
                                UserSubmitLog.e(TAG, "解压失败或者下载失败，不存在存在资源${resourceType}")
                                // No usable files: the dialog shows its error and stays open until
                                // the user cancels.
                                dialog.showError()
                            }
                        }
                        is DownloadState.Cancel -> {

                        }
                        is DownloadState.WaitingDownload -> {
                        }
                    }
                }

            }
        }

        // Registered only after the dialog has been shown and a check or download has been
        // started.
        DownloadManager.instance.addListener(resWebListener!!)
    }
}
