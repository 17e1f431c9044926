/*
 * Groups the report key names, two of them naming a device serial.
 */
package hik.common.os.playersdk.internal.analysis

class EzReportResolver {
    companion object {

        const val ACTION_KEY = "systemName"

        const val DEVICE_SERIAL_KEY = "devSerial"

        const val DEVICE_SERIAL1_KEY = "sn"

    }
}
