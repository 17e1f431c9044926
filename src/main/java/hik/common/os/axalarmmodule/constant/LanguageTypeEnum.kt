/*
 * Pairs each language key string with the title shown for it, and resolves a key back to its entry
 * through getLanguageTypeEnum.
 */
package hik.common.os.axalarmmodule.constant

/**
 * type is the lookup key compared against input; title is display text, which for some entries,
 * such as portuguese, is just the key again.
 */
enum class LanguageTypeEnum(val type: String, val title: String) {
    english("english", "English"),
    anglicism("anglicism", "English(UK)"),
    czech("czech", "Český"),
    danish("danish", "Dansk"),
    dutch("dutch", "Dutch"),
    estonian("estonian", "Estonian"),
    french("french", "Français"),
    german("german", "Deutsch"),
    greek("greek", "Ελληνικά"),
    hungarian("hungarian", "Magyar"),
    italian("italian", "Italiano"),
    lithuanian("lithuanian", "Lithuanian"),
    norwegian("norwegian", "Norsk"),
    polish("polish", "Polski"),
    portuguese("portuguese", "portuguese"),
    brazilianPortuguese("brazilianPortuguese", "brazilianPortuguese"),
    russian("russian", "Русский"),
    swedish("swedish", "Svenska"),
    spanish("spanish", "Español"),
    slovenian("slovenian", "Slovenščina"),
    turkish("turkish", "Türkçe"),
    croatian("croatian", "Croatian"),
    ukrainian("ukrainian", "ukrainian"),
    romania("romania", "Română"),
    slovak("slovak", "Slovak"),
    serbian("serbian", "Srpski"),
    bulgarian("bulgarian", "Bulgarian"),
    hebrew("hebrew", "עִבְרִית"),
    latvian("latvian", "Latvian"),
    indonesian("indonesian", "Indonesian"),
    chinese("chinese", "中文"),
    traChinese("traChinese", "繁體中文"),
    irish("irish", "Irish");

    companion object {
        fun getLanguageTypeEnum(type: String?): LanguageTypeEnum? {
            // Scans the entries in declaration order; values() builds a fresh array on every call.
            for (languageTypeEnum in values()) {
                // The match is exact and case-sensitive, so "English" finds nothing; a null or
                // unknown key falls through to return null.
                if (languageTypeEnum.type == type) {
                    return languageTypeEnum
                }
            }
            return null
        }
    }
}
