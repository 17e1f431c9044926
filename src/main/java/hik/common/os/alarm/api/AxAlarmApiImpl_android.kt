/*
 * Builds and launches the alarm navigation intents: two open AlarmActivity with a deviceId and a
 * route path, and one opens the main tab screen by class name.
 */
package hik.common.os.alarm.api

import android.app.Activity
import android.content.Intent

import hik.common.os.alarm.ui.AlarmActivity

const val EXTRA_CONTROLLER_DEVICE_SERIAL = "extra_controller_device_serial"

internal fun goToMainControlTabPlatform(context: Activity, deviceSerial: String?) {
    val intent = Intent()
    intent.setClassName(context, "com.hikvision.hikconnect.main.MainTabActivity")
    intent.putExtra("intent_tab_type",5)
    // A null or empty serial leaves this extra out entirely rather than sending it empty.
    if (!deviceSerial.isNullOrEmpty()) {
        intent.putExtra(EXTRA_CONTROLLER_DEVICE_SERIAL, deviceSerial)
    }
    // With CLEAR_TOP, an existing main-screen instance is brought forward and activities above it
    // are finished.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    context.startActivity(intent)
}

fun goToMainPlatform(context: Activity, deviceId: String) {
    val intent = Intent(context, AlarmActivity::class.java)
    intent.putExtra("deviceId", deviceId)
    intent.putExtra("path", "/")
    context.startActivity(intent)
}

fun goSubDeviceUpgradePlatform(context: Activity, deviceId: String) {
    val intent = Intent(context, AlarmActivity::class.java)
    intent.putExtra("deviceId", deviceId)
    intent.putExtra("path", "/subDeviceUpgrade")
    context.startActivity(intent)
}
