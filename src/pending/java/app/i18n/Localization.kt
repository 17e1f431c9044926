package app.i18n

import com.blankj.utilcode.util.Utils

/**
 * Texts of the voice-input widget by resource name: the app's string of that name when it has
 * one, else the built-in fallback text; "{1}", "{2}" ... are then replaced by the arguments in
 * order.
 */
object Localization {
    @JvmStatic
    fun getString(key: String, default: String, vararg args: Any?): String {
        val app = Utils.getApp()
        val resId = app.resources.getIdentifier(key, "string", app.packageName)
        var text = if (resId != 0) app.getString(resId) else default
        args.forEachIndexed { index, arg ->
            text = text.replace("{${index + 1}}", arg.toString())
        }
        return text
    }
}
