/*
 * Lists the seven weekdays, Sunday first, each pairing an English abbreviation with a localization
 * key; localizedText looks up that key through Localizer and falls back to the abbreviation.
 */
package com.hikvision.commonwidget.compose.components.effectivetimepicker

import app.localization.Localizer

enum class HzDayOfWeek(
    val defaultText: String,
    val textKey: String
) {
    SUNDAY("Sun", "kOSCVGWeekDay7"),
    MONDAY("Mon", "kOSCVGWeekDay1"),
    TUESDAY("Tue", "kOSCVGWeekDay2"),
    WEDNESDAY("Wed", "kOSCVGWeekDay3"),
    THURSDAY("Thu", "kOSCVGWeekDay4"),
    FRIDAY("Fri", "kOSCVGWeekDay5"),
    SATURDAY("Sat", "kOSCVGWeekDay6");

    /**
     * 获取当前星期的展示文案。
     * @return 按 textKey 本地化的文本，缺省时为 defaultText。
     */
    fun localizedText(): String {
        return Localizer.localize(key = textKey, fallback = defaultText)
    }
}
