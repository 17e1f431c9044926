/*
 * Lists the user actions the offline-notify screen sends: launch, switch on or off, open or close
 * the duration dialog, pick minutes and confirm.
 */
package hik.common.os.alarm.viewmodel.offlinenotify

import ezpm.interaction.ViewEffect

interface OfflineNotifyIntent : ViewEffect {
    object Launch : OfflineNotifyIntent

    object SwitchOn : OfflineNotifyIntent

    object SwitchOff : OfflineNotifyIntent

    object ShowDurationDialog : OfflineNotifyIntent

    object DismissDurationDialog : OfflineNotifyIntent

    /**
     * 用户在持续时间弹窗中选中了某个时间（分钟）。
     */
    data class SelectDuration(val minutes: Int) : OfflineNotifyIntent

    object ConfirmDuration : OfflineNotifyIntent
}
