/*
 * Capture result callback whose methods have empty default bodies, so implementers override only
 * what they need.
 */
package hik.common.os.videoplayer.view.capture

import hik.common.os.videoplayer.view.base.BaseCompControlCallback

interface CaptureControlCallback : BaseCompControlCallback {

    fun onCaptureSuccess(filePath: String) {}
    fun onCaptureFailed() {}

}
