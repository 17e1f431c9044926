/*
 * Maps each search event collected from a flow onto activity calls. Where the event carries a
 * device, it first marks the device as found or failed, then chooses the follow-up screen, dialog
 * or network configuration. The calls run in emit's coroutine, in the order written.
 */
package hik.common.os.deviceaccess.search

import kotlinx.coroutines.flow.FlowCollector

/**
 * 序列號搜索事件的收集
 */
class SerialNumSearchEventCollector(
    private val activity: SerialNumSearchActivity
) : FlowCollector<SerialNumSearchEvent> {
    override suspend fun emit(value: SerialNumSearchEvent) {
        when (value) {
            is SerialNumSearchEvent.DeviceOnline -> {
                activity.onSearchDeviceSuccess(value.deviceInfo)
                activity.handleQueryCameraOnline()
            }

            is SerialNumSearchEvent.DeviceNeedConfigNetwork -> {
                activity.onSearchDeviceFailed(value.deviceInfo)
                activity.configNetWorkDirectly(value.serialNo)
            }

            is SerialNumSearchEvent.ShowError -> {
                // deviceInfo may be null here; then only the error is shown, and no failed search
                // is recorded.
                value.deviceInfo?.apply {
                    activity.onSearchDeviceFailed(this)
                }
                activity.showErrorDirectly(value.errorDes, value.showRetry)
            }

            is SerialNumSearchEvent.DeviceAddedBySelf -> {
                value.deviceInfo?.apply {
                    activity.onSearchDeviceFailed(this)
                }
                // Only when errorDes contains "105001" is "tw" passed instead of errorDes.
                if (value.errorDes.contains("105001")) {
                    activity.handleDeviceAddedBySelf("tw")
                } else {
                    activity.handleDeviceAddedBySelf(value.errorDes)
                }
            }

            is SerialNumSearchEvent.ShowGuidePage -> {
                activity.showGuidePage(value.deviceInfo)
            }

            // This is an object case, matched by equality rather than by type check, since it
            // carries no data.
            SerialNumSearchEvent.ShowGuideToRegisterNewVNAccountPage -> {
                activity.showGuideToRegiserNewVNAccountPage()
            }
        }
    }
}
