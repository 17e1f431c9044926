/*
 * Waits 600 ms and increments retryTimes before calling checkSwitchWifiAndTry again.
 */
package hik.common.os.deviceaccess.base.ap.activity

import kotlinx.coroutines.delay

internal suspend fun NewApConnectDeviceWifiActivity.retryAfterDelay() {
    delay(600L)
    retryTimes++
    checkSwitchWifiAndTry()
}
