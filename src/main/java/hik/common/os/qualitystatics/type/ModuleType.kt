package hik.common.os.qualitystatics.type

/**
 * The module library a download-library event is about ("type"); reported under its name in camel
 * case.
 */
enum class ModuleType(val type: String) {
    SOUND("sound"),
    WEB_CONFIG("webConfig"),
    FLUTTER_WEB_UPDATE("flutterWebUpdate"),
    EVENT_STATICS("eventStatics"),
    LANGUAGE_UPDATE("languageUpdate")
}
