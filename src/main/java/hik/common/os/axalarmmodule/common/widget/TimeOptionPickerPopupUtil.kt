/*
 * Builds nested picker options of duration labels (hours, minutes, seconds) up to a maximum number
 * of seconds. It shows them in a linkage options picker with the entry matching the current value
 * preselected, then turns the picked indices back into a total of seconds for the caller's
 * callback. showOptionPickerPopup picks one of three builders by the size of max, and each builder
 * clears and refills the shared optionList and returns that same list to the popup. On confirm, a
 * companion helper hands the index array to setSelectTimeCallBack, which looks the indices up in
 * optionList and parses the labels back into numbers. So optionList must still hold the tree that
 * was shown when the callback fires.
 */
package hik.common.os.axalarmmodule.common.widget

import android.content.Context
import hik.common.os.axalarmmodule.common.R
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.commonwidget.dialog.xpop.OptionsPickerModel
import hik.common.os.commonwidget.dialog.xpop.Popup

class TimeOptionPickerPopupUtil {
    /**
     * Holds the tree from the most recent builder call. Every builder clears it first, so building
     * again on this instance before a pending popup confirms makes that popup's indices resolve
     * against the new tree.
     */
    private var optionList = mutableListOf<OptionsPickerModel>()

    /**
     * 最大时、分、秒
     */
    fun maxHourMinSecondValue(max: Int): MutableList<OptionsPickerModel> {
        optionList.clear()
        // 时
        val hour = max / 3600
        // 分
        val minute = (max - hour * 3600) / 60
        // 秒
        val second = max % 60
        // Worked example: max 3725 gives hour 1, minute 2, second 5. The tree has 0h with 60
        // minutes of 60 seconds each, and 1h with 0min and 1min holding 0s to 59s and 2min holding
        // only 0s to 5s.
        for (j in 0..hour) {
            val minList = mutableListOf<OptionsPickerModel>()
            // Only the last hour is cut short; every earlier hour gets full 0 to 59 minute and
            // second lists.
            if (j == hour) {
                for (v in 0..minute) {
                    val secList = mutableListOf<OptionsPickerModel>()
                    val maxSec = if (v == minute) second else 59
                    for (k in 0..maxSec) {
                        secList.add(OptionsPickerModel(generateSecStr(k)))
                    }
                    minList.add(OptionsPickerModel(generateMinStr(v), secList))
                }
            } else {
                for (v in 0 until 60) {
                    val secList = mutableListOf<OptionsPickerModel>()
                    for (k in 0 until 60) {
                        secList.add(OptionsPickerModel(generateSecStr(k)))
                    }
                    minList.add(OptionsPickerModel(generateMinStr(v), secList))
                }
            }
            optionList.add(OptionsPickerModel(generateHourStr(j), minList))
        }
       return optionList
    }

    /**
     * min is a lower bound in seconds that trims the first minute's seconds, just as max trims the
     * last minute's.
     */
    fun maxMinSecondValue(max: Int, min: Int): MutableList<OptionsPickerModel> {
        optionList.clear()
        // For min 90 and max 200: startMin 1, startSec 30, maxMin 3, maxSec 20, giving 1min with
        // 30s to 59s, 2min with 0s to 59s and 3min with 0s to 20s, so the list starts at 1min, not
        // 0min. If min is above max the range is empty and an empty list is returned.
        val startMin = min / 60
        val startSec = min % 60
        val maxMin = max / 60
        val maxSec = max % 60

        for (j in startMin..maxMin) {
            val secMin = mutableListOf<OptionsPickerModel>()
            // The branches cover a first-but-not-last minute, a middle minute, a minute that is
            // both first and last (min 70 and max 100 give only 1min with 10s to 40s), and a
            // last-only minute.
            if (j == startMin && j != maxMin) {
                for (minutes in startSec until 60) {
                    secMin.add(OptionsPickerModel(generateSecStr(minutes)))
                }
            } else {
                if (j != startMin && j != maxMin) {
                    for (minutes in 0 until 60) {
                        secMin.add(OptionsPickerModel(generateSecStr(minutes)))
                    }
                } else {
                    if (j == startMin && j == maxMin) {
                        for (minutes in startSec..maxSec) {
                            secMin.add(OptionsPickerModel(generateSecStr(minutes)))
                        }
                    } else {
                        for (minutes in 0..maxSec) {
                            secMin.add(OptionsPickerModel(generateSecStr(minutes)))
                        }
                    }
                }
            }
            optionList.add(OptionsPickerModel(generateMinStr(j), secMin))
        }
        return optionList
    }

    /**
     * 最大秒值
     */
    fun maxSecondValue(maxValue: Int): MutableList<OptionsPickerModel> {
        // showOptionPickerPopup calls this only with a value under 60, where maxMin is 0 and the
        // outer loop runs once. That yields a flat list from 0s to maxValue seconds with no
        // children, e.g. 45 gives 46 entries.
        val maxMin = maxValue / 60
        val maxSec = maxValue % 60
        optionList.clear()

        for (k in 0..maxMin) {
            val secList = mutableListOf<String>()
            val maxSec = if (maxMin == k) maxSec else 59
            for (v in 0..maxSec) {
                secList.add(generateSecStr(v))
                val optionsPickerModel = OptionsPickerModel(generateSecStr(v))
                optionList.add(optionsPickerModel)
            }
        }
        return optionList
    }

    /**
     * These label formats must stay in step with the parsers below, which strip exactly one
     * character from hour and second labels and three from minute labels.
     */
    private fun generateHourStr(hour: Int): String {
       return "${hour}h"
    }

    private fun generateMinStr(min: Int): String {
        return "${min}min"
    }

    private fun generateSecStr(sec: Int): String {
        return "${sec}s"
    }

    /**
     * Drops the last character, so 12h gives 12; an empty or unparsable label yields 0.
     */
    private fun getHourNumber(hour: String): Int {
        var mhour = 0
        if (hour.isNotEmpty()) {
            try {
                val str = hour.substring(0, hour.length - 1)
                mhour = str.toInt()
            } catch (e: NumberFormatException) {
                // Malformed label counts as 0
            }
        }
        return mhour
    }

    /**
     * Drops the trailing three characters, so 12min gives 12; labels shorter than three characters
     * or with a non-numeric rest yield 0.
     */
    private fun getMinNumber(min: String): Int {
        var mmin = 0
        if (min.length >= 3) {
            try {
                mmin = min.substring(0, min.length - 3).toInt()
            } catch (e: NumberFormatException) {
                // Malformed label counts as 0
            }
        }
        return mmin
    }

    /**
     * Drops the last character, so 7s gives 7; an empty or unparsable label yields 0.
     */
    private fun getSecNumber(sec: String): Int {
        var msec = 0
        if (sec.isNotEmpty()) {
            try {
                val str = sec.substring(0, sec.length - 1)
                msec = str.toInt()
            } catch (e: NumberFormatException) {
                // Malformed label counts as 0
            }
        }
        return msec
    }

    companion object {
        /**
         * Writes the picked index array to the debug log before converting it; the minute and
         * second variants below convert without logging.
         */
        private fun selectHourLogged(selectCallUtil: TimeOptionPickerPopupUtil, selectTimeCallback: (Int) -> Unit, timeArray: IntArray) {
            LogUtil.d("optionsPickerPop", timeArray.toList().toString())
            selectCallUtil.setSelectTimeCallBack(timeArray, selectTimeCallback)
        }

        private fun selectMinute(selectCallUtil: TimeOptionPickerPopupUtil, selectTimeCallback: (Int) -> Unit, timeArray: IntArray) {
            timeArray.toList().toString()
            selectCallUtil.setSelectTimeCallBack(timeArray, selectTimeCallback)
        }

        private fun selectSecond(selectCallUtil: TimeOptionPickerPopupUtil, selectTimeCallback: (Int) -> Unit, timeArray: IntArray) {
            timeArray.toList().toString()
            selectCallUtil.setSelectTimeCallBack(timeArray, selectTimeCallback)
        }
    }

    /**
     * Converts the picker's selected indices into total seconds. More than two entries means hour,
     * minute, second; two means minute, second; otherwise a flat seconds list. An index of -1
     * marks an unset column, the leading run of set indices is used, and the total stays 0 when
     * the first is unset. Labels are parsed instead of summing indices because a list may not
     * start at zero.
     */
    private fun setSelectTimeCallBack(timeArray: IntArray, selectTimeCallback: (Int) -> Unit) {
        val intervalArray = timeArray.toList()
        var time = 0
        if (intervalArray.size > 2) {
            if (intervalArray[0] > -1 && intervalArray[1] > -1 && intervalArray[2] > -1) {
                // Example on the max 3725 tree: indices 1, 2, 5 resolve to 1h, 2min and 5s, giving
                // 3600 + 120 + 5 = 3725.
                val totalHour = optionList[intervalArray[0]]
                val totalMinute = totalHour.childrens?.get(intervalArray[1])
                val totalSecond = totalMinute?.childrens?.get(intervalArray[2])
                // A null here means a level has no children list, so the total stops at the
                // deepest label found.
                if (totalMinute == null || totalSecond == null) {
                    time = if (totalMinute == null) {
                        getHourNumber(totalHour.name) * 3600
                    } else {
                        getHourNumber(totalHour.name) * 3600 + getMinNumber(totalMinute.name) * 60
                    }
                } else {
                    time = getHourNumber(totalHour.name) * 3600 + getMinNumber(totalMinute.name) * 60 + getSecNumber(totalSecond.name)
                }
            } else if (intervalArray[0] > -1 && intervalArray[1] > -1) {
                // Three-entry array with only the first two set: the first column is read as
                // minutes and the second as seconds.
                val totalMinute = optionList[intervalArray[0]]
                val totalSecond = totalMinute.childrens?.get(intervalArray[1])
                if (totalSecond != null) {
                    time = getMinNumber(totalMinute.name) * 60 + getSecNumber(totalSecond.name)
                } else {
                    time = getMinNumber(totalMinute.name) * 60
                }
            } else if (intervalArray[0] > -1) {
                val totalSecond = optionList[intervalArray[0]]
                time = getSecNumber(totalSecond.name)
            }
            selectTimeCallback(time)
        } else if (intervalArray.size > 1) {
            if (intervalArray[0] > -1 && intervalArray[1] > -1) {
                // Example on the min 90, max 200 tree: indices 0, 0 give 1min and 30s, so 60 + 30
                // = 90, which summing indices alone would miss.
                val totalMinute = optionList[intervalArray[0]]
                val totalSecond = totalMinute.childrens?.get(intervalArray[1])
                if (totalSecond != null) {
                    time = getMinNumber(totalMinute.name) * 60 + getSecNumber(totalSecond.name)
                } else {
                    time = getMinNumber(totalMinute.name) * 60
                }
            } else if (intervalArray[0] > -1) {
                val totalSecond = optionList[intervalArray[0]]
                time = getSecNumber(totalSecond.name)
            }
            selectTimeCallback(time)
        } else {
            // Single-column case reads the flat seconds list; an unset index leaves the total 0.
            if (intervalArray[0] > -1) {
                val totalSecond = optionList[intervalArray[0]]
                time = getSecNumber(totalSecond.name)
            }
            selectTimeCallback(time)
        }
    }

    /**
     * max, min and current are in seconds. Below 60 a single seconds column is shown, below 3600 a
     * minute and second pair bounded below by min, and otherwise hours, minutes and seconds with
     * min not used.
     */
    fun showOptionPickerPopup(context: Context, max: Int, min: Int, current: Int, titleResId: Int, selectTimeCallback: (Int) -> Unit) {
        if (max < 60) {
            val maxSecond = maxSecondValue(max)
            var secondOptionIndex = -1
            //过滤出秒级数据
            for ((index, secondItem) in optionList.withIndex()) {
                if (secondItem.name == generateSecStr(current)) {
                    secondOptionIndex = index
                    break
                }
            }
            Popup.showLinkageOptionsPickerPopup(context, context.getString(titleResId), context.getString(R.string.hc_public_ok), maxSecond, secondOptionIndex) {
                selectSecond(this, selectTimeCallback, it)
            }
        } else if (max < 3600) {
            val maxSecond = maxMinSecondValue(max, min)
            val liveDurationMin = current / 60

            // Preselection matches labels, not positions: for current 150 with min 90, 2min sits
            // at group index 1 because the list starts at 1min. Its 30s child sits at index 30.
            // indexOfFirst gives -1 when no group matches.
            val groupSelectIndex = optionList.indexOfFirst { it.name == generateMinStr(liveDurationMin) }

            // 秒
            val liveDurationSecond = current - liveDurationMin * 60
            // Stays 0 when the minute group is missing, but becomes -1 once the group is found and
            // no second label matches.
            var secondOptionIndex = 0
            // 秒列表
            val secondOptions = optionList.firstOrNull { it.name == generateMinStr(liveDurationMin) }
            val secondChildren = secondOptions?.childrens
           if (secondChildren != null) {
               secondOptionIndex = -1
               for ((index, item) in secondChildren.withIndex()) {
                   if (item.name == generateSecStr(liveDurationSecond)) {
                       secondOptionIndex = index
                       break
                   }
               }
           }
            Popup.showLinkageOptionsPickerPopup(context, context.getString(titleResId), context.getString(R.string.hc_public_ok), maxSecond, groupSelectIndex, secondOptionIndex) {
                selectMinute(this, selectTimeCallback, it)
            }
        } else {
            val maxSecond = maxHourMinSecondValue(max)
            // For current 3725 this finds 1h, then liveMinute is 125 / 60 = 2 and liveSecond is
            // 125 % 60 = 5.
            val liveHourOptionIndex = optionList.indexOfFirst { it.name == generateHourStr(current / 3600) }
            val liveMinute = current % 3600 / 60
            val liveMinuteOptionIndex = optionList[liveHourOptionIndex].childrens?.indexOfFirst { it.name == generateMinStr(liveMinute) }
            val liveMinuteOption = optionList[liveHourOptionIndex].childrens?.get(liveMinuteOptionIndex ?: 0)
            val liveSecond = current % 3600 % 60
            val liveSecondOptionIndex = liveMinuteOption?.childrens?.indexOfFirst { it.name == generateSecStr(liveSecond) }

            // The minute and second indices are null only when a children list is null, and are
            // then passed as 0.
            Popup.showLinkageOptionsPickerPopup(context, context.getString(titleResId), context.getString(R.string.hc_public_ok), maxSecond, liveHourOptionIndex, liveMinuteOptionIndex ?: 0,
                liveSecondOptionIndex ?: 0) {
                selectHourLogged(this, selectTimeCallback, it)
            }
        }
    }
}
