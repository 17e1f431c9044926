package hik.common.os.axalarmmodule.main

import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.observeAlarmMainFlows(activity: AlarmMainActivity) {
    try {
        // Each flow gets its own coroutine because collect suspends until its flow ends, so
        // collecting them one after another would never reach the later flows.
        launch {
            // drop's count was folded by the shrinker: checkMode is a StateFlow that starts at false;
            // drop(1) skips only that replayed initial state, a larger count would swallow user toggles.
            try {
                activity.alarmPopupViewModel.checkMode.drop(1).collect(CheckModeCollector(this, activity))
            } catch (e: Exception) { logCollectError(e) }
        }

        launch {
            try {
                activity.alarmPopupViewModel.supportAddSubSystem.collect(SupportAddSubSystemCollector(this, activity))
            } catch (e: Exception) { logCollectError(e) }
        }

        launch {
            try {
                activity.alarmPopupViewModel.supportAddSubDevice.collect(SupportAddSubDeviceCollector(this, activity))
            } catch (e: Exception) { logCollectError(e) }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        UserSubmitLog.e("AlarmMainActivity", "AlarmMainActivity initObserver  collect 异常", e)
    }
}

private fun logCollectError(e: Exception) {
    if (e is CancellationException) throw e
    e.printStackTrace()
    UserSubmitLog.e("AlarmMainActivity", "AlarmMainActivity initObserver  collect 异常", e)
}
