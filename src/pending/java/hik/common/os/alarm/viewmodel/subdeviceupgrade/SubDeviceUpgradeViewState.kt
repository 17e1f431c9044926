package hik.common.os.alarm.viewmodel.subdeviceupgrade

import ezpm.interaction.ViewState

/**
 * Defaults describe a page before data arrives: not ready, no name, no sub-devices and no error.
 */
data class SubDeviceUpgradeViewState(
    val isLoading: Boolean = false,
    val showPageEmpty: Boolean = false,
    val showPageError: Boolean = false,
    val isUpgradeStateReady: Boolean = false,
    val deviceName: String = "",
    val subDevices: List<SubDeviceUpgradeInfo> = emptyList(),
    val errorMessage: String? = null,
    val supportBatchUpgradeForSubDevice: Boolean = false,
    val secondWakeupNoticeDeviceId: String? = null
) : ViewState
