/*
 * Handles switch, list and text-input presses for the setting rows of a wireless glass-break
 * detector, and item.count selects the field each row edits. Switch presses flip one boolean on a
 * copy of presenter.wirelessGlassBreakItem and send it through handleWirelessGlassBreak. Option
 * presses build choices from presenter.wirelessGlassBreakCap, or open a text input for names. Both
 * dialogs call applyEditedValue, which reads the picked or typed value from item.title, writes it
 * into a fresh copy and turns the title back into display text before sending. The first input
 * uses counts 1203 to 1206 and 1213, and the second uses 1207 to 1210 and 1214.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import ezpm.dialog9.NamedValue
import app.text.SettingItem
import app.util4.CommonUtils2
import app.zone.callback.PressHandler
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.constant.InputModeEnum
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter

/**
 * 无线玻璃破碎探测器的设置项处理
 */
class WirelessGlassBreakHelper(val context: DefendZoneSettingListActivity, var item: SettingItem, val presenter: DefendZoneSettingListPresenter?,
                                       ) : PressHandler {

    override fun handleSwitchPress() {
        // With no presenter there is nothing to copy or send, so the press is ignored.
        if (presenter == null) {
            return
        }
        val temp = presenter.wirelessGlassBreakItem ?: return
        val wirelessGlassBreak = temp.copy()
        // A value of "on" gives false and anything else gives true, while the title becomes the
        // opposite word.
        val newValue = item.value != "on" //开关值与原来相反
        item.title = if (item.value == "on") "off" else "on"
        // 1201 is the sensitivity switch, 1203 and 1207 enable the first and second entries of
        // inputList, and 1211 is the LED; other counts send the copy unchanged.
        when (item.count) {
            1201 -> wirelessGlassBreak.glassBreakSensitivityEnabled = newValue
            1203 -> wirelessGlassBreak.inputList?.get(0)?.input?.enabled = newValue
            1207 -> wirelessGlassBreak.inputList?.get(1)?.input?.enabled = newValue
            1211 -> wirelessGlassBreak.LEDEnabled = newValue
        }
        presenter.handleWirelessGlassBreak(wirelessGlassBreak, item)
    }

    override fun handleOptionPress() {
        val options = ArrayList<NamedValue>()
        // Name counts 1213 and 1214 open a text input and leave options empty, so the list dialog
        // below is skipped for them.
        when (item.count) {
            // 输入模式
            1204, 1208 -> {
                presenter?.wirelessGlassBreakCap?.inputList?.input?.mode?.opt?.forEach {
                    // The label is the string resource of the matching InputModeEnum, while the
                    // raw mode string is kept as the value.
                    val desc = presenter?.getStringRes(InputModeEnum.getType(it)?.resId)
                    options.add(NamedValue(desc, it))
                }
            }
            // 脉冲次数
            1205, 1209 -> {
                presenter?.wirelessGlassBreakCap?.inputList?.input?.pulseNum?.run {
                    opt?.forEach { value ->
                        options.add(NamedValue("$value", "$value"))
                    }
                }
            }

            1206, 1210 -> {
                presenter?.wirelessGlassBreakCap?.inputList?.input?.timeout?.run {
                    opt?.forEach {
                        options.add(NamedValue(CommonUtils2.formatDuration(it!!), "$it"))
                    }
                }
            }
            1212 -> {
                presenter?.wirelessGlassBreakCap?.heartBeatInterval?.opt?.forEach {
                    options.add(NamedValue(CommonUtils2.formatDuration(it ?: 0), "$it"))
                }
            }

            //玻璃破碎灵敏度
            1202 -> {
                // A gear list takes precedence, and sensitivity levels are used only when the gear
                // opt is null; an empty but non-null gear list gives no options and no dialog.
                val opt = presenter?.wirelessGlassBreakCap?.glassBreakSensitivityGear?.opt
                if (opt != null) {
                    opt.forEach {
                        options.add(NamedValue("$it", "$it"))
                    }
                }else {
                    //没有档位时使用灵敏度等级
                    presenter?.wirelessGlassBreakCap?.glassBreakSensitivityLevel?.opt?.forEach {  value ->
                        val desc = SensitivityLevelEnum.getTypeDesc(context, value)
                        options.add(NamedValue(desc, value))
                    }
                }
            }
            1215 -> {
                presenter?.wirelessGlassBreakCap?.exCommPacketLoss?.run {
                    // The range is inclusive, so min 0 and max 2 give "0", "1" and "2".
                    for (i in min..max) {
                        options.add(NamedValue("$i", "$i"))
                    }
                }
            }
            //输入自定义名称
            1213, 1214 -> {
                // The input length limit is the capability's name max, and the typed text is
                // applied through applyEditedValue.
                presenter?.showInputDialog(item, presenter.wirelessGlassBreakCap?.inputList?.input?.name?.max, R.string.vis_scene_mode_custom, { applyEditedValue(this) })
            }
        }
        // An empty list means nothing to pick, so no dialog opens.
        if (options.isNotEmpty() && presenter != null) {
            presenter.showListDialog(options, item, { applyEditedValue(this) }, null, null)
        }
    }


    companion object {
        /**
         * 将选择或输入的值写入配置并刷新显示
         */
        @JvmStatic
        fun applyEditedValue(handler: WirelessGlassBreakHelper) {
            // On entry item.title holds the raw picked value or the typed text, and on exit it
            // holds the text shown in the row.
            val presenter = handler.presenter
            val temp = presenter?.wirelessGlassBreakItem?.copy()
            val inputList = temp?.inputList
            when (handler.item.count) {
                // The mode is stored raw, and the title is swapped for its localized label.
                1204 -> {
                    inputList?.get(0)?.input?.mode = handler.item.title
                    handler.item.title = presenter?.getStringRes(InputModeEnum.getType(handler.item.title)?.resId)
                }
                1213 -> {
                    inputList?.get(0)?.input?.name = handler.item.title
                }
                1205 -> {
                    // A non-numeric title stores null.
                    inputList?.get(0)?.input?.pulseNum = handler.item.title?.toIntOrNull()
                }
                1209 -> {
                    inputList?.get(1)?.input?.pulseNum = handler.item.title?.toIntOrNull()
                }
                1208 -> {
                    inputList?.get(1)?.input?.mode = handler.item.title
                    handler.item.title = presenter?.getStringRes(InputModeEnum.getType(handler.item.title)?.resId)
                }
                1214 -> {
                    inputList?.get(1)?.input?.name = handler.item.title
                }
                1206 -> {
                    inputList?.get(0)?.input?.timeout = handler.item.title?.toIntOrNull()
                    // The display reads back the stored timeout, so a null timeout shows as
                    // formatDuration(0).
                    handler.item.title = CommonUtils2.formatDuration(inputList?.get(0)?.input?.timeout ?: 0)
                }
                1202 -> {
                    // The raw gear or level value is stored, and the title shows
                    // SensitivityLevelEnum's description of it.
                    temp?.glassBreakSensitivityDesc = handler.item.title
                    val desc = SensitivityLevelEnum.getTypeDesc(handler.context, handler.item.title)
                    handler.item.title = desc
                }
                1212 -> {
                    temp?.heartBeatInterval = handler.item.title?.toIntOrNull()
                    handler.item.title = CommonUtils2.formatDuration(temp?.heartBeatInterval ?: 0)
                }
                1210 -> {
                    inputList?.get(1)?.input?.timeout = handler.item.title?.toIntOrNull()
                    handler.item.title = CommonUtils2.formatDuration(inputList?.get(1)?.input?.timeout ?: 0)
                }
                1215 -> {
                    temp?.exCommPacketLoss = handler.item.title?.toIntOrNull()
                    handler.item.title = "${temp?.exCommPacketLoss}"
                }
            }
            // Sends only when both the copy and the presenter exist; counts not handled above send
            // an unchanged copy.
            if (temp != null && presenter != null) presenter.handleWirelessGlassBreak(temp, handler.item)
        }
    }
}
