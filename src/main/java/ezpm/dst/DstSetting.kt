package ezpm.dst

import com.hikvision.hikconnect.axiom2.model.DST_BIAS
import com.hikvision.hikconnect.axiom2.model.DST_HOUR
import com.hikvision.hikconnect.axiom2.model.DST_MONTH
import com.hikvision.hikconnect.axiom2.model.DST_WEEK
import com.hikvision.hikconnect.axiom2.model.DST_WEEKDAY

/**
 * The daylight-saving part of a device's time zone: the bias (primary), the start rule
 * (secondary) and the end rule (tertiary). TimeZoneConfig writes it straight after the zone's
 * cst, so toString gives the POSIX TZ text that parseDeviceTimeZone reads back:
 * "DST" + bias + "," + start + "," + end, each rule as "Mmonth.week.weekday/hour".
 */
data class DstSetting(
    @JvmField var primary: DST_BIAS,
    @JvmField var secondary: DstRule<DST_MONTH, DST_WEEK, DST_WEEKDAY, DST_HOUR>,
    @JvmField var tertiary: DstRule<DST_MONTH, DST_WEEK, DST_WEEKDAY, DST_HOUR>
) {
    override fun toString(): String =
        "DST" + primary.des + "," + ruleText(secondary) + "," + ruleText(tertiary)

    private fun ruleText(rule: DstRule<DST_MONTH, DST_WEEK, DST_WEEKDAY, DST_HOUR>): String =
        "M" + rule.month.value + "." + rule.week.value + "." + rule.weekday.value + "/" + rule.hour.des
}
