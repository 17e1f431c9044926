package ezpm.aichat

import hik.common.os.langupdate.StringResManager

/**
 * Helper for localized strings; falls back to the key itself.
 */
internal object StringRes2 {
    fun localize(key: String): String {
        // The elvis fallback means callers always receive a non-null string.
        return StringResManager.getInstance().getString(key) ?: key
    }
}
