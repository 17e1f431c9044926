/*
 * Asks the device to refresh its P2P info remotely, then logs any returned error code other than
 * -1 under the PlayerMW_Pre tag.
 */
package com.cydalin.common

import com.cydalin.param.DeviceParam
import kotlinx.coroutines.CoroutineScope

internal suspend inline fun CoroutineScope.judgeP2pV3(device: DeviceParam) {
    val pr = device.updateP2pInfoRemote()
    if (pr.error != -1) {
        LogHelper.e("PlayerMW_Pre", "updateP2pInfo errorCode:" + pr.error)
    }
}
