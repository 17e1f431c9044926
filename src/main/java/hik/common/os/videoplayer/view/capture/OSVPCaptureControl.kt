/*
 * Runs screen captures for one play window and routes the results. capture() calls
 * playControl.capture directly on Android 11 and later, and earlier asks for storage permission
 * first. Results arrive through handleMessage as ids 108 and 109. These feed onCaptureSuccess and
 * onCaptureFailed, which notify the registered callbacks and open the component's page with the
 * paths under "file_path". In binocular play, paths gather in the component's shared captureFiles
 * until there are as many as there are playing controls.
 */
package hik.common.os.videoplayer.view.capture

import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import com.blankj.utilcode.util.PermissionUtils
import app.core.AppUtils2
import com.blankj.utilcode.util.PermissionUtils.FullCallback
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.utils.isBinocularPlay
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp

public open class OSVPCaptureControl(playController: OSVPBasePlayControl) :
    BaseCompControl(playController),
    CaptureControlCallback {

    var captureFilePath: String? = null

    fun osvpCaptureComponent(): OSVPCaptureComp? {
        return component as? OSVPCaptureComp
    }

    /**
     * After a rationale the request is asked again. Granting triggers the capture, and denial
     * shows a toast without capturing.
     */
    private fun captureWithPermissionCheck() {
        PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE")
            .rationale { _, shouldRequest ->
                shouldRequest.again(true)
            }
            .callback(object : FullCallback {
                override fun onGranted(permissionsGranted: MutableList<String>) {
                    playControl.capture()
                }

                override fun onDenied(
                    permissionsDeniedForever: MutableList<String>,
                    permissionsDenied: MutableList<String>,
                ) {
                    ToastEx.show(
                        AppUtils2.getApp(),
                        AppUtils2.getString(R.string.kOSCVGNoPermission),
                    )
                }
            })
            .request()
    }

    fun capture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            playControl.capture()
        } else {
            captureWithPermissionCheck()
        }
    }

    /**
     * This returns the same object as osvpCaptureComponent, typed only as far as displayPage
     * needs.
     */
    fun getCaptureComponent(): BaseFragmentComp? {
        return component as? BaseFragmentComp
    }

    override fun onCaptureSuccess(filePath: String) {
        val playMode = component?.playMode
        // Every registered callback must implement CaptureControlCallback, because both branches
        // cast each one to it.
        if (playMode != null && playMode.isBinocularPlay()) {
            for (callback in callbacks) {
                (callback as CaptureControlCallback).onCaptureSuccess(filePath)
            }

            // If the component is not an OSVPCaptureComp, a fresh list is used on each call, so
            // the page opens only when at most one control is playing.
            val filesList = osvpCaptureComponent()?.captureFiles ?: mutableListOf()
            filesList.add(filePath)
            val filesNum = filesList.size
            // Example: with two playing controls, the first path gives 1 < 2 and nothing opens;
            // the second gives 2 >= 2, so the page gets both paths. With no control playing,
            // playNum is 0 and the first path opens the page at once.
            var playNum = 0
            component?.getAllCompControl<BaseCompControl>()?.let { playControls ->
                for (playControl in playControls) {
                    if (playControl.isPlaying()) {
                        playNum++
                    }
                }
            }
            // Show the captures once every playing window has delivered one
            if (filesNum >= playNum) {
                val bundle = Bundle()
                bundle.putStringArrayList(
                    "file_path",
                    ArrayList(filesList),
                )
                getCaptureComponent()?.displayPage(component?.curPlayResource, bundle)
                // The paths are copied into the bundle first, so clearing here keeps them for the
                // page and starts the next round empty.
                filesList.clear()
            }
        } else {
            // Outside binocular play the page opens before the callbacks run, the reverse of the
            // binocular order.
            val bundle = Bundle()
            bundle.putStringArrayList("file_path", arrayListOf(captureFilePath))
            getCaptureComponent()?.displayPage(component?.curPlayResource, bundle)

            for (callback in callbacks) {
                (callback as CaptureControlCallback).onCaptureSuccess(filePath)
            }
        }
    }

    override fun onCaptureFailed() {
        for (callback in callbacks) {
            (callback as CaptureControlCallback).onCaptureFailed()
        }
    }

    override fun handleMessage(msgId: Int, msg: Message): Boolean {
        when (msgId) {
            // capture succeeded, obj holds the file path
            108 -> {
                // msg.obj must be a String, and an empty path is dropped without any callback.
                val filePath = msg.obj as String
                if (!TextUtils.isEmpty(filePath)) {
                    captureFilePath = filePath
                    onCaptureSuccess(filePath)
                }
            }

            // capture failed
            109 -> {
                // The failure toast is shown before the callbacks are told.
                ToastEx.show(
                    AppUtils2.getApp(),
                    AppUtils2.getString(R.string.osvp_video_capture_failed),
                )
                onCaptureFailed()
            }

            else -> {
                // Unhandled ids return the base result, and ids 108 and 109 report themselves as
                // handled.
                return super.handleMessage(msgId, msg)
            }
        }
        return true
    }
}
