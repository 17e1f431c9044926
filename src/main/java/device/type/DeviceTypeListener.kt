package device.type

/**
 * Told which device type the user picked in a device type list (the type code, e.g. 4/5 radar,
 * 12/13 speaker); DeviceSubcategoryFragment hands its rows' clicks to it.
 */
interface DeviceTypeListener {
    fun onDeviceTypeSelected(type: Int)
}
