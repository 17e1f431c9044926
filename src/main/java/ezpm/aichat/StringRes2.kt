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

    // The text that AiChatPage's copy action puts on the clipboard for a message's markdown. What
    // "meta content" would change in it shows in no file, so the markdown is returned as it is.
    fun resolveMetaContent(content: String): String = content
}
