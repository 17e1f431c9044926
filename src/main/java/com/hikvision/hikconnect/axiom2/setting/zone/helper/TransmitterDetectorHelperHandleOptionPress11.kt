/*
 * Turns a choice from the transmitter detector's list dialog into a saved zone config. invoke
 * edits a copy taken from zoneConfigResp and hands it to saveZoneConfigWithCheck with the row, so
 * the presenter's held config is written only through that save.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import app.text.AlarmStatusText
import app.text.AmModeText
import app.text.DetectorWiringModeLookup
import app.util4.CommonUtils2
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import unnamed.CommonUtils2 as TextConcat

/**
 * Choice handler of the transmitter detector's list dialog (TransmitterDetectorOptionHandler).
 * The chosen raw value is in the row's title: it goes into a copy of the zone config under the
 * row's code, the title becomes the text that the dialog listed for it, and the config is saved.
 */
internal class TransmitterDetectorHelperHandleOptionPress11(
    private val handler: TransmitterDetectorOptionHandler
) : Function0<Unit> {
    override fun invoke() {
        val presenter = handler.presenter ?: return
        // Without a loaded zone config, or without a presenter, nothing is changed or saved.
        val config = presenter.zoneConfigResp?.copy() ?: return
        val item = handler.zoneItem
        val activity = handler.settingActivity
        val raw = item.title
        when (item.count) {
            // 通道号
            1801 -> config.moduleChannel = raw?.toIntOrNull()
            // 探测器类型
            1802 -> {
                config.detectorType = raw
                item.title = DetectorType.getDetectorTypeStr(activity, raw)
            }
            // 接入方式，不支持时为触发类型
            1803 -> {
                // The same raw value goes to detectorAccessMode when the capability reports that
                // field, else to detectorContactMode; the row text is the localized alarm status
                // either way.
                if (presenter.transmitterExternalDetectorCapResp?.detectorAccessMode != null) {
                    config.detectorAccessMode = raw
                } else {
                    config.detectorContactMode = raw
                }
                item.title = AlarmStatusText.localizeAlarmStatus(activity, raw)
            }
            // 接线方式
            1812 -> {
                config.detectorWiringMode = raw
                item.title = DetectorWiringModeLookup.localizeDetectorWiringMode(activity, raw ?: "")
            }
            // 报警、防拆、故障阻值
            1804 -> {
                // Resistances are parsed as floats, e.g. raw "2.2" sets 2.2f and the title is
                // built from "2.2" and "k"; a non-numeric raw leaves the field null while the
                // title is still rebuilt.
                config.alarmResistence = raw?.toFloatOrNull()
                item.title = TextConcat.concat(raw ?: "", "k")
            }
            1805 -> {
                config.tamperResistence = raw?.toFloatOrNull()
                item.title = TextConcat.concat(raw ?: "", "k")
            }
            1806 -> {
                config.faultResistence = raw?.toFloatOrNull()
                item.title = TextConcat.concat(raw ?: "", "k")
            }
            // 脉冲灵敏度
            1811 -> {
                config.pulseSensitivity = raw?.toIntOrNull()
                item.title = TextConcat.concat(raw ?: "", "ms")
            }
            // 报警上限值
            1807 -> config.swingerLimitActivation = raw?.toIntOrNull()
            // 防遮挡延时、防遮挡模式
            1815 -> {
                // A raw that is not an integer leaves AMDelayTime null, which
                // formatDurationOrEmpty receives.
                config.AMDelayTime = raw?.toIntOrNull()
                item.title = CommonUtils2.formatDurationOrEmpty(config.AMDelayTime)
            }
            1814 -> {
                config.AMMode = raw
                item.title = AmModeText.localizeAmMode(activity, raw)
            }
            else -> return
        }
        // Reached only for the codes matched above; any other code returned before saving.
        presenter.saveZoneConfigWithCheck(config, item)
    }
}
