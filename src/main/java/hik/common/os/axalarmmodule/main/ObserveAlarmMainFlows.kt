package hik.common.os.axalarmmodule.main

import hik.common.os.usersubmitlog.xlog.UserSubmitLog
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
            activity.alarmPopupViewModel.checkMode.drop(1).collect(CheckModeCollector(this, activity))
        }

        launch {
            activity.alarmPopupViewModel.supportAddSubSystem.collect(SupportAddSubSystemCollector(this, activity))
        }

        launch {
            activity.alarmPopupViewModel.supportAddSubDevice.collect(SupportAddSubDeviceCollector(this, activity))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        UserSubmitLog.e("AlarmMainActivity", "AlarmMainActivity initObserver  collect 异常", e)
    }
}
