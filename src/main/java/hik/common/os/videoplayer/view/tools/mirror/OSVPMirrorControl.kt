/*
 * Runs a mirror flip on the live-view play control and reports the result. centerMirror starts the
 * flip with its fixed type and marks the "main_live_mirror" operation as loading. Both callbacks
 * clear that state, then show a success or failure toast unless the component UI is no longer
 * valid.
 */
package hik.common.os.videoplayer.view.tools.mirror

import app.core.AppUtils2 as ResourceUtils
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.IOSVPLiveViewControl
import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.tools.isComponentUiValid
import hik.common.os.videoplayer.view.tools.setLocalOperationLoading

/**
 * 功能介绍：镜像翻转控制器
 */
class OSVPMirrorControl(playControl: IOSVPPlayControl) : BaseCompControl(playControl) {

    private fun mirrorInternal(type: Int) {
        // Play controls that are not live-view controls end the call here, before any loading
        // state is set, so nothing needs clearing.
        val control = playControl as? IOSVPLiveViewControl ?: return

        // This string equals the mirror button's buttonId, the id that button's request-state
        // callback filters on.
        setLocalOperationLoading("main_live_mirror")
        control.mirrorFlip(type, ::onMirrorSuccess, ::onMirrorFailure)
    }

    fun centerMirror() {
        mirrorInternal(2)
    }

    private fun onMirrorSuccess() {
        setLocalOperationLoading("main_live_mirror", false)
        if (isComponentUiValid()) {
            view.showToast(ResourceUtils.getString(R.string.osvp_ptz_flip_success_msg))
        }
    }

    private fun onMirrorFailure(entity: ErrorEntity) {
        setLocalOperationLoading("main_live_mirror", false)
        if (isComponentUiValid()) {
            view.showToast(ResourceUtils.getString(R.string.osvp_operation_fail_msg))
        }
    }
}
