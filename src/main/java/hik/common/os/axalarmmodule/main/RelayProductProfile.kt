/*
 * Caches whether the device supports relay, and refreshes the relay UI only when the cached value
 * changed.
 */
package hik.common.os.axalarmmodule.main

import hik.common.os.axalarmmodule.utils.AlarmCacheHelper

internal suspend fun saveRelayProductProfile(
    presenter: AlarmMainPresenter,
    isSptRelay: Boolean,
    cacheIsSptRelay: Boolean,
) {
    AlarmCacheHelper.saveIsSptRelay(
        presenter.deviceId.deviceSerial,
        isSptRelay
    )
    if (cacheIsSptRelay != isSptRelay) {
        presenter.view.refreshRelaySupportUi()
    }
}
