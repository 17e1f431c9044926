/*
 * Implements SubDeviceNavigator by forwarding each call, arguments unchanged, to a platform
 * function in this package that builds and starts the Android intent.
 */
package hik.common.os.alarm.api

import android.app.Activity

import ezpm.navigation2.SubDeviceNavigator

class AxAlarmApiImpl : SubDeviceNavigator {

    override fun goSubDeviceUpgrade(context: Activity, deviceId: String) {
        goSubDeviceUpgradePlatform(context, deviceId)
    }

    fun goToMain(activity: Activity, deviceId: String){
        goToMainPlatform(activity,deviceId)
    }

    fun goToMainControlTab(context: Activity, deviceSerial: String?) {
        goToMainControlTabPlatform(context,deviceSerial)
    }
}
