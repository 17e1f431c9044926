/*
 * Builds a map from every string resource name in the localization module's R class to its text in
 * the given context's current locale.
 */
package hik.common.os.flutterwebviewupdate.utils

import android.content.Context
import hik.common.os.localizablemanagement.R
import java.util.HashMap

object LanguageUtil {
    private fun getResId(name: String, c: Class<*>): Int {
        return try {
            val idField = c.getDeclaredField(name)
            // Reads the static int value of the named field; any failure yields -1.
            idField.getInt(idField)
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    fun getLanguageMap(context: Context): HashMap<String, String> {
        val map = HashMap<String, String>()
        try {
            val fieldList = R.string::class.java
                    .fields
            for (field in fieldList) {
                val resId = getResId(field.name, R.string::class.java)
                // Names whose id could not be read are skipped, so the map may hold fewer entries
                // than R.string fields.
                if (resId != -1) {
                    val value = context.resources.getString(resId)
                    map[field.name] = value
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return map
    }
}
