package hik.common.os.axalarmmodule.main.popup

/**
 * Display name and icon resource of a popup entry, plus a mutable selection flag.
 */
data class PopDeviceItem(val name: String, val iconRes: Int, var selected: Boolean = false)
