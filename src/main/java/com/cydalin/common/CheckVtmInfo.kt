/*
 * Asks the camera to refresh its VTM info remotely, then logs any returned error code other than
 * -1 under the PlayerMW_Stream tag.
 */
package com.cydalin.common

import com.cydalin.param.CameraParam
import kotlinx.coroutines.CoroutineScope

internal suspend inline fun CoroutineScope.checkVtmInfo(camera: CameraParam) {
    val pr = camera.updateVtmInfoRemote()
    if (pr.error != -1) {
        LogHelper.e("PlayerMW_Stream", "updateVtmInfo errorCode:" + pr.error)
    }
}
