/*
 * Maps reason strings onto entries that carry the string resource for the message to show. Unlike
 * the other lookups in this package, getFailedReason never returns null, because any unmatched
 * value becomes unknow, which points to a generic unknown-reason message.
 */
package hik.common.os.axalarmmodule.constant

import androidx.annotation.StringRes
import hik.common.os.axalarmmodule.R

enum class FailedLowPowerReason(val reason: String, @StringRes val reasonStrId: Int) {
    capturePic("capturePic", R.string.ax_alarm_failed_reason_capture_pic),
    existDelayEvent("existDelayEvent", R.string.ax_alarm_failed_reason_event),
    existLinkageEvent("existLinkageEvent", R.string.ax_alarm_failed_reason_exist_linkage),
    upgrading("upgrading", R.string.ax_alarm_failed_reason_upgrading),
    scheduledCloud("scheduledCloud", R.string.ax_alarm_failed_reason_scheduled_cloud),
    appointConfig("appointConfig", R.string.ax_alarm_failed_reason_appoint_config),
    installationMode("installationMode", R.string.ax_alarm_failed_reason_installation_mode),
    walkTest("walkTest", R.string.ax_alarm_failed_reason_walk_test),
    findMeDetection("findMeDetection", R.string.ax_alarm_failed_reason_find_me),
    detectorDetection("detectorDetection", R.string.ax_alarm_failed_reason_detector_detection),
    signalDetection("signalDetection", R.string.ax_alarm_failed_reason_signal_detection),
    deviceRegister("deviceRegister", R.string.ax_alarm_failed_reason_device_register),
    remoteLogCollection("remoteLogCollection", R.string.ax_alarm_failed_reason_remote_log_collection),
    powerSupplyConnected(
        "powerSupplyConnected",
        R.string.ax_alarm_failed_reason_power_supply_connected
    ),
    notBindUser("notBindUser", R.string.ax_alarm_failed_reason_not_bind_user),
    /**
     * Matching uses the reason string, not the entry name, so the incoming value must be exactly
     * "cellularConnecton" to give this entry.
     */
    CellurConnection("cellularConnecton", R.string.ax_alarm_failed_reason_cellular_connection),
    /**
     * The names of this entry and the next differ from their reason strings by a capital first
     * letter. Lookups compare the reason, so "upgradeCheck" matches UpgradeCheck.
     */
    UpgradeCheck("upgradeCheck", R.string.ax_alarm_failed_reason_upgrade_check),
    DataUpload("dataUpload", R.string.ax_alarm_failed_reason_data_upload),
    /**
     * This is the fallback entry returned for every unmatched or null reason. It is also matched
     * directly by the string "unknow".
     */
    unknow("unknow", R.string.ax_alarm_unknown_reason);

    companion object {

        @JvmStatic
        fun getFailedReason(reason: String?): FailedLowPowerReason {
            // The linear scan stops at the first entry whose reason equals the input. Every reason
            // string is distinct, so the order of the entries does not change the result.
            var fReason: FailedLowPowerReason? = null
            for (re in entries) {
                if (re.reason == reason) {
                    fReason = re
                    break
                }
            }
            // A null input or a value such as "walk_test" leaves fReason null at this point. The
            // caller then gets unknow instead of null.
            if (fReason == null) {
                fReason = unknow
            }
            return fReason
        }

    }

}
