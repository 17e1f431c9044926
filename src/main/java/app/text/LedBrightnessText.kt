/*
 * Maps a mode code to the localized string of the matching LedBrightnessEnum entry; an unmatched
 * code or a null context yields an empty string.
 */
package app.text

import android.content.Context
import com.hikvision.hikconnect.axiom2.setting.zone.model.LedBrightnessEnum

object LedBrightnessText {
    fun localizeLedBrightness(context: Context?, mode: String?): String {
        val ledBrightnessEnum = LedBrightnessEnum.values().find {
            it.mode == mode
        } ?: return ""
        context?.let {
            return context.getString(ledBrightnessEnum.stringId)
        }
        return ""
    }
}
