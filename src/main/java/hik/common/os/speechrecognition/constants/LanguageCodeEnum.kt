package hik.common.os.speechrecognition.constants

/**
 * language is the app's own key, which sometimes uses underscores (e.g. "pt_BR"). speechLanguage
 * is the hyphenated BCP 47 tag for the same language.
 */
enum class LanguageCodeEnum(val language: String, val speechLanguage: String) {
    AR("ar", "ar-SA") /* Arabic */,
    AZ("az", "az-AZ") /* Azerbaijani */,
    BG("bg", "bg-BG") /* Bulgarian */,
    BN("bn", "bn-BD") /* Bengali */,
    CS("cs", "cs-CZ") /* Czech */,
    DA("da", "da-DK") /* Danish */,
    DE("de", "de-DE") /* German */,
    EL("el", "el-GR") /* Greek */,
    EN("en", "en-US") /* English */,
    ES("es", "es-ES") /* Spanish */,
    ET("et", "et-EE") /* Estonian */,
    FA("fa", "fa-IR") /* Persian */,
    FI("fi", "fi-FI") /* Finnish */,
    FR("fr", "fr-FR") /* French */,
    /**
     * The speech tag uses the legacy "iw" code for Hebrew, while the key keeps "he".
     */
    HE("he", "iw-IL") /* Hebrew */,
    HR("hr", "hr-HR") /* Croatian */,
    HU("hu", "hu-HU") /* Hungarian */,
    ID("id", "id-ID") /* Indonesian */,
    IT("it", "it-IT") /* Italian */,
    JA("ja", "ja-JP") /* Japanese */,
    KK("kk", "kk-KZ") /* Kazakh */,
    /**
     * Unlike most entries, Khmer's key carries a region suffix.
     */
    KM("km_KH", "km-KH") /* Khmer */,
    KO("ko", "ko-KR") /* Korean */,
    LT("lt", "lt-LT") /* Lithuanian */,
    LV("lv", "lv-LV") /* Latvian */,
    NB("no", "no-NO") /* Norwegian */,
    NL("nl", "nl-NL") /* Dutch */,
    PL("pl", "pl-PL") /* Polish */,
    PT("pt", "pt-PT") /* Portuguese (Portugal) */,
    PT_BR("pt_BR", "pt-BR") /* Portuguese (Brazil) */,
    RO("ro", "ro-RO") /* Romanian */,
    RU("ru", "ru-RU") /* Russian */,
    SK("sk", "sk-SK") /* Slovakian */,
    SL("sl", "sl-SI") /* Slovenian */,
    SR("sr", "sr-RS") /* Serbian */,
    SV("sv", "sv-SE") /* Swedish */,
    TH("th", "th-TH") /* Thai */,
    TR("tr", "tr-TR") /* Turkish */,
    UK("uk", "uk-UA") /* Ukrainian */,
    UZ("uz", "uz-UZ") /* Uzbek */,
    VI("vi", "vi-VN") /* Vietnamese */,
    ZH("zh_CN", "cmn-Hans-CN") /* Chinese(SIMPLIFIED) */,
    ZH_TW("zh_TW", "cmn-Hant-TW") /* Chinese(TRADITIONAL) */,
    ZH_HK("zh_HK", "yue-Hant-HK") /* Chinese(HONGKONG) */,
    ;

    companion object {
        /**
         * Exact, case-sensitive match on the app key. It returns null for an unknown key, so "zh"
         * matches nothing because ZH is keyed "zh_CN".
         */
        fun getSpeechLanguage(language: String): String? {
            for (value in entries) {
                if (value.language == language) {
                    return value.speechLanguage
                }
            }
            return null
        }
    }
}
