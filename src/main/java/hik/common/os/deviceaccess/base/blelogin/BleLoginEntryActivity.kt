/*
 * Works as a short-lived routing screen for Bluetooth login. start() puts the device address and
 * serial into the launch intent, and onCreate reads them back. Unless the address is blank,
 * onCreate asks BleLoginManager to connect and read the activation state. The result comes back
 * through runOnUiThread, where the waiting dialog is closed and the state picks the next screen:
 * ActivateActivity in Bluetooth mode, BleDeviceVerifyActivity, or none. Every path through the
 * code ends in finish(), so this screen never stays in the back stack.
 */
package hik.common.os.deviceaccess.base.blelogin

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import hik.common.os.deviceaccess.base.activate.ActivateActivity
import hik.common.os.deviceaccess.base.union.LogUtil
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.entry.R

/**
 * 蓝牙登录入口页面
 *
 * 进入后先快速连接蓝牙并读取设备激活状态，再决定跳转本地激活或蓝牙登录验证。
 */
class BleLoginEntryActivity : BaseActivity() {

    companion object {
        private const val TAG = "BleLoginEntryActivity"

        /**
         * The extra keys written here must match the keys onCreate reads; an empty serial is
         * accepted and passed on unchanged.
         */
        fun start(
            context: Context,
            deviceAddress: String,
            deviceSerial: String,
        ) {
            LogUtil.d(TAG, "start deviceAddress=$deviceAddress deviceSerial=$deviceSerial")
            context.startActivity(
                Intent(context, BleLoginEntryActivity::class.java)
                    .putExtra("extra_ble_device_address", deviceAddress)
                    .putExtra("extra_ble_device_serial", deviceSerial)
            )
        }
    }

    /** 蓝牙地址。 */
    private var deviceAddress: String = ""

    /** 设备序列号。 */
    private var deviceSerial: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Takes the orientation of the activity beneath it in the stack instead of fixing one of
        // its own.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND
        super.onCreate(savedInstanceState)
        // orEmpty turns a missing extra into "", so both fields are never null. Only the address
        // is checked, and the serial may stay empty.
        deviceAddress = intent.getStringExtra("extra_ble_device_address").orEmpty()
        deviceSerial = intent.getStringExtra("extra_ble_device_serial").orEmpty()
        LogUtil.d(TAG, "onCreate deviceAddress=$deviceAddress deviceSerial=$deviceSerial")
        // A blank address such as "" or "  " closes the screen at once without starting any
        // Bluetooth work.
        if (deviceAddress.isBlank()) {
            LogUtil.e(TAG, "onCreate failed: deviceAddress is blank")
            finish()
            return
        }
        checkActiveState()
    }

    /** 快速连接蓝牙并判断跳转分支。 */
    private fun checkActiveState() {
        LogUtil.d(TAG, "checkActiveState start deviceAddress=$deviceAddress deviceSerial=$deviceSerial")
        // The dialog stays open until the manager's callback, which dismisses it first on both the
        // success and the failure branch.
        showWaitingDialog(resources.getString(R.string.hc_cloudstorage_step3_connect_tip_name))
        BleLoginManager.connectAndReadActiveState(this, deviceAddress) { result ->
            runOnUiThread {
                dismissWaitingDialog()
                if (result.isSuccess) {
                    LogUtil.d(TAG, "checkActiveState success activeState=${result.value}")
                    // The state value maps to the next screen: 0 opens activation and 1 opens
                    // verification. Any other value, for example -1 (ACTIVE_STATE_NOT_SUPPORT),
                    // only logs and closes.
                    when (result.value) {
                        BleLoginManager.ACTIVE_STATE_INACTIVE -> goActivate()
                        BleLoginManager.ACTIVE_STATE_ACTIVE -> goVerify()
                        else -> {
                            LogUtil.e(TAG, "checkActiveState unsupported activeState=${result.value}")
                            finish()
                        }
                    }
                } else {
                    LogUtil.e(TAG, "checkActiveState failed error=${result.logMessage}")
                    // A failure with no errorResId falls back to the generic error string
                    // resource.
                    showToast(
                        result.errorResId ?: hik.common.os.deviceaccess.base.R.string.kOSCVGErrorLAP002035
                    )
                    finish()
                }
            }
        }
    }

    /** 跳转到激活流程，并告诉激活页使用蓝牙激活。 */
    private fun goActivate() {
        LogUtil.d(TAG, "goActivate deviceAddress=$deviceAddress deviceSerial=$deviceSerial")
        // The connection is not released here, so the manager's client is still in place when the
        // next page calls activate.
        startActivity(
            Intent(this, ActivateActivity::class.java)
                .putExtra("extra_ble_activate", true)
                .putExtra("extra_ble_device_address", deviceAddress)
                .putExtra("extra_ble_device_serial", deviceSerial)
        )
        finish()
    }

    /** 跳转到蓝牙登录验证页面。 */
    private fun goVerify() {
        LogUtil.d(TAG, "goVerify deviceAddress=$deviceAddress deviceSerial=$deviceSerial")
        BleDeviceVerifyActivity.start(
            context = this,
            deviceAddress = deviceAddress,
            deviceSerial = deviceSerial,
        )
        finish()
    }

}
