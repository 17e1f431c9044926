package ezpm.callback3

import android.content.Context
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiSecurityEnum

/**
 * Security mode label helper used by WifiAddClickListener and WifiNetAdapter.
 *
 * Resolves the string resource label for a given security mode type
 * by scanning WifiSecurityEnum values.
 */
object WifiSecurityUtils {

    /**
     * @param context context for string resource resolution
     * @param typeString the raw security mode type string
     * @return resolved label; the raw type string if no mode matches; empty if nothing resolves
     */
    fun getSecurityLabel(context: Context?, typeString: String?): String {
        // Matching on type is exact and case-sensitive, and the first match wins.
        val enumValue = WifiSecurityEnum.values().find { it.type == typeString }
        val resId = enumValue?.strId
        // A known mode with a null context gives "". An unknown mode gives the raw type, and a
        // null type that matches nothing gives "".
        return (if (resId == null) typeString else context?.getString(resId)) ?: ""
    }
}
