package hik.common.os.qualitystatics.type

/**
 * How a downloaded module was requested ("home_type" of the download-library event). The device
 * kinds carry the resource type that commondownload's EventStatisticsUtils maps to them ("NVR",
 * "AXHybridPRO", "AccessControl", "IPC", "cloudStorage"); the others their own name in camel case.
 */
enum class UrlType(val type: String) {
    SOUND("sound"),
    NVR("NVR"),
    AXPRO("AXHybridPRO"),
    ACCESS_CONTROL("AccessControl"),
    IPC("IPC"),
    FLUTTER_WEB_UPDATE("cloudStorage"),
    EVENT_STATICS("eventStatics"),
    UPDATE("update"),
    ETAG("eTag")
}
