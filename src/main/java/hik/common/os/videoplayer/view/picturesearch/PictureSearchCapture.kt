/*
 * Saves a frame to filePath on the IO dispatcher. Then, on the main thread, it opens the picture
 * search page with that file, or shows a capture-failed toast.
 */
package hik.common.os.videoplayer.view.picturesearch

import app.core.AppUtils2
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar

internal suspend fun OSVPPictureSearchControl.capturePictureThenGoto(
    playCtr: OSVPBasePlayControl?,
    filePath: String,
    deviceSerial: String,
    currentTime: Calendar,
    cameraInfos: List<OSVPCameraInfo>,
) {
    // An exception is logged instead of thrown, and a null playCtr yields null.
    val result = withContext(Dispatchers.IO) {
        try {
            playCtr?.captureSync(filePath)
        } catch (e: Exception) {
            LogUtils.e("Capture", "Failed to save screenshot", e)
        }
    }
    withContext(Dispatchers.Main) {
        // Only an explicit true from captureSync opens the page; null or any other value shows the
        // toast.
        if (result == true) {
            gotoPictureSearchPage(deviceSerial, currentTime, filePath, cameraInfos)
        } else {
            ToastEx.show(AppUtils2.getApp(), AppUtils2.getString(R.string.osvp_video_capture_failed))
        }
    }
}
