/*
 * Opens the picture search with a captured image. If no usable image exists, it tries to copy a
 * capture from the current play resource into the target file, and it shows a capture-failed toast
 * if that also fails.
 */
package hik.common.os.videoplayer.view.palybackpanel

import app.core.AppUtils2
import com.blankj.utilcode.util.FileUtils
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.view.picturesearch.OSVPCameraInfo
import java.io.File
import java.util.Calendar

internal suspend fun OSVPPlaybackCompControl.pictureSearchByCloudTask(
    getPicture: Any?,
    isFileValid: Boolean,
    deviceSerial: String,
    curTime: Calendar?,
    filePath: String?,
    cameraInfos: List<OSVPCameraInfo>,
    isOpenVCASearch: Boolean,
    file: File,
) {
    // getPicture must be exactly Boolean true. On this path callers must pass a non-null curTime
    // and filePath, because both are asserted with !!.
    if (getPicture == true && isFileValid) {
        gotoPictureSearch(deviceSerial, curTime!!, filePath!!, cameraInfos)
    } else {
        var captureFileFromDev: String?
        val playState = windowState.playState
        // The fallback capture runs only when VCA search is on and playState is neither 2 nor 4.
        // Otherwise control drops straight to the toast.
        if (isOpenVCASearch && 2 != playState
            && 4 != playState
        ) {
            captureFileFromDev = component?.curPlayResource?.getCaptureFilePathOnStop(
                4096
            )
            // Any exception from the copy or the validity checks is swallowed, so control still
            // reaches the failure toast.
            try {
                if (captureFileFromDev != null && captureFileFromDev.isNotEmpty()) {
                    if (isCaptureFileValid(captureFileFromDev)) {
                        // The existing target is deleted first, so the device capture is written
                        // onto an empty path.
                        file.delete()
                        FileUtils.copy(
                            File(captureFileFromDev),
                            file,
                            null
                        )
                        // filePath is checked again after FileUtils.copy; if it is invalid, control falls
                        // through to the toast.
                        if (isCaptureFileValid(filePath!!)) {
                            gotoPictureSearch(
                                deviceSerial, curTime!!, filePath,
                                cameraInfos
                            )
                            // Returning here skips the failure toast.
                            return
                        }
                    }
                }
            } catch (e: Throwable) {
                // 失败时继续提示抓图失败
            }
        }
        ToastEx.show(
            AppUtils2.getApp(),
            AppUtils2.getString(R.string.osvp_video_capture_failed)
        )
    }
}
