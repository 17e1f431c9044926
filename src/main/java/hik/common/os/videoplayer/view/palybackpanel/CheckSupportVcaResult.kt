/*
 * Works out support from a sub-status and error code, storing the not-enabled flag in shared
 * playback state before passing the verdict to the callback.
 */
package hik.common.os.videoplayer.view.palybackpanel

import hik.common.os.errorcode.management.ErrorEntity

suspend fun OSVPPlaybackCompControl.checkSupportVcaResult(
    subStatusCode: String,
    error: ErrorEntity,
    callback: (isSupport: Boolean) -> Unit,
) {
    // Must be set first because the support check below reads it back.
    playbackState.deviceNotEnableVcaSearch =
        subStatusCode == "theDeviceHasNotEnabledSaveCameraVcaDataFunction"
    val isSupport = error.code != "-1" && !playbackState.deviceNotEnableVcaSearch
            && subStatusCode != "theCameraDoesNotSupportDualVcaFunction"
    callback(isSupport)
}
