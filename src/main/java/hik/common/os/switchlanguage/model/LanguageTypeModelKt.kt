/*
 * Matches a language model against a Locale and builds a Locale from its Android code, which may
 * carry a region in the -r form.
 */
package hik.common.os.switchlanguage.model

import hik.common.os.switchlanguage.util.LanguageUtils
import java.util.Locale

fun LanguageTypeModel.isLocal(locale: Locale): Boolean {
    val isTagMatch = when(locale.toLanguageTag()) {
        // these locales are matched against the full language tag
        "pt-BR", "zh-TW" -> this.androidForLocalCompat == locale.toLanguageTag()
        else -> android == LanguageUtils.convertOldISOCodes(locale.language)
    }
    return isTagMatch
}

fun LanguageTypeModel.toLocal(): Locale {
    val s = android
    // For example, pt-rBR splits into pt and BR, while a code without -r becomes a language-only
    // Locale.
    val split = s.split("-r")
    return if (split.size == 1)
        Locale(android)
    else
        Locale(split.first(), split.last())
}

val LanguageTypeModel.androidForLocalCompat: String
    get() {
        // Turns pt-rBR into pt-BR so it can equal a language tag.
        return android.replace("-r", "-")
    }
