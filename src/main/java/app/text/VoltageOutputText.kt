/*
 * Maps a voltage output status code to the localized string of its VoltageOutputEnum entry, using
 * any BaseActivity for resources; no match or no activity gives an empty string.
 */
package app.text

import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.setting.zone.model.VoltageOutputEnum

object VoltageOutputText {
    fun localizeVoltageOutput(activity: BaseActivity?, status: String?): String {
        val voltageOutputEnum = VoltageOutputEnum.values().find {
            it.status == status
        } ?: return ""
        activity?.let {
            return activity.getString(voltageOutputEnum.stringId)
        }
        return ""
    }
}
