/*
 * Finds a DetectorWiringModeEnum entry by status code and renders it as text for the zone settings
 * list screen.
 */
package app.text

import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.model.DetectorWiringModeEnum

object DetectorWiringModeLookup {
    /**
     * Returns the first entry whose status equals the argument, or null; a null argument matches
     * an entry whose status is null.
     */
    fun findDetectorWiringMode(status:String?): DetectorWiringModeEnum? {
        return DetectorWiringModeEnum.values().find {
            it.status == status
        }
    }

    /**
     * Returns empty text when nothing matches or the activity is null; an entry with stringId 0
     * shows its raw status, and a null status then gives an empty string.
     */
    fun localizeDetectorWiringMode(
        activity: DefendZoneSettingListActivity?,
        status: String?
    ): String {
        var text: String = ""
        val detectorWiringModeEnum: DetectorWiringModeEnum = findDetectorWiringMode(status)
            ?: return ""
        activity?.let {
            text = if (detectorWiringModeEnum.stringId != 0)
                activity.getString(detectorWiringModeEnum.stringId)
            else detectorWiringModeEnum.status ?: ""
        }
        return text
    }
}
