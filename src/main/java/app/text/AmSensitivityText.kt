/*
 * Maps a mode code to the localized string of the matching AmSensitivityEnum entry; an unmatched
 * code or a null context yields an empty string.
 */
package app.text

import android.content.Context
import com.hikvision.hikconnect.axiom2.setting.zone.model.AmSensitivityEnum

object AmSensitivityText {
    fun localizeAmSensitivity(context: Context?, mode: String?): String {
        val amCsensitivityEnum = AmSensitivityEnum.values().find {
            it.mode == mode
        } ?: return ""
        context?.let {
            return context.getString(amCsensitivityEnum.stringId)
        }
        return ""
    }
}
