/*
 * Holds the UI state of an offline-notification settings page: page status flags, the switch and
 * its own loading flag, the duration choice, its dialog, and the device shown.
 */
package hik.common.os.alarm.viewmodel.offlinenotify

import ezpm.interaction.ViewState

/**
 * Defaults describe a page before loading: switch off, five minutes, no options, dialog closed.
 */
data class OfflineNotifyViewState(
    val isLoading: Boolean = false,
    val showPageEmpty: Boolean = false,
    val showPageError: Boolean = false,

    val switchState: OfflineNotifySwitchState = OfflineNotifySwitchState.OFF,
    val isSwitchLoading: Boolean = false,

    val offlineDurationMinutes: Int = 5,
    val durationOptions: List<Int> = emptyList(),

    val showDurationDialog: Boolean = false,
    val dialogSelectedMinutes: Int? = null,

    val isConfirming: Boolean = false,

    val isHosted: Boolean = false,

    val deviceName: String = ""
) : ViewState
