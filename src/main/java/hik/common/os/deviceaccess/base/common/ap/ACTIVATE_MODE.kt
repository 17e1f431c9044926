package hik.common.os.deviceaccess.base.common.ap

/** How the device is activated during the AP flow. */
enum class ACTIVATE_MODE {
    DEFAULT_MODE
}
