/*
 * Maps each reason a network test can fail to the string resource shown for it. Four reasons share
 * ax2_failed_sim_network_failed, so their messages look the same.
 */
package com.hikvision.hikconnect.axiom2.constant

import com.hikvision.hikconnect.axiom2.R

enum class NetworkTestFailedReasonEnum( val resId: Int) {
    wrongPINCode(R.string.ax2_falied_wrong_pin_code),
    SIMNotExist(R.string.ax2_failed_sim_not_exist),
    searchNetworkModelTimeout(R.string.ax2_failed_sim_network_failed),
    registerNetworkTimeout(R.string.ax2_failed_sim_network_failed),
    noAPNInfo(R.string.ax2_failed_no_apn_info),
    lineBusy(R.string.ax2_failed_line_busy),
    weekSignal(R.string.ax2_failed_week_signal),
    registerNetworkRefused(R.string.ax2_failed_sim_network_failed),

    DialFailed(R.string.ax2_failed_dial_failed);

    /**
     * The companion object is empty, so a reason string has to be mapped to a constant elsewhere.
     */
    companion object {

    }
}
