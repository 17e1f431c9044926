package hik.common.os.axalarmmodule.http.dto

/**
 * The Wi-Fi signal object of a [SensorData] report (`wifiSignal`). No file builds a SensorData or
 * reads this object's fields, so the class carries no members.
 */
class WifiSignal
