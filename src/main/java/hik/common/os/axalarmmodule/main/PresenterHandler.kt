/*
 * Runs presenter actions on the given looper, chosen by the message code.
 */
package hik.common.os.axalarmmodule.main

import android.os.Handler
import android.os.Looper
import android.os.Message

import hik.common.os.axalarmmodule.setting.subsystem.SubSettingActivity
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

internal class PresenterHandler(
    private val presenter: SystemDevicePresenter,
    looper: Looper,
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        // The waiting dialog is dismissed before every message, whatever its code.
        presenter.view.dismissWaitingDialog()
        when (msg.what) {
            // open the subsystem settings page
            1 -> {
                SubSettingActivity.startActivityForResult(
                    presenter.activity,
                    msg.arg1,
                    msg.obj as? String,
                    false,
                    1013,
                    deviceId = presenter.deviceId
                )
                // An arg2 of 1 gives refresh(false); any other value gives refresh(true).
                presenter.view.refresh(msg.arg2 != 1)
            }

            2 -> {
                presenter.view.refresh(false)
            }

            3 -> {
                presenter.getDeviceEnergyModeStatus(true)
            }

            else -> {
                UserSubmitLog.d("SubSystemPresenter", "handler long link refresh all")
                presenter.view.refresh(true)
            }
        }
    }
}
