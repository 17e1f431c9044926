/*
 * Turns taps on glass-break detector setting rows into updates for the presenter, with the row's
 * numeric code in item.count choosing the field. handleSwitchPress flips a boolean on a copy of
 * the presenter's glassBreakDetectorItem and sends it straight back. handleOptionPress builds
 * choices from glassBreakDetectorCap and opens a list or picker dialog whose callback runs
 * applyInputValue. That function reads the chosen raw value from item.title, stores it in a fresh
 * copy and rewrites the title for display before passing both to handleGlassBreakDetector.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import app.zone.callback.PressHandler
import ezpm.dialog9.NamedValue
import app.text.SettingItem
import app.util4.CommonUtils2

/**
 * One helper serves a single row, and the same item object is handed to the dialogs and to the
 * presenter.
 */
class GlassBreakHelper(val activity: DefendZoneSettingListActivity, var item: SettingItem, val presenter: DefendZoneSettingListPresenter?) : PressHandler {

    override fun handleSwitchPress() {
        // Without a presenter or a loaded detector item there is nothing to edit, so the press is
        // ignored.
        val p = presenter ?: return
        val i = p.glassBreakDetectorItem?.copy() ?: return
        // The current state comes from item.value: value "on" gives open = true and enable =
        // false, and the title becomes "off". Codes other than the four below change only the
        // title before the item is sent.
        val open = item.value == "on"
        val enable = !open
        item.title = if (open) "off" else "on"
        val value = item.count
        if(value != null){
            when (value) {
                // Code 808 is not a plain boolean field and goes through
                // setAndModeFalse/setAndModeTrue, turning the mode off when the row was on.
                808 -> {
                    if (open) {
                        i.setAndModeFalse()
                    }else{
                        i.setAndModeTrue()
                    }
                }
                806 -> {
                    i.glassBreakSensitivityEnabled = enable
                }
                805 -> {
                    i.sensitivityEnabled = enable
                }
                803 -> {
                    i.LEDEnabled = enable
                }
            }
        }
        p.handleGlassBreakDetector(i, item)
    }

    override fun handleOptionPress() {
       val p = presenter

       // Holds the display title and raw value of each choice, and is shown as a list dialog only
       // if something was added.
       val titleIdList = java.util.ArrayList<NamedValue>()

       val value = item.count

        // Inside run, return@run in the 804 branch still reaches the list dialog below. The plain
        // return in the 811 and 812 branches leaves handleOptionPress entirely.
        run {
            if (value != null) {
                when (value) {
                    804 -> {
                        //心跳时间间隔
                        val heartBeatIntervalList = p?.glassBreakDetectorCap?.heartBeatInterval?.opt
                        if (heartBeatIntervalList != null) {
                            for (item in heartBeatIntervalList) {
                                val title = (CommonUtils2.formatDuration(item ?: 0))
                                val value = item.toString()
                                titleIdList.add(NamedValue(title,value))
                            }
                        }
                        return@run
                    }
                    811 -> {
                        //限值
                        val alarmTriggerNumberLimited =p?.glassBreakDetectorCap?.triggerNumLimited
                        if (alarmTriggerNumberLimited != null) {
                            val opt1 = ArrayList<String>()
                            // Every integer from min to max inclusive becomes a picker option, so
                            // min 1 and max 3 give "1", "2", "3". Testing i == n before
                            // incrementing stops exactly at max, and min greater than max leaves
                            // the list empty.
                            var i = alarmTriggerNumberLimited.min
                            val n = alarmTriggerNumberLimited.max
                            if (i <= n) {
                                while (true) {
                                    opt1.add(i.toString())
                                    if (i == n) break else i++
                                }
                            }
                            // This row uses the picker dialog instead of the list and passes
                            // item.code along, but its callback applies the choice the same way.
                            p.showPickerDialog(opt1,item, { applyInputValue(this) },item.code)
                        }
                        return
                    }
                    801 -> {
                        //灵敏度等级
                        val sensitivityLevelList = p?.glassBreakDetectorCap?.sensitivityLevel?.opt
                        if (sensitivityLevelList != null) {
                            for (item in sensitivityLevelList) {
                                // The title is the string resource of the SensitivityLevelEnum
                                // entry matching the raw option, and the raw option itself is the
                                // value.
                                val title = p.getStringRes(SensitivityLevelEnum.getType(item)?.resId)
                                val value = item
                                titleIdList.add(NamedValue(title,value))
                            }
                        }
                    }
                    807 -> {
                        //灵敏度
                        val sensitivityList = p?.glassBreakDetectorCap?.glassBreakSensitivityGear?.opt
                        // Gear options are shown as plain numbers. Only when the capability has no
                        // gear list are the level options used, with SensitivityLevelEnum
                        // descriptions as titles.
                        if (sensitivityList != null) {
                            for (item in sensitivityList) {
                                val title = item.toString()
                                val value =  item.toString()
                                titleIdList.add(NamedValue(title,value))
                            }
                        }else{
                            val sensitivityLevel = p?.glassBreakDetectorCap?.glassBreakSensitivityLevel?.opt
                            if (sensitivityLevel != null) {
                                for (item in sensitivityLevel) {
                                    val title = SensitivityLevelEnum.getTypeDesc(activity, item)
                                    val value =  item
                                    titleIdList.add(NamedValue(title,value))
                                }
                            }
                        }
                    }
                    812 -> {
                        //通信故障检测时间
                        val exCommPacketLoss = p?.glassBreakDetectorCap?.exCommPacketLoss
                        if (exCommPacketLoss != null) {
                            var i2 = exCommPacketLoss.min
                            // The upper bound is read again through the capability, so min 2 and
                            // max 4 yield rows "2", "3", "4". If min exceeds max, the method
                            // returns and no dialog opens.
                            val n = p.glassBreakDetectorCap?.exCommPacketLoss?.max
                            if(n != null){
                                if (i2 > n) return
                                while (true) {
                                    val title = i2.toString()
                                    val value = i2.toString()
                                    titleIdList.add(NamedValue(title,value))
                                    if (i2 == n) break else i2++
                                }
                            }

                        }
                    }
                    802 -> {
                        //探测长度
                        val distanceList = p?.glassBreakDetectorCap?.distance?.opt
                        if (distanceList != null) {
                            for (item in distanceList) {
                                val title = activity.getString(R.string.ax2_length, item)
                                val value = item.toString()
                                titleIdList.add(NamedValue(title,value))
                            }
                        }
                    }
                    810 -> {
                        //限值消逝时间
                        val sameTriggeredTimeIntervalList = p?.glassBreakDetectorCap?.sameTriggeredTimeInterval?.opt
                        if (sameTriggeredTimeIntervalList != null) {
                            for (item in sameTriggeredTimeIntervalList) {
                                val title = (CommonUtils2.formatDuration(item ?: 0))
                                val value = item.toString()
                                titleIdList.add(NamedValue(title,value))
                            }
                        }
                    }
                }
            }
        }
        if (titleIdList.isNotEmpty()) {
            p?.showListDialog(titleIdList, item, { applyInputValue(this) }, null, null)
        }
    }


    companion object {
        /**
         * Runs after a choice is made and parses item.title into the matching field of a new copy
         * of glassBreakDetectorItem, then replaces the title with its display form. For 804, a
         * title "30" sets heartBeatInterval to 30 and the title becomes formatDuration(30).
         */
        fun applyInputValue(helper: GlassBreakHelper) {
            val ctx = helper.activity
            val p = helper.presenter
            val i = p?.glassBreakDetectorItem?.copy()
            when (helper.item.count) {
                812 -> {
                    //通信故障检测时间
                    i?.exCommPacketLoss = helper.item.title?.toIntOrNull()
                    helper.item.title = (i?.exCommPacketLoss).toString()
                }
                801 -> {
                    //灵敏度
                    i?.sensitivityLevel = helper.item.title
                    // The raw level string is stored first, because the title is then overwritten
                    // with its resource text.
                    helper.item.title = p?.getStringRes(SensitivityLevelEnum.getType(helper.item.title ?: "")?.resId)
                }
                807 -> {
                    //玻璃破碎灵敏度
                    i?.glassBreakSensitivityDesc = helper.item.title
                    helper.item.title = SensitivityLevelEnum.getTypeDesc(ctx, helper.item.title)
                }
                802 -> {
                    //探测长度
                    i?.distance=helper.item.title?.toIntOrNull()
                    helper.item.title=ctx.getString(R.string.ax2_length, helper.item.title?.toInt()?:0)
                }
                804 -> {
                    //心跳周期
                    i?.heartBeatInterval=helper.item.title?.toIntOrNull()
                    helper.item.title = CommonUtils2.formatDuration(i?.heartBeatInterval?:0)
                }
                // For 811 the title keeps the chosen number as it is.
                811 -> {
                    //限值
                    i?.triggerNumLimited=helper.item.title?.toIntOrNull()
                }
                810 -> {
                    //限值消逝时间
                    i?.sameTriggeredTimeInterval=helper.item.title?.toIntOrNull()
                    helper.item.title = CommonUtils2.formatDuration(helper.item.title?.toInt()?:0)
                }

            }
            // With no presenter or detector item, the title has still been reformatted but nothing
            // is sent.
            if (i != null && p != null) {
                p.handleGlassBreakDetector(i,helper.item)
            }

        }
    }
}
