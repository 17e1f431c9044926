package com.hikvision.hikconnect.axiom2.setting.zone.helper

import app.text.AlarmStatusText
import app.util4.CommonUtils2

/**
 * Choice handler of the temperature/humidity detector list dialogs (TemperatureHumidityOptionHandler):
 * temperature alarm (1301), heartbeat interval (1303) and offline packet loss (1304). The chosen
 * raw value is in the row's title; it goes into a copy of the detector settings, the title becomes
 * the row's text and the copy is saved.
 */
internal class TemperatureHumidityHelperHandleOptionPress4(
    private val handler: TemperatureHumidityOptionHandler
) : Function0<Unit> {
    override fun invoke() {
        val presenter = handler.presenter ?: return
        val requestData = presenter.temperatureHumidityDetectorItem?.copy() ?: return
        val item = handler.zoneItem
        when (item.count) {
            // 温度报警
            1301 -> {
                requestData.temperatureAlarm = item.title
                item.title = AlarmStatusText.localizeAlarmStatus(handler.settingActivity, requestData.temperatureAlarm)
            }
            // 心跳间隔
            1303 -> {
                requestData.heartBeatInterval = item.title?.toIntOrNull()
                item.title = CommonUtils2.formatDuration(requestData.heartBeatInterval ?: 0)
            }
            // 通信丢包率
            1304 -> requestData.exCommPacketLoss = item.title?.toIntOrNull()
            else -> return
        }
        presenter.handleTemperatureHumidityDetectorOption(requestData, item)
    }
}
