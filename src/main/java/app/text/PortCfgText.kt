/*
 * Maps a port configuration status code to the localized string of its PortCfgEnum entry; no match
 * or a null activity gives an empty string.
 */
package app.text

import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.setting.zone.model.PortCfgEnum

object PortCfgText {
    fun localizePortCfg(activity: BaseActivity?, status: String?): String {
        val portCfgEnum = PortCfgEnum.values().find {
            it.status == status
        } ?: return ""
        activity?.let {
            return activity.getString(portCfgEnum.stringId)
        }
        return ""
    }
}
