package app.channel2

/**
 * The wired network settings that the QuasaRia screen shows: QuasaRiaSubscriber fills one from the
 * panel's admin access and network interface replies and hands it to the activity, whose fields
 * are then set from it. Values the replies lack keep these defaults.
 */
class NetworkConfigModel {
    var httpPort: Int = 0
    var isDhcp: Boolean = false
    var ipAddress: String = ""
    var subnetMask: String = ""
    var gateway: String = ""
    var dns1: String = ""
    var dns2: String = ""
    var macAddress: String = ""
}
