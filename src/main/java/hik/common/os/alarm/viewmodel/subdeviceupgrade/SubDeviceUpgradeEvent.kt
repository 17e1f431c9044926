package hik.common.os.alarm.viewmodel.subdeviceupgrade

import ezpm.interaction.ViewIntent

/**
 * 事件：定义一次性的 UI 提示（如错误提示）。
 */
sealed interface SubDeviceUpgradeEvent : ViewIntent {
    /**
     * Message text is shown as-is; delivered once, not kept in state.
     */
    data class ErrorToast(val message: String) : SubDeviceUpgradeEvent

    // The two failure events that SubDeviceListPage shows as toasts (upgrade_fail /
    // alarm_upgrade_start_failure); taken from that reader, no emitter stands in the tree.
    object ShowUpgradeFailed : SubDeviceUpgradeEvent

    object ShowUpgradeStartFailure : SubDeviceUpgradeEvent
}
