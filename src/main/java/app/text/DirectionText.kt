/*
 * Maps a direction status code to localized text for the zone settings list screen.
 */
package app.text

import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.model.DirectionEnum

object DirectionText {
    /**
     * The lookup runs only when the activity is non-null; a null activity and an unmatched status
     * both give an empty string.
     */
    fun localizeDirection(activity:DefendZoneSettingListActivity?, status: String?):String {
        var text : String = ""
        activity?.let {
            val directionEnum = DirectionEnum.values().find { item ->
                item.status == status
            } ?: return ""
            text = activity.getString(directionEnum.stringId)
        } ?: ""
        return text
    }
}
