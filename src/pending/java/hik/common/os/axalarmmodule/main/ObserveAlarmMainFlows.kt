package hik.common.os.axalarmmodule.main

import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.o
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.observeAlarmMainFlows(activity: AlarmMainActivity) {
    try {
        // Each flow gets its own coroutine because collect suspends until its flow ends, so
        // collecting them one after another would never reach the later flows.
        launch {
            activity.alarmPopupViewModel.checkMode.collect(o(Ref.IntRef(), CheckModeCollector(this, activity)))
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
