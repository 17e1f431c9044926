/*
 * Grabs a still frame from the player into the app cache directory on a background coroutine. If
 * the capture succeeds, it passes the file path with the device, time, channel and camera values
 * to the subclass's picture-search navigation; if it fails, it shows a toast. Below Android R it
 * first starts a write-storage permission request, and a denial only shows a toast. Subclasses
 * supply both navigation methods.
 */
package hik.common.os.videoplayer.view.aisearch

import android.os.Build
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.base.BaseCompControl
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class OSVPAiSearchControl(
    playController: OSVPBasePlayControl,
) : BaseCompControl(
    playController) {

    /**
     * SupervisorJob keeps one failed capture coroutine from cancelling this scope and so blocking
     * later launches.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)


    private fun captureCheck() {
        // On Android R and later no permission request is made at all.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            captureWithPermissionCheck()
        }
    }

    private fun captureWithPermissionCheck() {


        val permissionUtils = PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE")


        // Answering the rationale with again(true) lets the permission request go on.
        permissionUtils.rationale { _, shouldRequest ->
            shouldRequest.again(true)
        }

        permissionUtils.callback(object : PermissionUtils.FullCallback {
            // Nothing is done on grant; the capture below is launched whether or not this request
            // has finished.
            override fun onGranted(granted: List<String>) {
            }

            override fun onDenied(
                deniedForever: List<String>,
                denied: List<String>,
            ) {
                // Both permanent and ordinary denials end up at this one toast.
                ToastEx.show(
                    Utils.getApp(),
                    StringUtils.getString(R.string.kOSCVGNoPermission)
                )
            }

        })

        permissionUtils.request()
    }


    fun preGotoPictureSearchPage(
        deviceSerial: String?,
        currentTime: Calendar?,
        channelNo: Int?,
        cameraId: String?,
    ) {
        // If any of the four values is null or empty, the method returns silently with no capture
        // and no toast.
        if (currentTime != null && !deviceSerial.isNullOrEmpty() && channelNo != null && !cameraId.isNullOrEmpty()) {
            captureCheck()


            // The millisecond timestamp gives each capture its own file unless two run in the same
            // millisecond.
            val fileName = "capture_${System.currentTimeMillis()}.jpg"


            // If any link is null, parent is null and File then treats the name as a relative
            // path.
            val parent = component?.fragment?.context?.cacheDir
            val saveFile = File(parent, fileName)
            var savePath = saveFile.absolutePath

            val playControl = playControl
            // If the controller is not an OSVPBasePlayControl, no capture runs, the result is
            // false and the failure toast shows.
            val oSVPBasePlayControl = playControl as? OSVPBasePlayControl
            coroutineScope.launch {
                // Yields true/false from the capture, or Unit when it threw
                val result: Any = withContext(Dispatchers.IO) {
                    try {
                        oSVPBasePlayControl?.captureSync(savePath) ?: false
                    } catch (e: Exception) {
                        LogUtils.e("Capture", "Failed to save screenshot", e)
                        return@withContext Unit
                    }
                }


                // Only a literal true counts as success, so both false and the Unit from an
                // exception go to the failure branch.
                val captureResult: Boolean = result == true
                // Navigation and the toast are switched onto the main thread.
                withContext(Dispatchers.Main) {
                    if (captureResult) {
                        gotoPictureSearchPage(
                            deviceSerial = deviceSerial,
                            currentTime = currentTime,
                            pictureUrl = savePath,
                            channelNo = channelNo,
                            cameraId = cameraId
                        )
                    } else {
                        ToastEx.show(
                            Utils.getApp(),
                            StringUtils.getString(R.string.osvp_video_capture_failed))
                    }
                }

            }

        }
    }

    /**
     * Receives the values already checked as non-null above, plus the path of the saved capture.
     */
    abstract fun gotoPictureSearchPage(
        deviceSerial: String,
        currentTime: Calendar,
        pictureUrl: String,
        channelNo: Int,
        cameraId: String
    )


    /**
     * Unlike picture search, this takes nullable values and is not called from this class.
     */
    abstract fun gotoTextSearchPage(
        deviceSerial: String?,
        currentTime: Calendar?,
        channelNo: Int?,
        cameraId: String?

    )
}
