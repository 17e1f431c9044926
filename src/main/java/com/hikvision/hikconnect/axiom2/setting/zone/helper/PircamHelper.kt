/*
 * Turns taps on PIR camera zone settings into either a choice dialog or a toggle request, choosing
 * the setting by the numeric count of the SettingItem. Option rows read their allowed values from
 * the presenter's pircamCap and pass them to the presenter's list dialog with a
 * PircamOptionCallback bound to this helper, except the trigger count, which opens its own wheel
 * picker. Switch rows flip the on/off state and hand an edited copy of the presenter's pircamItem
 * to handlePircam.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import app.zone.callback.PressHandler
import app.text.SettingItem
import app.text.AmModeText
import app.text.AmSensitivityText
import app.callback.CallbackDispatcher
import app.util4.CommonUtils2
import ezpm.dialog9.NamedValue

/**
 * 红外探测器设置项处理器，管理各项设置开关、列表选项和 SettingItem 的数据同步。
 *
 * @property activity 宿主 Activity
 * @property item 当前设置项
 * @property presenter 宿主 Presenter
 */
class PircamHelper(
    val activity: DefendZoneSettingListActivity,
    var item: SettingItem,
    val presenter: DefendZoneSettingListPresenter?
) : PressHandler {

    /** 处理列表选项点击 */
    override fun handleOptionPress() {
        // Each entry pairs the text shown to the user with the raw value sent back; in most
        // branches a missing capability or an unmatched count leaves this empty, and the empty
        // dialog is still shown.
        val listData = ArrayList<NamedValue>()
        when (item.count) {
            // 灵敏度等级
            302 -> presenter?.pircamCap?.sensitivityLevel?.opt?.forEach { s ->
                val text = presenter?.getStringRes(SensitivityLevelEnum.getType(s)?.resId)
                listData.add(NamedValue(text, s))
            }
            // 抓图分辨率
            303 -> presenter?.pircamCap?.picColorResolution?.opt?.forEach { s ->
                listData.add(NamedValue(s, s))
            }
            // 按当前抓图分辨率取张数范围
            304 -> {
                // The allowed picture count depends on the resolution already stored in
                // pircamItem; the first substring that matches wins, so "640*480" picks picNum640,
                // while an unmatched or null resolution returns without showing any dialog.
                val resolution = presenter?.pircamItem?.picColorResolution
                val range = when {
                    resolution != null && resolution.contains("160") -> presenter?.pircamCap?.picNum?.picNum160
                    resolution != null && resolution.contains("320") -> presenter?.pircamCap?.picNum?.picNum320
                    resolution != null && resolution.contains("640") -> presenter?.pircamCap?.picNum?.picNum640
                    resolution != null && resolution.contains("1280") -> presenter?.pircamCap?.picNum?.picNum1280
                    resolution != null && resolution.contains("1920") -> presenter?.pircamCap?.picNum?.picNum1920
                    else -> null
                } ?: return
                // Bounds are inclusive: min 1 and max 3 yield "1", "2" and "3", each used as both
                // label and value.
                for (i in range.min..range.max) {
                    listData.add(NamedValue(i.toString(), i.toString()))
                }
            }
            // 触发次数
            305 -> {
                // The trigger count uses a wheel picker built here instead of the shared list
                // dialog; its result goes through CallbackDispatcher with code 14, the list and
                // the item, and the return below skips showSimplePicker.
                val cap = presenter?.pircamCap?.triggerNum ?: return
                val list = ArrayList<String>()
                for (i in cap.min..cap.max) list.add(i.toString())
                val currentTitle = item.value

                val pvOptions = OptionsPickerBuilder(presenter.view as BaseActivity, CallbackDispatcher(presenter, 14, list, item))
                    .setCancelText(presenter.getStringRes(R.string.hc_public_cancel))
                    .setSubmitText(presenter.getStringRes(R.string.hc_public_ok))
                    .build<String>()

                pvOptions.setTitleText(presenter.getStringRes(R.string.ax2_trigger_num))
                pvOptions.setPicker(list)

                // 选中当前值
                val defaultIndex = list.indexOf(currentTitle)
                // The picker opens on the entry whose text equals the row's current value.
                pvOptions.setSelectOptions(defaultIndex)
                pvOptions.show()
                return
            }
            // 触发时间
            306 -> presenter?.pircamCap?.triggerTime?.opt?.forEach {
                // Durations are shown through formatDuration while the raw number's text is kept
                // as the value.
                listData.add(NamedValue(CommonUtils2.formatDuration(it!!), it.toString()))
            }
            // 心跳间隔
            308 -> presenter?.pircamCap?.heartBeatInterval?.opt?.forEach {
                listData.add(NamedValue(CommonUtils2.formatDuration(it ?: 0), it.toString()))
            }
            // 通信丢包率
            315 -> {
                val cap = presenter?.pircamCap?.exCommPacketLoss
                if (cap != null) {
                    for (i in cap.min..cap.max) {
                        listData.add(NamedValue(i.toString(), i.toString()))
                    }
                }
            }
            // AM 模式
            311 -> presenter?.pircamCap?.amMode?.opt?.forEach { s ->
                listData.add(NamedValue(AmModeText.localizeAmMode(activity, s), s))
            }
            // AM 脉冲间隔
            314 -> presenter?.pircamCap?.amPulseInterval?.opt?.forEach {
                val mills = CommonUtils2.formatDurationOrEmpty(it)
                listData.add(NamedValue(mills, it.toString()))
            }
            // AM 延时
            312 -> presenter?.pircamCap?.amDelayTime?.opt?.forEach {
                val mills = CommonUtils2.formatDurationOrEmpty(it)
                listData.add(NamedValue(mills, it.toString()))
            }
            // AM 灵敏度
            313 -> presenter?.pircamCap?.amSensitivity?.opt?.forEach { s ->
                listData.add(NamedValue(AmSensitivityText.localizeAmSensitivity(activity, s), s))
            }
        }
        showSimplePicker(listData)
    }

    /** 处理开关切换 */
    override fun handleSwitchPress() {
        // Nothing happens without a presenter or a loaded pircamItem; the local item shadows the
        // property, so the setting row is reached through this.item below.
        val p = presenter ?: return
        val item = p.pircamItem ?: return
        val requestData = item.copy()
        // The current state is read from the row's value, but the flipped state is written to its
        // title, so value "on" gives title "off".
        val isOpen = this.item.value == "on"
        val newIsOpen = !isOpen
        this.item.title = if (newIsOpen) "on" else "off"

        // Codes 307, 309 and 310 set the LED, buzzer and anti-masking flags; any other count sends
        // the copy unchanged.
        when (this.item.count) {
            307 -> requestData.LEDEnable = newIsOpen
            309 -> requestData.buzzerEnabled = newIsOpen
            310 -> requestData.antiMaskingEnabled = newIsOpen
        }
        p.handlePircam(requestData, this.item)
    }

    // ──────────────────────────────────────────
    //  内部工具
    // ──────────────────────────────────────────
    /** 构造简单选项列表弹窗 */
    private fun showSimplePicker(listData: List<NamedValue>) {
        presenter?.showListDialog(
            listData,
            item,
            PircamOptionCallback(this),
            null,
            null
        )
    }
}
