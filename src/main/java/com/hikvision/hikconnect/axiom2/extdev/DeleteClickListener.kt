/*
 * Handles the confirm button of a delete dialog on the transmitter multi-setting screen by saving
 * the presenter's transmitter with related set to false. clickType only picks the success
 * callback: 0 uses DeleteSuccessCallback, and any other value uses AbnormalDeleteSuccessCallback.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.content.DialogInterface

/**
 * 透传器多设置页面的删除点击事件
 */
class DeleteClickListener(private val clickType: Int, private val activity: TransmitterMultiSettingActivity) : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (clickType) {
            0 -> {
                val presenter = activity.presenter
                val back = DeleteSuccessCallback(activity)
                // If transmitter is null, the let block is skipped and no save request or waiting
                // dialog happens.
                presenter.transmitter?.copy()?.let {
                    it.related = false
                    presenter.saveTransmitterConfig(it, back)
                }
            }
            else -> {
                val presenter = activity.presenter
                val back = AbnormalDeleteSuccessCallback(activity)
                presenter.transmitter?.copy()?.let {
                    it.related = false
                    presenter.saveTransmitterConfig(it, back)
                }
            }
        }
    }
}
