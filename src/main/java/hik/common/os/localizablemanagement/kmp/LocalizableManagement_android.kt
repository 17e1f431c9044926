/*
 * Looks up localized text through StringResManager for the shared localizedString functions. A
 * missing entry yields the default value, or the key itself when the default is empty.
 */
package hik.common.os.localizablemanagement.kmp

import hik.common.os.langupdate.StringResManager

fun localizedString(key: String): String {
    return localizedStringImpl(key, "")
}

private fun localizedStringImpl(key: String, defaultValue: String): String {
    val instance = StringResManager.getInstance()
    val entity = instance.getString(key)
    if (entity == null) {
        return if (defaultValue.isNotEmpty()) defaultValue else key
    }
    return entity
}

fun localizedString(key: String, defaultValue: String): String {
    return localizedStringImpl(key, defaultValue)
}
