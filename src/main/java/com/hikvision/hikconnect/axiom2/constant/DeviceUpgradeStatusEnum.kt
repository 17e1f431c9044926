/*
 * Maps the upgrade states, from allowance through ready and upgrading to success or failed, to
 * their status strings and labels.
 */
package com.hikvision.hikconnect.axiom2.constant

import com.hikvision.hikconnect.axiom2.R

enum class DeviceUpgradeStatusEnum(val status:String, val resId:Int) {

    allowance("allowance", R.string.update_enable),

    ready("ready", R.string.ax2_ready_upgrade),

    upgrading("upgrading", R.string.upgrade_status_upgrading),

    success("success", R.string.upgraded_success),

    failed("failed", R.string.ax2_upgrade_failed);

    companion object {


    }

}
