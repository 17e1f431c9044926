/*
 * Maps a mounting type status code to the localized string of its MountingTypeEnum entry, using
 * any BaseActivity for resources; no match or no activity gives an empty string.
 */
package app.text

import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.setting.zone.model.MountingTypeEnum

object MountingTypeText {
    fun localizeMountingType(activity: BaseActivity?, status: String?): String {
        val mountingTypeEnum = MountingTypeEnum.values().find {
            it.status == status
        } ?: return ""
        activity?.let {
            return activity.getString(mountingTypeEnum.stringId)
        }
        return ""
    }
}
