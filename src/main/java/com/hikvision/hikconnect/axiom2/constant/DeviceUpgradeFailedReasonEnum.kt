/*
 * Turns each device upgrade failure reason string into the message resource shown to the user. In
 * every entry the reason string equals the constant name, so any rename must change both together
 * to keep them in step.
 */
package com.hikvision.hikconnect.axiom2.constant

import com.hikvision.hikconnect.axiom2.R

enum class DeviceUpgradeFailedReasonEnum(val reason:String, val resId:Int) {

    /**
     * The message for upgradeException includes a prompt to retry.
     */
    upgradeException("upgradeException", R.string.ax2_upgrade_exception_retry),

    controlPanelBusy("controlPanelBusy", R.string.ax2_control_panel_busy),

    upgradeTaskInProgress("upgradeTaskInProgress", R.string.ax2_upgrade_task_in_progress),

    /**
     * upgradeTaskFailed maps to a program-error message rather than one named after the reason.
     */
    upgradeTaskFailed("upgradeTaskFailed", R.string.ax2_upgrade_program_err),

    sameVersion("sameVersion", R.string.ax2_same_version),

    deviceVersionLow("deviceVersionLow", R.string.ax2_device_version_low),

    upgradeInformationSynchronizationFailed("upgradeInformationSynchronizationFailed", R.string.ax2_upgrade_information_synchronization_failed),

    incorrectUpgradeFileFormat("incorrectUpgradeFileFormat", R.string.ax2_incorrect_upgrade_file_format),

    upgradeFileMatchError("upgradeFileMatchError", R.string.ax2_upgrade_file_match_error),

    upgradeDataTransmissionFailed("upgradeDataTransmissionFailed", R.string.ax2_upgrade_package_transfer_failed),

    upgradeFileNotExist("upgradeFileNotExist", R.string.ax2_upgrade_file_not_exist),

    insufficientStorageSpace("insufficientStorageSpace", R.string.ax2_insufficient_storage_space),

    insufficientMemorySpace("insufficientMemorySpace", R.string.ax2_insufficient_memory_space),

    /**
     * storageDeviceNotExist reuses a general device-not-exist message.
     */
    storageDeviceNotExist("storageDeviceNotExist", R.string.device_not_exist),

    deviceLowPower("deviceLowPower", R.string.ax2_device_low_power),

    /**
     * upgradeFileDownloadFailed takes its message from the w2s update error strings.
     */
    upgradeFileDownloadFailed("upgradeFileDownloadFailed", R.string.w2s_update_error_129),

    signalNotStable("signalNotStable", R.string.ax2_upgrade_not_stable),

    /**
     * deviceOffline shows an offline tip resource.
     */
    deviceOffline("deviceOffline", R.string.ax2_device_offline_tip),

    busBusy("busBusy", R.string.ax2_bus_busy),

    /**
     * repeaterForwarding maps to a message about forwarding through a repeater.
     */
    repeaterForwarding("repeaterForwarding", R.string.ax2_forwarded_by_repeater);

    companion object {


    }

}
