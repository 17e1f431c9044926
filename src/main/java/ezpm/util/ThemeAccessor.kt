package ezpm.util

import android.content.Context
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.model.DST_WEEK

/**
 * Written from its callers (the DST rule rows and pickers of DSTConfigActivity and
 * DevTimeSettingActivity, which label the month and weekday of a rule with DST_MONTH / DST_WEEKDAY
 * getName and its week with this).
 */
object ThemeAccessor {

    /**
     * The localized label of a DST rule's week, as DST_WEEKDAY.getName gives the weekday's. The
     * second and third week take the week strings that the resources hold (ax_alarm_secondweek /
     * ax_alarm_thirdweek); the first, fourth and last week take strings of the same form.
     */
    @JvmStatic
    fun weekName(week: DST_WEEK, context: Context): String {
        return when (week) {
            DST_WEEK.First -> context.getString(R.string.ax_alarm_firstweek)
            DST_WEEK.Second -> context.getString(R.string.ax_alarm_secondweek)
            DST_WEEK.Third -> context.getString(R.string.ax_alarm_thirdweek)
            DST_WEEK.Fourth -> context.getString(R.string.ax_alarm_fourthweek)
            DST_WEEK.Last -> context.getString(R.string.ax_alarm_lastweek)
        }
    }
}
