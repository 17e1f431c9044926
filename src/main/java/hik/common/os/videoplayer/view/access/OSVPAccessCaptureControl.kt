/*
 * Overrides the capture-success step so that the capture component shows the new file first, and
 * only then are the registered callbacks told.
 */
package hik.common.os.videoplayer.view.access

import android.os.Bundle

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.view.capture.CaptureControlCallback
import hik.common.os.videoplayer.view.capture.OSVPCaptureControl

/**
 * 访问场景抓拍控制器：抓拍成功后，将 filePath 交给抓拍组件展示，并通知回调。
 */
internal class OSVPAccessCaptureControl(playControl: OSVPBasePlayControl) : OSVPCaptureControl(playControl) {

    override fun onCaptureSuccess(filePath: String) {
        val arg = Bundle()
        // The path goes into a one-element list under "file_path", which is the argument
        // displayPage receives.
        arg.putStringArrayList("file_path", arrayListOf(filePath))
        getCaptureComponent()?.displayPage(playResource, arg)
        // Every entry in callbacks is cast to CaptureControlCallback, and each is notified after
        // the page has been displayed.
        for (callback in callbacks) {
            (callback as CaptureControlCallback).onCaptureSuccess(filePath)
        }
    }
}
