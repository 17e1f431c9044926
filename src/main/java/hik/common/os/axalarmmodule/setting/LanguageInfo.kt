package hik.common.os.axalarmmodule.setting

import hik.common.os.axalarmmodule.constant.LanguageTypeEnum

data class LanguageInfo(
    var language: String,
    var checked: Boolean
) {

    /**
     * Declared outside the constructor, so equality and copy ignore it. It is computed once and is
     * not refreshed if language changes.
     */
    var displayName: String = ""


    init {
        var tmpLanguage: String? = LanguageTypeEnum.getLanguageTypeEnum(language)?.title

        // fall back to the raw language code when no known title exists
        if (tmpLanguage == null) {
            tmpLanguage = if (language == "anglicism") "English(UK)" else language
        }
        displayName = tmpLanguage
    }
}
