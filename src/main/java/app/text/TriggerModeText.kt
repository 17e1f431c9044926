/*
 * Maps a trigger mode status code to the localized string of its TriggerModeEnum entry for the
 * zone settings list screen; an unmatched code or a null activity gives an empty string.
 */
package app.text

import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.model.TriggerModeEnum

object TriggerModeText {
    fun localizeTriggerMode(activity: DefendZoneSettingListActivity?, status: String?): String {
        val triggerModeEnum = TriggerModeEnum.values().find {
            it.status == status
        } ?: return ""
        activity?.let {
            return activity.getString(triggerModeEnum.stringId)
        }
        return ""
    }
}
