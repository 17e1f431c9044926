package com.hikvision.hikconnect.axiom2.setting.zone.helper

import app.util4.CommonUtils2

/**
 * Choice handler of the slim magnetic contact list dialog (SlimMagneticContactHelper): heartbeat
 * interval (101) or offline packet loss (103). The chosen raw value is in the row's title; it goes
 * into a copy of the detector settings, the title becomes the row's text and the copy is saved.
 */
internal class SlimOptionCallback(private val helper: SlimMagneticContactHelper) : Function0<Unit> {
    override fun invoke() {
        val presenter = helper.presenter ?: return
        val requestData = presenter.slimMagneticContactItem?.copy() ?: return
        val item = helper.item
        when (item.count) {
            // 心跳间隔
            101 -> {
                requestData.heartBeatInterval = item.title?.toIntOrNull()
                item.title = CommonUtils2.formatDuration(requestData.heartBeatInterval ?: 0)
            }
            // 通信丢包率
            103 -> requestData.exCommPacketLoss = item.title?.toIntOrNull()
        }
        presenter.handleSlimMagneticContact(requestData, item)
    }
}
