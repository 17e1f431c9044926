package com.hikvision.hikconnect.axiom2.setting.zone.helper

import app.text.AmModeText
import app.text.AmSensitivityText
import app.util4.CommonUtils2
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum

/**
 * Choice handler of the pircam list dialog (PircamHelper). The chosen raw value is in the row's
 * title: it goes into a copy of the pircam settings, the title becomes the text the row shows for
 * it, and the copy is saved (the save observer then shows the title as the row's value).
 */
internal class PircamOptionCallback(private val helper: PircamHelper) : Function0<Unit> {
    override fun invoke() {
        val presenter = helper.presenter ?: return
        val requestData = presenter.pircamItem?.copy() ?: return
        val item = helper.item
        val raw = item.title
        when (item.count) {
            // 灵敏度等级
            302 -> {
                requestData.sensitivityLevel = raw
                item.title = presenter.getStringRes(SensitivityLevelEnum.getType(raw)?.resId)
            }
            // 抓图分辨率: the save observer shows the new resolution itself.
            303 -> requestData.picColorResolution = raw
            // 抓图张数
            304 -> requestData.picNum = raw?.toIntOrNull()
            // 触发时间
            306 -> {
                requestData.triggerTime = raw?.toIntOrNull()
                item.title = CommonUtils2.formatDuration(requestData.triggerTime ?: 0)
            }
            // 心跳间隔
            308 -> {
                requestData.heartBeatInterval = raw?.toIntOrNull()
                item.title = CommonUtils2.formatDuration(requestData.heartBeatInterval ?: 0)
            }
            // 通信丢包率
            315 -> requestData.exCommPacketLoss = raw?.toIntOrNull()
            // AM 模式
            311 -> {
                requestData.aMMode = raw
                item.title = AmModeText.localizeAmMode(helper.activity, raw)
            }
            // AM 脉冲间隔
            314 -> {
                requestData.aMPulseInterval = raw?.toIntOrNull()
                item.title = CommonUtils2.formatDurationOrEmpty(requestData.aMPulseInterval)
            }
            // AM 延时
            312 -> {
                requestData.aMDelayTime = raw?.toIntOrNull()
                item.title = CommonUtils2.formatDurationOrEmpty(requestData.aMDelayTime)
            }
            // AM 灵敏度
            313 -> {
                requestData.aMSensitivity = raw
                item.title = AmSensitivityText.localizeAmSensitivity(helper.activity, raw)
            }
        }
        presenter.handlePircam(requestData, item)
    }
}
