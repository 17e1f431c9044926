/*
 * Maps an AmModeEnum mode code to its localized string; no match or a null context gives an empty
 * string.
 */
package app.text

import android.content.Context
import com.hikvision.hikconnect.axiom2.setting.zone.model.AmModeEnum

object AmModeText {
    fun localizeAmMode(context: Context?, mode: String?): String {
        val amModeEnum = AmModeEnum.values().find {
            it.mode == mode
        } ?: return ""
        context?.let {
            return context.getString(amModeEnum.stringId)
        }
        return ""
    }
}
