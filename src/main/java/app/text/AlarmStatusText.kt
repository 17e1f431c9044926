/*
 * Turns an alarm status code into display text.
 */
package app.text

import android.content.Context
import com.hikvision.hikconnect.axiom2.setting.zone.model.AlarmStatusEnum

object AlarmStatusText {
    /**
     * Returns an empty string when context is null or no AlarmStatusEnum entry has this status;
     * otherwise the localized string, or the raw status when the entry's stringId is 0.
     */
    fun localizeAlarmStatus(context: Context?, status:String?): String {
        var text : String = ""
        context?.let {
            val alarmStatusEnum = AlarmStatusEnum.values().find { item ->
                item.status == status
            } ?: return ""
            text = if (alarmStatusEnum.stringId == 0)
                alarmStatusEnum.status
            else context.getString(alarmStatusEnum.stringId)
        } ?: ""
        return text
    }
}
