package hik.common.os.deviceconfigwebview.data

/**
 * Kinds of web config requests whose data updates DataManager passes on to its listeners.
 */
enum class RequestListenerType {
    OTAPAttributeSet,
    OTAPAttributeGet,
    OTAPOperate
}
