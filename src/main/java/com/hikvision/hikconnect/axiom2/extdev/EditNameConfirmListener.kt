/*
 * Takes the name typed in the transmitter rename dialog and either rejects it or saves the
 * transmitter under that name, with EditNameConfirmCallback passed to the save.
 */
package com.hikvision.hikconnect.axiom2.extdev

import com.hikvision.hikconnect.axiom2.R
import ezpm.dialog9.ConfirmCallback

/**
 * 透传器多设置页面的名称编辑界面点击确定按钮之后的回调
 */
class EditNameConfirmListener(private val activity: TransmitterMultiSettingActivity, private val deviceName: String): ConfirmCallback {
    override fun confirm(name: String?) {
        // A null, empty or whitespace-only name shows an error toast and reopens the dialog with
        // the deviceName given at construction, so the user can try again.
        if (name.isNullOrBlank()) {
            activity.showToast(R.string.kErrorDeviceNameNull)
            activity.showNameDialog(deviceName)
        } else {
            val presenter = activity.presenter
            val back = EditNameConfirmCallback(activity)
            presenter.transmitter?.copy()?.let {
                it.name = name
                presenter.saveTransmitterConfig(it, back)
            }
        }
    }
}
